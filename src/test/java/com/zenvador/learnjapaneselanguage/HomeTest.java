/*
 * Robolectric checks of what Home shows once AppTestSupport.launchHome returns: the banner slider,
 * the latest-videos list, the category list and one row per category. Each is read as the list of
 * texts AppTestSupport.texts collects from a view, and row picks one child of a list, so positions
 * count shown children from the top.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;

    @Before
    public void startHome() throws Exception {
        activity = AppTestSupport.launchHome();
    }

    private List<String> row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return AppTestSupport.texts(list.getChildAt(position));
    }

    @Test
    public void homeShowsBannersLatestVideosCategoriesAndOneRowPerCategory() {
        assertTrue(AppTestSupport.texts(activity.findViewById(R.id.slider)).contains("New lessons every week"));

        RecyclerView latest = activity.findViewById(R.id.recyclerViewAllVideo);
        assertEquals(4, latest.getChildCount());
        // A latest-video entry reads as title, duration in brackets, then category name.
        assertEquals(Arrays.asList("Asking for directions", "(04:58)", "Travel"), row(R.id.recyclerViewAllVideo, 0));
        assertEquals(Arrays.asList("Words for food and drink", "(08:05)", "Food"), row(R.id.recyclerViewAllVideo, 1));

        assertEquals(Arrays.asList("Greetings"), row(R.id.recyclerViewCatogory, 0));
        assertEquals(Arrays.asList("Travel"), row(R.id.recyclerViewCatogory, 2));

        // A category row starts with its name and a More label, then gives each video as title,
        // duration and category; only the first eight texts, covering two videos, are compared.
        assertEquals(Arrays.asList("Travel", "More", "At the train station", "(07:15)", "Travel",
                "Asking for directions", "(04:58)", "Travel"), row(R.id.recyclerCateAll, 2).subList(0, 8));
        // Rows 0 and 1 are checked with containsAll, so their order and any extra texts don't
        // matter.
        assertTrue(row(R.id.recyclerCateAll, 0).containsAll(Arrays.asList("Greetings", "Saying hello: konnichiwa", "Thank you: arigatou")));
        assertTrue(row(R.id.recyclerCateAll, 1).containsAll(Arrays.asList("Food", "Ordering at a restaurant", "Words for food and drink")));

        // The slider moves to the next banner by itself, and its description shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four seconds of looper time, only the second banner's text is left in the slider.
        assertEquals(Arrays.asList("Japanese for travellers"), AppTestSupport.texts(activity.findViewById(R.id.slider)));
    }
}
