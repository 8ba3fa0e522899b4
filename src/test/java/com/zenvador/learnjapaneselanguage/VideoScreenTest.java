/*
 * Tests the video screen against the test server: the details and related list of a video,
 * sharing, opening a related video, a favourite flag that persists across new screen instances,
 * and the Intent the play button sends for each kind of video. open() sets AppState.videoId,
 * builds the screen (from an Intent when one is given) and idles until the title is filled, which
 * marks the end of the load. The static id and a fresh screen per open() are how each step sees
 * saved state.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.dailymotion.DailyMotionPlay;
import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.example.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens the video screen for the video id, as a tap elsewhere does, and waits for its load. */
    private static VideoZenvaDorVideoPlay open(String id, Intent intent) throws InterruptedException {
        // The screen reads its id from this static field, so it must be set before buildActivity.
        AppState.videoId = id;
        VideoZenvaDorVideoPlay screen = Robolectric.buildActivity(VideoZenvaDorVideoPlay.class, intent).setup().get();
        final TextView title = screen.findViewById(R.id.text_title);
        // A non-empty title is the sign that the server's answer has been shown.
        AppTestSupport.idleUntil(() -> title.getText().length() > 0, 30000);
        return screen;
    }

    private static int favoriteIcon(VideoZenvaDorVideoPlay screen) {
        // The favourite action is the first options-menu item; its icon is identified by the
        // resource id it was created from.
        return shadowOf(shadowOf(screen).getOptionsMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    @Test
    public void showsTheVideoWithItsRelatedVideosOpensARelatedOneAndSharesTheTitle() throws Exception {
        // Records the image URLs the app requests; stop() sits in a finally block so recording
        // ends even when the wait fails.
        List<String> images = ImageRequests.record(org.robolectric.RuntimeEnvironment.getApplication());
        VideoZenvaDorVideoPlay screen;
        try {
            screen = open("1", null);
            // The thumbnail URL is built from the video key jpGreet0001.
            AppTestSupport.idleUntil(() -> images.contains("http://img.youtube.com/vi/jpGreet0001/hqdefault.jpg"), 10000);
        } finally {
            ImageRequests.stop();
        }
        assertEquals("Saying hello: konnichiwa", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        WebView description = screen.findViewById(R.id.desweb);
        // The description is rendered in a WebView through loadDataWithBaseURL, so its HTML is
        // checked instead of a TextView.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("How to greet people during the day"));

        RecyclerView related = screen.findViewById(R.id.recyclerViewVideoRelated);
        // A related row shows the title, the duration in parentheses and the category.
        assertEquals(Arrays.asList("Thank you: arigatou", "(03:40)", "Greetings"), AppTestSupport.texts(related.getChildAt(0)));
        assertEquals("Good morning and good night", AppTestSupport.texts(related.getChildAt(1)).get(0));

        // Share opens a chooser that wraps a text/plain Intent whose text contains the title.
        shadowOf(screen).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Saying hello: konnichiwa"));

        // Clicking a related row starts a new video screen and moves AppState.videoId to that
        // video; open() is given that id and the Intent to load it.
        related.getChildAt(1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoZenvaDorVideoPlay.class.getName(), started.getComponent().getClassName());
        VideoZenvaDorVideoPlay next = open(AppState.videoId, started);
        assertEquals("Good morning and good night", ((TextView) next.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void favoriteIsAddedAndRemovedAndHoldsWhenTheScreenOpensAgain() throws Exception {
        VideoZenvaDorVideoPlay screen = open("2", null);
        // fav means the video is not a favourite and fav_hover means it is.
        assertEquals(R.drawable.fav, favoriteIcon(screen));
        shadowOf(screen).clickMenuItem(R.id.menu_fav);
        assertEquals(screen.getString(R.string.add_favorite_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_hover, favoriteIcon(screen));

        // A new screen instance must read the favourite flag back from stored state, not from the
        // old screen.
        screen = open("2", null);
        assertEquals(R.drawable.fav_hover, favoriteIcon(screen));
        shadowOf(screen).clickMenuItem(R.id.menu_fav);
        assertEquals(screen.getString(R.string.remove_favorite_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav, favoriteIcon(screen));

        // The removal holds for a third, fresh screen too.
        assertEquals(R.drawable.fav, favoriteIcon(open("2", null)));
    }

    @Test
    public void playOpensThePlayerForEachKindOfVideo() throws Exception {
        VideoZenvaDorVideoPlay screen = open("1", null);
        screen.findViewById(R.id.img_play).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenVideoZenvaDorVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ytv://jpGreet0001", started.getDataString());
        assertEquals("Saying hello: konnichiwa", started.getStringExtra("title"));

        screen = open("5", null);
        screen.findViewById(R.id.img_play).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenVideoZenvaDorVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file://https://rr1.videolessons.example/media/food-words.mp4", started.getDataString());

        screen = open("6", null);
        screen.findViewById(R.id.img_play).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        // The third kind skips the player and goes to DailyMotionPlay, with the key in the "id"
        // extra.
        assertEquals(DailyMotionPlay.class.getName(), started.getComponent().getClassName());
        assertEquals("x7food3", started.getStringExtra("id"));
    }
}
