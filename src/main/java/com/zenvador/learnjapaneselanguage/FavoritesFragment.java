/*
 * Shows the lessons from FavoritesStore in a grid, lets the action-bar search narrow them, and on
 * a tap puts the lesson's id in AppState.videoId before starting VideoZenvaDorVideoPlay.
 * onCreateView fills lessons and, when there is at least one, gridAdapter. The search and click
 * listeners both work on those two fields. An empty store gives only a toast and leaves
 * gridAdapter null.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Intent;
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
import android.widget.Toast;

import com.example.adapter.SearchableMediaAdapter;
import com.example.media.FavoritesStore;
import com.example.media.Lesson;
import com.example.util.AppState;

import java.util.List;

/**
 * Grid of the saved lessons, filtered from the search item; a tap opens the video screen. The list
 * is read again each time the view is built, so coming back to it shows the current favorites.
 */
public class FavoritesFragment extends Fragment {

    GridView lessonGrid;
    List<Lesson> lessons;
    SearchableMediaAdapter gridAdapter;

    /**
     * Shows a long toast over the host activity; here it carries the empty-favorites message.
     */
    public void showToast(String msg) {

        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String queryText) {

                        // Filtering already happens as the text changes, so submit adds nothing
                        // and returns false to keep the SearchView's default handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String text) {

                        // gridAdapter stays null when the store was empty, so typing then filters
                        // nothing.
                        if (gridAdapter != null) {
                            gridAdapter.filter(text);
                        }
                        return false;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_latest, container, false);

        // Without this call the fragment's onCreateOptionsMenu never runs and the search item does
        // not appear.
        setHasOptionsMenu(true);

        getActivity().setTitle("Favorites");

        lessonGrid = (GridView) v.findViewById(R.id.gridcat);
        lessons = new FavoritesStore(getActivity()).getAll();

        // An empty list gets no adapter, so the grid shows nothing and no item can be tapped.
        if (lessons.size() == 0) {
            showToast(getString(R.string.no_data_found));
        } else {
            gridAdapter = new SearchableMediaAdapter(getActivity(), R.layout.latest_row_item, lessons, 0);
            lessonGrid.setAdapter(gridAdapter);
        }

        lessonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The adapter filters this same list in place, so the position matches it.
                AppState.videoId = lessons.get(position).getId();

                // The intent carries no extras; the chosen id is handed on only through
                // AppState.videoId, set above.
                Intent intent = new Intent(getActivity(), VideoZenvaDorVideoPlay.class);
                startActivity(intent);
            }
        });

        return v;
    }
}
