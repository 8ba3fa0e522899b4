/*
 * A row view that shows one dictionary entry: a main phrase line and up to four distinct
 * sub-meanings. The constructor inflates row_meaning into the row itself. fillMeanings then fills
 * it from JSON objects that carry a text field, and links the words in each sub-meaning back to
 * the dialog so they can be looked up in turn.
 */
package com.zenvador.learnjapaneselanguage.dict;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.zenvador.learnjapaneselanguage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeaningRow extends LinearLayout {
    Context context;
    /**
     * Texts already added to this row, so a repeated sub-meaning is shown once; the list lives as
     * long as the row.
     */
    List<String> seenMeanings = new ArrayList<String>();
    public MeaningRow(Context context) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.row_meaning, this, true);
    }

    /**
     * A null meaning hides the main phrase wrapper, and a null subMeanings leaves that section
     * empty. A JSONException stops the filling and is only logged, so views already added stay in
     * place.
     */
    public void fillMeanings(JSONObject meaning, JSONArray subMeanings, TranslateDialog vocabularyDialog) {
        try {
            int count = 0;
            if (meaning != null) {
                Log.d("setPhrase", meaning.getString("text"));
                ((TextView) findViewById(R.id.mainMeaning)).setText(meaning.getString("text"));
            } else {
                findViewById(R.id.mainMeaningwrapper).setVisibility(LinearLayout.GONE);
            }
            LinearLayout subMeaningDiv = (LinearLayout) findViewById(R.id.subMeanings);
            if (subMeanings != null) {
                int len = subMeanings.length();
                Loop:
                {
                    for (int i = 0; i < len; i++) {
                        if (subMeanings.get(i) != null) {
                            JSONObject subMeaning = ((JSONObject) subMeanings.get(i));
                            TextView subMeaningText = new TextView(getContext());
                            subMeaningText.setBackgroundResource(R.drawable.border_bottom);
                            // Dedup compares the raw text before HTML is rendered, so texts that
                            // differ only in markup count as distinct.
                            if (seenMeanings == null || !seenMeanings.contains(subMeaning.getString("text"))) {
                                seenMeanings.add(subMeaning.getString("text"));
                                subMeaningText.setText(Html.fromHtml(subMeaning.getString("text")));
                                subMeaningText.setTextColor(getResources().getColor(R.color.timer_text));

                                subMeaningDiv.addView(subMeaningText);
                                WordLinker.linkWords(subMeaningText, vocabularyDialog, OpenVideoZenvaDorVideoPlayerActivity.subtitleLanguage);
                                // count rises only for texts that are actually added. After the
                                // fourth one it reaches 4 and the labeled break leaves the loop,
                                // so at most four sub-meanings appear.
                                if (++count > 3) {
                                    break Loop;
                                }
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RowMeaning", "JSONException:" + e.getMessage());
        }
    }

}
