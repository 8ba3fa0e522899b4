// Stand-in for ExoPlayer's TrackSelectionArray: only the type the listener callback names.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
