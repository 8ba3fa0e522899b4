package com.example.model;

/**
 * A category from the category list: its id, name and the YouTube id of its picture.
 */
public class Category {

    /**
     * id stays 0 until set. imageId is a bare YouTube video id, not an image address.
     */
    private int id;
    private String name;
    private String imageId;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The YouTube video id the category's thumbnail is built from.
     */
    public String getImageId() {
        return imageId;
    }
}
