/*
 * Drives a translation dialog. A word comes in from lookUp, showWord or the translate button;
 * searchWord checks the saved vocabulary and the network, and showMeanings draws the result into
 * the meaning and examples lists. A saved word is loaded from the DAO. Otherwise, or when the
 * search starts inside the dialog, an HTTP request fetches entries, and their JSON arrays are kept
 * in fields so the favorite button can store them. The language spinner saves its choice through
 * AppHelper preferences, which are read back as the destination language of each request. Two
 * text-to-speech engines speak the word.
 */
package com.zenvador.learnjapaneselanguage.dict;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.example.util.HttpRequestTask;
import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.dict.entities.DaoSession;
import com.zenvador.learnjapaneselanguage.dict.entities.Vocabulary;
import com.zenvador.learnjapaneselanguage.dict.entities.VocabularyDao;
import com.rey.material.app.Dialog;
import com.rey.material.widget.EditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateDialog implements WordLookup {
    Dialog dialog;
    Activity activity;
    private TextToSpeech japaneseTts;
    private TextToSpeech ukTts;
    Spinner languageSpinner;
    EditText wordInput;
    AppHelper helper;
    /**
     * Source language code used by the translate button and by spinner re-searches. It is set only
     * in lookUp, so it stays null until a lookup arrives from outside.
     */
    String langCode;
    /**
     * Lowercased word of the current search, used for the DAO queries, the pronunciation rows and
     * the request; showWord briefly holds the raw input in it.
     */
    private String searchWord = "";
    /**
     * Last lowercased search, restored into the input when showWord receives a blank word.
     */
    private String originalWord = "";
    /**
     * Number of saved rows for searchWord. Above zero means the word is a favorite, and the
     * favorite button toggles this between 0 and 1.
     */
    long localMatchCount = 0;
    ImageView favoriteButton;

    DaoSession daoSession;
    VocabularyDao vocabularyDao;

    /**
     * These hold the last result: category, pronunciations, phonetic, and the raw translation and
     * example arrays. They are copied into a new Vocabulary when the word is saved, and searchWord
     * resets them to empty before each lookup.
     */
    private String category = "";
    private String pronunciationUs = "";
    private String pronunciationUk = "";
    private String phonetic = "";
    private String translationsJson = "";
    private String examplesJson = "";
    /**
     * Null when the one-argument constructor is used.
     */
    DismissListener listener;

    public TranslateDialog(Activity activity) {
        this.activity = activity;
        helper = new AppHelper(activity);
        // The DAO session opened here serves every count, load, insert and delete in this dialog.
        daoSession = new DictionaryHolder(activity).getVocabulary();
        vocabularyDao = daoSession.getVocabularyDao();
        buildDialog();
    }

    public TranslateDialog(Activity activity,DismissListener _listener) {
        this.activity = activity;
        helper = new AppHelper(activity);
        daoSession = new DictionaryHolder(activity).getVocabulary();
        vocabularyDao = daoSession.getVocabularyDao();
        listener=_listener;
        buildDialog();
    }

    /**
     * Builds the views and listeners once, guarded by the null dialog check. The show listener and
     * both TTS engines are created on every call, but only the constructors call this.
     */
    private void buildDialog() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The listener is told only after the input has been cleared.
                    wordInput.setText("");
                    if(listener!=null){
                        listener.onDialogDismissed();
                    }
                }
            });

            // Volume keys pressed while the dialog has focus change the music stream.
            dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            dialog.title("Translate into...")
                    .contentView(R.layout.dialog_translate)
                    .cancelable(true);

            // -1 marks that no language was ever picked; the show listener below handles that
            // case.
            int pos = helper.getIntPref("langPos", -1);
            languageSpinner = (Spinner) dialog.findViewById(R.id.chooseLanguage);
            // The saved position is restored before the item listener is attached further down.
            if (pos != -1) {
                languageSpinner.setSelection(pos);
            }
            dialog.findViewById(R.id.imgWordList).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ListVocDicZenvaDorVideoActivity.class);
                    activity.startActivity(intent);
                }
            });
            languageSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                                                          @Override
                                                          public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                                                              // The spinner also reports its first layout; an unchanged
                                                              // choice keeps the search already running.
                                                              if (helper.getIntPref("langPos", -1) == position) {
                                                                  return;
                                                              }
                                                              // Spinner positions map one to one onto
                                                              // R.array.listcode. The code is saved as the
                                                              // destination language, and the index is saved to
                                                              // restore the spinner later.
                                                              String[] lang = activity.getResources().getStringArray(R.array.listcode);
                                                              helper.putStringPref("lang", lang[position]);
                                                              helper.putIntPref("langPos", position);
                                                              // A non-empty input is searched again for the new
                                                              // language, with fromDialog false, which also calls
                                                              // dialog.show.
                                                              if (!wordInput.getText().toString().equals("")) {
                                                                  searchWord(wordInput.getText().toString(), false, langCode);
                                                              }
                                                          }

                                                          @Override
                                                          public void onNothingSelected(AdapterView<?> parent) {
                                                          }
                                                      }
            );


            // tab1 shows meaningWrapper and tab2 hides it, each marking itself pressed; returning
            // false lets the touch continue to the view's own handling.
            dialog.findViewById(R.id.tab1).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.findViewById(R.id.tab1).setPressed(true);
                    dialog.findViewById(R.id.tab2).setPressed(false);
                    dialog.findViewById(R.id.meaningWrapper).setVisibility(LinearLayout.VISIBLE);
                    return false;
                }
            });
            dialog.findViewById(R.id.tab2).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.findViewById(R.id.tab1).setPressed(false);
                    dialog.findViewById(R.id.tab2).setPressed(true);
                    dialog.findViewById(R.id.meaningWrapper).setVisibility(LinearLayout.GONE);
                    return false;
                }
            });
            wordInput = (EditText) dialog.findViewById(R.id.word);
            ImageView translate = ((ImageView) dialog.findViewById(R.id.translate));

            translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With fromDialog true the dialog is already open, and a saved word is still
                    // fetched online again.
                    searchWord(wordInput.getText().toString(), true, langCode);
                }
            });
            ((ImageView) dialog.findViewById(R.id.playAudio)).setImageResource(R.drawable.ic_sound);
            favoriteButton = ((ImageView) dialog.findViewById(R.id.save));
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no saved row, this saves the current result. The word comes from the
                    // input, lowercased, so it matches what searchWord will query.
                    if (localMatchCount <= 0) {
                        if (translationsJson != null && !wordInput.getText().toString().equals("")) {
                            Vocabulary vocabulary = new Vocabulary();
                            vocabulary.setWord(wordInput.getText().toString().toLowerCase());
                            vocabulary.setMean(translationsJson);
                            vocabulary.setExamples(examplesJson);
                            vocabulary.setEnUsPron(pronunciationUs);
                            vocabulary.setCategory(category);
                            vocabulary.setEnUkPron(pronunciationUk);
                            vocabulary.setPhonetic(phonetic);
                            vocabularyDao.insert(vocabulary);
                            favoriteButton.setImageResource(R.drawable.ic_action_favorite);
                            localMatchCount = 1;
                        }
                    } else {
                        // Removes the first saved row for searchWord and clears the session cache
                        // so later counts are read fresh.
                        Vocabulary vocabulary = vocabularyDao.queryBuilder().where(
                                VocabularyDao.Properties.wordProperty.eq(searchWord)).list().get(0);
                        vocabularyDao.delete(vocabulary);
                        favoriteButton.setImageResource(R.drawable.ic_action_favorite_outline);
                        localMatchCount = 0;
                        daoSession.clear();
                    }
                }
            });
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // No language chosen yet: preselect one from the device locale and open the picker
                if (helper.getIntPref("langPos", -1) == -1) {
                    // Three-letter ISO code of the default locale, cut to its first two letters
                    // (for example eng becomes en) to be matched against listcode.
                    String currentLang = Locale.getDefault().getISO3Language();
                    Log.d("getISO3Language:", currentLang);
                    if (!currentLang.equals("")) {
                        currentLang = currentLang.substring(0, 2);
                    }
                    Log.d("getISO3Language:", currentLang);
                    String[] listLang = activity.getResources().getStringArray(R.array.listcode);
                    int langPos = Arrays.asList(listLang).indexOf(currentLang);
                    // A stored position wins. With none stored, this keeps the locale index, and a
                    // -1 from indexOf falls to 0 below.
                    langPos = helper.getIntPref("langPos", langPos);
                    if (langPos < 0) {
                        langPos = 0;
                    }
                    languageSpinner.setSelection(langPos);
                    // Opens the spinner's dropdown right away on this first show.
                    languageSpinner.performClick();
                }
            }
        });
        // The language is set in onInit once the engine reports it has initialised; any failure is
        // only logged.
        japaneseTts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = japaneseTts.setLanguage(Locale.JAPAN);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    }
                } else {
                    Log.e("TTS", "Initilization Failed!");
                }

            }
        });
        // Same setup with a UK English voice, used by speakUk.
        ukTts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = ukTts.setLanguage(Locale.UK);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    }
                } else {
                    Log.e("TTS", "Initilization Failed!");
                }

            }
        });
    }

    /**
     * Renders dictionary entries into the meaning list and example pairs into the examples list,
     * then sets which tab looks pressed, and hides the loading view. An entry with both phrase and
     * meanings resets meaningCount. Entries holding only meanings are counted, and once four such
     * rows follow one another the loop stops. Views are appended, so callers clear both lists
     * first.
     */
    private void showMeanings(JSONArray meanings, JSONArray examples) {

        try {
            // Hiding the keyboard is best effort; any failure is ignored.
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(wordInput.getWindowToken(),
                    0);
        } catch (Exception e) {

        }
        int meaningCount = 0;
        int len = meanings.length();
        LinearLayout meaningDiv = (LinearLayout) dialog.findViewById(R.id.meaning);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                // A new row is made for each entry, so the duplicate filter in MeaningRow applies
                // only within one entry.
                MeaningRow meaningRow = new MeaningRow(activity);
                try {
                    // getJSONObject and getJSONArray throw JSONException for a missing key, so an
                    // entry lacking one part leaves this chain and is handled in the catch.
                    if (meanings.getJSONObject(i).getJSONObject("phrase") == null && meanings.getJSONObject(i).getJSONArray("meanings") == null) {
                    } else if (meanings.getJSONObject(i).getJSONObject("phrase") != null && meanings.getJSONObject(i).getJSONArray("meanings") != null) {
                        meaningRow.fillMeanings(meanings.getJSONObject(i).getJSONObject("phrase"),
                                meanings.getJSONObject(i).getJSONArray("meanings"), this
                        );
                        meaningCount = 0;
                    } else if (meanings.getJSONObject(i).getJSONObject("phrase") != null
                            && meanings.getJSONObject(i).getJSONArray("meanings") == null) {
                        meaningRow.fillMeanings(meanings.getJSONObject(i).getJSONObject("phrase"),
                                null, this);
                    } else {
                        // Example: four meanings-only entries in a row take counts 0 to 3 and are
                        // shown. A fifth sees 4 and ends the loop, dropping all later entries too.
                        if (meaningCount > 3) {
                            break;
                        }
                        meaningRow.fillMeanings(null,
                                meanings.getJSONObject(i).getJSONArray("meanings"), this);
                        meaningCount++;
                    }
                    meaningDiv.addView(meaningRow);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Entries missing "phrase" or "meanings" end up here; show whichever part exists
                    if (e.getMessage().contains("meanings")) {
                        try {
                            meaningRow.fillMeanings(meanings.getJSONObject(i).getJSONObject("phrase"),
                                    null, this);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else if (e.getMessage().contains("phrase")) {
                        if (meaningCount > 3) {
                            break;
                        }
                        try {
                            meaningRow.fillMeanings(null,
                                    meanings.getJSONObject(i).getJSONArray("meanings"), this);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        meaningCount++;
                    }
                    meaningDiv.addView(meaningRow);
                }
            }
        }
        dialog.findViewById(R.id.loadingDic).setVisibility(LinearLayout.GONE);
        LinearLayout examplesDiv = (LinearLayout) dialog.findViewById(R.id.examples);

        // Each example becomes two views: the source line, linked for further lookups, and its
        // translation in italics after an arrow. A missing field leaves that line partial rather
        // than skipping the pair.
        if (examples != null) {
            int exampleLen = examples.length();
            for (int i = 0; i < exampleLen; i++) {
                TextView first = new TextView(activity);
                TextView second = new TextView(activity);
                second.setTextColor(activity.getResources().getColor(R.color.timer_text));
                first.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                try {
                    first.setText(Html.fromHtml(examples.getJSONObject(i).getString("first")));
                    WordLinker.linkWords(first, this, OpenVideoZenvaDorVideoPlayerActivity.subtitleLanguage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                examplesDiv.addView(first);
                second.setBackgroundResource(R.drawable.border_bottom);
                String secondText = "-> <i>";
                try {
                    secondText += examples.getJSONObject(i).getString("second");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                secondText += "</i>";
                second.setText(Html.fromHtml(secondText));
                examplesDiv.addView(second);
            }
        }
        // The tab bar appears only when both examples and meanings exist; with no examples a
        // placeholder line is added instead.
        if (examples != null && examples.length() != 0) {
            if (len > 0) {
                (dialog.findViewById(R.id.tabWrapper)).setVisibility(LinearLayout.VISIBLE);
            }
        } else {
            TextView no = new TextView(activity);
            no.setText("No example found!");
            examplesDiv.addView(no);
        }
        // Syncs the pressed look of the tabs with whichever panel is currently showing.
        if (dialog.findViewById(R.id.meaningWrapper).getVisibility() == LinearLayout.VISIBLE) {
            dialog.findViewById(R.id.tab1).setPressed(true);
            dialog.findViewById(R.id.tab2).setPressed(false);
        } else {
            dialog.findViewById(R.id.tab1).setPressed(false);
            dialog.findViewById(R.id.tab2).setPressed(true);
        }
    }

    /**
     * Shows the search word in the US row, whose audio button speaks it with the Japanese engine.
     */
    private void showUsPronunciation() {
        dialog.findViewById(R.id.pronUsWrapper).setVisibility(LinearLayout.VISIBLE);
        ((TextView) dialog.findViewById(R.id.pronUs)).setText(searchWord);
        dialog.findViewById(R.id.pronUsAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakJapanese(searchWord);
            }
        });
    }

    /**
     * Sets the UK row's text and button but keeps the row hidden.
     */
    private void showUkPronunciation() {
        dialog.findViewById(R.id.pronUkWrapper).setVisibility(LinearLayout.GONE);
        ((TextView) dialog.findViewById(R.id.pronUk)).setText(searchWord);

        dialog.findViewById(R.id.pronUkAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakUk(searchWord);
            }
        });
    }

    /**
     * QUEUE_FLUSH drops any queued utterance; the params ask the engine for network synthesis.
     */
    public void speakJapanese(String word) {
        final HashMap<String, String> params = new HashMap();
        params.put(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, "true");

        japaneseTts.speak(word, TextToSpeech.QUEUE_FLUSH, params);
    }

    @Override
    public void lookUp(String word, String lang) {
        Log.v("word", word);
        this.langCode = lang;
        showWord(word, lang);
    }

    public void speakUk(String word) {
        final HashMap<String, String> params = new HashMap();
        params.put(TextToSpeech.Engine.KEY_FEATURE_NETWORK_SYNTHESIS, "true");
        ukTts.speak(word, TextToSpeech.QUEUE_FLUSH, params);
    }

    /**
     * Runs a lookup for v in source language lang. The word is lowercased, and the lookup goes on
     * only with a network or a saved copy; otherwise only a toast appears. A saved word is drawn
     * from the DAO, and no request follows unless the call came from inside the dialog. Every
     * other case clears the result fields and lists and requests translations online. With
     * fromDialog false the dialog is shown first.
     */
    public void searchWord(String v, boolean fromDialog, final String lang) {
        searchWord = v.toLowerCase();
        originalWord = v.toLowerCase();
        // Drops cached entities so the rows loaded below reflect the database.
        daoSession.clear();

        localMatchCount = vocabularyDao.queryBuilder().where(
                VocabularyDao.Properties.wordProperty.eq(searchWord)).count();
        Log.d("getTranslate", "count:" + localMatchCount);
        if (helper.isNetworkAvailable() == 1 || localMatchCount > 0) {
            if (!fromDialog) {
                dialog.show();
            }
            // The word-list icon opens ListVocDicZenvaDorVideoActivity, so it is hidden inside
            // that activity and whenever nothing is saved.
            if (!(activity instanceof ListVocDicZenvaDorVideoActivity)) {
                if (vocabularyDao.loadAll().size() > 0) {
                    dialog.findViewById(R.id.imgWordList).setVisibility(View.VISIBLE);
                } else {
                    dialog.findViewById(R.id.imgWordList).setVisibility(View.GONE);
                }
            } else dialog.findViewById(R.id.imgWordList).setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            category = "";
            pronunciationUs = "";
            pronunciationUk = "";
            phonetic = "";
            examplesJson = "";
            translationsJson = "";
            ((LinearLayout) dialog.findViewById(R.id.meaning)).removeAllViews();
            ((LinearLayout) dialog.findViewById(R.id.examples)).removeAllViews();

            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(wordInput.getWindowToken(),
                    0);
            if (localMatchCount == 0) {
                favoriteButton.setImageResource(R.drawable.ic_action_favorite_outline);
            } else {
                Vocabulary vocabulary = vocabularyDao.queryBuilder().where(
                        VocabularyDao.Properties.wordProperty.eq(searchWord)).list().get(0);
                favoriteButton.setImageResource(R.drawable.ic_action_favorite);
                favoriteButton.setVisibility(View.VISIBLE);
                category = vocabulary.getCategory();
                pronunciationUk = vocabulary.getEnUkPron();
                pronunciationUs = vocabulary.getEnUsPron();
                phonetic = vocabulary.getPhonetic();
                showUsPronunciation();
                showUkPronunciation();
                JSONArray meanings = null;
                try {
                    if (vocabulary.getExamples() != null) {
                        Log.d("localVocabulary", "localVocabulary.getMean(): " + vocabulary.getMean());
                        meanings = new JSONArray(vocabulary.getMean());
                    }
                    JSONArray examples = null;
                    if (vocabulary.getExamples() != null) {
                        examples = new JSONArray(vocabulary.getExamples());
                    }
                    showMeanings(meanings, examples);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With fromDialog false (showWord or the spinner), a saved word is shown from
                // storage alone. From the translate button it falls through and is fetched again.
                if (!fromDialog) {
                    return;
                }
            }

            // Resets the panels to the loading state before the request.
            dialog.findViewById(R.id.cannotfound).setVisibility(View.GONE);
            dialog.findViewById(R.id.tabWrapper).setVisibility(View.GONE);
            dialog.findViewById(R.id.loadingDic).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.playAudio).setVisibility(View.GONE);
            dialog.findViewById(R.id.pronUsWrapper).setVisibility(View.GONE);
            dialog.findViewById(R.id.pronUkWrapper).setVisibility(View.GONE);

            // The saved spinner language is the destination and lang, the source, goes into from.
            // For example, lang ja with saved en and the word neko gives from=ja, dest=en and
            // phrase=neko.
            String from = helper.getStringPref("lang");
            String urlPrefix = "https://glosbe.com/gapi_v0_1/translate?from=" + lang + "&dest=";
            // The word is trimmed here, so surrounding spaces never reach the request.
            String urlSuffix = "&format=json&phrase=" + Uri.encode(searchWord.trim()) + "&page=1&pretty=false&tm=true";
            HttpRequestTask.Callback callback = new HttpRequestTask.Callback() {
                @Override
                public void onSuccess(String content) {
                    // Shown as not found unless an answer with entries is shown below.
                    dialog.findViewById(R.id.loadingDic).setVisibility(View.GONE);
                    dialog.findViewById(R.id.cannotfound).setVisibility(View.VISIBLE);
                    try {
                        InputMethodManager inputManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(wordInput.getWindowToken(),
                                0);
                        JSONObject json = new JSONObject(content);
                        // Any response without result "ok", or missing one of the arrays, stays
                        // shown as not found.
                        if (json.getString("result").equals("ok")) {
                            JSONArray tuc = json.getJSONArray("tuc");
                            JSONArray examples = json.getJSONArray("examples");
                            // The raw arrays are kept as strings so the favorite button can store
                            // exactly this result.
                            translationsJson = tuc.toString();
                            examplesJson = examples.toString();
                            // Only not found is shown and the save button stays hidden when both
                            // arrays are empty.
                            if (tuc != null && tuc.length() > 0 || examples != null && examples.length() > 0) {
                                dialog.findViewById(R.id.cannotfound).setVisibility(View.GONE);
                                favoriteButton.setVisibility(View.VISIBLE);
                                showMeanings(tuc, examples);
                                showUsPronunciation();
                                showUkPronunciation();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(String error) {
                    dialog.findViewById(R.id.loadingDic).setVisibility(View.GONE);
                    helper.showToast("Please check your internet!");
                }
            };
            new HttpRequestTask(activity, urlPrefix + from + urlSuffix , callback).execute();

        } else {
            // Neither connected nor saved: nothing is cleared and the dialog is not shown.
            helper.showToast("Please check your internet!");
        }
    }

    /**
     * Reshowing the dialog is enough when v matches the current lowercased search. A different
     * case, for example Neko after neko, counts as a new word and is searched again.
     */
    public void showWord(final String v, final String lang) {
        if (v.length() > 0 && v.equals(searchWord)) {
            dialog.show();
        } else {
            // searchWord keeps surrounding spaces until searchWord() trims them for the request.
            this.searchWord = v;
            // The input update and the search go through runOnUiThread, which runs at once when
            // already on the UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // A blank word reopens the dialog on the previous search instead of querying.
                    if (searchWord.trim().isEmpty()) {
                        wordInput.setText(originalWord);
                        dialog.show();
                    } else {
                        wordInput.setText(searchWord);
                        wordInput.setSelection(searchWord.length());
                        // Searches the text as the input holds it; searchWord() lowercases it.
                        searchWord(wordInput.getText().toString(), false, lang);
                    }
                }
            });
        }

    }


}
