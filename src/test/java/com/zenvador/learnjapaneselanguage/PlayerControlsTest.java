/*
 * Robolectric tests of the video player's controls, each opening video 1 through
 * PlayerStreamTest.play and pressing buttons by id, with tap idling the main looper after each
 * click. Before each test the server starts, PlayerSubtitleTest writes English and Japanese
 * subtitle files, and Vietnamese is added through PlayerSubtitleTest.language. The subtitle choice
 * is shared through the sort SharedPreferences under pos, which the dialog writes and the player
 * reads. Private player fields are read by name through PlayerStreamTest.field.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The player's buttons: subtitle choice (CC), the language screen, zoom, back and the overlay. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    private OpenVideoZenvaDorVideoPlayerActivity player;

    @Before
    public void subtitles() throws Exception {
        AppTestSupport.startServer();
        PlayerSubtitleTest.srt("jpGreet0001.srt", PlayerSubtitleTest.EN);
        PlayerSubtitleTest.srt("jpGreet0001-ja.srt", PlayerSubtitleTest.JA);
        PlayerSubtitleTest.language("Vietnamese", "vi");
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int savedChoice() {
        // Returns -1 when no choice has been saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sort", Context.MODE_PRIVATE).getInt("pos", -1);
    }

    /** Opens the subtitle dialog, checks its choices and checked row, and picks one. */
    private void chooseSubtitles(int checked, int choice) throws Exception {
        tap(R.id.ivCC);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        // The three choices are English, the added Vietnamese, then Off.
        assertArrayEquals(new String[]{"English", "Vietnamese", "Off"}, new String[]{
                (String) choices.getItemAtPosition(0), (String) choices.getItemAtPosition(1), (String) choices.getItemAtPosition(2)});
        // The checked row follows the saved choice: 1 after the preset, then 2 after choosing Off.
        assertEquals(checked, choices.getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(choice);
        assertFalse(dialog.isShowing());
        // Picking a row closes the dialog and stores that row's index under pos.
        assertEquals(choice, savedChoice());
    }

    @Test
    public void subtitleDialogSavesTheChoiceAndPreparesThePlayerAgain() throws Exception {
        // commit writes at once, so the player built next opens with Vietnamese (1) already
        // chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("sort", Context.MODE_PRIVATE).edit().putInt("pos", 1).commit();
        player = PlayerStreamTest.play("1");
        DefaultTrackSelector tracks = (DefaultTrackSelector) PlayerStreamTest.field(player, "trackSelector");
        SimpleExoPlayer exo = (SimpleExoPlayer) PlayerStreamTest.field(player, "player");

        chooseSubtitles(1, 2);
        // Choosing Off (2) disables renderer 2 of the track selector.
        assertTrue(tracks.getRendererDisabled(2));

        chooseSubtitles(2, 0);
        assertFalse(tracks.getRendererDisabled(2));
        // Switching back to English prepares the player again: it is buffering right away, then
        // ready with the progress bar gone.
        assertEquals(Player.STATE_BUFFERING, exo.getPlaybackState());
        AppTestSupport.idleUntil(() -> exo.getPlaybackState() == Player.STATE_READY, 5000);
        assertEquals(View.GONE, player.findViewById(R.id.mProgressBar).getVisibility());
    }

    @Test
    public void languageChosenOnTheSettingsScreenIsTheNextPlayersSecondSubtitle() throws Exception {
        // A Spanish file for the same video, with four cues, is what the settings choice will
        // load.
        PlayerSubtitleTest.srt("jpGreet0001-es.srt", "Hola", "Buenas tardes", "Mucho gusto", "Me llamo Ken");
        player = PlayerStreamTest.play("1");
        tap(R.id.btnSetting);
        // The settings button closes the player and starts the language screen, which is built
        // here from that Intent.
        assertTrue(player.isFinishing());
        Intent next = shadowOf(player).getNextStartedActivity();
        SubtitlesVideoZenvaDorVideoActivity settings =
                Robolectric.buildActivity(SubtitlesVideoZenvaDorVideoActivity.class, next).setup().get();
        ListView languages = settings.findViewById(R.id.list);
        assertEquals("Spanish", languages.getItemAtPosition(2));
        // Choosing Spanish at position 2 closes the settings screen.
        shadowOf(languages).performItemClick(2);
        assertTrue(settings.isFinishing());

        // A fresh player picks up the saved language and labels it Spanish Sub; once that label is
        // tapped it lists the cues, and row 3 holds the fourth, with a trailing space.
        player = PlayerStreamTest.play("1");
        assertEquals("Spanish Sub", ((TextView) player.findViewById(R.id.txtYourLang)).getText().toString());
        tap(R.id.txtYourLang);
        View row = ((ViewGroup) player.findViewById(R.id.recyclerViewSub)).getChildAt(3);
        assertEquals(Arrays.asList("Me llamo Ken "), AppTestSupport.texts(row));
    }

    @Test
    public void zoomTogglesFullScreenLandscapeAndBack() throws Exception {
        player = PlayerStreamTest.play("1");
        ImageView zoom = player.findViewById(R.id.btnZoom);
        tap(R.id.btnZoom);
        // Zoom requests landscape, shows the exit icon and hides the ad; a second tap returns to
        // portrait with the enter icon.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(R.drawable.baseline_fullscreen_exit_white_36, shadowOf(zoom.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, player.findViewById(R.id.adView).getVisibility());
        tap(R.id.btnZoom);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(R.drawable.baseline_fullscreen_white_36, shadowOf(zoom.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void touchingTheVideoShowsAndHidesTheOverlayButtons() throws Exception {
        player = PlayerStreamTest.play("1");
        int[] overlay = {R.id.ivShowHideSub, R.id.btnEn, R.id.btnYourCountry, R.id.btnSetting, R.id.ivCC, R.id.btnZoom};
        View video = player.findViewById(R.id.player_view);
        for (int shown : new int[]{View.VISIBLE, View.GONE, View.VISIBLE}) {
            // Each lift at (10, 10) flips the overlay: shown, hidden, then shown again.
            video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            for (int id : overlay) {
                assertEquals(shown, player.findViewById(id).getVisibility());
            }
            // The title hides as INVISIBLE rather than GONE, so it keeps its space.
            assertEquals(shown == View.GONE ? View.INVISIBLE : View.VISIBLE, player.findViewById(R.id.tvTitle).getVisibility());
        }
    }

    @Test
    public void backButtonLeavesThePlayer() throws Exception {
        player = PlayerStreamTest.play("1");
        tap(R.id.imBack);
        assertTrue(player.isFinishing());
    }
}
