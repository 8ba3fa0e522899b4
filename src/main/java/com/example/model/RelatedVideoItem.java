package com.example.model;

/**
 * A video listed under "related" on the video screen.
 */
public class RelatedVideoItem {

    private String id;
    private String category;
    private String videoId;
    private String title;
    private String duration;
    private String thumbnail;
    private String type;

    public void a(String id) {
        this.id = id;
    }

    public void b(String category) {
        this.category = category;
    }

    public void c(String videoId) {
        this.videoId = videoId;
    }

    public void d(String title) {
        this.title = title;
    }

    public void e(String duration) {
        this.duration = duration;
    }

    public void f(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void g(String type) {
        this.type = type;
    }

    public String a() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The duration is shown as the row's subtitle.
     */
    public String getSubtitle() {
        return duration;
    }

    public String getCategory() {
        return category;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getType() {
        return type;
    }
}
