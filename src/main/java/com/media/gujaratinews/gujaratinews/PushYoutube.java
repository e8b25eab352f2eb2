/*
 * Plays the YouTube video whose id arrives in the "video" intent extra. The shared
 * AudioPlayerManager player is paused on open and resumed on back, and back also starts
 * MainActivity. In landscape the player container is resized to the full display and the banner
 * container is hidden. Portrait restores the container's original layout params and shows the
 * banner again. The playback and state listeners are attached but do nothing.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PushYoutube extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    YouTubePlayerView youTubePlayerView;
    /**
     * Captured in onCreate before any rotation, so portrait can restore the exact original params.
     */
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    private LinearLayout facebookAd;
    private RelativeLayout player_cntin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_youtube);
        // Pauses the shared audio player before the video player is set up, so the two do not play
        // at once.
        stopNotification();
        player_cntin=findViewById(R.id.player_cntin_push);
        facebookAd = findViewById(R.id.Main_banner_container);
        originalContainerLayoutParams = player_cntin.getLayoutParams();
        // permitAll lifts every StrictMode check for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        System.gc();
        // FULL_SENSOR lets the screen rotate to any of the four orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        youTubePlayerView = findViewById(R.id.youtube_view_push);
        // Initialisation is asynchronous, and its result comes back to this activity through
        // onInitializationSuccess or onInitializationFailure.
        youTubePlayerView.initialize(Constant.developer_key, this);
        youTubePlayerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        Toast.makeText(this, "Failured to Initialize!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);

        // A restored player keeps its own video and position, so only a fresh initialisation loads
        // the id from the intent.
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("video"));
        }
        // Hiding the fullscreen button leaves rotation as the only way to fill the screen.
        player.setShowFullscreenButton(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //replace the container layout with full-screen layout params and hide other UI elements and ads
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(player_cntin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Display display = getWindowManager().getDefaultDisplay();
            int mScreenWidth = display.getWidth();
            int mScreenHeight = display.getHeight();
            // In landscape the display reports landscape dimensions; a 1920×1080 screen, for
            // example, gives a container exactly 1920 wide and 1080 tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScreenWidth, mScreenHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            player_cntin.setLayoutParams(params);

            facebookAd.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //resume the old view when orientation changes
            player_cntin.setLayoutParams(originalContainerLayoutParams);

            facebookAd.setVisibility(View.VISIBLE);
        }

        // The superclass is notified only after the layout has been adjusted.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Registered with the player in onInitializationSuccess; every callback is empty.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onStopped() {
        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }

        @Override
        public void onLoaded(String videoId) {

        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onVideoStarted() {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        AudioPlayerManager.getSharedInstance(this).resumePlayer();
        finish();
        startActivity(new Intent(PushYoutube.this,MainActivity.class));
    }


    /**
     * Pauses the shared audio player; it is called from onCreate.
     */
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(this).pausePlayer();

    }
}
