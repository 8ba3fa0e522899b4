/*
 * Robolectric tests of the grid screens reached from Home: Latest, All Videos, Categories,
 * Favorites and a category's own videos. Before each test the server starts, MainActivity is
 * built, and the code waits until the latest list has rows. Each test then opens a grid by menu
 * item or button, waits for cells and reads each cell's first text. It filters through the
 * toolbar's search field and taps a cell to check the started Intent and the static AppState id
 * the tap stored. The categories test also records image requests through ImageRequests, and the
 * favorites test first saves two videos from the video screen's menu.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.GridView;

import com.example.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private MainActivity activity;

    @Before
    public void startHome() throws Exception {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView latest = activity.findViewById(R.id.recyclerViewAllVideo);
        // Home's lists fill only once their data arrives, so nothing is clicked before the latest
        // list has a row.
        AppTestSupport.idleUntil(() -> latest.getChildCount() > 0, 30000);
    }

    /** The grid of the screen now shown, once it has rows. */
    private static GridView grid(android.app.Activity screen) throws InterruptedException {
        // Every grid screen, in MainActivity or in the category activity, uses the gridcat id.
        final GridView grid = screen.findViewById(R.id.gridcat);
        AppTestSupport.idleUntil(() -> grid.getChildCount() > 0, 30000);
        return grid;
    }

    /** The first text of each shown cell. */
    private static List<String> cells(GridView grid) {
        List<String> first = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            first.add(AppTestSupport.texts(grid.getChildAt(i)).get(0));
        }
        return first;
    }

    private void search(String text) {
        // The first idle lets the options menu for the shown screen be built before the search
        // item is read; the second lets the filtered rows reach the grid.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
        ((EditText) search.getChildAt(0)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapCell(android.app.Activity screen, GridView grid, int position) {
        // Goes through the grid's item click listener with the view, position and id an adapter
        // would pass.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void latestVideosAreNewestFirstAndASearchedTapOpensThatVideo() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_latest);
        GridView grid = grid(activity);
        assertEquals(Arrays.asList("Asking for directions", "Words for food and drink", "Good morning and good night",
                "At the train station"), cells(grid).subList(0, 4));

        // Upper-case STATION still matches, so the filter ignores case; position 0 of the filtered
        // grid then opens video 7, showing that taps index the filtered list.
        search("STATION");
        assertEquals(Arrays.asList("At the train station"), cells(grid));
        Intent started = tapCell(activity, grid, 0);
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("7", AppState.videoId);
    }

    @Test
    public void allVideosTapOpensThatVideo() throws Exception {
        activity.findViewById(R.id.btn_moreall).performClick();
        GridView grid = grid(activity);
        assertEquals(Arrays.asList("Saying hello: konnichiwa", "Thank you: arigatou", "Good morning and good night",
                "Ordering at a restaurant"), cells(grid).subList(0, 4));

        // Cell 2 is Good morning and good night, and its tap stores id 3.
        Intent started = tapCell(activity, grid, 2);
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("3", AppState.videoId);
    }

    @Test
    public void categoriesShowTheirImagesFilterByNameAndOpenTheCategorysVideos() throws Exception {
        // Recording starts before the Categories click so the images the grid asks for go to the
        // recording Picasso; the finally puts the default back even if a check fails.
        final List<String> images = ImageRequests.record(activity);
        try {
            activity.findViewById(R.id.btn_more_catogory).performClick();
            GridView grid = grid(activity);
            assertEquals(Arrays.asList("Greetings", "Food", "Travel"), cells(grid));
            AppTestSupport.idleUntil(() -> images.containsAll(Arrays.asList(
                    "http://img.youtube.com/vi/jpGreet0001/hqdefault.jpg",
                    "http://img.youtube.com/vi/jpFood00001/hqdefault.jpg",
                    "http://img.youtube.com/vi/jpTravel001/hqdefault.jpg")), 10000);
        } finally {
            ImageRequests.stop();
        }

        // Lower-case foo matches Food only.
        search("foo");
        GridView grid = activity.findViewById(R.id.gridcat);
        assertEquals(Arrays.asList("Food"), cells(grid));
        Intent started = tapCell(activity, grid, 0);
        assertEquals(CategoryListVideoZenvaDorVideoActivity.class.getName(), started.getComponent().getClassName());

        // The category screen is built from the started Intent, so it gets whatever extras the tap
        // added; its title comes out as Food.
        CategoryListVideoZenvaDorVideoActivity category =
                Robolectric.buildActivity(CategoryListVideoZenvaDorVideoActivity.class, started).setup().get();
        assertEquals("Food", category.getTitle().toString());
        GridView videos = grid(category);
        assertEquals(Arrays.asList("Ordering at a restaurant", "Words for food and drink", "Eating: taberu"), cells(videos));
        started = tapCell(category, videos, 2);
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("6", AppState.videoId);
    }

    @Test
    public void favoritesShowTheSavedVideosFilterByTitleAndOpenTheVideo() throws Exception {
        for (String id : new String[]{"1", "5"}) {
            // The video screen reads AppState.videoId when built, and the favorite button is
            // tapped only after the title has loaded.
            AppState.videoId = id;
            final VideoZenvaDorVideoPlay video = Robolectric.buildActivity(VideoZenvaDorVideoPlay.class).setup().get();
            final android.widget.TextView title = video.findViewById(R.id.text_title);
            AppTestSupport.idleUntil(() -> title.getText().length() > 0, 30000);
            shadowOf(video).clickMenuItem(R.id.menu_fav);
        }

        shadowOf(activity).clickMenuItem(R.id.menu_favorites);
        GridView grid = grid(activity);
        // A favorite cell shows title, duration and category, as video rows on Home do.
        assertEquals(Arrays.asList("Saying hello: konnichiwa", "(04:12)", "Greetings"), AppTestSupport.texts(grid.getChildAt(0)));
        assertEquals(Arrays.asList("Saying hello: konnichiwa", "Words for food and drink"), cells(grid));

        search("DRINK");
        // DRINK matches by title regardless of case, and tapping the one remaining cell stores id
        // 5.
        assertEquals(Arrays.asList("Words for food and drink"), cells(grid));
        Intent started = tapCell(activity, grid, 0);
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("5", AppState.videoId);
    }
}
