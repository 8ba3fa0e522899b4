// Stand-in for the image slider library's BaseSliderView: a slide that SliderLayout shows, with
// its click listener and scale type. It builds no view itself; subclasses do.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {

    protected final Context context;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** Builds the view SliderLayout shows for this slide. */
    public abstract View getView();

    /** Told when the shown slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    /** How the image fills the slide. */
    public enum ScaleType {
        Fit
    }
}
