// Stand-in for the image slider library's BaseSliderView: a slide that SliderLayout shows, with
// its click listener and scale type. It builds no view itself; subclasses do.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;

public abstract class a {

    protected final Context context;

    protected a(Context context) {
        this.context = context;
    }

    /** Builds the view SliderLayout shows for this slide. */
    public abstract View getView();

    /** Told when the shown slide is tapped. */
    public interface b {
        void a(com.daimajia.slider.library.b.a slider);
    }

    /** How the image fills the slide. */
    public enum c {
        Fit
    }
}
