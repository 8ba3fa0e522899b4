// Stand-in for ExoPlayer's TrackGroupArray: only the type the listener callback names. The
// stand-in player has no tracks and never reports them.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
