// Stand-in for the support library's FragmentActivity: an Activity owning one FragmentManager
// (returned by getSupportFragmentManager()). Its options menu also gets the items of every added
// fragment that called setHasOptionsMenu(true).
package android.support.v4.app;

import android.app.Activity;
import android.view.Menu;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (Fragment fragment : fragments.shown()) {
            if (fragment.hasMenu) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
        return true;
    }
}
