package com.example.model;

/**
 * A home banner: name (a), image address (b) and link (c).
 */
public class Banner {

    private String name;
    private String image;
    private String url;

    public void a(String name) {
        this.name = name;
    }

    public void b(String image) {
        this.image = image;
    }

    public void c(String url) {
        this.url = url;
    }

    public String a() {
        return name;
    }

    public String b() {
        return image;
    }

    public String c() {
        return url;
    }
}
