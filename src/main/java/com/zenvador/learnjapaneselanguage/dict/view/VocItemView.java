/*
 * A list row that shows a word with its US pronunciation, a favourite icon and a play button that
 * speaks the word aloud. The constructor inflates the layout once. setVoc creates the
 * text-to-speech engine on first use, looks up the child views and binds the entry; a recycled row
 * simply calls setVoc again.
 */
package com.zenvador.learnjapaneselanguage.dict.view;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.dict.entities.Vocabulary;

import java.util.HashMap;
import java.util.Locale;

public class VocItemView extends RelativeLayout {

  TextView titleView;
  ImageView playImage;
  Context context;
  String word;
  ImageView favoriteImage;
  private TextToSpeech tts;
  Vocabulary voc;
  public VocItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attaching the layout to this view makes it this view's children, so findViewById here finds
    // tvVocTitle, imgFav and imgPlay.
    inflater.inflate(R.layout.item_list_voc_dic, this, true);
  }

  /**
   * tts is null until setVoc has run. QUEUE_FLUSH cuts off any speech still playing, so each tap
   * starts at once.
   */
  public void speak(String str) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("networkTts", "true");
    tts.speak(str, TextToSpeech.QUEUE_FLUSH, map);
  }

  public void playAudio(View view){
  }

  public void setVoc(final Vocabulary voc){
    ///////////TTS//////////////// (one engine per row view; a rebind reuses it)
    if (tts == null) tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
          @Override
          public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
              // The language is set inside onInit because the engine only accepts it after
              // initialisation succeeds; a missing or unsupported US English voice is only logged.
              int result = tts.setLanguage(Locale.US);
              if (result == TextToSpeech.LANG_MISSING_DATA
                      || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
              }

            } else {
              Log.e("TTS", "Initilization Failed!");
            }
          }
        }
    );

    word = voc.getWord();
    favoriteImage = (ImageView)findViewById(R.id.imgFav);
    titleView = (TextView)findViewById(R.id.tvVocTitle);
    playImage = (ImageView)findViewById(R.id.imgPlay);
    String title;
      // The text is parsed as HTML, so any markup in the word or the pronunciation is rendered
      // rather than shown as plain text.
      title = voc.getWord() + " " + voc.getEnUsPron();
      titleView.setText(Html.fromHtml(title));

    if(voc.getFavorite())
      favoriteImage.setImageResource(R.drawable.ic_action_favorite);
    else
      favoriteImage.setImageResource(R.drawable.ic_action_favorite_outline);

    // This listener replaces the earlier one, so a recycled row speaks its current word.
    playImage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        speak(word);
      }
    });

    this.voc = voc;
  }

}
