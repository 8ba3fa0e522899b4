/*
 * Hides a slide's description panel before the slide change and slides it up into view once the
 * new slide appears. The pager calls the four hooks in order: the two prepare hooks first, then
 * disappear and appear. Each hook looks up the panel by id and skips the work when the slide's
 * layout has no such view.
 */
package com.daimajia.slider.library.Animations;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.daimajia.slider.library.R;

public class DescriptionAnimation implements BaseAnimationInterface {
    
    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        // Both prepare hooks hide the panel, so the incoming slide's panel is not seen in its
        // final place before the slide-in animation starts.
        View descriptionLayout = current.findViewById(R.id.description_layout);
        if(descriptionLayout != null){
            current.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        final View descriptionLayout = next.findViewById(R.id.description_layout);
        if(descriptionLayout != null){
            next.findViewById(R.id.description_layout).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onCurrentItemDisappear(View current) {}
    
    @Override
    public void onNextItemAppear(View next) {
        final View descriptionLayout = next.findViewById(R.id.description_layout);
        if(descriptionLayout!=null){
            // Reads the panel's resting Y first, because the animation must end exactly there.
            final float y = com.nineoldandroids.view.ViewHelper.getY(descriptionLayout);
            next.findViewById(R.id.description_layout).setVisibility(View.VISIBLE);
            // Animates "y" from one panel height below its resting place back up to it; with y =
            // 400 and height 120 it runs from 520 to 400 over 500 ms.
            final ObjectAnimator animYSet = ObjectAnimator.ofFloat(descriptionLayout, "y", descriptionLayout.getHeight() + y, y);
            animYSet
            .setDuration(500)
            .start();
        }

        
    }
}
