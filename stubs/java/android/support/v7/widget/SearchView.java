// Stand-in for the support library's SearchView: a text field usable as a menu item's action view.
// Every change of the text calls the listener's onQueryTextChange; the keyboard's search action
// and setQuery(query, true) call onQueryTextSubmit.
package android.support.v7.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText field;
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        super(context);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        field.setOnEditorActionListener((v, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(field.getText().toString()));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setOnQueryTextFocusChangeListener(final View.OnFocusChangeListener focusListener) {
        field.setOnFocusChangeListener(focusListener == null ? null
                : (v, hasFocus) -> focusListener.onFocusChange(SearchView.this, hasFocus));
    }

    /**
     * This stub submits even an empty query, while the library's setQuery calls onQueryTextSubmit
     * only for a non-empty query.
     */
    public void setQuery(CharSequence query, boolean submit) {
        field.setText(query);
        if (submit && listener != null) {
            listener.onQueryTextSubmit(query.toString());
        }
    }
}
