package com.example.media;

/**
 * Plain data holder; every field stays null unless a constructor or setter assigns it.
 */
public class Lesson {

    private String id;
    private String kana,meaning,name,description,romaji,url;

    public Lesson(){

    }
    /**
     * Only the id is set; the other fields stay null until their setters run.
     */
    public Lesson(String id)
    {
        this.id = id;
    }
    /**
     * The description parameter is stored in description; argument order must match this
     * signature.
     */
    public Lesson(String id,String kana,String meaning,String name,String descriptio, String romaji, String url) {
        this.id = id;
        this.kana = kana;
        this.meaning = meaning;
        this.name = name;
        this.description = descriptio;
        this.romaji = romaji;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKana() {
        return kana;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public String getRomaji() {
        return romaji;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
