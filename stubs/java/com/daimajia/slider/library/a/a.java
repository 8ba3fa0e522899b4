// Stand-in for the image slider library's slide animation interface (BaseAnimationInterface): the
// four callbacks SliderLayout makes around each switch of the shown slide. It animates nothing
// itself; the project's a/b.java implements it.
package com.daimajia.slider.library.a;

import android.view.View;

public interface a {

    /** The shown slide is about to leave. */
    void a(View current);

    /** The next slide is about to show. */
    void b(View next);

    /** The slide that was shown is gone. */
    void c(View current);

    /** The next slide has appeared. */
    void d(View next);
}
