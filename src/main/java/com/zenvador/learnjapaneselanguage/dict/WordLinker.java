package com.zenvador.learnjapaneselanguage.dict;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes each word of a TextView tappable, opening a lookup of that word.
 */
public class WordLinker {

    /**
     * Each whitespace-separated word of the view's current text becomes a link that calls
     * lookup.lookUp(word, lang) with the word stripped of leading and trailing punctuation. The
     * text keeps its spans and colour.
     */
    public static void linkWords(TextView textView, final WordLookup lookup, final String lang) {
        // The text is copied as a SpannableString, so its existing spans stay and the links are
        // added on top.
        SpannableString text = new SpannableString(textView.getText());
        String plain = text.toString();
        int length = plain.length();
        int start = 0;
        while (start < length) {
            while (start < length && Character.isWhitespace(plain.charAt(start))) {
                start++;
            }
            int end = start;
            while (end < length && !Character.isWhitespace(plain.charAt(end))) {
                end++;
            }
            // The span covers the raw token, but the lookup gets it trimmed: "Hello," is the
            // linked text and "Hello" is looked up. A token of only punctuation gets no link.
            // Letters and digits of any script are kept.
            final String word = plain.substring(start, end).replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
            if (word.length() > 0) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        lookup.lookUp(word, lang);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drawn like the rest of the text: no link colour, no underline.
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // end is past the token or at the end of the text, so every pass moves forward and the
            // loop ends.
            start = end;
        }
        textView.setText(text);
        // Without a link movement method, taps never reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
