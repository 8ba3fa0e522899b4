package com.example.util;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Downloads one address in the background and hands the body to the callback on the main thread.
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

    public interface Callback {
        void onSuccess(String content);
        void onError(String error);
    }

    private String url;
    private Callback callback;

    /**
     * The activity is not kept, and the callback runs even if it has finished.
     */
    public HttpRequestTask(Activity activity, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetworkUtils.fetchUrl(url);
    }

    @Override
    protected void onPostExecute(String result) {
        // Null covers failed requests and non-200 answers alike. An empty body still counts as
        // success.
        if (result == null) {
            callback.onError("Could not load " + url);
        } else {
            callback.onSuccess(result);
        }
    }
}
