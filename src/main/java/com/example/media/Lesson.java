/*
 * Holds one lesson's string fields: id, category name, type, video id, title, image URL and
 * duration. It offers an empty constructor, an id-only constructor and a full one, plus a getter
 * and setter for each field. No field is checked or converted.
 */
package com.example.media;

public class Lesson {

    private String id;
    /**
     * Every field is a String and stays null until a constructor or setter assigns it.
     */
    private String categoryName,type,videoId,title,imageUrl,duration;

    public Lesson(){

    }
    /**
     * Sets only the id; the other six fields stay null.
     */
    public Lesson(String id)
    {
        this.id = id;
    }
    /**
     * All seven parameters are strings, so swapped arguments still compile and silently land in
     * the wrong fields; keep this exact order.
     */
    public Lesson(String id,String categoryName,String type,String videoId,String title, String imageUrl, String duration) {
        this.id = id;
        this.categoryName = categoryName;
        this.type = type;
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The video id is kept apart from imageUrl, so both must be set on their own.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
