/*
 * Decides per stream which player to use: a Constant.Stream_url containing "m3u8" goes to an
 * ExoPlayer shown in simpleExoPlayerView, and any other value is loaded as a video id into the
 * YouTube player, with only one of the two views visible at a time. Tapping a row in the channel
 * list rewrites Constant.Stream_url and channelTitle and calls play() again, which stops or
 * releases whichever player was active before starting the other. The lifecycle callbacks pause,
 * resume and release both players, each guarded against null because either may never have been
 * created. A YouTube error for a channel listed in Constant.MobileVersionLive hands off to that
 * channel's page and closes the screen.
 */
package com.media.gujaratinews.gujaratinews.HindiNews;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.media.gujaratinews.gujaratinews.AudioPlayerManager;
import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.Live;
import com.media.gujaratinews.gujaratinews.LiveNews;
import com.media.gujaratinews.gujaratinews.R;
import com.media.gujaratinews.gujaratinews.Utill;

/**
 * Player for the Hindi live channels of Constant.HindiNews, the Hindi counterpart of LiveYoutube.
 * HindiLiveFragment sets Constant.Stream_url to the tapped channel's stream before starting it.
 */
public class HindiLiveYoutube extends YouTubeBaseActivity {
    /**
     * Static, so all instances share one meter; the adaptive track selection built in
     * loadexoplayer reads its bandwidth estimate to choose between HLS variants.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Null until the first HLS stream plays; youTubePlayer() only stops it, so it can stay
     * non-null while the YouTube view is showing, until loadexoplayer or onDestroy releases it.
     */
    private SimpleExoPlayer player;
    /**
     * Set only in onInitializationSuccess, so it stays null while initialization is pending or
     * after it fails, and it is nulled again whenever it is released on a switch.
     */
    private YouTubePlayer youTubePlayer;
    private PlayerView simpleExoPlayerView;
    private YouTubePlayerView youTubePlayerView;
    private RelativeLayout player_cntin;
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    private ImageView fullscreen_img;
    private TextView channel_name;
    // Title of the channel now playing; onError looks it up in Constant.MobileVersionLive.
    private String channelTitle;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);
        findViewById(R.id.progress).setVisibility(View.GONE);
        // The Hindi channels have no source pages to show.
        findViewById(R.id.view_soruce).setVisibility(View.GONE);
        channel_name = findViewById(R.id.channel_name);
        youTubePlayerView = findViewById(R.id.youtube_view);
        simpleExoPlayerView = findViewById(R.id.player_view);
        player_cntin = findViewById(R.id.player_cntin);
        // Kept so that portrait can restore the container exactly.
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new HorizontalAdapter());
        // Scrolls to the "position" extra so the tapped channel is in view; without the extra it
        // defaults to 0, the top of the list.
        recyclerView.getLayoutManager().scrollToPosition(getIntent().getIntExtra("position", 0));

        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        FrameLayout fullscreen_btn = findViewById(R.id.exo_fullscreen_button);
        // This only requests an orientation; hiding the list and resizing the container happen in
        // onConfigurationChanged once the rotation arrives.
        fullscreen_btn.setOnClickListener(view -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Restored here as well as in onConfigurationChanged, so the container shrinks
                // back right away instead of waiting for the rotation callback.
                player_cntin.setLayoutParams(originalContainerLayoutParams);
                fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                // Portrait at once, then back to the sensor.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

        // A missing or empty title shows as blank text; channelTitle itself can stay null, and
        // then onError matches no channel, because equalsIgnoreCase(null) is false.
        channelTitle = getIntent().getStringExtra("title");
        channel_name.setText(!TextUtils.isEmpty(channelTitle) ? channelTitle : "");
        // Relies on the launching screen having set Constant.Stream_url before this activity
        // starts; if it is null, the contains call in play() throws.
        play();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape gives the player the whole screen and hides the channel list.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
            // The list is hidden so that, in landscape, the player has the whole screen.
            recyclerView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setVisibility(View.VISIBLE);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
            player_cntin.setLayoutParams(originalContainerLayoutParams);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both players are checked, because only the one for the current stream type is normally
        // in use.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back resumes the shared radio audio; other exits, such as the finish in
        // onError, do not resume it.
        AudioPlayerManager.getSharedInstance(this).resumePlayer();
        finish();
        overridePendingTransition(R.anim.slide_down_hold, R.anim.slide_down);
    }

    /**
     * A stream containing "m3u8" is HLS for ExoPlayer; anything else is a YouTube video id.
     */
    private void play() {
        // For example, an address whose path ends in index.m3u8 goes to ExoPlayer, while a bare id
        // such as abc123 goes to YouTube; "m3u8" anywhere in the string counts, even in a query.
        if (Constant.Stream_url.contains("m3u8")) {
            loadexoplayer();
        } else {
            youTubePlayer();
        }
    }

    private void youTubePlayer() {
        // Stopped rather than released, so the instance stays in player, and a later onResume may
        // still call setPlayWhenReady on it.
        if (player != null) {
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        simpleExoPlayerView.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);
        // Initialization is asynchronous, so youTubePlayer is null until the success callback runs
        // and loads Constant.Stream_url as read at that moment.
        youTubePlayerView.initialize(Constant.developer_key, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean restored) {
                youTubePlayer = player;
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                // A restored player resumes the video it already had, so loadVideo runs only for a
                // freshly created one.
                if (!restored) {
                    player.loadVideo(Constant.Stream_url);
                }
            }

            // Failure is ignored: the YouTube view stays visible with no video and no message.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult result) {
            }
        });
    }

    private void loadexoplayer() {
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        youTubePlayerView.setVisibility(View.GONE);
        // At most one ExoPlayer is held: the previous one is released first.
        if (player != null) {
            player.release();
        }
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        simpleExoPlayerView.setPlayer(player);

        // This data source gets its own new DefaultBandwidthMeter, separate from BANDWIDTH_METER,
        // so the two estimates are not shared.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), "exoplayer2example"), new DefaultBandwidthMeter());
        // Chunkless preparation lets HLS prepare from the playlist's declared formats, without
        // first downloading media segments.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(Uri.parse(Constant.Stream_url));
        // playWhenReady is set before prepare, so playback starts on its own as soon as enough is
        // buffered.
        player.setPlayWhenReady(true);
        player.prepare(hlsMediaSource);
    }

    /**
     * Only onError acts; the other callbacks are intentionally left empty.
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
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            // A channel with a mobile version is opened there instead; any other channel keeps
            // the failed player on screen.
            for (int i = 0; i < Constant.MobileVersionLive.size(); i++) {
                // The match ignores case, so a title of "news one" matches an entry of "News One".
                if (Constant.MobileVersionLive.get(i).get("title").equalsIgnoreCase(channelTitle)) {
                    String live = Constant.MobileVersionLive.get(i).get("live");
                    // If Chrome is installed, LiveNews.news opens the page; otherwise a plain VIEW
                    // intent lets the system choose an app for the link.
                    if (Live.isAppInstalled(HindiLiveYoutube.this, "com.android.chrome")) {
                        LiveNews.news(HindiLiveYoutube.this, live);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(live)));
                    }
                    // finish and then break, so only the first matching entry is opened.
                    finish();
                    break;
                }
            }
        }
    };

    /**
     * Rows of Constant.HindiNews; a tap switches the player to that channel.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.youtube_player_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Glide.with(HindiLiveYoutube.this)
                    .load(Constant.HindiNews.get(position).get("image"))
                    .placeholder(R.drawable.waterfall)
                    .into(holder.imageView);
            holder.txtview.setText(Constant.HindiNews.get(position).get("title"));
            holder.linearLayout.setOnClickListener(v -> {
                // Records the tapped row in Constant.position before the stream is switched.
                Constant.position = position;
                // Updated before play(), so that a later YouTube error looks up the channel now
                // playing, not the one the activity was started with.
                channelTitle = Constant.HindiNews.get(position).get("title");
                channel_name.setText(channelTitle);
                // Stream_url must be set before play(), which reads it.
                Constant.Stream_url = Constant.HindiNews.get(position).get("live");
                play();
            });
        }

        @Override
        public int getItemCount() {
            // Constant.HindiNews is read on every call and every bind, so the rows follow that
            // list as it is at that moment.
            return Constant.HindiNews.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;
            LinearLayout linearLayout;

            MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                txtview = itemView.findViewById(R.id.txtview);
                linearLayout = itemView.findViewById(R.id.linerlayout);
            }
        }
    }
}
