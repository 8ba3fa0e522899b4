/*
 * Launches Home under native graphics on a fixed 411 by 891 dp screen and prints its title and
 * every text in the window's decor view. It then draws that view into a bitmap the size of its
 * layout and saves it as a PNG at the path in the screen.png system property, which LaunchApp
 * sets.
 */
package com.zenvador.learnjapaneselanguage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Run by LaunchApp, not by the test suite: the launcher's start of MainActivity, shown and pictured. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchScreen {

    @Test
    public void show() throws Exception {
        MainActivity activity = AppTestSupport.launchHome();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle());
        for (String text : AppTestSupport.texts(screen)) {
            System.out.println(text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + System.getProperty("screen.png"));
    }
}
