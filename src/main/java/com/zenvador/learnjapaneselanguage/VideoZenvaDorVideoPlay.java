/*
 * Fetches one video record and its related videos over the network, then shows the video's
 * thumbnail, title and HTML description. A tap on the thumbnail or the play button opens a player
 * chosen by the record's type string. onCreate binds the views, starts an ad request whose extras
 * depend on the stored consent status, and runs LoadVideoTask, whose background step returns the
 * raw response; the main-thread step parses the JSON into the videos and relatedItems lists, and
 * bindVideoDetails copies the first video into the activity's string fields. Those fields,
 * together with AppState.videoId, feed the favorite and share menu actions, and tapping a related
 * item points AppState.videoId at that item and restarts this activity.
 */
package com.zenvador.learnjapaneselanguage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.media.FavoritesStore;
import com.example.media.Lesson;
import com.example.adapter.MediaRecyclerAdapter;
import com.example.adapter.VideoRecyclerAdapter;
import com.example.model.Video;
import com.example.model.RelatedVideoItem;
import com.example.dailymotion.DailyMotionPlay;
import com.example.play.OpenVideoZenvaDorVideoPlayerActivity;
import com.example.util.AppState;
import com.example.util.NetworkUtils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one video, looked up by the id held in AppState.videoId, together with a horizontal
 * list of related videos. Everything shown comes from one network request started in onCreate.
 */
public class VideoZenvaDorVideoPlay  extends AppCompatActivity implements MediaRecyclerAdapter.OnItemClickListener
	{
	
	
	ImageView thumbnail;
	TextView titleView;
	ImageView playButton;
	/**
	 * Filled by parseResponse in response order; bindVideoDetails reads only the entry at index 0.
	 */
	List<Video> videos;
	/**
	 * This field and the string fields below stay null until bindVideoDetails copies them from the
	 * first parsed video.
	 */
	String id;
	String categoryName;
	String videoType;
	String videoTitle;
	String videoUrl;
	String videoKey;
	String thumbnailLarge;
	String thumbnailSmall;
	String duration;
	String description;
	Toolbar    toolbar;
	WebView descriptionWeb;
	GridView categoryGrid;
	RecyclerView relatedRecycler;
	VideoRecyclerAdapter relatedAdapter;
	/**
	 * Related rows from every video in the response, appended in order; the adapter and
	 * onItemClick index this same list, so adapter positions line up with list indexes.
	 */
	List<RelatedVideoItem> relatedItems;
	LinearLayout relatedContent;
	private RelatedVideoItem selectedItem;
	NetworkUtils networkUtils;
	ProgressBar progressBar;
	private com.google.android.gms.ads.AdView adView;
	/**
	 * Request code sent with requestPermissions and matched in onRequestPermissionsResult; as a
	 * final int with a constant initializer it can serve as a switch case label.
	 */
	final int storagePermissionRequest = 112;
	
	
	/**
	 * Load AdView for non-personalized ads
	 */
	private void loadAdViewWithExtras() {
	    adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    // The extras bundle goes in under AdMobAdapter, so this request carries the flag built by
	    // buildAdExtras.
	    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
	        .addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras())
	        .build();
	    adView.loadAd(adRequest);
	    // The banner keeps its layout visibility until a callback fires; a load shows it, and a
	    // failure sets GONE so it takes no space.
	    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
	        @Override
	        public void onAdClosed() {
	          // Code to be executed when the ad is closed.
	        }
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Code to be executed when an ad request fails.
	            adView.setVisibility(View.GONE);
	        }
	        @Override
	        public void onAdLeftApplication() {
	            // Code to be executed when the user has left the app.
	        }

	        @Override
	        public void onAdLoaded() {
	            // Code to be executed when an ad finishes loading.
	            adView.setVisibility(View.VISIBLE);
	        }
	        @Override
	        public void onAdOpened() {
	            // Code to be executed when the ad is displayed.
	        }
	    });
	}
	
	/**
	 * Load AdView for personalized ads
	 */
	private void loadAdView() {
	    adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    // Same flow as loadAdViewWithExtras, but the request has no extras bundle attached.
	    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
	        @Override
	        public void onAdClosed() {
	          // Code to be executed when the ad is closed.
	        }
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Code to be executed when an ad request fails.
	            adView.setVisibility(View.GONE);
	        }
	        @Override
	        public void onAdLeftApplication() {
	            // Code to be executed when the user has left the app.
	        }

	        @Override
	        public void onAdLoaded() {
	            // Code to be executed when an ad finishes loading.
	            adView.setVisibility(View.VISIBLE);
	        }
	        @Override
	        public void onAdOpened() {
	            // Code to be executed when the ad is displayed.
	        }
	    });
	}
	
	/**
	 * Raw AsyncTask: the fetch runs off the main thread, and onPostExecute runs on the main
	 * thread, where parsing and view binding happen through the implicit reference to the
	 * activity.
	 */
	private class LoadVideoTask extends AsyncTask
		{
		protected Object doInBackground(Object[] urls) {
			  // execute receives a String[] array object, so the cast holds even though the
			  // parameter is typed Object[]; only the first URL is fetched.
			  return fetch((String[]) urls);
			}
		
				protected String fetch(String... urls) {
				  // Whatever fetchUrl returns, null included, becomes the result handed to
				  // onPostExecute.
				  return NetworkUtils.fetchUrl(urls[0]);
				}
				
				protected void onPostExecute(Object result) {
				  parseResponse((String) result);
				}
				
				@Override
				protected void onPreExecute() {
					
					super.onPreExecute();
					// The spinner shows before the request starts and is hidden again when parsing
					// begins.
					progressBar.setVisibility(View.VISIBLE);
				}
				
				protected void parseResponse(String result) {
					super.onPostExecute(result);
					// Hidden before any check, so the spinner goes away on the empty, error and
					// success paths alike.
					progressBar.setVisibility(View.INVISIBLE);
					// check for valid response
					if (result==null || result.length()==0) {
						showToast(getString(R.string.no_data_found));
						return;
					}
					
					try {
						// parse the response
						JSONObject json = new JSONObject(result);
						// parsing data into ArrayList of Video
						JSONArray videoArray = json.getJSONArray("ALL_IN_ONE_VIDEO");
						for (int i = 0; i < videoArray.length(); i++) {
							JSONObject obj = videoArray.getJSONObject(i);
							Video video = new Video();
							video.setId(obj.getString("id"));
							video.setCategoryId(obj.getString("cat_id"));
							video.setCategoryName(obj.getString("category_name"));
							video.setVideoUrl(obj.getString("video_url"));
							video.setVideoId(obj.getString("video_id"));
							video.setTitle(obj.getString("video_title"));
							video.setDuration(obj.getString("video_duration"));
							video.setDescription(obj.getString("video_description"));
							video.setImageUrl(obj.getString("video_thumbnail_s"));
							video.setType(obj.getString("video_type"));
							video.setThumbnailBig(obj.getString("video_thumbnail_b"));
							// The video is added before its related rows are read, so it stays in
							// the list even if a related row throws later.
							videos.add(video);
							JSONArray relatedArray = null;
							// A missing or non-array related key is swallowed and treated as no
							// related rows, so such videos still parse.
							try { relatedArray = obj.getJSONArray("related"); } catch (Exception e) {}
							if (relatedArray != null && relatedArray.length() != 0) {
								for (int j = 0; j < relatedArray.length(); j++) {
									JSONObject row = relatedArray.getJSONObject(j);
									RelatedVideoItem item = new RelatedVideoItem();
									// Unlike the related key itself, a missing field in one row
									// throws out of the whole parse and stops binding.
									item.setId(row.getString("id"));
									item.setTitle(row.getString("video_title"));
									item.setType(row.getString("video_type"));
									item.setCategoryName(row.getString("category_name"));
									item.setVideoId(row.getString("video_id"));
									item.setThumbnail(row.getString("video_thumbnail_s"));
									item.setDuration(row.getString("video_duration"));
									relatedItems.add(item);
								}
							}
						}
						// Reached only when every video and related row parsed without an
						// exception.
						bindVideoDetails();
					} catch (JSONException e) {
						e.printStackTrace();
						showToast(getString(R.string.no_data_found));
					}
				}
				
				public void bindVideoDetails() {
					// check for valid video list
					if (videos.size()==0) return;
					Video video = videos.get(0);
					id = video.getId();
					categoryName = video.getCategoryName();
					videoType = video.getType();
					videoTitle = video.getTitle();
					videoUrl = video.getVideoUrl();
					videoKey = video.getVideoId();
					thumbnailLarge = video.getThumbnailBig();
					thumbnailSmall = video.getImageUrl();
					duration = video.getDuration();
					description = video.getDescription();
					// bind video details to UI
					if (videoType.equals("local")) {
						com.squareup.picasso.Picasso.with(VideoZenvaDorVideoPlay.this).load(thumbnailLarge)
							.placeholder(R.drawable.placeholder).into(thumbnail);
					} else
					if (videoType.equals("server_url")) {
						com.squareup.picasso.Picasso.with(VideoZenvaDorVideoPlay.this).load(thumbnailLarge)
							.placeholder(R.drawable.placeholder).into(thumbnail);
					} else
					if (videoType.equals("youtube")) {
						// Example: videoKey abc12 puts abc12 into the path, followed by the
						// hqdefault image name.
						com.squareup.picasso.Picasso.with(VideoZenvaDorVideoPlay.this).load("http://img.youtube.com/vi/" + videoKey + "/hqdefault.jpg")
							.placeholder(R.drawable.placeholder).into(thumbnail);
					} else
					if (videoType.equals("dailymotion")) {
						com.squareup.picasso.Picasso.with(VideoZenvaDorVideoPlay.this).load("http://www.dailymotion.com/thumbnail/video/" + videoKey)
							.placeholder(R.drawable.placeholder).into(thumbnail);
					} else
					if (videoType.equals("vimeo")) {
						com.squareup.picasso.Picasso.with(VideoZenvaDorVideoPlay.this).load(thumbnailLarge)
							.placeholder(R.drawable.placeholder).into(thumbnail);
					}
					titleView.setText(videoTitle);
					// Transparent and non-focusable, so the description sits on the screen's own
					// background and does not take focus.
					descriptionWeb.setBackgroundColor(Color.TRANSPARENT);
					descriptionWeb.setFocusableInTouchMode(false);
					descriptionWeb.setFocusable(false);
					descriptionWeb.getSettings().setDefaultTextEncodingName("UTF-8");
			        String mimeType = "text/html";
			        String encoding = "utf-8";
			        // The description is concatenated without escaping, so any markup it contains
			        // is rendered as HTML inside a body that uses a font from the app's assets.
			        String text = "<html><head>"
			                + "<style type=\"text/css\">@font-face {font-family: MyFont;"
			                + "src: url(\"file:///android_asset/myfonts/custom.ttf\")}body{font-family: MyFont;color: #545454;text-align:justify}"
			                + "</style></head>"
			                + "<body>"
			                + description
			                + "</body></html>";
			        descriptionWeb.loadDataWithBaseURL(null, text, mimeType, encoding, null);
					// Dispatch by type: local and server_url open the player with a file URI built
					// from videoUrl, youtube opens it with a ytv URI built from videoKey, and
					// dailymotion starts DailyMotionPlay with the key as extra id; the remaining
					// types start nothing.
					thumbnail.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (videoType.equals("local")) {
								Intent intent = new Intent(null, Uri.parse("file://" + videoUrl), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								intent.putExtra("title", videoTitle);
								startActivity(intent);
							} else
							if (videoType.equals("server_url")) {
								Intent intent = new Intent(null, Uri.parse("file://" + videoUrl), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								intent.putExtra("title", videoTitle);
								startActivity(intent);
							} else
							if (videoType.equals("youtube")) {
								// The player receives only the key inside the ytv scheme, not
								// videoUrl.
								Intent ytIntent = new Intent(null, Uri.parse("ytv://" + videoKey), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								ytIntent.putExtra("title", videoTitle);
								startActivity(ytIntent);
							} else
							if (videoType.equals("dailymotion")) {
								Intent dailymotionIntent = new Intent(VideoZenvaDorVideoPlay.this, DailyMotionPlay.class);
								dailymotionIntent.putExtra("id", videoKey);
								startActivity(dailymotionIntent);
							} else
							if (videoType.equals("vimeo")) {
							}
						}
					});
					// Same dispatch as the thumbnail listener; a change to one has to be mirrored
					// in the other to keep both taps consistent.
					playButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (videoType.equals("local")) {
								Intent intent = new Intent(null, Uri.parse("file://" + videoUrl), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								intent.putExtra("title", videoTitle);
								startActivity(intent);
							} else
							if (videoType.equals("server_url")) {
								Intent intent = new Intent(null, Uri.parse("file://" + videoUrl), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								intent.putExtra("title", videoTitle);
								startActivity(intent);
							} else
							if (videoType.equals("youtube")) {
								Intent ytIntent = new Intent(null, Uri.parse("ytv://" + videoKey), VideoZenvaDorVideoPlay.this, OpenVideoZenvaDorVideoPlayerActivity.class);
								ytIntent.putExtra("title", videoTitle);
								startActivity(ytIntent);
							} else
							if (videoType.equals("dailymotion")) {
								Intent dailymotionIntent = new Intent(VideoZenvaDorVideoPlay.this, DailyMotionPlay.class);
								dailymotionIntent.putExtra("id", videoKey);
								startActivity(dailymotionIntent);
							} else
							if (videoType.equals("vimeo")) {
							}
						}
					});
					// setup related videos list
					setupRelatedList();
		        }
			}
	
	
	@Override
	public void onItemClick(View view, int position, int divisionId) {
		// position indexes relatedItems directly because setupRelatedList built the adapter on
		// this same list.
		selectedItem = relatedItems.get(position);
		AppState.videoId = selectedItem.getId();
		// AppState.videoId must be set before startActivity. The restarted activity reads it
		// in onCreate to build its request and to look up its favorite state.
		Intent intent = new Intent(this, VideoZenvaDorVideoPlay.class);
		// With CLEAR_TOP and the same class, in the standard launch mode the running instance is
		// finished and a new one created, so onCreate runs again for the selected video.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	public void showToast(String message) {
		// Long duration; used for the no-data and no-network messages.
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	public Bundle buildAdExtras() {
	    // A new bundle on each call; loadAdViewWithExtras attaches it to the request.
	    Bundle extras = new Bundle();

	    // request non-personalized ads
	    extras.putString("npa", "1");
	    return extras;
	}
	
	public void setupRelatedList() {
		// Builds a fresh adapter over relatedItems in a left-to-right horizontal list, with this
		// activity as the listener so taps arrive in onItemClick.
		relatedAdapter = new VideoRecyclerAdapter(VideoZenvaDorVideoPlay.this, R.layout.latest_row_item_recycle, relatedItems);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoZenvaDorVideoPlay.this, LinearLayoutManager.HORIZONTAL, false);
		relatedRecycler.setLayoutManager(linearLayoutManager);
		relatedAdapter.setListener(VideoZenvaDorVideoPlay.this);
		relatedRecycler.setAdapter(relatedAdapter);
	}
	
	/**
	 * Set in onCreateOptionsMenu and null before that; item 0 is the item whose icon the favorite
	 * methods swap.
	 */
	private Menu menu;
	/**
	 * Created in onCreate; every lookup, add and remove here uses AppState.videoId as the key.
	 */
	public FavoritesStore favorites;
	
	public void addFavorite() {
		// The favorite is stored under AppState.videoId as its id, not under the id field from
		// the response. Lookups further down use the same key.
		Lesson lesson = new Lesson(AppState.videoId, categoryName, videoType, videoKey, videoTitle
				, thumbnailSmall, duration);
		// Stores the fields from the last bind, keeping the small thumbnail rather than the large
		// one.
		favorites.add(lesson);
		Toast.makeText(getApplicationContext(), (getString(R.string.add_favorite_msg)), Toast.LENGTH_SHORT).show();
		// The hover icon marks the current video as a favorite, and updateFavoriteIcon shows it
		// again on the next menu creation.
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
	}
	
	public void removeFavorite() {
		// Only the id is filled in for the lesson that is passed to remove.
		Lesson lesson = new Lesson(AppState.videoId);
		favorites.remove(lesson);
		Toast.makeText(getApplicationContext(), (getString(R.string.remove_favorite_msg)), Toast.LENGTH_SHORT).show();
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
	}
	
	// method to check and update the state of favorite icon in option menu as per the favorite 
	// status of current lesson
	public void updateFavoriteIcon() {
		// An empty result shows the plain icon; otherwise the hover icon is set only when the
		// first match's id equals AppState.videoId, and a mismatch leaves the icon the menu
		// resource gave it.
		List<Lesson> fav = favorites.find(AppState.videoId);
		if (fav.size()==0) {
			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
			return;
		} else {
			if (fav.get(0).getId().equals(AppState.videoId)) menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
		}
		return;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	    // Logged after the default back handling has run.
	    Log.d("myFilter", "onBackPressed");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		 // The toolbar must be installed as the action bar before the home button flags are set on
		 // getSupportActionBar.
		 toolbar = (Toolbar) findViewById(R.id.toolbar);
		 toolbar.setTitle(getString(R.string.app_name));
		 setSupportActionBar(toolbar);
		 getSupportActionBar().setHomeButtonEnabled(true);
		 getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 // setStatusBarColor exists only from API 21, so older versions keep the theme's status
		 // bar.
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 Window window = getWindow();
			 window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			 window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		 }
		 
		// When storage write access is missing, the request is made and onCreate carries on
		// without waiting; the answer arrives in onRequestPermissionsResult.
		int permissionCheck = ContextCompat.checkSelfPermission(this,
		        Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
	        ActivityCompat.requestPermissions(this,
	                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                storagePermissionRequest);
		}
		
		// Check whether user has granted consent for personalized or non-personalized ads
		if (ConsentInformation.getInstance(this).getConsentStatus().toString().equals("NON_PERSONALIZED")) {
		    loadAdViewWithExtras();
		} else {
		    loadAdView();
		}
		
		// initialize NetworkUtils
		networkUtils = new NetworkUtils(VideoZenvaDorVideoPlay.this);
		// Applied to the window before any content is loaded.
		networkUtils.setRtlLayout(getWindow());
		favorites = new FavoritesStore(this);
		// Both lists are created before the network check, so later code finds them non-null even
		// when onCreate returns early.
		videos = new ArrayList<>();
		relatedItems = new ArrayList<>();
		relatedRecycler = (RecyclerView) findViewById(R.id.recyclerViewVideoRelated);
		thumbnail = (ImageView) findViewById(R.id.img_gmain);
		titleView = (TextView) findViewById(R.id.text_title);
		playButton = (ImageView) findViewById(R.id.img_play);
		descriptionWeb = (WebView) findViewById(R.id.desweb);
		categoryGrid = (GridView) findViewById(R.id.gridcat_related);
		relatedContent = (LinearLayout) findViewById(R.id.rel_c_content);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		// Without a connection only the toast appears and no request is made, so the views stay at
		// their layout defaults.
		if (!NetworkUtils.isNetworkConnected(this)) {
			showToast(getString(R.string.network_msg));
			return;
		}
		
		// The id is read once, at creation. A later change to AppState.videoId does not reload
		// this screen; only a new start of the activity does.
		String urlPlay = "https://videos.example/api.php?video_id=" + AppState.videoId;
		// Runs the task with a one-element String[] array, which doInBackground casts back and
		// reads at index 0.
		new LoadVideoTask().execute(new String[]{urlPlay});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.details_menu, menu);
		// The menu is stored before updateFavoriteIcon runs because that method reads item 0 from
		// this field.
		this.menu = menu;
		updateFavoriteIcon();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
	    // The ad view is released before the activity is torn down.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Dispatches on the selected menu item's resource id.
		int id = item.getItemId();
		switch (id) {
		case R.id.menu_fav:
			// Toggle: with no stored match the current video is added, and with any match it is
			// removed.
			List<Lesson> fav = favorites.find(AppState.videoId);
			if (fav.size()==0) addFavorite();
			else {
				if (fav.get(0).getId().equals(AppState.videoId)) { }
				removeFavorite();
			}
			return true;
		case R.id.menu_share:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The shared text holds the title plus the store page for this app's package name.
			intent.putExtra(Intent.EXTRA_TEXT, (getString(R.string.share_video_msg) + ": " + videoTitle) + "\nat app : https://play.google.com/store/apps/details?id=" + getPackageName());
			intent.setType("text/plain");
			// NEW_TASK is added before the intent is wrapped in a chooser titled with the app
			// name.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
			return true;
		case android.R.id.home:
			// The toolbar's up arrow behaves exactly like the back key.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPause() {
	    if (adView != null) {
	      // Pauses the ad along with the activity; the null check covers a layout without an ad
	      // view.
	      adView.pause();
	    }
	    super.onPause();
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		  // A denial, or a cancelled request that leaves the array empty, shows a long warning
		  // toast; a grant needs no further action.
		  case storagePermissionRequest: {
		      // If request is cancelled, the result arrays are empty.
		      if (grantResults.length > 0
		        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
		      } else {
		    	  Toast.makeText(VideoZenvaDorVideoPlay.this, "The app was not allowed to write to your storage. " +
						"Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
		      }
		  }
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    if (adView != null) {
	      // Resumes the ad after the activity itself has resumed, mirroring onPause.
	      adView.resume();
	    }
	}
}
