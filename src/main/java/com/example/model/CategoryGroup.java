package com.example.model;

import java.util.List;

/**
 * A category together with its videos, shown as one row of the home screen.
 */
public class CategoryGroup {

    private String name;
    private String categoryId;
    /**
     * The list is stored and returned as given, not copied, so caller changes show through. It is
     * null until set.
     */
    private List<Video> videos;

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
