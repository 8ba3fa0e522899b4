// Stand-in for the image slider library's resource class (R): only the id of a slide's
// description bar, which the text slide sets in code. It holds no other resources.
package com.daimajia.slider.library;

public final class a_2 {

    public static final class b {
        // Outside the app (0x7f) and framework (0x01) id ranges, so it never clashes with them.
        public static final int description_layout = 0x0d000001;
    }
}
