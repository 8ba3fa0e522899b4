/*
 * Carries seven strings about one related video, each filled through its own setter and read back
 * unchanged; no value is checked, so any field never set reads as null.
 */
package com.example.model;

/**
 * A video listed under "related" on the video screen.
 */
public class RelatedVideoItem {

    /**
     * id and videoId are separate fields, each with its own setter and getter.
     */
    private String id;
    private String categoryName;
    private String videoId;
    private String title;
    /**
     * Kept as text, so the duration passes through in whatever format it was set.
     */
    private String duration;
    private String thumbnail;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getType() {
        return type;
    }
}
