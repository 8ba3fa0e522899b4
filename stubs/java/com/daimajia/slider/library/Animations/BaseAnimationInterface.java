// Stand-in for the image slider library's slide animation interface (BaseAnimationInterface): the
// four callbacks SliderLayout makes around each switch of the shown slide. It animates nothing
// itself; the project's DescriptionAnimation implements it.
package com.daimajia.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    /** The shown slide is about to leave. */
    void onPrepareCurrentItemLeaveScreen(View current);

    /** The next slide is about to show. */
    void onPrepareNextItemShowInScreen(View next);

    /** The slide that was shown is gone. */
    void onCurrentItemDisappear(View current);

    /** The next slide has appeared. */
    void onNextItemAppear(View next);
}
