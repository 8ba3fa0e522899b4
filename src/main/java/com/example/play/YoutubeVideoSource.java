package com.example.play;

/**
 * A single YouTube video, by its video id.
 */
public class YoutubeVideoSource extends VideoSource {

    /**
     * The id is a bare video id, not a watch address.
     */
    public YoutubeVideoSource(String id) {
        super(id);
    }
}
