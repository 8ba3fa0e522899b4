// Stand-in for ExoPlayer's ExoPlaybackException: a playback error of one type wrapping its cause.
// The stand-in player never raises one; createForSource lets a source error be made by hand.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    /** One of TYPE_SOURCE, TYPE_RENDERER, TYPE_UNEXPECTED. */
    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    /** The cause of a TYPE_SOURCE error. */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    /** The cause of a TYPE_RENDERER error. */
    public Exception getRendererException() {
        return (Exception) getCause();
    }

    /** The cause of a TYPE_UNEXPECTED error. */
    public RuntimeException getUnexpectedException() {
        return (RuntimeException) getCause();
    }
}
