// Stand-in for ExoPlayer's PlayerControlView: the controller overlay PlayerView shows and hides,
// and its visibility listener. It has no buttons or time bar.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context) {
        super(context);
    }

    /** Told View.VISIBLE or View.GONE when the controller is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
