package com.zenvador.learnjapaneselanguage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher screen: one container, fragment1, holding the home screen and whatever the menu or the
 * home screen opens over it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Number of transactions on the back stack; every screen that adds one to the stack bumps it.
     */
    public static int backStackDepth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new activity starts with an empty back stack.
        backStackDepth = 0;
        Fragment fragment = new HomeVideoZenvaDorVideoFragment();
        // No addToBackStack here: home is the bottom screen, and back from it leaves the app.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment1, fragment).commit();
    }

    /**
     * Adds the screen over the current one, so back returns to it.
     */
    private void openScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment1, fragment).addToBackStack(null).commit();
        // Only screens opened here raise the count. onBackPressed and menu_home lower it by one
        // for each pop.
        backStackDepth++;
    }

    @Override
    public void onBackPressed() {
        // At depth zero the default back handling finishes the activity.
        if (backStackDepth > 0) {
            getSupportFragmentManager().popBackStack();
            backStackDepth--;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The fragments add their own items through the super call.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_home:
            // Home is at the bottom of the stack: pop back down to it.
            while (backStackDepth > 0) {
                // popBackStack is asynchronous, so the loop queues one pop per entry rather than
                // waiting for each.
                getSupportFragmentManager().popBackStack();
                backStackDepth--;
            }
            return true;
        case R.id.menu_latest:
            openScreen(new LatestVideoZenvaDorVideoFragment());
            return true;
        case R.id.menu_favorites:
            openScreen(new FavoritesFragment());
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
