// Stand-in for the Material library's Dialog: a plain android.app.Dialog with the chained title,
// content layout and cancelable setters. It has no material styling or action buttons.
package com.rey.material.app;

import android.content.Context;

public class Dialog extends android.app.Dialog {

    public Dialog(Context context) {
        super(context);
    }

    /** Sets the title. */
    public Dialog title(CharSequence title) {
        setTitle(title);
        return this;
    }

    /** Sets the content from a layout resource. */
    public Dialog contentView(int layoutId) {
        setContentView(layoutId);
        return this;
    }

    /** Sets whether back and outside touches cancel the dialog. */
    public Dialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
