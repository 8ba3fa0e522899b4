/*
 * Shows a YouTube embed page in a WebView made in code and set as the whole content, and destroys
 * the view along with the activity.
 */
package com.example.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the YouTube video whose id is in the extra "id" on its embed page.
 */
public class YoutubeVideoEnglishConversationPlay extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // JavaScript is switched on for the embed page, since WebView runs none by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);
        // A missing "id" extra comes back as null and is appended as the text "null".
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
