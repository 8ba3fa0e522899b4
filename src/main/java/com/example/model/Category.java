package com.example.model;

/**
 * A category from the category list: its id, name and the YouTube id of its picture.
 */
public class Category {

    private int cid;
    private String name;
    private String imageId;

    public void a(int cid) {
        this.cid = cid;
    }

    public void b(String name) {
        this.name = name;
    }

    public void a(String imageId) {
        this.imageId = imageId;
    }

    public int b() {
        return cid;
    }

    public String c() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    /**
     * The YouTube video id the category's thumbnail is built from.
     */
    public String getVideoId() {
        return imageId;
    }
}
