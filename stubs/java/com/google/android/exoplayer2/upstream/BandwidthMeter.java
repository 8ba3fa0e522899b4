// Stand-in for ExoPlayer's BandwidthMeter: only the type. Nothing is measured.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
