/*
 * Tests saving dictionary words from the player's subtitles. Setup opens the player through
 * DictionaryDialogTest.openPlayer and takes the Japanese subtitle row holding 猫. A tap on a word
 * there opens the dictionary dialog, whose star button saves the word to the store or removes it
 * from the store. saved() reads that store straight through DictionaryHolder's DAO. The tests
 * cover offline lookups served from the store, lowercasing on save, and the saved-word list with
 * its speech button and item clicks.
 */
package com.zenvador.learnjapaneselanguage;

import static com.zenvador.learnjapaneselanguage.DictionaryDialogTest.answered;
import static com.zenvador.learnjapaneselanguage.DictionaryDialogTest.tap;
import static com.zenvador.learnjapaneselanguage.DictionaryDialogTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.zenvador.learnjapaneselanguage.dict.DictionaryHolder;
import com.zenvador.learnjapaneselanguage.dict.ListVocDicZenvaDorVideoActivity;
import com.zenvador.learnjapaneselanguage.dict.entities.Vocabulary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {

    private OpenVideoZenvaDorVideoPlayerActivity player;
    private TextView row;

    @Before
    public void openPlayerOnJapaneseSubtitles() throws Exception {
        player = DictionaryDialogTest.openPlayer("en", 0);
        // The subtitle row shown on the Japanese tab that contains 猫, for the tests to tap.
        row = DictionaryDialogTest.subtitleRow(player, R.id.txtJapanLang, "猫");
    }

    private List<Vocabulary> saved() {
        // Loads every saved Vocabulary straight from the DAO, so the assertions check the store
        // rather than what the dialog shows.
        return new DictionaryHolder(player).getVocabulary().getVocabularyDao().loadAll();
    }

    private static int icon(ImageView view) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Looks 猫 up from the subtitles, stars it and closes the dialog. */
    private Dialog saveCat() throws Exception {
        tap(row, "猫");
        Dialog dialog = answered();
        ImageView star = dialog.findViewById(R.id.save);
        star.performClick();
        // The filled favourite icon marks the word as saved.
        assertEquals(R.drawable.ic_action_favorite, icon(star));
        dialog.dismiss();
        // Waiting for the dismissal ensures the next lookup opens a new dialog rather than finding
        // this one.
        AppTestSupport.idleUntil(() -> !dialog.isShowing(), 5000);
        return dialog;
    }

    @Test
    public void theStarSavesAWordThatThenOpensOfflineFromTheStoreAndTheStarRemovesIt() throws Exception {
        Dialog online = saveCat();
        // The saved entry keeps the meaning and examples, which the offline lookup below depends
        // on.
        Vocabulary cat = saved().get(0);
        assertEquals("猫", cat.getWord());
        assertTrue(cat.getMean().contains("small domesticated feline"));
        assertTrue(cat.getExamples().contains("I like cats."));

        // Once offline, the lookup can only be served from the store.
        DictionaryDialogTest.goOffline(player);
        tap(row, "猫");
        Dialog stored = answered();
        // A second lookup builds a new dialog instead of reusing the first one.
        assertNotSame(online, stored);
        assertEquals(Arrays.asList("cat", "small domesticated feline", "cat (animal)"), texts(stored, R.id.meaning));
        // Examples come back as the sentence followed by its translation prefixed with "-> ".
        assertEquals(Arrays.asList("猫が好きです。", "-> I like cats."), texts(stored, R.id.examples));
        ImageView star = stored.findViewById(R.id.save);
        assertEquals(R.drawable.ic_action_favorite, icon(star));
        star.performClick();
        // A second tap on the star of a stored word switches the icon back to the outline and
        // deletes the entry.
        assertEquals(R.drawable.ic_action_favorite_outline, icon(star));
        assertEquals(0, saved().size());
    }

    @Test
    public void aWordLookedUpWithACapitalIsSavedInLowerCaseAndASecondTapOfTheStarRemovesIt() throws Exception {
        // Looks up "Hello" from the English tab, where the word is capitalised.
        tap(DictionaryDialogTest.subtitleRow(player, R.id.txtEng, "Hello"), "Hello");
        Dialog dialog = answered();
        ((Spinner) dialog.findViewById(R.id.chooseLanguage)).setSelection(11);
        // Changing the spinner's selection runs the lookup again, so the test waits for the
        // dialog's answer once more.
        answered();
        ImageView star = dialog.findViewById(R.id.save);
        star.performClick();
        // The stored word is lowercase even though the tapped word was capitalised.
        assertEquals("hello", saved().get(0).getWord());
        star.performClick();
        // The same star button toggles, so a second tap removes the word it just saved.
        assertEquals(0, saved().size());
    }

    @Test
    public void theWordListShowsSavedWordsSpeaksThemOpensThemAndDropsARemovedOne() throws Exception {
        saveCat();
        tap(row, "猫");
        Dialog dialog = answered();
        // After a word has been saved, the dialog's word-list button is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.imgWordList).getVisibility());
        dialog.findViewById(R.id.imgWordList).performClick();
        // That button starts the word-list activity; the test builds it from the started Intent.
        Intent next = shadowOf(player).getNextStartedActivity();
        ListVocDicZenvaDorVideoActivity list = Robolectric.buildActivity(ListVocDicZenvaDorVideoActivity.class, next).setup().get();
        ListView words = list.findViewById(R.id.list);
        // One saved word gives exactly one row.
        AppTestSupport.idleUntil(() -> words.getChildCount() == 1, 5000);

        View item = words.getChildAt(0);
        assertEquals("猫", AppTestSupport.texts(item).get(0).trim());
        assertEquals(View.VISIBLE, item.findViewById(R.id.imgFav).getVisibility());
        assertEquals(R.drawable.ic_action_favorite_outline, icon(item.findViewById(R.id.imgFav)));
        item.findViewById(R.id.imgPlay).performClick();
        // The play button speaks the row's word through TextToSpeech.
        assertEquals("猫", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Binding the row again starts no second speech engine.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ((BaseAdapter) words.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());

        // Clicking a row opens the dictionary dialog for that word.
        words.performItemClick(item, 0, 0);
        Dialog fromList = answered();
        assertEquals("cat", texts(fromList, R.id.meaning).get(0));
        fromList.findViewById(R.id.save).performClick();
        fromList.dismiss();
        // Un-starring the word removes it from the store, and the list drops its row after the
        // dialog closes.
        AppTestSupport.idleUntil(() -> words.getChildCount() == 0, 5000);
    }
}
