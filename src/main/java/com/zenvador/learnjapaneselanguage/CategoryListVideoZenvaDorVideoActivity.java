package com.zenvador.learnjapaneselanguage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.example.util.AppState;

/**
 * Grid of the videos of one category: the id in AppState.categoryId, titled with the name in
 * AppState.categoryName. A tap opens the video screen.
 */
public class CategoryListVideoZenvaDorVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitle(AppState.categoryName);

        Bundle args = new Bundle();
        args.putString("url", "https://api.videolessons.example/web_learnjapanesevideo/api.php?cat_id=" + AppState.categoryId);
        Fragment fragment = new AllVideoZenvaDorVideoFragment();
        fragment.setArguments(args);
        // The fragment is swapped in without addToBackStack, so back leaves this activity instead
        // of emptying the container. The fragment gets its list address from the "url" argument.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment1, fragment).commit();
    }
}
