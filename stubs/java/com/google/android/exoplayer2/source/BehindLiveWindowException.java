// Stand-in for ExoPlayer's BehindLiveWindowException: the source error for having fallen behind a
// live stream's window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
    }
}
