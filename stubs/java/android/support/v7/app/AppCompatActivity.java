// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose support action bar
// is the framework one, set from a Toolbar through setActionBar (screens using it have a
// NoActionBar theme).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Gives a new wrapper on each call; the library keeps one.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
