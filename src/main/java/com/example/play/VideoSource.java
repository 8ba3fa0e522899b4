package com.example.play;

/**
 * What the player is asked to play: a YouTube video, a YouTube playlist or a file, by its id.
 */
public abstract class VideoSource {

    /**
     * Fixed at construction. Subclasses only tell which kind of id it is.
     */
    private final String id;

    protected VideoSource(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
