// Stand-in for Google Mobile Ads' AdView: an empty banner slot usable in layouts. Ads never fill:
// loadAd posts onAdFailedToLoad(ERROR_CODE_NO_FILL = 3) to the main looper, delivered to the
// listener set by the time it runs. No network, no rendering.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    private final Runnable failLoad = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Does not check the ad size or unit id, which the SDK's loadAd requires.
        handler.post(failLoad);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        handler.removeCallbacks(failLoad);
        adListener = null;
    }

    /** Nothing refreshes, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }
}
