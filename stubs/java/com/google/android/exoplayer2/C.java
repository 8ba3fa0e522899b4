// Stand-in for ExoPlayer's C: the two "unset" constants the player code uses.
package com.google.android.exoplayer2;

public final class C {

    /** An unset time or position. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** An unset index. */
    public static final int INDEX_UNSET = -1;

    private C() {
    }
}
