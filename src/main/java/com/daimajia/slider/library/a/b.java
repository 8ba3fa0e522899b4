package com.daimajia.slider.library.a;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.daimajia.slider.library.a_2;

/**
 * Slide callbacks for the description overlay; every method is a no-op when the slide has no
 * description_layout.
 */
public class b implements a {
    
    @Override
    public void a(View current) {
        View descriptionLayout = current.findViewById(a_2.b.description_layout);
        if(descriptionLayout != null){
            current.findViewById(a_2.b.description_layout).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void b(View next) {
        final View descriptionLayout = next.findViewById(a_2.b.description_layout);
        if(descriptionLayout != null){
            next.findViewById(a_2.b.description_layout).setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void c(View next) {}
    
    @Override
    public void d(View current) {
        final View descriptionLayout = current.findViewById(a_2.b.description_layout);
        if(descriptionLayout!=null){
            // Capture the resting y before animating so the animation ends exactly where the
            // layout sits.
            final float y = com.nineoldandroids.view.ViewHelper.getY(descriptionLayout);
            current.findViewById(a_2.b.description_layout).setVisibility(View.VISIBLE);
            // Animates from one layout height below the resting y back up to it over 500 ms.
            final ObjectAnimator animYSet = ObjectAnimator.ofFloat(descriptionLayout, "y", descriptionLayout.getHeight() + y, y);
            animYSet
            .setDuration(500)
            .start();
        }

        
    }
}
