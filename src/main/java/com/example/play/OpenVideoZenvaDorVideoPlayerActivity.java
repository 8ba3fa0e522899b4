/*
 * Plays a video named by the intent's data URI and shows local SRT subtitle files both as player
 * text tracks and as a scrollable, clickable cue list. onCreate reads preferences and the URI,
 * picks a playlist, single-video or file source by scheme, and starts VideoLoadTask to resolve a
 * stream URI off the UI thread. Its completion step makes the first call to preparePlayer, records
 * currentUri, and parses the English, chosen-language and Japanese .srt files for
 * DictionaryAdapter. Lifecycle callbacks, dictionary lookups and subtitle choices release and
 * prepare the player again, carrying window, position, play state and track parameters across.
 * While playing, a handler polls the position every 100 ms to highlight the current cue; banner
 * and interstitial ads load at creation and interstitials show on back, pauses, playback end and
 * some navigation.
 */
package com.example.play;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.DictionaryAdapter;
import com.example.adapter.ScrollingLinearLayoutManager;
import com.example.model.DictionaryEntry;
import com.example.util.AppState;
import com.example.util.NetworkUtils;
import com.example.youtube.YoutubeVideoEnglishConversationPlay;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvador.learnjapaneselanguage.DialogFragmentSub;
import com.zenvador.learnjapaneselanguage.MyApplication;
import com.zenvador.learnjapaneselanguage.R;
import com.zenvador.learnjapaneselanguage.SubtitlesVideoZenvaDorVideoActivity;
import com.zenvador.learnjapaneselanguage.dict.DismissListener;
import com.zenvador.learnjapaneselanguage.dict.TranslateDialog;
import com.zenvador.learnjapaneselanguage.dict.WordLookup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the adapter's item-click callback, the dictionary dialog's dismiss and search
 * callbacks, and WordLookup, so the cue list and the floating button can seek the player and start
 * lookups.
 */
public class OpenVideoZenvaDorVideoPlayerActivity extends AppCompatActivity implements DictionaryAdapter.DictionaryListener,
        DismissListener, WordLookup {


    /**
     * Null until VideoLoadTask prepares the player; onResume, onStart, onDataChanged and
     * onDialogDismissed prepare the player only when it is set.
     */
    Uri currentUri;
    String currentVideoId;

    String countryName;
    String languageCode;


    /**
     * Mirrors the "pos" preference: 0 merges English then chosen-language subtitles, 1 the
     * reverse, and any other value merges English first with renderer 2 disabled.
     */
    int subtitleMode;
    /**
     * Static, so the count survives across instances of this activity in one process;
     * interstitials are tried when the count is 0, 3, 6 and so on.
     */
    private static int pauseCount = 0;

    /**
     * States of the SRT parser: NONE waits for a cue id, CUE_ID expects the timing line,
     * CUE_TIMECODE expects the first text line, CUE_TEXT collects text until a blank line.
     */
    private enum ParseState {
        NONE, CUE_ID, CUE_TIMECODE, CUE_TEXT
    }

    RecyclerView subtitleList;
    DictionaryAdapter subtitleAdapter;
    /**
     * The English cue list; highlighting, scrolling and click-to-seek all index into this list,
     * while the other two lists reach only the adapter.
     */
    List<DictionaryEntry> cues;
    TextView englishText, yourLanguageText, bilingualText, japaneseText;
    TranslateDialog dictionaryTranslator;

    // Language used for dictionary lookups.
    public static String subtitleLanguage = "ja";

    /**
     * Offsets are the view position minus the raw touch position at ACTION_DOWN, so the view keeps
     * the same distance from the finger while dragging.
     */
    float dragOffsetX, dragOffsetY, touchDownX, touchDownY;
    int touchState; // 0 = click, 2 = drag



    /**
     * The three sources are kept so the subtitle dialog can rebuild mergedSource in a new order
     * without reloading the video; releasePlayer clears all of them together.
     */
    MediaSource videoSource;
    MediaSource englishSubSource;
    MediaSource localSubSource;
    MergingMediaSource mergedSource;
    /**
     * The "sort" preference file, holding the subtitle choice under "pos".
     */
    SharedPreferences prefs;
    Button btnEnglish, btnCountry;
    ImageView btnSettings, btnSubtitles, btnZoom,btnBack;
    TextView titleView;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private Timeline.Window timelineWindow;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;
    /**
     * Carried across player releases and instance-state saves so track choices survive a rebuilt
     * player.
     */
    private DefaultTrackSelector.Parameters trackParams;
    private boolean playWhenReady;
    /**
     * Static and shared, so adaptive track selection and the data source factory feed and read the
     * same bandwidth estimate.
     */
    private static final DefaultBandwidthMeter sharedBandwidthMeter = new DefaultBandwidthMeter();
    private BandwidthMeter bandwidthMeter;
    private InterstitialAd interstitialAd;
    /**
     * C.INDEX_UNSET means no saved position, and preparePlayer then starts at the default
     * position.
     */
    private int resumeWindow;
    private long resumePosition;
    private AdView adView;


    protected ProgressBar progressBar;
    protected TextView progressMessageView;
    /**
     * Cancelled in onDestroy; onPlayerError also calls its showErrorDialog after a retried launch
     * fails.
     */
    protected VideoLoadTask loadTask;


    ImageView btnShowHideSub;

    /**
     * Defaults for the progress and error texts; readIntentMessages replaces each one whose intent
     * extra is present.
     */
    protected String initMessage = "Initializing";
    protected String detectMessage = "Detecting Bandwidth";
    protected String playlistMessage = "Determining Latest Video in Playlist";
    protected String tokenMessage = "Retrieving Video Token";
    protected String lowBandwidthMessage = "Buffering Low-bandwidth Video";
    protected String highBandwidthMessage = "Buffering High-bandwidth Video";
    protected String errorTitle = "Communications Error";   //Communications Error
    protected String errorMessage = "An error occurred during the retrieval of the video.  This could be due to network issues or Video protocols.  Please try again later.";


    /**
     * Set by VideoLoadTask from the resolved source; it names the subtitle files and is passed to
     * the fallback activity.
     */
    protected String videoId = null;
    /**
     * Read from the "title" extra; the value "Deleted video" sends VideoLoadTask down the error
     * dialog path with the delete request.
     */
    String title = "";
    /**
     * Toggled by the zoom button after each change of orientation.
     */
    boolean fullscreen = false;

    /**
     * Builds the player, track selector and all sources only when no player exists; when one
     * exists it reuses it and mergedSource and only seeks and prepares again.
     */
    private void preparePlayer(Uri uriType, String videoId) {
        if (player == null) {
            // Adaptive selection reads the shared bandwidth meter that the data source factory
            // also feeds.
            TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(sharedBandwidthMeter);
            RenderersFactory renderersFactory =
                    new DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Applies the parameters saved by updateTrackParameters or restored from instance
            // state, so a rebuilt player keeps earlier track choices.
            trackSelector.setParameters(trackParams);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(playWhenReady);
            playerView.setPlayer(player);
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uriType);
            Format formatEn = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "en");
            Format formatNextLang = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, languageCode);

            // Subtitle files are looked up under learnjapaneselanguage on external storage; for
            // videoId "abc" and languageCode "vi" the paths end in abc.srt and abc-vi.srt.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/learnjapaneselanguage/";
            String pathEn = dirPath + videoId + ".srt";
            String pathNextLang = dirPath + videoId + "-" + languageCode + ".srt";

            Uri subUriEn = Uri.fromFile(new File(pathEn));
            Uri subUriNextLang = Uri.fromFile(new File(pathNextLang));
            // Each subtitle file becomes a single-sample SubRip source with an unset duration,
            // tagged "en" or with the chosen language code.
            englishSubSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subUriEn, formatEn, C.TIME_UNSET);
            localSubSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subUriNextLang, formatNextLang, C.TIME_UNSET);
            // Modes 0 and 1 differ only in the order of the two subtitle sources in the merge; any
            // other mode keeps the English-first order and disables renderer 2.
            if (subtitleMode == 0) {
                mergedSource = new MergingMediaSource(videoSource, englishSubSource, localSubSource);
            } else {
                if (subtitleMode == 1) {
                    mergedSource = new MergingMediaSource(videoSource, localSubSource, englishSubSource);
                } else {
                    mergedSource = new MergingMediaSource(videoSource, englishSubSource, localSubSource);
                    trackSelector.setRendererDisabled(2, true);
                }
            }
            Log.d("luong", "" + subtitleMode);
        }

        // With a saved window, the seek happens first and prepare is told not to reset the
        // position; e.g. after a release at 42000 ms in window 0, preparing again seeks to window
        // 0 at 42000 ms.
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
        if (haveResumePosition) {
            player.seekTo(resumeWindow, resumePosition);
        }
        player.prepare(mergedSource, !haveResumePosition, false);

        // The click listener is set again on every call, each time replacing the previous one.
        btnSubtitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragmentSub dialogFragmentSub = new DialogFragmentSub();
                dialogFragmentSub.show(getSupportFragmentManager(), "DialogFragmentSub");

                dialogFragmentSub.setSubtitleChoiceListener(new DialogFragmentSub.SubtitleChoiceListener() {
                    @Override
                    public void onSubtitleChosen(int i) {
                        // The choice is stored under "pos", so setupViews and this dialog read it
                        // back on the next start.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("pos", i);
                        editor.apply();
                        switch (i) {
                            // Cases 0 and 1 re-enable renderer 2, save the current position,
                            // rebuild the merge in the chosen order and prepare from the saved
                            // spot; case 2 only disables renderer 2 without preparing again.
                            case 0:
                                trackSelector.setRendererDisabled(2, false);
                                saveResumeState();
                                mergedSource = new MergingMediaSource(videoSource, englishSubSource, localSubSource);
                                boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
                                if (player != null) {
                                    if (haveResumePosition) {
                                        player.seekTo(resumeWindow, resumePosition);
                                    }
                                    player.prepare(mergedSource, !haveResumePosition, false);
                                }

                                break;
                            case 1:
                                trackSelector.setRendererDisabled(2, false);
                                saveResumeState();
                                mergedSource = new MergingMediaSource(videoSource, localSubSource, englishSubSource);
                                haveResumePosition = resumeWindow != C.INDEX_UNSET;
                                if (player != null) {
                                    if (haveResumePosition) {
                                        player.seekTo(resumeWindow, resumePosition);
                                    }
                                    player.prepare(mergedSource, !haveResumePosition, false);
                                }
                                break;
                            case 2:
                                trackSelector.setRendererDisabled(2, true);
                                break;
                        }
                    }
                });
                // The listener and arguments are set after show(), so the fragment must read them
                // no earlier than when its view is created. Here "pos" defaults to 2, as in
                // setupViews.
                subtitleMode = prefs.getInt("pos", 2);
                // Arguments carry the saved choice and the display name of the chosen language
                // into the dialog.
                Bundle args = new Bundle();

                args.putInt("pos", subtitleMode);
                args.putString("nameLang", countryName);
                dialogFragmentSub.setArguments(args);
            }
        });
    }

    /**
     * With true, the shared meter is passed to the application's factory so downloads update the
     * bandwidth estimate; with false, the factory gets null.
     */
    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return ((MyApplication) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? sharedBandwidthMeter : null);
    }

    /**
     * Only source errors qualify; the loop walks the cause chain, so a BehindLiveWindowException
     * wrapped in another exception still returns true.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Copies the live selector's parameters into trackParams so they outlive releasePlayer.
     */
    private void updateTrackParameters() {
        if (trackSelector != null) {
            trackParams = trackSelector.getParameters();
        }
    }

    /**
     * Negative content positions are clamped to 0 before being stored as the resume point.
     */
    private void saveResumeState() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = Math.max(0, player.getContentPosition());
        }
    }

    /**
     * Both values set to unset make the next preparePlayer start at the default position.
     */
    private void resetResumeState() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    /**
     * State is captured before release so the next preparePlayer can restore it; clearing the
     * sources makes preparePlayer rebuild them along with the new player.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            updateTrackParameters();
            saveResumeState();
            player.release();
            player = null;
            trackSelector = null;
            englishSubSource = null;
            localSubSource = null;
            mergedSource = null;
            videoSource = null;
        }
    }

    /**
     * Each of the eight extras replaces its default text only when it is present; missing extras
     * keep the defaults.
     */
    private void readIntentMessages() {

        Intent currentIntent = getIntent();

        String tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.init");
        if (tmpMessage != null) {
            initMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.detect");
        if (tmpMessage != null) {
            detectMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.playlist");
        if (tmpMessage != null) {
            playlistMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.token");
        if (tmpMessage != null) {
            tokenMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.loband");
        if (tmpMessage != null) {
            lowBandwidthMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.hiband");
        if (tmpMessage != null) {
            highBandwidthMessage = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.error.title");
        if (tmpMessage != null) {
            errorTitle = tmpMessage;
        }

        tmpMessage = currentIntent.getStringExtra("com.keyes.video.msg.error.msg");
        if (tmpMessage != null) {
            errorMessage = tmpMessage;
        }
    }

    /**
     * setContentView must run before every findViewById here; the "pos" default of 2 selects the
     * merge that disables renderer 2.
     */
    private void setupViews() {

        setContentView(R.layout.layout_play_video);
        prefs = getSharedPreferences("sort", Context.MODE_PRIVATE);
        subtitleMode = prefs.getInt("pos", 2);
        btnZoom = findViewById(R.id.btnZoom);
        btnSubtitles = findViewById(R.id.ivCC);
        btnBack=findViewById(R.id.imBack);

        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();
        progressBar = findViewById(R.id.mProgressBar);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setEnabled(true);
        btnShowHideSub = findViewById(R.id.ivShowHideSub);
        btnEnglish = findViewById(R.id.btnEn);
        btnCountry = findViewById(R.id.btnYourCountry);
        btnSettings = findViewById(R.id.btnSetting);
        progressMessageView = findViewById(R.id.mProgressMessage);
        titleView = findViewById(R.id.tvTitle);

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the subtitle settings activity, finishes this one, then shows an
                // interstitial if one has loaded.
                startActivity(new Intent(OpenVideoZenvaDorVideoPlayerActivity.this, SubtitlesVideoZenvaDorVideoActivity.class));
                OpenVideoZenvaDorVideoPlayerActivity.this.finish();
                showInterstitialAd();
            }
        });

        btnZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering sets the fullscreen flag and landscape and hides the banner; leaving
                // sets portrait and shows the banner, while the fullscreen flag set in onCreate
                // stays.
                if (!fullscreen) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    btnZoom.setImageDrawable(getResources().getDrawable(R.drawable.baseline_fullscreen_exit_white_36));
                    adView.setVisibility(View.GONE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    btnZoom.setImageDrawable(getResources().getDrawable(R.drawable.baseline_fullscreen_white_36));
                    adView.setVisibility(View.VISIBLE);
                }
                fullscreen = !fullscreen;
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run after the views above are looked up, because the listener toggles them.
        setupControllerVisibility();
    }

    /**
     * The overlay buttons follow the player controller: shown with it and GONE when it hides; the
     * title becomes INVISIBLE, so it keeps its layout space, and the back button is not toggled.
     */
    private void setupControllerVisibility() {
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    btnShowHideSub.setVisibility(View.VISIBLE);
                    btnEnglish.setVisibility(View.VISIBLE);
                    btnCountry.setVisibility(View.VISIBLE);
                    btnSettings.setVisibility(View.VISIBLE);
                    btnSubtitles.setVisibility(View.VISIBLE);
                    btnZoom.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    btnShowHideSub.setVisibility(View.GONE);
                    btnEnglish.setVisibility(View.GONE);
                    btnCountry.setVisibility(View.GONE);
                    btnSettings.setVisibility(View.GONE);
                    btnSubtitles.setVisibility(View.GONE);
                    btnZoom.setVisibility(View.GONE);
                    titleView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Creates a fresh InterstitialAd on each call, replacing any earlier one; the listener
     * callbacks only forward to the superclass.
     */
    private void loadInterstitialAd() {

        Log.d("TAG", "showAd");
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }

    /**
     * Same as loadInterstitialAd, but the request carries buildAdExtras, used when consent is
     * non-personalized.
     */
    private void loadInterstitialAdWithExtras() {

        Log.d("TAG", "showAd");
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras()).build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }

    /**
     * Does nothing if no interstitial was created or it has not finished loading.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The banner becomes visible only after it loads and is hidden on failure; the interstitial
     * load starts afterwards.
     */
    private void loadAdView() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        loadInterstitialAd();

    }

    /**
     * Same as loadAdView, but both the banner and the interstitial requests carry buildAdExtras.
     */
    private void loadAdViewWithExtras() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras()).build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        loadInterstitialAdWithExtras();

    }

    /**
     * Reads an SRT file line by line through the ParseState machine; e.g. "1", "00:00:01,000 -->
     * 00:00:03,500", "Hello" and a blank line yield one cue with id "1", start parsed from
     * "00:00:01,000" and text "Hello".
     */
    public List<DictionaryEntry> parseSubtitleFile(String fileName) {

        List<DictionaryEntry> cues = new ArrayList<>();
        ParseState state = ParseState.NONE;

        File sdcard = Environment.getExternalStorageDirectory();
        // A missing or unreadable file throws IOException, which returns the cues gathered so far,
        // an empty list for a missing file.
        File file = new File(sdcard + "/learnjapaneselanguage/", fileName);
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            DictionaryEntry currentCue = null;

            while ((line = br.readLine()) != null) {
                line = line.trim();

                // Blank lines before a cue id are skipped; any other line starts a new cue and is
                // stored as its id.
                if (state == ParseState.NONE) {
                    if (!line.isEmpty()) {
                        currentCue = new DictionaryEntry();
                        try {
                            // The parse result is discarded: a non-numeric id is only logged and
                            // still kept as the id.
                            Integer.parseInt(line);
                        } catch (NumberFormatException e) {
                            Log.d("", "" + e);
                        }
                        currentCue.setId(line);
                        state = ParseState.CUE_ID;
                    }
                } else if (state == ParseState.CUE_ID) {
                    if (!line.startsWith("-->", 13)) {
                    }
                    String[] time = line.split("-->");
                    currentCue.setStartTime(DictionaryEntry.parseTimestamp(time[0].trim()));
                    currentCue.setStartTimestamp(time[0].trim());
                    state = ParseState.CUE_TIMECODE;
                } else if ((!line.isEmpty()) && (state == ParseState.CUE_TIMECODE || state == ParseState.CUE_TEXT)) {
                    currentCue.addText(line);
                    state = ParseState.CUE_TEXT;
                    Log.d("luong", "textLine:" + line);
                } else if (state == ParseState.CUE_TEXT && line.isEmpty()) {
                    cues.add(currentCue);
                    state = ParseState.NONE;
                    currentCue = null;
                }
            }

            // Adds the last cue when the file does not end with a blank line.
            if (currentCue != null) {
                cues.add(currentCue);
            }

            br.close();
        } catch (IOException e) {
            return cues;
        }
        return cues;
    }

    /**
     * Returns early when there are no cues, the index is negative or the adapter is not built yet;
     * otherwise it smooth-scrolls the list and highlights the row.
     */
    public void scrollToCue(int cueIdx, boolean force) {
        if (cues == null || cueIdx < 0 || cueIdx > cues.size()) {
            return;
        }
        if (subtitleAdapter == null) return;

        subtitleList.getLayoutManager().smoothScrollToPosition(subtitleList, new RecyclerView.State(), cueIdx);
        subtitleAdapter.highlightPosition(cueIdx);
    }

    /**
     * Linear search for the cue whose start is at or before time and before the next cue's start;
     * with starts 1000, 3500 and 6000 ms, time 4000 picks index 1, and times before 1000 pick
     * none.
     */
    public void highlightCueAt(long time) {
        if (cues == null || cues.size() == 0)
            return;

        DictionaryEntry currentCue = null;
        DictionaryEntry nextCue = null;
        for (int i = 0; i < cues.size(); i++) {
            currentCue = cues.get(i);

            if (i + 1 == cues.size())
                nextCue = null;
            else nextCue = cues.get(i + 1);


            // The last cue has no next start, so it matches only when time is strictly greater
            // than its start.
            if ((time >= currentCue.getStartTime() && nextCue != null && time < nextCue.getStartTime()) || (time > currentCue.getStartTime() && nextCue == null)) {
                scrollToCue(i, false);
                break;
            }
        }
    }


    /**
     * Position -1 is ignored; otherwise the player seeks to the clicked English cue's start and
     * the list scrolls to it.
     */
    @Override
    public void onItemClick(View view,int position) {
        if(position!=-1) {
            DictionaryEntry cue = cues.get(position);
            long cueTime = cue.getStartTime();
            player.seekTo(cueTime);
            scrollToCue(position, false);
        }
    }

    /**
     * Releases the player first, saving its position, so onDialogDismissed can prepare it again;
     * the TranslateDialog is created once and reused.
     */
    @Override
    public void lookUp(String searchString, String subtitleLanguage) {
        Log.d("state:","translateWord");
        releasePlayer();
        if (dictionaryTranslator == null) {
            dictionaryTranslator = new TranslateDialog(this, this);
        }
        dictionaryTranslator.lookUp(searchString, subtitleLanguage);

    }

    /**
     * Receives each progress message from VideoLoadTask.showProgress and does nothing with it.
     */
    public void onLanguageSelected(String language) {

    }

    /**
     * Prepares the player again once playback has been set up.
     */
    @Override
    public void onDataChanged() {
        if (currentUri != null) {
            preparePlayer(currentUri, currentVideoId);
        }
    }

    /**
     * Releasing here saves the play state and position for the later preparePlayer.
     */
    @Override
    public void onSearchStarted() {
        releasePlayer();
    }

    @Override
    public void onDialogDismissed() {
        Log.d("state:","reSumePlay");
        if (currentUri != null) {
            Log.d("state:","reSumePlay2");
            preparePlayer(currentUri, currentVideoId);
        }
    }

    /**
     * The "npa" extra set to "1" asks the ad SDK for non-personalized ads.
     */
    public Bundle buildAdExtras() {

        Bundle extras = new Bundle();

        extras.putString("npa", "1");

        return extras;

    }

    /**
     * requestWindowFeature has to run before setupViews sets the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, so the factory exists before anything can call preparePlayer.
        dataSourceFactory = createDataSourceFactory(true);

        //Hide the title bar and the status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);



        setupViews();
        englishText = findViewById(R.id.txtEng);
        yourLanguageText = findViewById(R.id.txtYourLang);
        bilingualText = findViewById(R.id.txtBilingual);
        japaneseText = findViewById(R.id.txtJapanLang);
        subtitleList = findViewById(R.id.recyclerViewSub);
        // The floating button can be dragged; a release without a drag starts a lookup.
        final ImageView draggableView = (ImageView) findViewById(R.id.draggable_view);

        draggableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:
                        // E.g. a view at x=100 touched at raw x=130 gives an offset of -30, so
                        // moving the finger to 200 places the view at 170.
                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();
                        touchState = 0;
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        view.setY(event.getRawY() + dragOffsetY);
                        view.setX(event.getRawX() + dragOffsetX);
                        // Every move is treated as a drag at first.
                        touchState = 2;
                        Log.d("luong", "" + event.getRawY() + " " + event.getRawX() + " " + Math.abs(event.getRawX() - touchDownX) + " " + Math.abs(event.getRawY() - touchDownY));
                        // A move of less than 5 px on either axis from the down point sets the
                        // state back to click, so a mostly horizontal or vertical drag still
                        // counts as a click on release.
                        if (Math.abs(event.getRawX() - touchDownX) < 5 || Math.abs(event.getRawY() - touchDownY) < 5) {
                            touchState = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release or cancel while still in click state looks up an empty search
                        // string in the current subtitle language.
                        if (touchState == 0) {
                            Log.d("luong", "Clicked");
                            lookUp("", subtitleLanguage);
                        }
                        Log.d("luong", "" + touchState);
                        break;



                    default:
                        // Other actions are not consumed.
                        return false;
                }
                return true;
            }
        });

        // The consent status is compared by its name; NON_PERSONALIZED loads both ads with the
        // non-personalized extras.
        ConsentStatus consentStatus = ConsentInformation.getInstance(this).getConsentStatus();
        Log.d("ConsentStatus", consentStatus.toString());
        if (consentStatus.toString().equals("NON_PERSONALIZED")) {
            loadAdViewWithExtras();
        } else {
            loadAdView();
        }

        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        Log.d("asdfasdfa",title);
        // Defaults to auto-play with no resume point; the saved instance state below overrides
        // both.
        playWhenReady = true;
        resetResumeState();

        // The keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            trackParams = savedInstanceState.getParcelable("track_selector_parameters");
            playWhenReady = savedInstanceState.getBoolean("auto_play");
            resumeWindow = savedInstanceState.getInt("window");
            resumePosition = savedInstanceState.getLong("position");
        } else {
            trackParams = new DefaultTrackSelector.ParametersBuilder().build();
            resetResumeState();
        }

        bandwidthMeter = new DefaultBandwidthMeter();
        timelineWindow = new Timeline.Window();

        readIntentMessages();

        // Keeps the screen on during playback; onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        progressBar.bringToFront();
        progressBar.setVisibility(View.VISIBLE);

        // Two preference files: "namelang" holds the display name, defaulting to "Your country",
        // and "codelang" the language code, defaulting to the device language, e.g. "vi" on a
        // Vietnamese locale.
        SharedPreferences sharedPreferencesUrl = getSharedPreferences("namelang", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesLang = getSharedPreferences("codelang", Context.MODE_PRIVATE);
        String nameLangdefault = Locale.getDefault().getLanguage();
        countryName = sharedPreferencesUrl.getString("namelang", "Your country");
        languageCode = sharedPreferencesLang.getString("codelang", nameLangdefault);


        // The data URI is required; without it the activity finishes before any load starts.
        Uri videoLink = getIntent().getData();
        if (videoLink == null) {
            //Nothing to load, finish this activity.
            Log.i(this.getClass().getSimpleName(), "No video ID was specified in the intent.  Closing video activity.");
            this.finish();
            return;
        }

        String scheme = videoLink.getScheme();

        String ssp = videoLink.getEncodedSchemeSpecificPart();

        if (ssp == null) {
            //No ssp? Close this activity.
            Log.i(this.getClass().getSimpleName(), "No video ID was specified in the intent.  Closing video activity.");
            this.finish();
            return;
        }

        // remove slashes from link
        if (ssp.startsWith("//")) {
            // Just "//" leaves no id, so the activity closes.
            if (ssp.length() > 2) {
                ssp = ssp.substring(2);
            } else {
                //No link to load, so let's get out of this activity.
                Log.i(this.getClass().getSimpleName(), "No video ID was specified in the intent.  Closing video activity.");
                this.finish();
                return;
            }
        }

        // Check to see what type of video we are going to
        // be presenting
        VideoSource videoSource = null;
        // "ytpl" is a playlist, "ytv" a single video and "file" a local URI. Any other scheme
        // leaves videoSource null and closes the activity.
        if (scheme != null && scheme.equalsIgnoreCase("ytpl")) {
            // We have a playlist
            videoSource = new PlaylistVideoSource(ssp);
        } else if (scheme != null && scheme.equalsIgnoreCase("ytv")) {
            // We have a single video
            videoSource = new YoutubeVideoSource(ssp);
        } else if (scheme != null && scheme.equalsIgnoreCase("file")) {
            videoSource = new FileVideoSource(ssp);
        }

        // Check if the source is null.  If it is,
        // we cannot proceed any further.
        if (videoSource == null) {
            Log.i(this.getClass().getSimpleName(), "Unable to extract video ID from the intent.  Closing video activity.");
            finish();
            return;
        }

        // resolveStreamUri runs on a background thread and onStreamResolved on the UI thread.
        this.loadTask = (VideoLoadTask) new VideoLoadTask().execute(new VideoSource[]{videoSource});
    }

    /**
     * Destroys the banner, cancels the load task with interruption and clears the keep-screen-on
     * flag; the player itself is released in onPause or onStop.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
        if (this.loadTask != null) {
            loadTask.cancel(true);
        }
        Log.d("myFilter", "onDestroy");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.loadTask = null;


    }

    /**
     * On API 23 and lower the player is released here and rebuilt in onResume; newer versions use
     * onStop and onStart instead.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Prepares again only after playback has been set up once, that is, when currentUri is
        // set (a file source has no currentVideoId).
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null)) {
            if (currentUri != null) {
                preparePlayer(currentUri, currentVideoId);
            }

        }
    }

    /**
     * The live player state is captured first so the bundle holds current values, not ones from
     * the last release.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        updateTrackParameters();
        saveResumeState();
        outState.putParcelable("track_selector_parameters", trackParams);
        outState.putBoolean("auto_play", playWhenReady);
        outState.putInt("window", resumeWindow);
        outState.putLong("position", resumePosition);

    }

    /**
     * On API 24 and above, playback is rebuilt on start, provided the load task has already set
     * currentUri.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (currentUri != null) {
                preparePlayer(currentUri, currentVideoId);
            }
        }
    }

    /**
     * Pairs with onStart: on API 24 and above, releasing here saves the state that onStart
     * restores.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    /**
     * A raw AsyncTask whose overridden methods only cast and forward to the typed methods below.
     */
    private class VideoLoadTask extends AsyncTask {
        String[] streamUrls;
        private boolean errorShown = false;

        /**
         * With deleteVideo true, OK sends a delete request for AppState.videoId, and
         * TokenFetchTask finishes the activity when the request completes. Otherwise OK finishes
         * the activity at once. The dialog cannot be cancelled, so OK is the only way out.
         */
        private void showErrorDialog(boolean deleteVideo) {
            // Any failure building or showing the dialog is only logged, leaving the activity as
            // it is.
            try {
                AlertDialog.Builder dialog = new AlertDialog.Builder(OpenVideoZenvaDorVideoPlayerActivity.this);
                dialog.setTitle(errorTitle);
                dialog.setCancelable(false);
                dialog.setMessage(errorMessage);
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (deleteVideo) {
                            TokenFetchTask tokenFetchTask = new TokenFetchTask();
                            tokenFetchTask.execute(new String[]{"https://videodata.example/api.php?delete=true&video_id=" + AppState.videoId});
                            Log.d("sdfasdf", videoId + " .VIDEO_IDD:" + AppState.videoId);
                        } else {
                            OpenVideoZenvaDorVideoPlayerActivity.this.finish();
                        }
                    }
                });
                AlertDialog alert = dialog.create();
                alert.show();
            }
            catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "Problem showing error dialog.", e);
            }
        }

        /**
         * File sources return at once without progress or network work; other sources check
         * cancellation before and between the network steps.
         */
        protected Uri resolveStreamUri(VideoSource... params) {

            if (params[0] instanceof FileVideoSource) {
                return Uri.parse(params[0].getId());
            }

            String streamUrl = null;
            // The type starts as "17" for a slow connection and becomes "18" for a fast one.
            String videoIdType = "17";
            if (this.isCancelled()) {
                return null;
            }

            try {
                // Detect a fast connection; only the progress message
                // depends on the result.
                publishProgress(new ProgressMessage[]{new ProgressMessage(detectMessage)});

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Wi-Fi counts as fast only when it is enabled and has a nonzero IP; mobile counts
                // only for UMTS, HSUPA, HSDPA, HSPA or EVDO 0/A while data is connected, so other
                // network types get the low-bandwidth message.
                if ((wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getIpAddress()!=0)||((
                        telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS ||
                                telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA ||
                        telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA ||
                        telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA ||
                                telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                                telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A) &&
                        telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED)) {
                    videoIdType = "18";
                }
                String videoSourceId=null;

                // Pull the video ID.  If we are working with a playlist
                // this will actually retrieve the ID of the latest video.
                if (params[0] instanceof PlaylistVideoSource) {
                    publishProgress(new ProgressMessage[]{new ProgressMessage(playlistMessage)});
                    videoSourceId = VideoUrlResolver.resolveLatestVideoId((PlaylistVideoSource) params[0]);
                } else {

                    if (params[0] instanceof YoutubeVideoSource) {
                        // A single video uses its own id; for other source types videoSourceId
                        // stays null.
                        videoSourceId = params[0].getId();
                    }
                }


                // Stored on the activity so onStreamResolved can name subtitle files and build the
                // fallback intent.
                videoId = videoSourceId;


                publishProgress(new ProgressMessage[]{new ProgressMessage(tokenMessage)});
                if (this.isCancelled()) {
                    return null;
                }


                // Resolve the stream URLs for the video.
                streamUrls = VideoUrlResolver.resolveStreamUrls(getApplicationContext(), "18", true, videoSourceId);
                // Only the first resolved URL is used.
                streamUrl = streamUrls[0];

                Log.d("lUriStr", streamUrl + "");
                // A URL without "signature%3" is marked with "errorlink", which onStreamResolved
                // detects and hands off to YoutubeVideoEnglishConversationPlay with the video id.
                if (!streamUrl.contains("signature%3")) {
                    streamUrl += "errorlink";
                }
                if (title.equals("Deleted video")) {

                }


                if (this.isCancelled()) {
                    return null;
                }

                if (videoIdType.equals("17")) {
                    publishProgress(new ProgressMessage[]{new ProgressMessage(lowBandwidthMessage)});
                    // The toast must be posted to the UI thread because this method runs in the
                    // background.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Quality internet low. Please connect wifi to load faster", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    publishProgress(new ProgressMessage[]{new ProgressMessage(highBandwidthMessage)});
                }

            } catch (Exception e) {
                // If the failure comes before streamUrl is assigned, null is returned and
                // onStreamResolved takes its error path.
                Log.e(this.getClass().getSimpleName(), "Error occurred while retrieving information from YouTube.", e);
            }

            if (streamUrl != null) {
                // The URL is percent-decoded before parsing, e.g. "%3D" becomes "=".
                return Uri.parse(URLDecoder.decode(streamUrl));
            } else {
                return null;
            }
        }

        /**
         * Runs on the UI thread; a cancelled task does nothing, and a null URI is thrown so the
         * catch below shows the error path.
         */
        protected void onStreamResolved(Uri pResult) {
            super.onPostExecute(pResult);

            try {
                if (!this.isCancelled()) {

                    // What do we do if we have an invalid URL?
                    // This will just throw a runtime error and catch it below.
                    if (pResult == null) {
                        throw new RuntimeException("Invalid NULL Url.");
                    }

                    Log.d("luong", "pResult.toString():" + pResult.toString());
                    // The "errorlink" marker replaces this activity with the fallback player for
                    // the same id.
                    if (pResult.toString().contains("errorlink")) {
                        Log.d("luong", "errorlink");
                        Intent intent = new Intent(OpenVideoZenvaDorVideoPlayerActivity.this, YoutubeVideoEnglishConversationPlay.class);
                        intent.putExtra("id", videoId);
                        startActivity(intent);
                        finish();

                    } else {
                        // A "Deleted video" title shows the dialog whose OK button sends the
                        // delete request.
                        if (title.equals("Deleted video")) {
                            showErrorDialog(true);
                        } else {
                            // The player is prepared before currentUri and currentVideoId are set.
                            // Until currentUri is set, the lifecycle and dialog callbacks that call
                            // preparePlayer do nothing, so the first preparation happens here.
                            preparePlayer(pResult, videoId);
                            currentUri = pResult;
                            currentVideoId = videoId;

                            // For videoId "abc" and code "vi" the files are abc.srt, abc-vi.srt
                            // and abc-ja.srt; a missing file gives an empty list.
                            String englishFileName = videoId + ".srt";
                            String nextLangFileName = videoId + "-" + languageCode + ".srt";
                            String japaneseFileName = videoId + "-ja" + ".srt";
                            final List<DictionaryEntry> cuesEn = parseSubtitleFile(englishFileName);
                            final List<DictionaryEntry> cuesNext = parseSubtitleFile(nextLangFileName);

                            final List<DictionaryEntry> cuesJa = parseSubtitleFile(japaneseFileName);
                            cues = cuesEn;
                            // The adapter starts in mode 1; the buttons below switch it among
                            // modes 1 to 4 and set the lookup language.
                            subtitleAdapter = new DictionaryAdapter(OpenVideoZenvaDorVideoPlayerActivity.this, cuesEn, cuesNext, cuesJa, 1);
                            ScrollingLinearLayoutManager lm = new ScrollingLinearLayoutManager(OpenVideoZenvaDorVideoPlayerActivity.this, LinearLayoutManager.VERTICAL, false);
                            subtitleList.setLayoutManager(lm);

                            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(subtitleList.getContext(), lm.getOrientation());
                            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(subtitleList.getContext(), R.drawable.divider));
                            subtitleList.addItemDecoration(mDividerItemDecoration);

                            // Makes this activity receive item clicks, so onItemClick can seek the
                            // player.
                            subtitleAdapter.setListener(OpenVideoZenvaDorVideoPlayerActivity.this);


                            subtitleList.setAdapter(subtitleAdapter);
                            englishText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subtitleAdapter.setMode(1);
                                    subtitleLanguage = "en";
                                }
                            });
                            japaneseText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subtitleAdapter.setMode(4);
                                    subtitleLanguage = "ja";
                                }
                            });
                            yourLanguageText.setText(countryName + " Sub");
                            yourLanguageText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When the chosen language is English, this button opens the
                                    // subtitle settings activity instead of switching mode.
                                    if (languageCode.equals("en")) {
                                        startActivity(new Intent(OpenVideoZenvaDorVideoPlayerActivity.this, SubtitlesVideoZenvaDorVideoActivity.class));
                                        OpenVideoZenvaDorVideoPlayerActivity.this.finish();
                                        showInterstitialAd();
                                    } else {
                                        subtitleAdapter.setMode(2);

                                    }
                                }
                            });
                            bilingualText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As with the language button, English as the chosen language
                                    // leaves for settings; otherwise mode 3 is used with Japanese
                                    // lookups.
                                    if (languageCode.equals("en")) {
                                        startActivity(new Intent(OpenVideoZenvaDorVideoPlayerActivity.this, SubtitlesVideoZenvaDorVideoActivity.class));
                                        OpenVideoZenvaDorVideoPlayerActivity.this.finish();
                                        showInterstitialAd();
                                    } else {
                                        subtitleAdapter.setMode(3);
                                        subtitleLanguage = "ja";

                                    }
                                }
                            });
                        }
                    }

                }
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "Error playing video!", e);
                // A "Deleted video" title shows the delete dialog; any other failure shows the
                // error dialog and at once starts the fallback player for the same id and finishes
                // this activity.
                if (!this.errorShown) {
                    //Show the dialog and then kill this activity.
                    Log.d("luong", "mShowedError");
                    if (title.equals("Deleted video")) {
                        Log.d("luong", "mShowedError:Deleted video");
                        showErrorDialog(true);
                    } else {
                        showErrorDialog(false);
                        Intent intent = new Intent(OpenVideoZenvaDorVideoPlayerActivity.this, YoutubeVideoEnglishConversationPlay.class);
                        intent.putExtra("id", videoId);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        }

        /**
         * Forwards only the first message of each progress update.
         */
        protected void showProgress(ProgressMessage... values) {
            super.onProgressUpdate(values);
            onLanguageSelected(values[0].message);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The execute call passes a VideoSource array, so the cast holds for this task.
            return this.resolveStreamUri((VideoSource[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            this.onStreamResolved((Uri) o);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            this.showProgress((ProgressMessage[]) values);
        }
    }

    /**
     * Fetches one URL off the UI thread and, when it completes, finishes the activity whatever the
     * response.
     */
    private class TokenFetchTask extends AsyncTask {
        protected String resolveLink(String... params) {
            return NetworkUtils.fetchUrl(params[0]);

        }

        protected void onLinkResolved(String json) {
            super.onPostExecute(json);
            finish();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return this.resolveLink((String[]) objects);

        }

        @Override
        protected void onPostExecute(Object o) {
            this.onLinkResolved((String) o);
        }


    }

    /**
     * Wraps one progress text passed through publishProgress.
     */
    private class ProgressMessage {
        public String message;

        public ProgressMessage(String pMessage) {
            this.message = pMessage;
        }
    }

    /**
     * Drives the progress bar, cue polling, interstitials and error recovery from player events.
     */
    private class PlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // The progress bar follows the player's loading flag.
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Playback ending while set to play stops polling, tries an interstitial and closes
            // the activity.
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                Log.d("myFilter", "Song finished");
                stopProgressUpdates();
                showInterstitialAd();
                finish();
            }
            // Playing and ready hides the bar and starts the 100 ms cue polling.
            if ((playWhenReady && playbackState == Player.STATE_READY)) {
                progressBar.setVisibility(View.GONE);
                startProgressUpdates();
            }
            // Every state callback with playWhenReady false increments the count, not only the one
            // for a user pause, and the interstitial is tried on counts 0, 3, 6 and so on.
            if (!playWhenReady) {
                Log.d("playWhenReady", "false");
                if (pauseCount % 3 == 0) {
                    showInterstitialAd();
                }
                pauseCount += 1;

                stopProgressUpdates();
            }
        }


        @Override
        public void onPositionDiscontinuity(int reason) {
            if (player != null && player.getPlaybackError() != null) {
                // Keep the resume position current while the player is in an error state.
                saveResumeState();
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters params) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Only renderer, source and unexpected errors are logged by type.
            switch (e.type) {
                case ExoPlaybackException.TYPE_RENDERER:
                    Log.e("onPlayerError", "TYPE_RENDERER: " + e.getRendererException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_SOURCE:
                    Log.e("onPlayerError", "TYPE_SOURCE: " + e.getSourceException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    Log.e("onPlayerError", "TYPE_UNEXPECTED: " + e.getUnexpectedException().getMessage());
                    break;
            }

            // Falling behind a live window is recovered in place, by dropping the saved position
            // and preparing again at the default position. Any other error relaunches this
            // activity once for the same link with CLEAR_TOP, keeping the title; an error after
            // that shows the error dialog.
            if (isBehindLiveWindow(e)) {
                resetResumeState();
                preparePlayer(currentUri, currentVideoId);
            } else if (!getIntent().getBooleanExtra("retried", false)) {
                Log.d("onPlayerError", "onPlayerError");
                if (mergedSource == null) {
                    Log.d("onPlayerError", "mergedSource == null");
                }
                if (player == null) {
                    Log.d("onPlayerError", "player == null");
                }
                // The relaunch keeps the same data URI and title and sets "retried", so a second
                // failure reaches the dialog branch; with CLEAR_TOP and a standard launch mode the
                // running instance is finished and recreated.
                Intent intent = new Intent(null, getIntent().getData(), OpenVideoZenvaDorVideoPlayerActivity.this, OpenVideoZenvaDorVideoPlayerActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("retried", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else {
                // showErrorDialog(false) finishes the activity when OK is pressed.
                loadTask.showErrorDialog(false);
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }

    /**
     * Cancels any running loop first so only one poll runs; the first run comes after 1 ms, then
     * every 100 ms.
     */
    void startProgressUpdates() {
        stopProgressUpdates();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // If the player is null, the exception skips the reschedule, so the loop ends
                    // silently.
                    long currentPosInMs = player.getCurrentPosition();
                    highlightCueAt(currentPosInMs);
                    uiHandler.postDelayed(this, 100);
                } catch (Exception e) {
                }
            }
        };
        uiHandler.postDelayed(progressRunnable, 1);
    }

    void stopProgressUpdates() {
        // Removes the pending run before the reference is cleared.
        uiHandler.removeCallbacks(progressRunnable);
        if (progressRunnable != null) {
            progressRunnable = null;
        }
    }

    Runnable progressRunnable = null;
    /**
     * Created with the activity on the main thread, so posted runnables run there and can touch
     * views and the player.
     */
    private Handler uiHandler = new Handler();

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first; the interstitial is then shown if it has
        // loaded.
        super.onBackPressed();
        Log.d("myFilter", "onBackPressed");

        showInterstitialAd();

    }
}
