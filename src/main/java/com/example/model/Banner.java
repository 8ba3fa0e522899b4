/*
 * Holds a banner's three strings, each set on its own and returned unchanged; nothing is checked,
 * and a field never set stays null.
 */
package com.example.model;

/**
 * A home banner: name, image address and link.
 */
public class Banner {

    private String name;
    private String image;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
