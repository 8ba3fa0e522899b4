/*
 * Builds a single-choice alert listing English, the name passed in "nameLang", and Off, with the
 * entry at "pos" checked. One tap reports that row's index (0, 1 or 2) to the listener and closes
 * the dialog, so there is no confirm button.
 */
package com.zenvador.learnjapaneselanguage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Subtitle choice of the player: 0 English, 1 the second language (argument "nameLang"), 2 off.
 * The current choice comes in argument "pos".
 */
public class DialogFragmentSub extends DialogFragment {

    public interface SubtitleChoiceListener {
        void onSubtitleChosen(int i);
    }

    private SubtitleChoiceListener listener;

    public void setSubtitleChoiceListener(SubtitleChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The position in this array is the value reported: tapping the middle row passes 1.
        String[] choices = {"English", getArguments().getString("nameLang"), "Off"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.subtitles));
        builder.setSingleChoiceItems(choices, getArguments().getInt("pos"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called without a null check, so setSubtitleChoiceListener has to
                // run before the user can tap.
                listener.onSubtitleChosen(which);
                dismiss();
            }
        });
        return builder.create();
    }
}
