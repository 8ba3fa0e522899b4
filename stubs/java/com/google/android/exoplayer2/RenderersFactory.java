// Stand-in for ExoPlayer's RenderersFactory: the type a player is built with. The stand-in player
// renders nothing, so it declares no methods.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
