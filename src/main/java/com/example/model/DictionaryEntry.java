package com.example.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One SubRip cue: its number, its start time and its text lines.
 */
public class DictionaryEntry {

    private String id;
    private long startTime;
    private String startTimestamp;
    /**
     * Starts empty, so addText works without any setup.
     */
    private List<String> words = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Appends one text line of the cue.
     */
    public void addText(String line) {
        words.add(line);
    }

    public long getStartTime() {
        return startTime;
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * Turns a SubRip time "hh:mm:ss,mmm" into milliseconds, e.g. "00:01:02,500" gives 62500.
     */
    public static long parseTimestamp(String timestamp) {
        // Needs three colon fields, or it throws ArrayIndexOutOfBoundsException. Without a comma
        // part the milliseconds stay 0, so "00:00:05" gives 5000. The fraction counts as whole
        // milliseconds, so ",5" adds 5.
        String[] parts = timestamp.trim().split(":");
        String[] seconds = parts[2].split(",");
        long ms = Long.parseLong(parts[0]) * 3600000L
                + Long.parseLong(parts[1]) * 60000L
                + Long.parseLong(seconds[0]) * 1000L;
        if (seconds.length > 1) {
            ms += Long.parseLong(seconds[1]);
        }
        return ms;
    }
}
