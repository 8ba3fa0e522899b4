// Stand-in for the support library's Fragment: a piece of a screen that a FragmentManager puts into
// a container of its FragmentActivity. While added it knows its activity, builds its view through
// onCreateView and may add items to the options menu.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    boolean added;
    boolean hasMenu;
    View view;
    private Bundle arguments;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final boolean isAdded() {
        return added;
    }

    /**
     * When not attached, this throws NullPointerException here; the library throws
     * IllegalStateException.
     */
    public final Resources getResources() {
        return activity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (added) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public View getView() {
        return view;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }
}
