/*
 * Builds a home screen with four parts: a banner slider, a horizontal row of latest videos, a
 * horizontal row of categories, and a vertical list of videos grouped by category. onCreateView
 * binds the views and, when a network is available, starts three background loaders for banners,
 * home videos and categories. Each loader downloads JSON off the main thread and parses it in
 * onPostExecute into this fragment's lists. The category loader sets up its row and then starts
 * AllVideoLoader, which in turn starts CategoryGroupLoader, so the grouped list is only built
 * after categories exist. Taps hand ids to other screens through static AppState fields, and each
 * fragment swap also increments MainActivity.backStackDepth.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.example.adapter.CategoryAdapter;
import com.example.adapter.VideoAdapter;
import com.example.adapter.VideoListAdapter;
import com.example.model.Banner;
import com.example.model.Category;
import com.example.model.CategoryGroup;
import com.example.model.Video;
import com.example.util.AppState;
import com.example.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeVideoZenvaDorVideoFragment extends Fragment implements BaseSliderView.OnSliderClickListener,
        VideoListAdapter.OnItemClickListener, VideoAdapter.OnItemClickListener{

    /**
     * Filled by BannerLoader and read by showBanners, which adds one slide per entry.
     */
    List<Banner> bannerList;
    /**
     * Holds the banner being turned into a slide; after showBanners it is left pointing at the
     * last banner.
     */
    Banner currentBanner;
    RelativeLayout mainLayout;
    ProgressBar bannerProgress;
    ProgressBar categoryProgress;
    List<Video> allVideos;
    /**
     * Filled by HomeVideoLoader; onItemClick2 indexes it by adapter position because the same list
     * is passed to latestAdapter.
     */
    List<Video> latestVideos;
    Button moreButton;
    Button moreAllButton;
    Button moreCategoryButton;
    TextView latestTitle;
    TextView latestAllTitle;
    TextView categoryTitle;
    RecyclerView latestRecycler;
    RecyclerView categoryRecycler;
    VideoAdapter categoryAdapter;
    /**
     * Filled by CategoryLoader and indexed by position in onItemClick. It is read on a background
     * thread by CategoryGroupLoader, which only starts once this list is non-empty.
     */
    List<Category> categories;
    VideoListAdapter latestAdapter;
    /**
     * Every video from the all-videos endpoint, filled by AllVideoLoader and bucketed by category
     * in CategoryGroupLoader.
     */
    List<Video> allVideoItems;
    RecyclerView allCategoryRecycler;
    /**
     * Replaced with a new list each time buildCategoryGroups runs, then handed to CategoryAdapter
     * in showCategoryGroups.
     */
    List<CategoryGroup> categoryGroups;
    private SliderLayout slider;
    private FragmentManager fragmentManager;
    private Video selectedVideo;

    /**
     * Adds one TextSliderView per loaded banner to the slider. It is only called from parseBanners
     * when at least one banner was parsed.
     */
    public void showBanners(){

        for(int i=0; i<this.bannerList.size(); i++){

            this.currentBanner = bannerList.get(i);

            TextSliderView textSliderView = new TextSliderView(getActivity());

            textSliderView.description(currentBanner.getName());
            // Only spaces are percent-encoded: an image path "top banner.jpg" becomes
            // "top%20banner.jpg". Other characters are passed through unchanged.
            textSliderView.image(currentBanner.getImage().replace(" ", "%20"));
            textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);

            // The banner's URL is stored on the slide under "extra", but onSliderClick below opens
            // the all-videos fragment whatever slide was tapped.
            textSliderView.getBundle().putString("extra", currentBanner.getUrl());

            textSliderView.setOnSliderClickListener(this);
            slider.addSlider(textSliderView);
        }

        // The indicator position and description animation are set once, after every slide has
        // been added.
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());

    }

    /**
     * Click handler for the latest-videos row; position is used directly as an index into
     * latestVideos.
     */
    @Override
    public void onItemClick2(View v, int position) {

        selectedVideo = latestVideos.get(position);

        // The chosen video is handed to the player through the shared static AppState.videoId,
        // not through the Intent. It must be set before startActivity.
        AppState.videoId = selectedVideo.getId();

        Intent intent = new Intent(getActivity(), VideoZenvaDorVideoPlay.class);
        startActivity(intent);
    }

    /**
     * Replaces the R.id.fragment1 container with the all-videos fragment and pushes the change
     * onto the back stack. It increments MainActivity.backStackDepth for each push, as the two
     * button handlers in onCreateView also do.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        Fragment fragment = new AllVideoZenvaDorVideoFragment();
        fragmentManager.beginTransaction().replace(R.id.fragment1, fragment).addToBackStack(null).commit();
        MainActivity.backStackDepth++;
    }

    public void showToast(String msg){

        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Called only by parseHomeVideos, and only when latestVideos is non-empty. The getActivity
     * check skips setup if the fragment is detached by the time the download finishes.
     */
    public void setupLatestRow(){

        if (getActivity() != null) {

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            // The adapter is given the latestVideos list itself, the same list onItemClick2
            // indexes.
            latestAdapter = new VideoListAdapter(getActivity(), R.layout.latest_row_item_recycle, latestVideos);

            latestRecycler.setLayoutManager(horizontalLayoutManagaer);
            latestAdapter.setListener(this);
            latestRecycler.setAdapter(latestAdapter);
        }
    }

    /**
     * Click handler for the category row: the category at position has its id and name stored in
     * AppState before the category list screen is started.
     */
    @Override
    public void onItemClick(View view, int position) {

        Category objItem = categories.get(position);


        AppState.categoryId = objItem.getId();
        AppState.categoryName = objItem.getName();

        Intent intent = new Intent(getActivity(), CategoryListVideoZenvaDorVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the category row and starts the all-videos download. If no categories were parsed, or
     * the fragment is detached, neither happens, so the grouped list below is never built.
     */
    public void setupCategoryRow(){

        if(categories.size() != 0 && getActivity() != null) {

            categoryAdapter = new VideoAdapter(getActivity(), R.layout.category_raw_item, categories);

            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            categoryRecycler.setLayoutManager(horizontalLayoutManagaer);
            categoryAdapter.setListener(this);
            categoryRecycler.setAdapter(categoryAdapter);
            // Starts AllVideoLoader only after categories is filled, because CategoryGroupLoader,
            // started after it, loops over categories to form the groups.
            new AllVideoLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?all_videos");

        }
    }

    /**
     * Creates fresh lists each time the view is built, so every recreation reloads everything from
     * the network into empty lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        setHasOptionsMenu(true);

        // This title is immediately replaced below by the app_name string.
        getActivity().setTitle("Home");

        this.bannerList = new ArrayList<>();
        this.allVideos = new ArrayList<>();
        this.latestVideos = new ArrayList<>();
        this.categories = new ArrayList<>();
        this.allVideoItems = new ArrayList<>();

        getActivity().setTitle(getString(R.string.app_name));

        slider = (SliderLayout)v.findViewById(R.id.slider);
        this.mainLayout = (RelativeLayout) v.findViewById(R.id.main);
        this.bannerProgress = (ProgressBar) v.findViewById(R.id.progressBar);
        this.categoryProgress = (ProgressBar) v.findViewById(R.id.progressBar2);
        this.fragmentManager = getActivity().getSupportFragmentManager();

        moreButton = (Button) v.findViewById(R.id.btn_more);
        moreAllButton = (Button) v.findViewById(R.id.btn_moreall);
        moreCategoryButton = (Button) v.findViewById(R.id.btn_more_catogory);
        latestTitle = (TextView) v.findViewById(R.id.text_title_latest);
        latestAllTitle = (TextView) v.findViewById(R.id.text_title_latestall);
        categoryTitle = (TextView) v.findViewById(R.id.text_title_catogory);
        latestRecycler = (RecyclerView) v.findViewById(R.id.recyclerViewAllVideo);
        categoryRecycler = (RecyclerView) v.findViewById(R.id.recyclerViewCatogory);
        allCategoryRecycler = (RecyclerView) v.findViewById(R.id.recyclerCateAll);
        allCategoryRecycler.setNestedScrollingEnabled(false);
        allCategoryRecycler.setHasFixedSize(true);

        // Both typefaces are created from the same font asset.
        Typeface mLightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "myfonts/custom.ttf");
        Typeface mMediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "myfonts/custom.ttf");

        moreButton.setTypeface(mLightTypeface);
        moreAllButton.setTypeface(mLightTypeface);
        latestTitle.setTypeface(mMediumTypeface);
        latestAllTitle.setTypeface(mMediumTypeface);
        categoryTitle.setTypeface(mMediumTypeface);

        // Each of the three loaders has its own connectivity check, so when offline up to three
        // identical toasts are shown. The loaders finish independently; only the category chain
        // depends on completion order.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            new BannerLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?home_banner");
        } else {
            if(isAdded()){
                showToast(getResources().getString(R.string.network_msg));
            }
        }

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            new HomeVideoLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?home");
        } else {
            if(isAdded()){
                showToast(getResources().getString(R.string.network_msg));
            }
        }

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            new CategoryLoader().execute("https://api.videolessons.example/web_learnjapanesevideo/api.php?cat_list");
        } else {
            if(isAdded()){
                showToast(getString(R.string.network_msg));
            }
        }

        // Opens the all-videos fragment with the same back-stack push and depth increment as
        // onSliderClick.
        moreAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new AllVideoZenvaDorVideoFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment1, fragment).addToBackStack(null).commit();
                MainActivity.backStackDepth++;
            }
        });

        // Opens the category fragment the same way, pushing onto the back stack and incrementing
        // MainActivity.backStackDepth.
        moreCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CategoryFragment();
                fragmentManager.beginTransaction().replace(R.id.fragment1, fragment).addToBackStack(null).commit();
                MainActivity.backStackDepth++;
            }
        });

        AppRater.recordLaunchAndPrompt(getActivity());

        return v;
    }

    /**
     * Loads the banner list; while it runs, the whole main layout is hidden behind bannerProgress.
     */
    public class BannerLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The main layout stays hidden until parseBanners runs, so the other rows cannot be
            // seen while banners load.
            bannerProgress.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }

        /**
         * Runs on the background thread through doInBackground and returns the raw response body.
         */
        protected String download(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        /**
         * Runs on the main thread from onPostExecute and fills bannerList from the response.
         */
        protected void parseBanners(String result) {
            super.onPostExecute(result);

            // The layout is shown again before the result is checked, so a failed banner load
            // still reveals the rest of the screen.
            bannerProgress.setVisibility(View.INVISIBLE);
            mainLayout.setVisibility(View.VISIBLE);

            // A null or empty response counts as no data. The isAdded check avoids calling
            // getResources when the fragment is detached.
            if (result == null || result.length() == 0) {

                if (isAdded()) {
                    showToast(getResources().getString(R.string.no_data_found));
                }
            } else {

                try {

                    // Expects an object whose "ALL_IN_ONE_VIDEO" key holds an array of objects
                    // with banner_name, banner_image and banner_url.
                    JSONArray arrayObj =
                            new JSONObject(result).getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Banner objItem = new Banner();

                        objItem.setName(object.getString("banner_name"));
                        objItem.setImage(object.getString("banner_image"));
                        objItem.setUrl(object.getString("banner_url"));

                        bannerList.add(objItem);
                    }

                } catch (JSONException e){ e.printStackTrace(); }

                // This check is reached after a parse error as well, so banners added before the
                // failing item are still shown.
                if(bannerList.size() > 0) {
                    showBanners();
                }

            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseBanners(result);
        }
    }


    /**
     * Loads the latest videos shown in the horizontal row; it shows no progress indicator.
     */
    private class HomeVideoLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on the background thread through doInBackground and returns the raw response body.
         */
        protected String download(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        protected void parseHomeVideos(String result) {
            super.onPostExecute(result);


            if (result == null || result.length() == 0) {

                if (isAdded()) {
                    showToast(getResources().getString(R.string.no_data_found));
                }
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Unlike the other endpoints, here "ALL_IN_ONE_VIDEO" is an object, and the
                    // video array sits under its "all_video" key.
                    JSONObject mainObject =
                            jsonObject.getJSONObject("ALL_IN_ONE_VIDEO");

                    JSONArray arrayObj =
                            mainObject.getJSONArray("all_video");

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

                        latestVideos.add(objItem);
                    }

                    // This check is inside the try, so a JSONException on any item skips the row
                    // entirely, even when earlier videos were already added.
                    if(latestVideos.size() > 0) {
                        setupLatestRow();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseHomeVideos(result);
        }
    }

    /**
     * Loads the category list; its completion drives the rest of the category chain through
     * setupCategoryRow.
     */
    private class CategoryLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the background thread through doInBackground and returns the raw response body.
         */
        protected String download(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        protected void parseCategories(String result) {
            super.onPostExecute(result);

            if (result == null || result.length() == 0) {

                if (isAdded()) {
                    showToast(getString(R.string.no_data_found));
                }
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    JSONArray arrayObj = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Category objItem = new Category();

                        objItem.setName(object.getString("category_name"));
                        // cid is read as an int. buildCategoryGroups later turns it into a string
                        // to compare with each video's cat_id.
                        objItem.setId(object.getInt("cid"));
                        objItem.setImageId(object.getString("id_image"));

                        categories.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after a parse error too, using whatever categories were read before the
                // failure.
                setupCategoryRow();

            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseCategories(result);
        }
    }


    /**
     * Downloads every video for the grouped list; started only from setupCategoryRow.
     */
    private class AllVideoLoader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar shown here is hidden in showCategoryGroups, or when the load
            // returns nothing or fails to parse.
            categoryProgress.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the background thread through doInBackground and returns the raw response body.
         */
        protected String download(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        protected void parseAllVideos(String result) {
            super.onPostExecute(result);

            // The progress bar shown in onPreExecute is hidden on each failure path here; on
            // success it is left visible until showCategoryGroups hides it.
            if (result == null || result.length() == 0) {

                categoryProgress.setVisibility(View.INVISIBLE);
                if (isAdded()) {
                    showToast(getString(R.string.no_data_found));
                }
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // Same shape as the categories response: "ALL_IN_ONE_VIDEO" holds an array of
                    // video objects.
                    JSONArray arrayObj = jsonObject.getJSONArray("ALL_IN_ONE_VIDEO");

                    for (int i = 0; i < arrayObj.length(); i++) {

                        JSONObject object = arrayObj.getJSONObject(i);

                        Video objItemAllVideo = new Video();

                        objItemAllVideo.setId(object.getString("id"));
                        objItemAllVideo.setCategoryId(object.getString("cat_id"));
                        objItemAllVideo.setCategoryName(object.getString("category_name"));
                        objItemAllVideo.setVideoUrl(object.getString("video_url"));
                        objItemAllVideo.setVideoId(object.getString("video_id"));
                        objItemAllVideo.setTitle(object.getString("video_title"));
                        objItemAllVideo.setDuration(object.getString("video_duration"));
                        objItemAllVideo.setDescription(object.getString("video_description"));
                        objItemAllVideo.setImageUrl(object.getString("video_thumbnail_s"));
                        objItemAllVideo.setType(object.getString("video_type"));

                        allVideoItems.add(objItemAllVideo);
                    }

                    // Grouping starts only after the whole array parsed. On a JSONException it
                    // never starts, and the catch hides the progress bar instead.
                    new CategoryGroupLoader().execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                    categoryProgress.setVisibility(View.INVISIBLE);
                }

            }
        }

        @Override
        protected String doInBackground(String... urls) {
            return download(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseAllVideos(result);
        }
    }

    /**
     * Groups allVideoItems by category in the background, then shows the groups in the vertical
     * list.
     */
    private class CategoryGroupLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the background thread. It reads categories and allVideoItems and writes
         * categoryGroups, which showCategoryGroups reads on the main thread afterwards. It keeps
         * the category order and scans every video for each category. Example: categories with cid
         * 3 and 5 and videos with cat_id "3", "5", "3" give group 3 with two videos and group 5
         * with one. A category with no videos still gets an empty group, and a video whose cat_id
         * matches no cid appears in no group.
         */
        protected Void buildCategoryGroups(Void... params) {

            categoryGroups = new ArrayList<>();

            for(int j = 0; j < categories.size(); j++) {

                Log.d("VideoCate", "itemAllVideo.size():" + allVideoItems.size() + " j:" + j);

                Category objCategory = categories.get(j);

                CategoryGroup objCategoryGroup = new CategoryGroup();

                objCategoryGroup.setName(objCategory.getName());

                // String concatenation turns the int id into text, for example 3 becomes "3". The
                // match below is exact string equality, so a cat_id written as "03" would not
                // match.
                String loadCatId = objCategory.getId() + "";

                objCategoryGroup.setCategoryId(loadCatId);
                List<Video> ItemCategoryVideo = new ArrayList<>();

                for (int k = 0; k < allVideoItems.size(); k++) {
                    Video objVideo = allVideoItems.get(k);

                    if (objVideo.getCategoryId().equals(loadCatId)) {
                        Log.d("itemAllVideo", "objItem.getCategoryId():" + objVideo.getCategoryId() + " catid:" + loadCatId +
                                " i:" + k);
                        ItemCategoryVideo.add(objVideo);
                    }
                }

                objCategoryGroup.setVideos(ItemCategoryVideo);

                categoryGroups.add(objCategoryGroup);

            }

            return  null;
        }

        /**
         * Runs on the main thread after grouping. It hides the progress bar and attaches a
         * vertical layout and a CategoryAdapter over categoryGroups.
         */
        protected void showCategoryGroups(Void result) {
            super.onPostExecute(result);

            categoryProgress.setVisibility(View.INVISIBLE);

            CategoryAdapter mCategoryAdapter =
                    new CategoryAdapter(getActivity(), categoryGroups);

            LinearLayoutManager VerticalLayout = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);

            allCategoryRecycler.setLayoutManager(VerticalLayout);
            allCategoryRecycler.setAdapter(mCategoryAdapter);
        }

        @Override
        protected Void doInBackground(Void... params) {

            return buildCategoryGroups(params);
        }

        @Override
        protected void onPostExecute(Void result) {

            showCategoryGroups(result);

        }
    }
}
