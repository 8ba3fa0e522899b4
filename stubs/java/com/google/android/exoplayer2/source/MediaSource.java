// Stand-in for ExoPlayer's MediaSource: the type of what a player is prepared with. The stand-in
// sources load nothing, so it declares no methods.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
