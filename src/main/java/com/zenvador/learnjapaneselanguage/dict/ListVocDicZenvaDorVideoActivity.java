package com.zenvador.learnjapaneselanguage.dict;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.dict.adapter.VocAdapter;
import com.zenvador.learnjapaneselanguage.dict.entities.Vocabulary;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved words. A tap shows the word in the dictionary dialog; when the dialog closes the list
 * is read again, since the word may have been removed there.
 */
public class ListVocDicZenvaDorVideoActivity extends AppCompatActivity implements DismissListener {

    ListView wordList;
    List<Vocabulary> words;
    VocAdapter adapter;

    private void loadWords() {
        // Each load opens a new database session.
        List<Vocabulary> saved = new DictionaryHolder(this).getVocabulary().getVocabularyDao().loadAll();
        // The adapter holds this list, so it is refilled rather than replaced.
        words.clear();
        words.addAll(saved);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getString(R.string.word_list));

        wordList = (ListView) findViewById(R.id.list);
        // words and adapter must exist before loadWords, which refills them.
        words = new ArrayList<>();
        adapter = new VocAdapter(this, words);
        wordList.setAdapter(adapter);
        loadWords();

        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The word is looked up in the player's static subtitle language. This activity is
                // also the DismissListener whose onDialogDismissed reloads the list.
                new TranslateDialog(ListVocDicZenvaDorVideoActivity.this, ListVocDicZenvaDorVideoActivity.this)
                        .lookUp(words.get(position).getWord(), OpenVideoZenvaDorVideoPlayerActivity.subtitleLanguage);
            }
        });
    }

    @Override
    public void onDialogDismissed() {
        // A word removed in the dialog disappears from the list, and positions stay aligned with
        // words.
        loadWords();
    }
}
