package com.example.play;

/**
 * A YouTube playlist, by its playlist id; its latest video is played.
 */
public class PlaylistVideoSource extends VideoSource {

    /**
     * The id is a playlist id, which the feed address takes as playlist_id.
     */
    public PlaylistVideoSource(String id) {
        super(id);
    }
}
