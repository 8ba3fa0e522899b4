/*
 * Shows a searchable grid of the latest videos and an interstitial ad. onCreateView builds an ad
 * request, non-personalized when the consent status reads NON_PERSONALIZED, then loads the
 * interstitial. If a network is available it starts LatestVideoLoader, which parses the response
 * into videos and hands them to a MediaArrayAdapter in showVideoGrid. Text typed in the search
 * view filters that adapter. Tapping a cell stores the video's id in AppState, starts the player,
 * and then shows the ad if it has finished loading.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.adapter.MediaArrayAdapter;
import com.example.model.Video;
import com.example.util.AppState;
import com.example.util.NetworkUtils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestVideoZenvaDorVideoFragment extends Fragment{

    GridView videoGrid;
    /**
     * Filled by LatestVideoLoader; the grid click listener indexes it by position because the same
     * list is given to gridAdapter.
     */
    List<Video> videos;
    MediaArrayAdapter gridAdapter;
    NetworkUtils networkUtil;
    private Video selectedVideo;
    ProgressBar progressBar;
    private int gridColumns;
    InterstitialAd interstitialAd;
    /**
     * Built in onCreateView before loadInterstitialAd uses it, so that method must not run
     * earlier.
     */
    AdRequest adRequest;

    /**
     * Creates a new interstitial with the unit id from resources and starts loading it with the
     * adRequest field, which must already be set.
     */
    private void loadInterstitialAd()
    {
        Log.d("TAG", "showAd");
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        interstitialAd.loadAd(adRequest);
    }

    /**
     * If the ad has not finished loading, a tap only opens the player and no ad is shown.
     */
    private void showInterstitialAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Only attaches an adapter when at least one video was parsed and the fragment is still
     * attached; otherwise the grid keeps no adapter and search filtering does nothing.
     */
    public void showVideoGrid() {

        if (videos.size() != 0 && getActivity() != null) {
            gridAdapter = new MediaArrayAdapter(getActivity(), R.layout.latest_row_item, videos, gridColumns);

            videoGrid.setAdapter(gridAdapter);
        }

    }

    public void showToast(String msg) {

        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Adds the search menu item. Losing focus collapses the search view and clears its text.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        final SearchView searchView
                = (SearchView) menu.findItem(R.id.search)
                .getActionView();

        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    searchItem.collapseActionView();
                    searchView.setQuery("", false);

                }
            }
        });

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String queryText) {

                        // Returning false leaves submit handling to the search view; filtering
                        // already happens on each text change.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String text) {

                        // Each change is lowercased with the default locale before filtering, so
                        // "Sushi" becomes "sushi". Typing before the grid has an adapter is
                        // ignored.
                        String query = text.toString().toLowerCase(
                                Locale.getDefault());
                        if (gridAdapter != null) {
                            gridAdapter.filter(query);
                        }
                        return false;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_latest, container, false);

        setHasOptionsMenu(true);

        getActivity().setTitle("Latest Videos");

        videoGrid = (GridView) v.findViewById(R.id.gridcat);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        videos = new ArrayList<>();

        // The "npa" extra of "1" is only attached when the consent status, compared by its string
        // form, is NON_PERSONALIZED; any other status gets a plain request.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        ConsentInformation consentInformation = ConsentInformation.getInstance(getActivity());

        if (consentInformation.getConsentStatus().toString().equals("NON_PERSONALIZED")) {

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {

            adRequest = new AdRequest.Builder().build();
        }

        loadInterstitialAd();

        networkUtil = new NetworkUtils(getActivity());

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            new LatestVideoLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?latest");
        } else {
            if (isAdded()) {
                showToast(getString(R.string.network_msg));
            }
        }

        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The id goes to the player through the static AppState.videoId and must be set
                // before startActivity.
                selectedVideo = videos.get(position);

                AppState.videoId = selectedVideo.getId();

                Intent intent = new Intent(getActivity(), VideoZenvaDorVideoPlay.class);
                startActivity(intent);

                // The ad is shown after the player activity has been started.
                showInterstitialAd();

            }
        });

        return v;
    }


    /**
     * Loads the latest-videos list; the grid is hidden behind progressBar while it runs.
     */
    private class LatestVideoLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            videoGrid.setVisibility(View.GONE);
        }

        /**
         * Runs on the background thread through doInBackground and returns the raw response body.
         */
        protected String download(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        protected void parseLatestVideos(String result) {
            super.onPostExecute(result);

            // The grid is made visible again before the result is checked, so it reappears even
            // when the load fails.
            progressBar.setVisibility(View.INVISIBLE);
            videoGrid.setVisibility(View.VISIBLE);

            // A null or empty response counts as no data; isAdded guards getString when the
            // fragment is detached.
            if (result == null || result.length() == 0) {
                if (isAdded()) {
                    showToast(getString(R.string.no_data_found));
                }
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Expects "ALL_IN_ONE_VIDEO" to hold an array of video objects with the same
                    // keys as on the home screen.
                    JSONArray arrayObj =
                            jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Video objItem = new Video();

                        objItem.setId(object.getString("id"));
                        objItem.setCategoryId(object.getString("cat_id"));
                        objItem.setCategoryName(object.getString("category_name"));
                        objItem.setVideoUrl(object.getString("video_url"));
                        objItem.setVideoId(object.getString("video_id"));
                        objItem.setTitle(object.getString("video_title"));
                        objItem.setDuration(object.getString("video_duration"));
                        objItem.setDescription(object.getString("video_description"));
                        objItem.setImageUrl(object.getString("video_thumbnail_s"));
                        objItem.setType(object.getString("video_type"));

                        videos.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        showToast(getString(R.string.no_data_found));
                    }
                }

                // Runs even after a parse error (after its toast), showing any videos read before
                // it. If no videos were read, showVideoGrid leaves the grid without an adapter.
                showVideoGrid();

            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseLatestVideos(result);
        }
    }

}
