/*
 * Tests the player's subtitle list for video 1. Setup starts the server, writes SubRip files in
 * English, Vietnamese and Japanese with 12 cues each, and stores Vietnamese as the user's
 * language. open() plays video 1 through PlayerStreamTest.play and waits until every cue has a
 * row. The tab buttons change the text shown in each row, the playback position drives the
 * highlight and the scrolling, and a tap on a row seeks the player.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The player's subtitle list: cues read from the .srt files, the four views, highlight and seek. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitleTest {

    /**
     * The three arrays are parallel: index i is the same cue in each language, and row i of the
     * list shows it.
     */
    static final String[] EN = {"Hello", "Good afternoon", "Nice to meet you", "My name is Ken", "Thank you",
            "Goodbye", "See you", "Good night", "Excuse me", "Sorry", "Yes", "No"};
    static final String[] VI = {"Xin chào", "Chào buổi chiều", "Rất vui được gặp bạn", "Tôi tên là Ken", "Cảm ơn",
            "Tạm biệt", "Hẹn gặp lại", "Chúc ngủ ngon", "Xin lỗi", "Xin lỗi", "Vâng", "Không"};
    static final String[] JA = {"こんにちは", "こんにちは 皆さん", "はじめ まして", "私 は ケン です", "ありがとう",
            "さようなら", "また ね", "おやすみ なさい", "すみません", "ごめん なさい", "はい", "いいえ"};

    /** Writes a SubRip file to the player's folder: cue i starts at (2i + 1) s. */
    static void srt(String name, String... lines) throws Exception {
        // Files go into the "learnjapaneselanguage" folder on external storage, which is where the
        // player finds the .srt files written in setup.
        File dir = new File(Environment.getExternalStorageDirectory(), "learnjapaneselanguage");
        dir.mkdirs();
        StringBuilder text = new StringBuilder();
        // Cue i runs from (2i + 1) s to (2i + 2).5 s; for example, i = 6 gives 00:00:13,000 -->
        // 00:00:14,500. The cue numbers in the file start at 1.
        for (int i = 0; i < lines.length; i++) {
            text.append(i + 1).append('\n')
                    .append(String.format("00:00:%02d,000 --> 00:00:%02d,500\n", 2 * i + 1, 2 * i + 2))
                    .append(lines[i]).append("\n\n");
        }
        // Encoded as UTF-8 so that the Vietnamese and Japanese text is read back unchanged.
        Files.write(new File(dir, name).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void language(String name, String code) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both values are stored before the player reads them on
        // open; name and code live in separate preference files.
        app.getSharedPreferences("namelang", Context.MODE_PRIVATE).edit().putString("namelang", name).commit();
        app.getSharedPreferences("codelang", Context.MODE_PRIVATE).edit().putString("codelang", code).commit();
    }

    /**
     * The background colour of the highlighted spoken cue and of every other row, compared as
     * ints.
     */
    static final int HIGHLIGHT = Color.parseColor("#6834BC");
    static final int PLAIN = Color.parseColor("#323232");

    private OpenVideoZenvaDorVideoPlayerActivity player;
    private RecyclerView list;

    @Before
    public void subtitles() throws Exception {
        AppTestSupport.startServer();
        // The English file has no suffix; "-vi" matches the code stored below and "-ja" feeds the
        // Japanese tab.
        srt("jpGreet0001.srt", EN);
        srt("jpGreet0001-vi.srt", VI);
        srt("jpGreet0001-ja.srt", JA);
        language("Vietnamese", "vi");
    }

    private void open() throws Exception {
        player = PlayerStreamTest.play("1");
        list = player.findViewById(R.id.recyclerViewSub);
        // The rows are filled after the player is ready, so the test waits until all 12 are bound,
        // up to 5 s.
        AppTestSupport.idleUntil(() -> list.getChildCount() == EN.length, 5000);
    }

    private List<String> row(int i) {
        // Returns each text shown in row i; the assertions show that every subtitle line ends with
        // a trailing space.
        return AppTestSupport.texts(list.getChildAt(i));
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
        // Idling lets any work the click posted to the main looper run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int background(int i) {
        return ((ColorDrawable) list.getChildAt(i).getBackground()).getColor();
    }

    @Test
    public void cuesShowInEnglishYourLanguageBilingualAndJapanese() throws Exception {
        open();
        // The tab's label is built from the stored language name plus " Sub".
        assertEquals("Vietnamese Sub", ((TextView) player.findViewById(R.id.txtYourLang)).getText().toString());
        // The list opens on English, so row 3 shows "My name is Ken".
        assertEquals(Arrays.asList("My name is Ken "), row(3));
        tap(R.id.txtYourLang);
        assertEquals(Arrays.asList("Tôi tên là Ken "), row(3));
        tap(R.id.txtBilingual);
        // The bilingual tab shows two lines per cue: Japanese first, then the user's language.
        assertEquals(Arrays.asList("私 は ケン です ", "Tôi tên là Ken "), row(3));
        tap(R.id.txtJapanLang);
        assertEquals(Arrays.asList("私 は ケン です "), row(3));
        tap(R.id.txtEng);
        assertEquals(Arrays.asList("Goodbye "), row(5));
    }

    @Test
    public void yourLanguageWhenItIsEnglishOpensTheLanguageScreen() throws Exception {
        // With English as the chosen language, the "your language" tab opens the language screen
        // and closes the player instead of switching the text.
        language("English", "en");
        open();
        tap(R.id.txtYourLang);
        assertEquals(SubtitlesVideoZenvaDorVideoActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void spokenCueIsHighlightedAndScrolledToTheMiddle() throws Exception {
        open();
        // Cue 7 (index 6) runs from 13 s until cue 8 starts at 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14000));
        for (int i = 0; i < EN.length; i++) {
            // Exactly one row, the spoken cue, carries the highlight colour.
            assertEquals(i == 6 ? HIGHLIGHT : PLAIN, background(i));
        }
        View spoken = list.getChildAt(6);
        // The spoken row's centre equals the centre of the list's visible area, within 1 px.
        assertEquals(list.getScrollY() + list.getHeight() / 2, (spoken.getTop() + spoken.getBottom()) / 2, 1);
        // A positive scroll shows the list actually moved to reach that row.
        assertTrue(list.getScrollY() > 0);
    }

    @Test
    public void tapOnACueSeeksThePlayerToItsStart() throws Exception {
        open();
        // The tappable area of a row is its im_click view.
        list.getChildAt(9).findViewById(R.id.im_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cue 10 starts at 19 s; the player goes on playing from there.
        assertEquals(19000, ((SimpleExoPlayer) PlayerStreamTest.field(player, "player")).getCurrentPosition(), 100);
        // The highlight follows the seek at once, without waiting for playback time to pass.
        assertEquals(HIGHLIGHT, background(9));
    }
}
