package com.daimajia.slider.library.a;

import android.view.View;

import com.a.a.g;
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
            final float y = com.a.c.a_2.a(descriptionLayout);
            current.findViewById(a_2.b.description_layout).setVisibility(View.GONE);
            // Animates from one layout height below the resting y back up to it over 500 ms.
            final com.a.a.g animYSet = g.a(descriptionLayout, "y", descriptionLayout.getHeight() + y, y);
            animYSet
            .a(500)
            .a();
        }

        
    }
}
