package com.example.model;

import java.util.List;

/**
 * A category together with its videos, shown as one row of the home screen.
 */
public class CategoryGroup {

    private String name;
    private String categoryId;
    private List<Video> videos;

    public void a(String name) {
        this.name = name;
    }

    public void b(String categoryId) {
        this.categoryId = categoryId;
    }

    public void a(List<Video> videos) {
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
