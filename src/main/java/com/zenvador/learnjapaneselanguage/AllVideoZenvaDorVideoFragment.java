/*
 * Loads a JSON list of videos from the server into a grid and opens the video screen on a tap.
 * onCreateView picks the address, starts AllVideoLoader when a network is connected and attaches
 * the click handler. The loader fetches the body off the main thread, then on the main thread
 * fills the shared videos list and calls showVideoGrid. The click handler indexes the same videos
 * list the adapter is built from.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of every video, or of the videos at the address given in argument "url" (a category's);
 * a tap opens the video screen.
 */
public class AllVideoZenvaDorVideoFragment extends Fragment {

    GridView videoGrid;
    List<Video> videos;
    MediaArrayAdapter gridAdapter;
    ProgressBar progressBar;

    public void showVideoGrid() {

        // An empty list leaves the grid without an adapter, and a detached fragment has no
        // activity to build one with. Each call that passes builds a fresh adapter.
        if (videos.size() != 0 && getActivity() != null) {
            gridAdapter = new MediaArrayAdapter(getActivity(), R.layout.latest_row_item, videos, 0);

            videoGrid.setAdapter(gridAdapter);
        }
    }

    public void showToast(String msg) {

        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_latest, container, false);

        String url = "https://api.videolessons.example/web_learnjapanesevideo/api.php?all_videos";
        // With arguments, "url" replaces the default address and the title is left untouched.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        } else {
            getActivity().setTitle("All Videos");
        }

        videoGrid = (GridView) v.findViewById(R.id.gridcat);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // The list starts empty on each onCreateView and is filled only by the loader's
        // onPostExecute.
        videos = new ArrayList<>();

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            new AllVideoLoader().execute(url);
        } else {
            if (isAdded()) {
                showToast(getString(R.string.network_msg));
            }
        }

        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The row id, not getVideoId, goes into AppState; the intent itself carries no
                // extras.
                AppState.videoId = videos.get(position).getId();

                Intent intent = new Intent(getActivity(), VideoZenvaDorVideoPlay.class);
                startActivity(intent);
            }
        });

        return v;
    }

    private class AllVideoLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            // The grid is hidden while loading and shown again in onPostExecute, whatever the
            // result.
            videoGrid.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.INVISIBLE);
            videoGrid.setVisibility(View.VISIBLE);

            if (result == null || result.length() == 0) {
                // getString needs an attached fragment, so the toast is skipped once the fragment
                // has left its activity.
                if (isAdded()) {
                    showToast(getString(R.string.no_data_found));
                }
            } else {

                try {

                    // The body must be a JSON object whose "ALL_IN_ONE_VIDEO" key holds an array;
                    // otherwise JSONException is thrown before any video is added.
                    JSONArray arrayObj = new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Video objItem = new Video();

                        // getString throws JSONException when a key is missing, which ends the
                        // loop; videos already added stay in the list and are still shown below.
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
                }

                showVideoGrid();
            }
        }
    }
}
