// Stand-in for the YouTube Android Player API's YouTubePlayerView: the player library is not served here.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The view that hosts a player. initialize hands the listener a new player on the main thread,
 * as the real one does once its service has answered; no video is actually shown.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, new Player(), false));
    }

    /**
     * loadVideo logs the id (a run reads it from the log) and reports to the state listener as a
     * live video would: it has no known duration, so getDurationMillis stays 0. There is nothing to
     * show, so the other calls change nothing. Once released, a player refuses to load, play or
     * pause, as the real one does.
     */
    private static class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private boolean released;

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void loadVideo(String videoId) {
            checkNotReleased();
            Log.i("YouTubePlayerStub", "loadVideo " + videoId);
            if (stateListener == null) {
                return;
            }
            if (TextUtils.isEmpty(videoId)) {
                stateListener.onError(ErrorReason.NOT_PLAYABLE);
                return;
            }
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
            stateListener.onVideoStarted();
        }

        @Override
        public void play() {
            checkNotReleased();
        }

        @Override
        public void pause() {
            checkNotReleased();
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public int getDurationMillis() {
            return 0;
        }
    }
}
