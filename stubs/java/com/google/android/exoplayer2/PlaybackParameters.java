// Stand-in for ExoPlayer's PlaybackParameters: only the type the listener callback names. The
// stand-in player always plays at normal speed and never reports a change.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
