/*
 * Drives the player's word-lookup dialog end to end under Robolectric against the local HTTPS
 * server. openPlayer writes one-cue subtitle files, saves the language prefs and opens the player;
 * subtitleRow switches the subtitle mode, and links and tap read and fire the word links on a row.
 * Every AsyncTask goes into the one-thread requests pool, so answered can wait until all lookups
 * have finished before the dialog is read. The tests cover the player release while the dialog is
 * open, nested lookups, the floating button, the language spinner, offline use and sparse or
 * missing entries.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDialogTest {

    /**
     * Opens video 1 in the player as the app does, with one subtitle cue in each language; a
     * non-null lang is the spinner choice saved before, null means first use.
     */
    static OpenVideoZenvaDorVideoPlayerActivity openPlayer(String lang, int langPos) throws Exception {
        // Starts the server once per JVM; later calls return at once because the system property
        // is set or port 443 is already open.
        AppTestSupport.startServer();
        // Each player gets a fresh one-thread pool with an unbounded queue, so tasks run one at a
        // time and its counters cover only this test's requests.
        requests = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // From here on the app's AsyncTasks run on that pool instead of the default executor.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Context app = RuntimeEnvironment.getApplication();
        // As in a fresh app process: the lookup language is static and other tests change it.
        OpenVideoZenvaDorVideoPlayerActivity.subtitleLanguage = "ja";
        // The second-language code "vi" selects the -vi subtitle file written below.
        app.getSharedPreferences("codelang", Context.MODE_PRIVATE).edit().putString("codelang", "vi").commit();
        // Prefs named after the package hold the dialog's target language and its spinner
        // position; leaving them unset gives the first-use case.
        if (lang != null) {
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString("lang", lang).putInt("langPos", langPos).commit();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "learnjapaneselanguage");
        dir.mkdirs();
        // Three files named after the video id: the plain one serves the English mode, -vi the
        // second language and -ja the Japanese mode, as the mode buttons in the tests show.
        String[][] files = {{"jpGreet0001.srt", "Hello cat"}, {"jpGreet0001-vi.srt", "Xin chào"},
                {"jpGreet0001-ja.srt", "猫 こんにちは"}};
        for (String[] file : files) {
            // Each file is one SRT cue shown from second 1 to 3, so every mode lists exactly one
            // row; UTF-8 keeps the Japanese text intact.
            Files.write(new File(dir, file[0]).toPath(),
                    ("1\n00:00:01,000 --> 00:00:03,000\n" + file[1] + "\n\n").getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(app, OpenVideoZenvaDorVideoPlayerActivity.class)
                .setData(Uri.parse("ytv://jpGreet0001")).putExtra("title", "Saying hello: konnichiwa");
        OpenVideoZenvaDorVideoPlayerActivity player =
                Robolectric.buildActivity(OpenVideoZenvaDorVideoPlayerActivity.class, intent).setup().get();
        RecyclerView rows = player.findViewById(R.id.recyclerViewSub);
        // Waits for the single cue row; the long limit leaves room for player setup.
        AppTestSupport.idleUntil(() -> rows.getChildCount() == 1, 30000);
        return player;
    }

    /** Picks a subtitle mode button and returns the first row's text once it shows that mode. */
    static TextView subtitleRow(Activity player, int modeButton, String startsWith) throws Exception {
        // Rows are rebuilt some time after the click, so the wait keys on the first row's text
        // prefix: the Japanese row reads "猫 こんにちは" and starts with "猫".
        player.findViewById(modeButton).performClick();
        RecyclerView rows = player.findViewById(R.id.recyclerViewSub);
        AppTestSupport.idleUntil(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tvItem))
                .getText().toString().startsWith(startsWith), 5000);
        return rows.getChildAt(0).findViewById(R.id.tvItem);
    }

    /**
     * Returns the text under each ClickableSpan, in getSpans order. A span covers the whole token,
     * punctuation included, so "Hello, how are you?" yields "Hello," and "you?".
     */
    static List<String> links(TextView view) {
        Spanned text = (Spanned) view.getText();
        List<String> words = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            words.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return words;
    }

    /** Taps the link over the word as a user's finger would. */
    static void tap(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link on " + word + " in " + text);
    }

    /** Runs the app's AsyncTasks (one at a time, as AsyncTask does) where a test can see them end. */
    private static ThreadPoolExecutor requests;

    /** The shown dialog once every request it started has been answered and rendered. */
    static Dialog answered() throws Exception {
        // All requests are done once every task the pool took has completed, which holds at once
        // if none started. The extra idle then runs their results on the main thread.
        AppTestSupport.idleUntil(() -> requests.getTaskCount() == requests.getCompletedTaskCount(), 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently shown dialog; it must still be open when its answer is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Visible non-empty texts under the view with this id, in tree order, so several meaning rows
     * come out as one flat list.
     */
    static List<String> texts(Dialog dialog, int id) {
        return AppTestSupport.texts(dialog.findViewById(id));
    }

    /**
     * Sends a real down and up 50 ms apart at the same point, so the view's own touch handling
     * sees a plain tap without movement.
     */
    static void tapButton(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * With no active network info the app treats the device as offline.
     */
    static void goOffline(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void tappingAJapaneseSubtitleWordReleasesThePlayerAndShowsTheAnswerUntilDismissed() throws Exception {
        // First use on an English device: the preselected English is the target language.
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer(null, 0);
        PlayerView playerView = player.findViewById(R.id.player_view);
        // Keeps this player instance so its release can be checked after the tap.
        SimpleExoPlayer playing = (SimpleExoPlayer) playerView.getPlayer();
        TextView row = subtitleRow(player, R.id.txtJapanLang, "猫");
        assertEquals(Arrays.asList("猫", "こんにちは"), links(row));

        tap(row, "猫");
        // The tap releases the player at once, before any answer arrives, leaving this instance
        // idle.
        assertEquals(Player.STATE_IDLE, playing.getPlaybackState());
        Dialog dialog = answered();
        assertEquals("猫", ((TextView) dialog.findViewById(R.id.word)).getText().toString());
        assertEquals(Arrays.asList("cat", "small domesticated feline", "cat (animal)"), texts(dialog, R.id.meaning));
        assertEquals(Arrays.asList("猫が好きです。", "-> I like cats."), texts(dialog, R.id.examples));
        assertEquals(Arrays.asList("猫"), texts(dialog, R.id.pronUsWrapper));

        dialog.dismiss();
        // Dismissing puts a new player on the view while the old one stays released, so the wait
        // is for a different object.
        AppTestSupport.idleUntil(() -> playerView.getPlayer() != playing, 5000);
        assertNotEquals(Player.STATE_IDLE, ((SimpleExoPlayer) playerView.getPlayer()).getPlaybackState());
    }

    @Test
    public void englishRowsLookUpInEnglishAndWordsOfMeaningsAndExamplesAreLinks() throws Exception {
        // The saved choice "ja" makes Japanese the answer language for English rows.
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer("ja", 11);
        tap(subtitleRow(player, R.id.txtEng, "Hello"), "Hello");
        Dialog dialog = answered();
        assertEquals(Arrays.asList("こんにちは", "a greeting"), texts(dialog, R.id.meaning));
        assertEquals(Arrays.asList("Hello, how are you?", "-> こんにちは、お元気ですか。"), texts(dialog, R.id.examples));
        ViewGroup examples = dialog.findViewById(R.id.examples);
        TextView example = (TextView) examples.getChildAt(0);
        // Example sentences are linked token by token with punctuation inside the span; tapping
        // "Hello," below brings the same meanings the "Hello" row did.
        assertEquals(Arrays.asList("Hello,", "how", "are", "you?"), links(example));

        tap(example, "Hello,");
        answered();
        // A new lookup rebuilds the example rows instead of reusing the old views.
        assertNotSame(example, examples.getChildAt(0));
        assertEquals(Arrays.asList("こんにちは", "a greeting"), texts(dialog, R.id.meaning));
        // Words in sub-meanings are links too; tapping "greeting" starts a new search in the same
        // dialog.
        tap((TextView) ((ViewGroup) dialog.findViewById(R.id.subMeanings)).getChildAt(0), "greeting");
        assertEquals("greeting", ((TextView) dialog.findViewById(R.id.word)).getText().toString());
        // Checked before any wait: the old meanings are cleared as soon as the new search starts.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.meaning)).getChildCount());
    }

    @Test
    public void floatingButtonOpensTheDialogOnTheLastSearchedWord() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer("en", 0);
        tapButton(player.findViewById(R.id.draggable_view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView word = dialog.findViewById(R.id.word);
        // Opened from the floating button for the first time, the dialog has no word yet.
        assertEquals("", word.getText().toString());
        word.setText("猫");
        dialog.findViewById(R.id.translate).performClick();
        answered().dismiss();
        AppTestSupport.idleUntil(() -> !dialog.isShowing(), 5000);

        tapButton(player.findViewById(R.id.draggable_view));
        // The same dialog object shows again and still holds the last word and its answer.
        assertTrue(dialog.isShowing());
        assertEquals("猫", word.getText().toString());
        assertEquals("cat", texts(dialog, R.id.meaning).get(0));
    }

    @Test
    @Config(qualifiers = "fr")
    public void firstUsePreselectsTheDeviceLanguageAndAChoiceIsSavedAndSearchedAgain() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer(null, 0);
        tap(subtitleRow(player, R.id.txtJapanLang, "猫"), "猫");
        Dialog dialog = answered();
        Spinner languages = dialog.findViewById(R.id.chooseLanguage);
        // With no saved choice the spinner starts on the device language, French here.
        assertEquals("French", languages.getSelectedItem());
        // Opened: the list popup shown last hangs from this spinner.
        assertSame(languages, ShadowListPopupWindow.getLatestListPopupWindow().getAnchorView());

        // Choosing position 0 runs the search again and saves "en" with position 0 for later
        // lookups.
        languages.setSelection(0);
        assertEquals(Arrays.asList("cat", "small domesticated feline", "cat (animal)"), texts(answered(), R.id.meaning));
        assertEquals("en", player.getSharedPreferences(player.getPackageName(), 0).getString("lang", null));
        assertEquals(0, player.getSharedPreferences(player.getPackageName(), 0).getInt("langPos", -1));
    }

    @Test
    public void offlineAnUnsavedWordOnlyAsksForTheInternet() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer("en", 0);
        // The word is not in the saved vocabulary, so offline there is nothing to show.
        goOffline(player);
        tap(subtitleRow(player, R.id.txtJapanLang, "猫"), "猫");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Please check your internet!", message.getText().toString());
        // Only the toast appears; no dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void entriesWithoutMeaningsOrPhraseLongMeaningListsAndNoExamples() throws Exception {
        OpenVideoZenvaDorVideoPlayerActivity player = openPlayer("en", 0);
        tap(subtitleRow(player, R.id.txtJapanLang, "猫"), "こんにちは");
        Dialog dialog = answered();
        // These four texts sit in just two child rows of the meaning list.
        assertEquals(Arrays.asList("hello", "good afternoon", "hi", "good day"), texts(dialog, R.id.meaning));
        ViewGroup meaning = dialog.findViewById(R.id.meaning);
        assertEquals(2, meaning.getChildCount());

        TextView word = dialog.findViewById(R.id.word);
        word.setText("食べる");
        dialog.findViewById(R.id.translate).performClick();
        answered();
        assertEquals(Arrays.asList("to eat", "to take food into the mouth", "to consume", "to live on"), texts(dialog, R.id.meaning));
        // In the second entry for 食べる the main-meaning wrapper is hidden, while its sub-meaning
        // texts still show.
        assertEquals(View.GONE, meaning.getChildAt(1).findViewById(R.id.mainMeaningwrapper).getVisibility());

        word.setText("ありがとう");
        dialog.findViewById(R.id.translate).performClick();
        answered();
        // An entry with no examples shows the placeholder line instead of an empty list.
        assertEquals(Arrays.asList("No example found!"), texts(dialog, R.id.examples));
        assertEquals(Arrays.asList("thank you", "thanks", "thank you", "much obliged", "I appreciate it"), texts(dialog, R.id.meaning));

        word.setText("知らない");
        dialog.findViewById(R.id.translate).performClick();
        answered();
        // For an unknown word the loading view is hidden and the not-found view is shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.loadingDic).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cannotfound).getVisibility());
    }
}
