// Stand-in for ExoPlayer's MergingMediaSource: several sources played side by side, kept in the
// order given (that order decides which text track comes first). It merges no media.
package com.google.android.exoplayer2.source;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }
}
