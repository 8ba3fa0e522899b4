/*
 * Carries eleven strings about one video, each with a setter and a getter and no checks, so an
 * unset field reads as null. AllVideoZenvaDorVideoFragment builds one per JSON element and fills
 * every field except thumbnailBig.
 */
package com.example.model;

/**
 * One video as the server lists it: id, cat_id, category_name, video_url, video_id, title,
 * duration, description, thumbnail_s, type and thumbnail_b.
 */
public class Video {

    /**
     * The server row id; a grid tap puts this, not videoId, into AppState.videoId.
     */
    private String id;
    /**
     * Held as text, unlike Category's int id; the grid loader copies cat_id into it unchanged.
     */
    private String categoryId;
    private String categoryName;
    private String videoUrl;
    private String videoId;
    /**
     * Filled from the JSON key video_title, not title.
     */
    private String title;
    private String duration;
    private String description;
    /**
     * The small thumbnail, which the grid loader fills from video_thumbnail_s.
     */
    private String imageUrl;
    private String type;
    /**
     * The grid loader never sets this, so it stays null for the videos it builds.
     */
    private String thumbnailBig;

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThumbnailBig(String thumbnailBig) {
        this.thumbnailBig = thumbnailBig;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getThumbnailBig() {
        return thumbnailBig;
    }
}
