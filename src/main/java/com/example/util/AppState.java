package com.example.util;

/**
 * Values handed from one screen to the next: the chosen video's id (videoId) and the chosen
 * category's id and name (categoryId, categoryName).
 */
public class AppState {

    /**
     * Set just before the next screen starts and read there. Lost when the process ends.
     */
    public static String videoId;
    public static int categoryId;
    public static String categoryName;
}
