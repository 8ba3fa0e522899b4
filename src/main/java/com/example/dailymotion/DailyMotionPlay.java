/*
 * Shows a Dailymotion embed page in a WebView built in code and set as the whole content, with the
 * view living from onCreate until onDestroy.
 */
package com.example.dailymotion;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the Dailymotion video whose id is in the extra "id" on its embed page.
 */
public class DailyMotionPlay extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages the embed opens inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);
        webView.loadUrl("https://www.dailymotion.com/embed/video/" + getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
