// Stand-in for ExoPlayer's DefaultBandwidthMeter: a bandwidth meter that measures nothing, since
// the stand-in player transfers nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
