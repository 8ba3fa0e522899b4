// Stand-in for ExoPlayer's TrackSelection: only the type and its Factory type. Nothing selects
// tracks in the stand-in player.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
