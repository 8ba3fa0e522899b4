/*
 * Loads the category list from the server into a grid, lets the toolbar search narrow it by name,
 * and opens a category's video list on a tap. onCreateView asks for an options menu, starts
 * CategoryLoader when a network is connected and sets the click handler. The loader fetches off
 * the main thread, then fills the shared categories list and builds gridAdapter through
 * showCategoryGrid. The search listener reaches the grid only once that adapter exists.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.adapter.CategoryArrayAdapter;
import com.example.model.Category;
import com.example.util.AppState;
import com.example.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of the categories, filtered by name from the search item; a tap opens the category's
 * videos.
 */
public class CategoryFragment extends Fragment {

    GridView categoryGrid;
    List<Category> categories;
    CategoryArrayAdapter gridAdapter;
    ProgressBar progressBar;

    public void showCategoryGrid() {

        // With no categories or no attached activity nothing is built, so gridAdapter stays as it
        // was and search input has nothing new to filter.
        if (categories.size() != 0 && getActivity() != null) {
            gridAdapter = new CategoryArrayAdapter(getActivity(), R.layout.category_raw_item, categories);

            categoryGrid.setAdapter(gridAdapter);
        }
    }

    public void showToast(String msg) {

        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        // The menu's search item must have the support SearchView as its action view, or this cast
        // throws ClassCastException.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String queryText) {

                        // Returning false lets the SearchView handle a submit in its default way;
                        // filtering happens only as the text changes.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String text) {

                        // Until the grid adapter exists, typing does nothing.
                        if (gridAdapter != null) {
                            gridAdapter.filterByName(text);
                        }
                        return false;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_latest, container, false);

        // Without this call, onCreateOptionsMenu is not invoked and no search item appears.
        setHasOptionsMenu(true);

        getActivity().setTitle("Categories");

        categoryGrid = (GridView) v.findViewById(R.id.gridcat);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        categories = new ArrayList<>();

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The category list always comes from this fixed address; no fragment arguments are
            // read.
            new CategoryLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?cat_list");
        } else {
            if (isAdded()) {
                showToast(getString(R.string.network_msg));
            }
        }

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The adapter filters this same list in place, so the position matches it.
                Category category = categories.get(position);

                // Both values go into AppState before startActivity, because the intent carries no
                // extras.
                AppState.categoryId = category.getId();
                AppState.categoryName = category.getName();

                Intent intent = new Intent(getActivity(), CategoryListVideoZenvaDorVideoActivity.class);
                startActivity(intent);
            }
        });

        return v;
    }

    private class CategoryLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            // The grid is hidden while the request runs and shown again in onPostExecute, whatever
            // the result.
            categoryGrid.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.INVISIBLE);
            categoryGrid.setVisibility(View.VISIBLE);

            if (result == null || result.length() == 0) {
                // Skipped once the fragment is detached, since getString needs its context.
                if (isAdded()) {
                    showToast(getString(R.string.no_data_found));
                }
            } else {

                try {

                    // The categories arrive under the same "ALL_IN_ONE_VIDEO" key the video list
                    // uses.
                    JSONArray arrayObj = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Category objItem = new Category();

                        objItem.setName(object.getString("category_name"));
                        // getInt also accepts a numeric string, but any other value, or a missing
                        // key in this element, throws JSONException. That stops the loop, while
                        // categories already added are still shown.
                        objItem.setId(object.getInt("cid"));
                        objItem.setImageId(object.getString("id_image"));

                        categories.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showCategoryGrid();
            }
        }
    }
}
