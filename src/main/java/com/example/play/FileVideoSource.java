package com.example.play;

/**
 * A video file, by its address.
 */
public class FileVideoSource extends VideoSource {

    /**
     * The id here is the file's address, not a YouTube id.
     */
    public FileVideoSource(String id) {
        super(id);
    }
}
