/*
 * Robolectric tests that get Home from AppTestSupport.launchHome before each test and click
 * through it. Each step is judged by the activity title, the static MainActivity.backStackDepth,
 * the Intent a tap starts and the static AppState fields the tap fills in. The last test builds
 * more MainActivity instances to count launches.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    private MainActivity activity;

    @Before
    public void startHome() throws Exception {
        activity = AppTestSupport.launchHome();
    }

    private String title() {
        return activity.getTitle().toString();
    }

    /** Taps the view, lets the screen it opens load, and returns the activity it started, if any. */
    private Intent tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so the new screen has loaded before
        // any assertion reads the title.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric hands each started Intent out once; a tap that starts nothing yields null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreButtonsAndBannerOpenTheirScreensAndBackReturnsOneStepAtATime() {
        ViewGroup slider = activity.findViewById(R.id.slider);
        View shownSlide = null;
        // Keeps the last child that is both visible and clickable, which is the banner on show; if
        // none matches, tap is handed null and fails.
        for (int i = 0; i < slider.getChildCount(); i++) {
            View child = slider.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) {
                shownSlide = child;
            }
        }
        tap(shownSlide);
        assertEquals("All Videos", title());
        // One screen opened over Home gives a depth of 1, and one back press brings back the app
        // name as title.
        assertEquals(1, MainActivity.backStackDepth);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_name), title());

        tap(activity.findViewById(R.id.btn_moreall));
        assertEquals("All Videos", title());

        shadowOf(activity).clickMenuItem(R.id.menu_favorites);
        assertEquals("Favorites", title());
        // Favorites opened from All Videos stacks a second screen, so back first returns to All
        // Videos and then to Home at depth 0.
        assertEquals(2, MainActivity.backStackDepth);
        activity.onBackPressed();
        assertEquals("All Videos", title());
        activity.onBackPressed();
        assertEquals(0, MainActivity.backStackDepth);

        tap(activity.findViewById(R.id.btn_more_catogory));
        assertEquals("Categories", title());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.app_name), title());
        // Back on Home with nothing stacked finishes the activity instead of leaving it open.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryAndVideoTapsOpenTheirScreens() {
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCatogory);
        // Child 1 is the second category; its tap stores id 2 and the name Food before starting
        // the category list.
        Intent started = tap(categories.getChildAt(1));
        assertEquals(CategoryListVideoZenvaDorVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, AppState.categoryId);
        assertEquals("Food", AppState.categoryName);

        RecyclerView rows = activity.findViewById(R.id.recyclerCateAll);
        // Each per-category row has its own More button under the same id; the one in row 2 stores
        // Travel with id 3.
        started = tap(rows.getChildAt(2).findViewById(R.id.btn_moreall));
        assertEquals(CategoryListVideoZenvaDorVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, AppState.categoryId);
        assertEquals("Travel", AppState.categoryName);

        RecyclerView latest = activity.findViewById(R.id.recyclerViewAllVideo);
        started = tap(latest.getChildAt(1));
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("5", AppState.videoId);

        // The Food row (row 1) holds a nested list of its videos; tapping its first entry stores
        // id 4.
        RecyclerView foodRow = rows.getChildAt(1).findViewById(R.id.recycleitemCateall);
        started = tap(foodRow.getChildAt(0));
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("4", AppState.videoId);
    }

    @Test
    public void ratePromptAppearsOnceOnTheThirdLaunchAndNotAfterDeclining() {
        tap(activity.findViewById(R.id.btn_moreall));
        activity.onBackPressed();
        tap(activity.findViewById(R.id.btn_more_catogory));
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The launch in startHome counts as the first, so this second launch still shows nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // After declining through the negative button, two more launches leave the same dialog
        // object as the latest, so no prompt was shown again.
        tap(prompt.getButton(AlertDialog.BUTTON_NEGATIVE));

        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
