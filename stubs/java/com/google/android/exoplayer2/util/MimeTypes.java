// Stand-in for ExoPlayer's MimeTypes: the SubRip subtitle MIME type.
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    public static final String APPLICATION_SUBRIP = "application/x-subrip";

    private MimeTypes() {
    }
}
