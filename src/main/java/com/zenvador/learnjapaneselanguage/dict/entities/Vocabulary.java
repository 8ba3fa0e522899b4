/*
 * Plain data holder for one dictionary word: its text, US and UK pronunciations and audio
 * references, meaning, examples, image, star rating, note and favourite flag. VocabularyDao fills
 * it from the VOCABULARY table and writes it back. VocItemView reads the word, the US
 * pronunciation and the favourite flag to draw a list row.
 */
package com.zenvador.learnjapaneselanguage.dict.entities;

public class Vocabulary {

    /**
     * Boxed so that null can mark an entity not yet inserted; VocabularyDao.hasKey tests this, and
     * updateKeyAfterInsert fills it in with the new row id.
     */
    private Long id;
    private String word;
    private String enUsPron; //pronunciation
    private String enUsMp3;
    private String enUkPron;
    private String enUkMp3;
    private String mean;
    private String examples;
    private String img;

    /**
     * A primitive, so it is never null; an entity that never had stars set stores 0, which fits
     * the NOT NULL STARS column.
     */
    private int stars;
    private String note;
    /**
     * Stored as 1 or 0 in the NOT NULL FAVORITE column; when read back, any non-zero value becomes
     * true.
     */
    private boolean favorite;
    // Kept with the entity only; the VOCABULARY table has no column for them.
    private String category;
    private String phonetic;

    public Vocabulary() {
    }

    /**
     * The argument order matches the column ordinals 0 to 11, and VocabularyDao.readEntity depends
     * on that order when it builds an entity from a cursor row. category and phonetic are left
     * null.
     */
    public Vocabulary(Long id, String word, String enUsPron, String enUsMp3,
                      String enUkPron, String enUkMp3, String mean,
                      String examples, String img, int stars, String note, boolean favorite) {
        this.id = id;
        this.word = word;
        this.enUsPron = enUsPron;
        this.enUsMp3 = enUsMp3;
        this.enUkPron = enUkPron;
        this.enUkMp3 = enUkMp3;
        this.mean = mean;
        this.examples = examples;
        this.img = img;
        this.stars = stars;
        this.note = note;
        this.favorite = favorite;
    }

    public String getEnUkMp3() {
        return enUkMp3;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEnUkMp3(String enUkMp3) {
        this.enUkMp3 = enUkMp3;
    }

    public String getEnUkPron() {
        return enUkPron;
    }

    public void setEnUkPron(String enUkPron) {
        this.enUkPron = enUkPron;
    }

    public String getEnUsMp3() {
        return enUsMp3;
    }

    public void setEnUsMp3(String enUsMp3) {
        this.enUsMp3 = enUsMp3;
    }

    public String getEnUsPron() {
        return enUsPron;
    }

    public void setEnUsPron(String enUsPron) {
        this.enUsPron = enUsPron;
    }

    public String getExamples() {
        return examples;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public Long getId() {
        return id;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImg() {
        return img;
    }

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public String getNote() {
        return note;
    }

    public int getStars() {
        return stars;
    }

    public String getWord() {
        return word;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }
}
