package com.example.play;

import android.content.Context;

import com.example.util.NetworkUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;

/**
 * Asks YouTube where a video's stream is and which video of a playlist is the newest. Both calls
 * block: run them off the main thread.
 */
public class VideoUrlResolver {

    /**
     * Reads the video's info and returns the url of the stream whose itag is fmt (or, with
     * fallback, the first stream when none is), still URL-encoded as the stream map holds it.
     */
    public static String[] resolveStreamUrls(Context context, String fmt, boolean fallback, String videoId)
            throws IOException {
        String body = NetworkUtils.fetchUrl("https://www.youtube.com/get_video_info?video_id=" + videoId);
        if (body == null) {
            throw new IOException("No video info for " + videoId);
        }
        String status = formValue(body, "status");
        String streamMap = formValue(body, "url_encoded_fmt_stream_map");
        if (!"ok".equals(status) || streamMap == null) {
            throw new IOException("Video info status " + status + " for " + videoId);
        }
        String first = null;
        for (String entry : streamMap.split(",")) {
            String itag = null;
            String url = null;
            for (String pair : entry.split("&")) {
                if (pair.startsWith("itag=")) {
                    itag = pair.substring(5);
                } else if (pair.startsWith("url=")) {
                    url = pair.substring(4);
                }
            }
            if (url == null) {
                continue;
            }
            if (fmt.equals(itag)) {
                return new String[]{url};
            }
            if (first == null) {
                first = url;
            }
        }
        if (fallback && first != null) {
            return new String[]{first};
        }
        throw new IOException("No stream of format " + fmt + " for " + videoId);
    }

    /**
     * Reads the playlist's feed and returns the video id of the entry published last.
     */
    public static String resolveLatestVideoId(PlaylistVideoSource playlist)
            throws IOException, XmlPullParserException {
        String body = NetworkUtils.fetchUrl("https://www.youtube.com/feeds/videos.xml?playlist_id=" + playlist.getId());
        if (body == null) {
            throw new IOException("No feed for playlist " + playlist.getId());
        }
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(body));

        String latestId = null;
        String latestPublished = null;
        String entryId = null;
        String entryPublished = null;
        boolean inEntry = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("entry")) {
                    inEntry = true;
                    entryId = null;
                    entryPublished = null;
                } else if (inEntry && parser.getName().equals("videoId")) {
                    entryId = parser.nextText().trim();
                } else if (inEntry && parser.getName().equals("published")) {
                    entryPublished = parser.nextText().trim();
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                inEntry = false;
                // The feed's ISO dates share one offset, so they sort as text.
                if (entryId != null && entryPublished != null
                        && (latestPublished == null || entryPublished.compareTo(latestPublished) > 0)) {
                    latestPublished = entryPublished;
                    latestId = entryId;
                }
            }
            event = parser.next();
        }
        return latestId;
    }

    /**
     * The decoded value of one key of a form-encoded body, or null when it is absent.
     */
    private static String formValue(String body, String key) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
