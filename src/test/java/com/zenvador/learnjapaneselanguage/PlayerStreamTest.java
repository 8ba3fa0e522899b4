/*
 * Checks how the player activity picks and starts a stream, running under Robolectric against the
 * test server started before each test. tapPlay() opens the video screen, waits for its load and
 * returns the Intent that the play button starts. run() builds the player for that Intent and
 * idles until it reaches one of three outcomes, and play() chains the two. field() reads private
 * player state by reflection, because the resolved stream and the ExoPlayer appear in no view.
 * AppState.videoId is static shared state, and it must hold the wanted id before a screen or
 * player is built.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.dailymotion.DailyMotionPlay;
import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.example.util.AppState;
import com.example.util.NetworkUtils;
import com.example.youtube.YoutubeVideoEnglishConversationPlay;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.time.Duration;

/** The player started from a video screen's play button: which stream it plays, or where it sends the user. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStreamTest {

    @Before
    public void server() throws Exception {
        // Each test relies on the videos this server lists (ids 1, 3, 5, 6 and 9) and on what it
        // answers for them.
        AppTestSupport.startServer();
    }

    /** Opens the video screen of a video id, taps its play button and returns the started Intent. */
    static Intent tapPlay(String id) throws Exception {
        // The video screen takes its id from this static field, not from an Intent, so the field
        // must be set before buildActivity.
        AppState.videoId = id;
        final VideoZenvaDorVideoPlay screen = Robolectric.buildActivity(VideoZenvaDorVideoPlay.class).setup().get();
        // The play button only works once the screen's load has ended, which the progress bar
        // turning INVISIBLE signals; the wait gives up after 30 s.
        AppTestSupport.idleUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE, 30000);
        screen.findViewById(R.id.img_play).performClick();
        // getNextStartedActivity returns the oldest Intent not yet consumed, and each call removes
        // it, so a second call would return the next one or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the player for the Intent until it plays (ready), shows a dialog or closes. */
    static OpenVideoZenvaDorVideoPlayerActivity run(Intent intent) throws Exception {
        final OpenVideoZenvaDorVideoPlayerActivity player =
                Robolectric.buildActivity(OpenVideoZenvaDorVideoPlayerActivity.class, intent).setup().get();
        // The three stop conditions match the outcomes the tests check: finishing (handed to
        // another screen), an alert dialog (an error or a deleted video), or the progress bar GONE
        // (the stream is ready).
        AppTestSupport.idleUntil(() -> player.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null
                || player.findViewById(R.id.mProgressBar).getVisibility() == View.GONE, 30000);
        return player;
    }

    static OpenVideoZenvaDorVideoPlayerActivity play(String id) throws Exception {
        return run(tapPlay(id));
    }

    /** A field of the player activity that no view shows (the ExoPlayer, the stream it was given). */
    static Object field(OpenVideoZenvaDorVideoPlayerActivity player, String name) throws Exception {
        // getDeclaredField finds only fields declared on this class, not inherited ones;
        // setAccessible is what allows a private field to be read.
        Field f = OpenVideoZenvaDorVideoPlayerActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(player);
    }

    static Intent playerIntent(String uri, String title) {
        // Builds an Intent of the same shape the video screen sends (stream URI as data, "title"
        // extra), so the player can be started for cases with no play button to tap.
        Intent intent = new Intent(null, Uri.parse(uri), RuntimeEnvironment.getApplication(),
                OpenVideoZenvaDorVideoPlayerActivity.class);
        return intent.putExtra("title", title);
    }

    private static void assertStarted(OpenVideoZenvaDorVideoPlayerActivity player, Class<?> screen, String id) {
        Intent next = shadowOf(player).getNextStartedActivity();
        // Compares class names because the started Intent names its target component, not a Class
        // object.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void youtubeVideoPlaysItsFormat18Stream() throws Exception {
        // For video 1 the player resolves a stream URL whose query carries the video key, itag 18
        // and a signature.
        OpenVideoZenvaDorVideoPlayerActivity player = play("1");
        assertEquals("Saying hello: konnichiwa", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        Uri stream = (Uri) field(player, "currentUri");
        assertEquals("rr1.videolessons.example", stream.getHost());
        assertEquals("jpGreet0001", stream.getQueryParameter("id"));
        assertEquals("18", stream.getQueryParameter("itag"));
        assertNotNull(stream.getQueryParameter("signature"));

        SimpleExoPlayer exo = (SimpleExoPlayer) field(player, "player");
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        // Reaching READY is not enough: after 2 s of idled main-looper time the position must have
        // moved by at least 2000 ms, so playback really advances.
        long before = exo.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exo.getCurrentPosition() >= before + 2000);
    }

    @Test
    public void videoWithoutSignatureOpensTheFallbackPlayer() throws Exception {
        // Video 3 resolves to a stream with no signature, so the player finishes and passes its
        // key to the fallback player instead.
        OpenVideoZenvaDorVideoPlayerActivity player = play("3");
        assertTrue(player.isFinishing());
        assertStarted(player, YoutubeVideoEnglishConversationPlay.class, "jpGreet0003");
    }

    @Test
    public void playlistPlaysItsLatestVideo() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = run(playerIntent("ytpl://PLjpLessons01", "Lessons"));
        assertEquals("jpTravel002", ((Uri) field(player, "currentUri")).getQueryParameter("id"));
        assertEquals(Player.STATE_READY, ((SimpleExoPlayer) field(player, "player")).getPlaybackState());
    }

    @Test
    public void serverVideoPlaysItsUrlAsGiven() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = play("5");
        assertEquals("Words for food and drink", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Uri.parse("https://rr1.videolessons.example/media/food-words.mp4"), field(player, "currentUri"));
        assertEquals(Player.STATE_READY, ((SimpleExoPlayer) field(player, "player")).getPlaybackState());

        // Sent to the background and back, it plays again.
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(player);
        // Stopping and then starting the activity stands for a trip to the background; idle() lets
        // the restart finish before the state is checked.
        ShadowInstrumentation.getInstrumentation().callActivityOnStart(player);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Player.STATE_READY, ((SimpleExoPlayer) field(player, "player")).getPlaybackState());
    }

    @Test
    public void dailymotionVideoOpensDailyMotionPlay() throws Exception {
        // This kind of video never reaches the player: the play button opens DailyMotionPlay
        // directly, with the video key as the "id" extra.
        Intent intent = tapPlay("6");
        assertEquals(DailyMotionPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals("x7food3", intent.getStringExtra("id"));
    }

    @Test
    public void unresolvableStreamShowsTheErrorAndOpensTheFallbackPlayer() throws Exception {
        // The server has no stream for this key, so the player shows "Communications Error" and
        // also finishes, handing the same key to the fallback player.
        OpenVideoZenvaDorVideoPlayerActivity player = run(playerIntent("ytv://jpNoSuchOne", "Gone"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Communications Error", shadowOf(dialog).getTitle().toString());
        assertTrue(player.isFinishing());
        assertStarted(player, YoutubeVideoEnglishConversationPlay.class, "jpNoSuchOne");
    }

    /**
     * Video 9 is started as its video screen starts it (ytv://key with its title): after the first
     * run the server no longer lists it, so its screen has no play button to tap any more.
     */
    @Test
    public void deletedVideoIsDeletedOnOkAndThePlayerCloses() throws Exception {
        // Set so that the deletion triggered by OK refers to video 9, the id the final fetch
        // checks on the server.
        AppState.videoId = "9";
        final OpenVideoZenvaDorVideoPlayerActivity player = run(playerIntent("ytv://jpTravel003", "Deleted video"));
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Unlike the error case, the player stays open while this dialog waits for an answer.
        assertTrue(!player.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(player::isFinishing, 30000);
        // An empty ALL_IN_ONE_VIDEO list for id 9 shows that OK deleted the video on the server,
        // not just on the screen.
        assertEquals("{\"ALL_IN_ONE_VIDEO\":[]}", NetworkUtils.fetchUrl("https://videos.example/api.php?video_id=9"));
    }
}
