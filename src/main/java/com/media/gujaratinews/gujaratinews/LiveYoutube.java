/*
 * Plays one live news channel at a time and lists every channel under the player so the viewer can
 * switch. Constant.Stream_url decides the route: a value containing "m3u8" is played as an HLS
 * stream in ExoPlayer through loadexoplayer, and any other value is loaded as a YouTube video id
 * through youTubePlayer, each path hiding the other player's view. onCreate fills
 * Constant.Youtube_Embedded first, because the YouTube state listener searches it by channelTitle
 * to open a channel's mobile link and finish. Row clicks rewrite Stream_url, channelTitle and the
 * source link, then call the matching loader; lifecycle callbacks pause, resume and release
 * whichever player exists.
 */
package com.media.gujaratinews.gujaratinews;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity because the YouTube Android Player API requires a YouTubePlayerView
 * to live inside such an activity before initialize can succeed.
 */
public class LiveYoutube extends YouTubeBaseActivity {
    /**
     * One bandwidth meter shared by the adaptive track selection of every ExoPlayer this activity
     * creates, so bandwidth estimates carry over when a new player replaces the old one.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Created fresh in loadexoplayer, after any earlier instance has been stopped and released;
     * stopped but kept by youTubePlayer and webView; released in onDestroy.
     */
    private SimpleExoPlayer player;
    /**
     * Assigned only in onInitializationSuccess and set back to null whenever a YouTube player is
     * released before a new one is made, so a null value tells onPause and onResume to skip it.
     */
    private YouTubePlayer youTubePlayer;
    private PlayerView simpleExoPlayerView;
    ProgressBar progressBar;
    FrameLayout fullscreen_btn;
    /**
     * Captured in onCreate while the activity is still in its starting layout, so portrait mode
     * and the fullscreen button can put the player container back to its first size after
     * landscape replaced its params.
     */
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    private RelativeLayout player_cntin;
    private FirebaseAnalytics mfirebase;
    private StartAppAd startAppAd;
    YouTubePlayerView youTubePlayerView;
    private ImageView fullscreen_img, exopause, exoresume;
    private TextView channel_name;
    private WebView webView;
    /**
     * Kept in a field so onPlayerError can prepare the same HLS source again without rebuilding it
     * from Constant.Stream_url.
     */
    private MediaSource videoSource;
    /**
     * channelTitle is the key for matching Constant.Youtube_Embedded titles and for the
     * YoutubePlay preferences; viewSoruceURL is the page the view-source control opens for HLS
     * channels and is written only by m3u8.
     */
    private String channelTitle, viewSoruceURL;
    private TextView view_source;
    /**
     * Opened in a custom tab when the WebView fails to load, just before the activity finishes.
     */
    private String youtubeEmbedURL;
    private int isSharedPreferencesYoutube = 0;
    private boolean isYoutubeError = false;
    RecyclerView recyclerView;
    HorizontalAdapter horizontalAdapter;

    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        progressBar = findViewById(R.id.progress);
        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        // This disable the automatic "on Splash" Ad
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(LiveYoutube.this);
        // Keeps the display awake for as long as this activity's window is shown, since live
        // playback gets no user input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        channel_name = findViewById(R.id.channel_name);
        view_source = findViewById(R.id.view_soruce);
        webView = findViewById(R.id.web_view);
        // Must run before either player starts: onVideoStarted and onError search
        // Constant.Youtube_Embedded, and an empty list there means no redirect happens.
        embeddedYoutube();
        // Replaces the main-thread StrictMode policy with one that permits every operation, so
        // disk or network work on this thread is not reported for the rest of the process.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Obtain the FirebaseAnalytics instance.
        mfirebase = FirebaseAnalytics.getInstance(this);

        // The launch event carries fixed values; per-channel events are logged separately from the
        // row click handler.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.VALUE, "LiveYoutube");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "LiveYoutube");
        mfirebase.logEvent("LiveYoutube", bundle);
        System.gc();
        //remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tints only the indeterminate spinner drawable; SRC_IN keeps the drawable's shape and
        // paints it in the progress color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().
                        getColor(R.color.progress),
                PorterDuff.Mode.SRC_IN);
        // The list order matters beyond display: row positions become Constant.position and feed
        // the m3u8 switch that picks a source page.
        List<Data> data = fill_with_data();
        recyclerView = findViewById(R.id.recycler_view);
        // A grid with a span count of 1 lays the channels out as a single column.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        horizontalAdapter = new HorizontalAdapter(data, getApplicationContext());
        recyclerView.setAdapter(horizontalAdapter);
        // Compares Constant.LiveArray, which getItemCount sets to the list size, with
        // Constant.Position and jumps to the top when they are equal; otherwise it scrolls one row
        // past the stored Constant.position, for example to row 4 when position is 3.
        if (recyclerView.getLayoutManager() != null && Constant.LiveArray == Constant.Position) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        } else if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(Constant.position + 1);
        }

        player_cntin = findViewById(R.id.player_cntin);
        // Saved before any listener can replace the container's params, so this is the portrait
        // layout to restore.
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        fullscreen_btn = findViewById(R.id.exo_fullscreen_button);
        exopause = findViewById(R.id.exo_pause);
        exoresume = findViewById(R.id.exo_play);
        youTubePlayerView = findViewById(R.id.youtube_view);
        simpleExoPlayerView = findViewById(R.id.player_view);
        // Only requests the orientation and swaps the icon; the landscape resizing and list hiding
        // happen in onConfigurationChanged.
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches need the icon view, so a layout without it makes the button do
                // nothing.
                if (fullscreen_img != null) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        // Restoring the saved params here shrinks the player at once instead of
                        // waiting for the rotation to arrive.
                        player_cntin.setLayoutParams(originalContainerLayoutParams);
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                        // The portrait request is followed straight away by a sensor request,
                        // leaving rotation to follow the device from then on.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }
        });

        // Constant.Stream_url must be non-null here because contains is called on it; the else-if
        // repeats the test negated, so exactly one of the two branches runs.
        if (Constant.Stream_url.contains("m3u8")) {
            loadexoplayer();
        } else if (!Constant.Stream_url.contains("m3u8")) {
            // The YouTube path needs the title before any state callback fires, since
            // onVideoStarted and onError call equalsIgnoreCase on channelTitle.
            channelTitle = getIntent().getStringExtra("title");
            youtubeEmbedURL = getIntent().getStringExtra("youtubeEmbed");
            isYoutubeError = true;
            youTubePlayer();
        }
        // Shows the passed title, or an empty label when there is no intent or the extra is empty.
        channel_name.setText(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("title"))
                ? getIntent().getStringExtra("title") : "");
        // The position extra defaults to 0, so a launch without it gets the source page m3u8
        // assigns to row 0.
        int position = getIntent().getIntExtra("position", 0);
        m3u8(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape makes the player fill the display and hides the channel list; portrait
        // reverses both and restores the params saved in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // These match-parent params are replaced a few lines below by display-sized
            // RelativeLayout params, so the last setLayoutParams call decides the landscape size.
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // getWidth and getHeight give the current display size in pixels, which after rotation
            // is the landscape width and height.
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
            player_cntin.setLayoutParams(params);
            // GONE rather than INVISIBLE so the list takes no space while the player fills the
            // screen.
            recyclerView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setVisibility(View.VISIBLE);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
            player_cntin.setLayoutParams(originalContainerLayoutParams);
        }
        // The base class is told of the change only after the layout has been adjusted here.
        super.onConfigurationChanged(newConfig);

    }

// fill data to recycler view

    public List<Data> fill_with_data() {

        // Builds the fixed channel list: each entry holds a logo drawable, the display title, the
        // stream value from Live and a channel page link that is empty for some entries. Whether a
        // stream value contains "m3u8" decides which player a tap starts, and the 24 entries'
        // order sets the positions used elsewhere.
        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.adb_asmita, "ABP Asmita", Live.ADB_asmita, "https://m.youtube.com/channel/UC3C6_1ETXfE807LltDbKYxg"));
        data.add(new Data(R.drawable.tv_nine_gujarati, "TV9 Gujarati", Live.TV9_Gujarati, "https://m.youtube.com/user/tv9gujaratlive"));
        data.add(new Data(R.drawable.news_eighteen, "News18", Live.News18, "https://m.youtube.com/channel/UCqfX_f4rBbPhq_KESE4saCA"));
        data.add(new Data(R.drawable.vtv_gujarati, "VTV Gujarati", Live.VTV_Gujarati, "https://m.youtube.com/user/VtvGujarati"));
        data.add(new Data(R.drawable.gstv_news, "GSTV News", Live.GSTV_News, "https://m.youtube.com/user/gstvnewschannel"));
        data.add(new Data(R.drawable.sandhesh_news, "Sandhesh news", Live.Sandhesh_news, "https://m.youtube.com/user/SandeshNewsTV"));
        data.add(new Data(R.drawable.aajtak, "Aaj Tak", Live.Aaj_Tak, "https://m.youtube.com/channel/UCt4t-jeY85JegMlZ-E5UWtA"));
        data.add(new Data(R.drawable.abpnews, "ABP News", Live.ABP_News, "https://m.youtube.com/user/abpnewstv"));
        data.add(new Data(R.drawable.indiatv, "India TV", Live.India_TV, "https://m.youtube.com/channel/UCttspZesZIDEwwpVIgoZtWQ"));
        data.add(new Data(R.drawable.ndtv, "NDTV India", Live.NDTV_India, "https://m.youtube.com/user/ndtvindia"));
        data.add(new Data(R.drawable.mantavya, "Mantavya News", Live.Mantavya_News, "https://m.youtube.com/channel/UCx6u0Lpm6diTjvxLtMEkMWA"));
        data.add(new Data(R.drawable.vr_live, "VR Live", Live.VR_Live, "https://m.youtube.com/channel/UCx3HlEEbUpu2e5mh6nyFnHQ"));
        data.add(new Data(R.drawable.india_news, "India News", Live.India_News, ""));
        data.add(new Data(R.drawable.cnbc_bajar, "CNBC Bajar", Live.CNBC_Bajar, "https://m.youtube.com/user/cnbcbajar"));
        data.add(new Data(R.drawable.divyang_news, "Divyang News", Live.DivYangNews, ""));
        data.add(new Data(R.drawable.shiksha, "ShikSha TV", Live.ShikSha, ""));
        data.add(new Data(R.drawable.lakshya, "Lakshya TV", Live.LakshyaTV, ""));
        data.add(new Data(R.drawable.dd_news, "DD Girnar", Live.DD_Girnar, ""));
        data.add(new Data(R.drawable.hamari, "Hamari Sanskruti", Live.Hamari, ""));
        data.add(new Data(R.drawable.samarpan, "Samarpan TV", Live.Samarpan, ""));
        data.add(new Data(R.drawable.kalyan, "Kalyan TV", Live.Kalyan, ""));
        data.add(new Data(R.drawable.swar_sri, "Swar Shree", Live.SwarShree, ""));
        data.add(new Data(R.drawable.kartavaya, "Kartavya TV", Live.Kartavya, ""));
        data.add(new Data(R.drawable.valam, "Valam TV", Live.ValamTv, ""));

        return data;
    }

    @Override
    public void onResume() {
        // callOnClick runs the play control's attached click listener as if tapped, restarting
        // ExoPlayer playback after a pause; the YouTube player is resumed directly only once it
        // exists.
        super.onResume();
        if (exoresume != null) {
            exoresume.callOnClick();
        }
        if (youTubePlayer != null && youTubePlayerView != null) {
            youTubePlayer.play();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume by tapping the pause control and pausing the YouTube player, so neither
        // keeps playing while the activity is hidden.
        super.onPause();
        if (exopause != null) {
            exopause.callOnClick();
        }
        if (youTubePlayer != null && youTubePlayerView != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // removeAllViews drops the YouTube view's children; the ExoPlayer is released here because
        // nothing else frees it when the activity goes away.
        super.onDestroy();
        if (youTubePlayerView != null)
            youTubePlayerView.removeAllViews();
        if (player != null) {
            player.release();
        }
    }

    /**
     * @param context it use check chrome tab install or not
     * @return chrome tab install or not
     */
    private boolean isAppInstalled(Context context) {
        // getApplicationInfo throws NameNotFoundException when the named package is absent, so
        // reaching the next line means it is installed.
        try {
            context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when Constant.Current_Version is non-empty, the "Referrer" preference flag
     * is true and the stored "currentVersion" equals Constant.Current_Version ignoring case; any
     * missing value yields false.
     */
    private boolean isAdMobValid() {
        boolean result = false;
        SharedPreferences mPrefs = getSharedPreferences("Referrer", Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(Constant.Current_Version) && mPrefs != null
                && (mPrefs.getBoolean("Referrer", false))
                && mPrefs.getString("currentVersion", "").equalsIgnoreCase(Constant.Current_Version)) {
            result = true;
        }
        return result;
    }

    /**
     * play the youtube video id held in Constant.Stream_url
     */
    private void youTubePlayer() {
        // The ExoPlayer is stopped but not released here; it is released in onDestroy or in the
        // next loadexoplayer(). The previous YouTube player is released and cleared before a new
        // one is initialized, so onPause and onResume drive no released player meanwhile.
        if (player != null) {
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The two player views are toggled so only the YouTube view takes the screen while it
        // plays.
        simpleExoPlayerView.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);
        // The listener is created anew each call; whichever player the API hands back becomes the
        // field that lifecycle callbacks drive.
        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean restored) {
                youTubePlayer = player;
                //Adding listeners to the player
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.setPlaybackEventListener(playbackEventListener);
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                //If player is restored from previous state then the 'player'
                //object will be not null and restored value will be true
                //otherwise, the player wasn't restored, let's load a video to it
                // and make the video to autoplay
                if (!restored) {
                    // Constant.Stream_url is loaded as a video id here, not as a URL; loadVideo
                    // starts playback on its own once loaded.
                    player.loadVideo(Constant.Stream_url);
                }
                player.setShowFullscreenButton(true);
            }

            // On failure youTubePlayer stays null, so onPause and onResume leave it alone and no
            // video starts.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult result) {
            }
        };
        // Initializing video player with developer key
        youTubePlayerView.initialize(Constant.developer_key, onInitializedListener);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    /**
     * Switches to HLS playback: tears down the YouTube player and its view, then builds a new
     * ExoPlayer for Constant.Stream_url.
     */
    public void loadexoplayer() {
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Clearing the view's children and hiding it leaves only the ExoPlayer view visible once
        // the new player is attached.
        youTubePlayerView.removeAllViews();
        youTubePlayerView.setVisibility(View.GONE);
        youTubePlayer = null;
        onStop();
        try {
            // The old player is stopped and released before a new one is created, so at most one
            // ExoPlayer holds decoders and network at a time.
            if (player != null) {
                player.stop();
                player.release();
            }

            // Adaptive selection lets the player switch between the playlist's quality variants
            // based on the shared bandwidth estimate.
            TrackSelection.Factory videoTrackSelectionFactory = new
                    AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

            TrackSelector trackSelector =

                    new DefaultTrackSelector(videoTrackSelectionFactory);

            // Throws only from inside the try, so any failure from here down is caught by the
            // catch below and logged, leaving no playing stream.
            player = ExoPlayerFactory.newSimpleInstance(this,
                    trackSelector);
            simpleExoPlayerView.setVisibility(View.VISIBLE);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest,
                                              int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                // Shows the spinner while buffering and hides it once ready; idle and ended leave
                // its visibility unchanged.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_BUFFERING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            progressBar.setVisibility(View.GONE);
                            break;
                        case Player.STATE_ENDED:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                // Each error prepares the same saved source again and resumes, with no retry
                // count, so a stream that keeps failing keeps being retried.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    player.prepare(videoSource);
                    player.setPlayWhenReady(true);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

            });

            // setPlayWhenReady(true) before prepare means playback begins as soon as the source
            // reports it is ready, with no separate start call.
            player.stop();

            player.setPlayWhenReady(true);

            simpleExoPlayerView.requestFocus();

            // Binding the player to the view gives the on-screen controls, including the pause and
            // play views used by onPause and onResume, a player to act on.
            simpleExoPlayerView.setPlayer(player);

            // Without a stream URL the player is created and attached but never prepared, so it
            // stays idle.
            if (Constant.Stream_url != null) {

                Uri uri = Uri.parse(Constant.Stream_url);
                // The data source factory sends the given user agent with every playlist and
                // segment request.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory dataSourceFactory = new
                        DefaultDataSourceFactory(

                        getApplicationContext(),

                        Util.getUserAgent(getApplicationContext(),

                                "exoplayer2example"), bandwidthMeter);

                // Chunkless preparation lets the source prepare from playlist information without
                // loading media chunks first. Kept in a field so onPlayerError can prepare the same
                // source again.
                videoSource = new HlsMediaSource.Factory(dataSourceFactory)

                        .setAllowChunklessPreparation(true)

                        .createMediaSource(uri);

                player.prepare(videoSource);

                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }

    /**
     * Every playback callback is empty; it is still set on each YouTube player in
     * onInitializationSuccess.
     */
    private final YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    };

    /**
     * Shared by every YouTube player created in youTubePlayer; only onVideoStarted and onError
     * act, both redirecting to a channel's mobile link.
     */
    private final YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
            // Runs only when the player reports a non-zero duration; at zero the video keeps
            // playing here. Every Youtube_Embedded entry whose title matches channelTitle,
            // ignoring case, opens its "mobile" link and calls finish(). finish() does not end the
            // loop, so a repeated title opens its link again. channelTitle must be non-null by
            // the time this fires.
            if (youTubePlayer.getDurationMillis() != 0) {
                if (Constant.Youtube_Embedded.size() > 0) {
                    for (int position = 0; position < Constant.Youtube_Embedded.size(); position++) {
                        String title = Constant.Youtube_Embedded.get(position).get("title");
                        if (channelTitle.equalsIgnoreCase(title)) {
                            // The ad result arrives later; when an ad is received and
                            // Constant.stop_ad is 1, the flag is reset to 0 before onBackPressed
                            // is called on the ad, so one flag set shows it at most once.
                            startAppAd.loadAd(new AdEventListener() {
                                @Override
                                public void onReceiveAd(Ad ad) {
                                    if (Constant.stop_ad == 1) {
                                        if (startAppAd != null) {
                                            Constant.stop_ad = 0;
                                            startAppAd.onBackPressed();
                                        }
                                    }
                                }

                                @Override
                                public void onFailedToReceiveAd(Ad ad) { // Load failed
                                }
                            });
                            // With the browser package from isAppInstalled present the link opens
                            // in a custom tab through news; otherwise a plain ACTION_VIEW intent
                            // lets the system choose a handler.
                            if (isAppInstalled(LiveYoutube.this)) {
                                news(LiveYoutube.this, Constant.Youtube_Embedded.get(position).get("mobile"));
                            } else {
                                Intent newsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.Youtube_Embedded.get(position).get("mobile")));
                                startActivity(newsIntent);
                            }
                            finish();
                        }
                    }
                }
            }
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            // Any error reason leads here; the spinner is hidden first so it is not left visible
            // under the redirect.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Same title search and redirect as onVideoStarted, but without the duration check, so
            // an error on a listed channel always opens its mobile link and finishes.
            if (Constant.Youtube_Embedded.size() > 0) {
                for (int position = 0; position < Constant.Youtube_Embedded.size(); position++) {
                    String title = Constant.Youtube_Embedded.get(position).get("title");
                    if (channelTitle.equalsIgnoreCase(title)) {
                        startAppAd.loadAd(new AdEventListener() {
                            @Override
                            public void onReceiveAd(Ad ad) {
                                if (Constant.stop_ad == 1) {
                                    if (startAppAd != null) {
                                        Constant.stop_ad = 0;
                                        startAppAd.onBackPressed();
                                    }
                                }
                            }

                            @Override
                            public void onFailedToReceiveAd(Ad ad) { // Load failed
                            }
                        });
                        if (isAppInstalled(LiveYoutube.this)) {
                            news(LiveYoutube.this, Constant.Youtube_Embedded.get(position).get("mobile"));
                        } else {
                            Intent newsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.Youtube_Embedded.get(position).get("mobile")));
                            startActivity(newsIntent);
                        }
                        finish();
                    }
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Resumes the shared audio player from AudioPlayerManager before leaving, then starts the
        // same one-shot ad load used by the YouTube listeners.
        AudioPlayerManager.getSharedInstance(this).resumePlayer();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (Constant.stop_ad == 1) {
                    Constant.stop_ad = 0;
                    startAppAd.onBackPressed();
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) { // Load failed
            }
        });
        // The activity ends through finish instead of super.onBackPressed, with the slide-down
        // animation pair passed for the exit.
        overridePendingTransition(R.anim.slide_down_hold, R.anim.slide_down);
        finish();

    }

    /**
     * {@link HorizontalAdapter} it is used to show recycle view item
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        List<Data> horizontalList;
        Context context;

        /**
         * Holds the list built by fill_with_data and the application context; the list is never
         * modified, so positions stay stable for the activity's life.
         */
        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.youtube_player_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The view-source control is outside the list, so each bind sets its listener again;
            // the listener reads Constant.Stream_url at click time, so whichever bind set it last
            // acts the same way.
            view_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Constant.Stream_url.contains("m3u8")) {
                        m3u8ViewSource();
                    } else {
                        youtubeViewSource();
                    }
                }
            });

            // Shows the banner slot on positions where position % 5 equals 1 except row 0; with 24
            // rows that is rows 1, 6, 11, 16 and 21.
            if (position == 0) {
                holder.startAppAd.setVisibility(View.GONE);
            } else if (position % 5 == 1) {
                holder.startAppAd.setVisibility(View.VISIBLE);
            } else {
                holder.startAppAd.setVisibility(View.GONE);
            }

            holder.imageView.setImageResource(horizontalList.get(position).imageId);
            holder.txtview.setText(horizontalList.get(position).txt);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    System.gc();
                    // Constant.position is written before and after the player switch, so it holds
                    // the tapped row even if code run in between changes it.
                    Constant.position = position;
                    isSharedPreferencesYoutube = 0;
                    channelTitle = horizontalList.get(position).txt;
                    youtubeEmbedURL = horizontalList.get(position).youtube;
                    channel_name.setText(horizontalList.get(position).txt);
                    isYoutubeError = true;
                    // Constant.LiveArray was set to the list size by getItemCount, so this is the
                    // last row and the list wraps to the top; any other row scrolls two ahead, for
                    // example row 3 scrolls to row 5.
                    if (Constant.LiveArray - 1 == position) {
                        if (recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    } else {
                        if (recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(position + 2);
                        }
                    }

                    // Stream_url is set before the loader runs because both loaders and the
                    // YouTube listeners read it from Constant rather than taking it as an
                    // argument.
                    if (horizontalList.get(position).stream.contains("m3u8")) {
                        Constant.Stream_url = horizontalList.get(position).stream;
                        loadexoplayer();
                    } else {
                        Constant.Stream_url = horizontalList.get(position).stream;
                        youTubePlayer();
                    }
                    mfirebase = FirebaseAnalytics.getInstance(LiveYoutube.this);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, horizontalList.get(position).txt);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, horizontalList.get(position).txt);
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, horizontalList.get(position).txt);
                    bundle.putString(FirebaseAnalytics.Param.VALUE, horizontalList.get(position).txt);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, horizontalList.get(position).txt);
                    // Event names cannot hold spaces, so they are replaced with underscores; a
                    // title "A B C" is logged as "A_B_C".
                    mfirebase.logEvent(horizontalList.get(position).txt.replace(" ", "_"), bundle);
                    // Updates the view-source page; rows the switch does not list keep the
                    // previous channel's page.
                    m3u8(position);
                    Constant.position = position;
                    Log.e("youtube", String.valueOf(Constant.stopyoutube));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Side effect: every count query records the list size in Constant.LiveArray, which
            // the click handler uses to detect the last row.
            Constant.LiveArray = horizontalList.size();
            return horizontalList.size();
        }

        /**
         * Caches the four child views once per inflated row, so binding does no further lookups.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;
            LinearLayout linearLayout;
            LinearLayout startAppAd;

            MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                txtview = itemView.findViewById(R.id.txtview);
                linearLayout = itemView.findViewById(R.id.linerlayout);
                startAppAd = itemView.findViewById(R.id.linerStartAppBanner);
            }
        }
    }

    /**
     * imageId is a drawable resource, txt the title shown and used as channelTitle, stream either
     * an m3u8 URL or a YouTube video id, and youtube a channel page link that may be empty.
     */
    public class Data {
        public int imageId;
        public String txt, stream, youtube;

        Data(int imageId, String txt, String stream, String youtube) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.youtube = youtube;
        }
    }

    /**
     * Assigns the source page for rows 0, 1, 2, 5 and 9 only; any other position leaves
     * viewSoruceURL unchanged, still null if no listed row was used before.
     */
    private void m3u8(int position) {
        switch (position) {
            case 0:
                viewSoruceURL = "https://www.asianetnews.com/";
                break;
            case 1:
                viewSoruceURL = "https://www.etvbharat.com/malayalam/kerala";
                break;
            case 2:
                viewSoruceURL = "https://www.mediaonetv.in/";
                break;
            case 5:
                viewSoruceURL = "https://www.mathrubhumi.com/";
                break;
            case 9:
                viewSoruceURL = "https://janamtv.com/";
                break;
        }
    }

    private void youtubeViewSource() {
        try {
            // Builds a watch URL by appending Constant.Stream_url as the video id; when no app can
            // handle it the exception is swallowed and nothing opens.
            Intent newsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Constant.Stream_url));
            startActivity(newsIntent);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    private void m3u8ViewSource() {
        try {
            // Parses an empty string when no source page has been assigned; a missing handler is
            // again swallowed.
            Intent newsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(!TextUtils.isEmpty(viewSoruceURL) ? viewSoruceURL : ""));
            startActivity(newsIntent);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    /**
     * @param context      it use to launach newspaper url
     * @param newspaperURL it use to launche through chrome tab
     */
    private void news(Context context, String newspaperURL) {
        // The custom tab shows the page title, uses slide animations and the primary color; a null
        // context skips everything and opens nothing.
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        if (context != null) {
            customTabsIntent.setShowTitle(true);
            customTabsIntent.setStartAnimations(context, R.anim.slide_up, R.anim.slide_up_hold);
            customTabsIntent.setExitAnimations(context, R.anim.slide_down_hold, R.anim.slide_down);
            customTabsIntent.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));

            CustomTabsIntent customTabsIntents = customTabsIntent.build();
            try {
                // Pinning the intent to one browser package makes launchUrl throw
                // ActivityNotFoundException when it is absent, which is swallowed, so the link
                // simply does not open.
                customTabsIntents.intent.setPackage("com.android.chrome");
                customTabsIntents.launchUrl(context, Uri.parse(newspaperURL));
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * it is use to get live youtube id
     */
    private void embeddedYoutube() {
        // Clearing first keeps the list from growing with duplicates when the activity is created
        // again.
        Constant.Youtube_Embedded.clear();
        try {
            // Expects an object with a "details" array whose entries each have string fields
            // title, youtube_url, mobile and enabled; a missing field throws and stops parsing,
            // keeping the entries already added.
            JSONObject detailsObj = new JSONObject(Live.Youtube_Embedded);
            JSONArray detailJsonArray = detailsObj.getJSONArray("details");
            for (int i = 0; i < detailJsonArray.length(); i++) {
                JSONObject resultsObject = detailJsonArray.getJSONObject(i);
                HashMap<String, String> youtubeHashMap = new HashMap<>();
                youtubeHashMap.put("title", resultsObject.getString("title"));
                youtubeHashMap.put("youtube_url", resultsObject.getString("youtube_url"));
                youtubeHashMap.put("mobile", resultsObject.getString("mobile"));
                youtubeHashMap.put("enabled", resultsObject.getString("enabled"));
                Constant.Youtube_Embedded.add(youtubeHashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param view embed url loaded in an iframe to find the live video id
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    private void webView(String view) {
        // Looks the view up again, then stops ExoPlayer, releases the YouTube player and hides
        // both player views so only the WebView shows while the embed page loads.
        webView = findViewById(R.id.web_view);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (player != null) {
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setVisibility(View.GONE);
        }
        if (youTubePlayerView != null) {
            youTubePlayerView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        @SuppressLint("ClickableViewAccessibility")
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every URL itself instead of passing it to
                // another app.
                Log.e("welcome", url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            // Older overload used before API 23; both overloads open youtubeEmbedURL in a custom
            // tab and finish, so a load error leaves this screen.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                news(LiveYoutube.this, youtubeEmbedURL);
                finish();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                news(LiveYoutube.this, youtubeEmbedURL);
                finish();
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Takes the text after the seventh "=" up to the next "&": for
                // "a=b=c=d=e=f=g=ID&x" the split gives 8 parts, part 7 is "ID&x" and the result is
                // "ID"; fewer than 8 parts gives an empty id.
                if (url.contains("docid")) {
                    String[] streamURL = new String[0];
                    String[] l = url.split("=");
                    if (l.length > 7) {
                        streamURL = l[7].split("&");
                    }
                    Constant.Stream_url = streamURL.length > 0 ? streamURL[0] : "";
                    SharedPreferences sharedPreferencesVideoId = LiveYoutube.this.getSharedPreferences("YoutubePlay", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesVideoId.edit();
                    // The id is saved under channelTitle followed by "youtubeVideo", so a title
                    // "X" uses the key "XyoutubeVideo", and the title is also stored under itself.
                    editor.putString(channelTitle + "youtubeVideo", streamURL.length > 0 ? streamURL[0] : "");
                    editor.putString(channelTitle, channelTitle);
                    editor.apply();
                    // Only the id "0" is skipped; an empty id still passes this test and reaches
                    // youTubePlayer.
                    if (!Constant.Stream_url.equalsIgnoreCase("0")) {
                        if (webView != null) {
                            // Loading a blank page stops the embed page before the native YouTube
                            // player takes over.
                            webView.loadUrl("about:blank");
                        }
                        youTubePlayer();
                    }

                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }
        };
        webView.setWebViewClient(webViewClient);
        WebSettings setting = webView.getSettings();
        // The embed page needs JavaScript and DOM storage to run its player and request the
        // resources scanned in onLoadResource.
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Allows media in the page to start without a user tap on API 17 and later, where this
        // setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(this.getCacheDir().getAbsolutePath());
        // Uses cached content whenever present, even if stale, and goes to the network only when
        // nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The iframe source is the embed URL passed in; loadData renders this HTML directly, and
        // the iframe's own requests arrive at onLoadResource.
        final String html = "<html><body><br> <iframe class=\"youtube-player\" type=\"text/html\" width=\" 370\" height=\"300\" src=\"" + view + "\" frameborder=\"0\"></body></html>";
        webView.loadData(html, "text/html", "utf-8");

    }
}
