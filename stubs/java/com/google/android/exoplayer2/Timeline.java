// Stand-in for ExoPlayer's Timeline: only the types the player code names. The stand-in player
// has no timeline and never reports one.
package com.google.android.exoplayer2;

public abstract class Timeline {

    /** One window of a timeline. */
    public static final class Window {
    }
}
