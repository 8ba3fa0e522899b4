/*
 * Puts twenty one-line cue rows in a 300-pixel RecyclerView driven by CenterLayoutManager,
 * smooth-scrolls to row 10, and checks that the centre of that row sits on the list's vertical
 * middle.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.example.adapter.CenterLayoutManager;
import com.example.adapter.DictionaryAdapter;
import com.example.model.DictionaryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** CenterLayoutManager, which no screen uses: a smooth scroll puts the target row in the middle. */
@RunWith(RobolectricTestRunner.class)
public class CenterLayoutManagerTest {

    @Test
    public void smoothScrollCentresTheTargetRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DictionaryEntry> cues = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            DictionaryEntry cue = new DictionaryEntry();
            cue.addText("Line " + i);
            cues.add(cue);
        }
        RecyclerView list = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        CenterLayoutManager layout = new CenterLayoutManager(activity);
        list.setLayoutManager(layout);
        list.setAdapter(new DictionaryAdapter(activity, cues, cues, cues, 1));
        // Idling the main looper lets the first layout run before the scroll starts.
        shadowOf(Looper.getMainLooper()).idle();

        layout.smoothScrollToPosition(list, new RecyclerView.State(), 10);
        // Idling again runs the posted smooth-scroll animation to its end.
        shadowOf(Looper.getMainLooper()).idle();
        View target = list.getChildAt(10);
        assertTrue(list.getScrollY() > 0);
        // The row centre, (top + bottom) / 2, must equal scrollY + 150 within one pixel, a slack
        // that covers integer halving: a row from 140 to 161 gives 150.
        assertEquals(list.getScrollY() + list.getHeight() / 2, (target.getTop() + target.getBottom()) / 2, 1);
    }
}
