package com.zenvador.learnjapaneselanguage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks the second subtitle language. The player reads the chosen name from the "namelang" prefs
 * and the code (which names the subtitle file) from the "codelang" prefs.
 */
public class SubtitlesVideoZenvaDorVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(getString(R.string.settings));

        // Names and codes share their positions.
        final String[] names = getResources().getStringArray(R.array.listname);
        // The two arrays must be the same length, because the position of a tapped name indexes
        // codes.
        final String[] codes = getResources().getStringArray(R.array.listcode);

        ListView languageList = (ListView) findViewById(R.id.list);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There are two prefs files with one key each. apply writes in the background, so
                // the values are in memory at once even if the disk write comes later.
                getSharedPreferences("namelang", Context.MODE_PRIVATE).edit()
                        .putString("namelang", names[position]).apply();
                getSharedPreferences("codelang", Context.MODE_PRIVATE).edit()
                        .putString("codelang", codes[position]).apply();
                // The caller gets the choice through the prefs only; no result is set on an
                // intent.
                finish();
            }
        });
    }
}
