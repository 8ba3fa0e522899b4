package com.example.util;

/**
 * Values handed from one screen to the next: the chosen video's id (sharedLabel) and the chosen
 * category's id and name (sharedCount, sharedText).
 */
public class AppState {

    public static String sharedLabel;
    public static int sharedCount;
    public static String sharedText;
}
