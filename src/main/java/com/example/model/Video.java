package com.example.model;

/**
 * One video as the server lists it. The one-letter setters and getters follow the field order
 * id, cat_id, category_name, video_url, video_id, title, duration, description, thumbnail_s,
 * type, thumbnail_b (a to k).
 */
public class Video {

    private String id;
    private String catId;
    private String categoryName;
    private String videoUrl;
    private String videoId;
    private String title;
    private String duration;
    private String description;
    private String thumbnailSmall;
    private String type;
    private String thumbnailBig;

    public void a(String id) {
        this.id = id;
    }

    public void b(String catId) {
        this.catId = catId;
    }

    public void c(String categoryName) {
        this.categoryName = categoryName;
    }

    public void d(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void e(String videoId) {
        this.videoId = videoId;
    }

    public void f(String title) {
        this.title = title;
    }

    public void g(String duration) {
        this.duration = duration;
    }

    public void h(String description) {
        this.description = description;
    }

    public void i(String thumbnailSmall) {
        this.thumbnailSmall = thumbnailSmall;
    }

    public void j(String type) {
        this.type = type;
    }

    public void k(String thumbnailBig) {
        this.thumbnailBig = thumbnailBig;
    }

    public String a() {
        return id;
    }

    public String b() {
        return catId;
    }

    public String c() {
        return categoryName;
    }

    public String d() {
        return videoUrl;
    }

    public String e() {
        return videoId;
    }

    public String f() {
        return title;
    }

    public String g() {
        return duration;
    }

    public String h() {
        return description;
    }

    public String i() {
        return thumbnailSmall;
    }

    public String j() {
        return type;
    }

    public String k() {
        return thumbnailBig;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getType() {
        return type;
    }

    /**
     * The duration is shown as the row's subtitle.
     */
    public String getSubtitle() {
        return duration;
    }

    /**
     * The duration, shown in the author slot of the latest row.
     */
    public String getAuthor() {
        return duration;
    }

    public String getCategory() {
        return categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return thumbnailSmall;
    }
}
