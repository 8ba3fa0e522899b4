/*
 * Callback the translate dialog fires after it has been dismissed.
 */
package com.zenvador.learnjapaneselanguage.dict;

public interface DismissListener {
    public void onDialogDismissed();
}
