// Stand-in for ExoPlayer 2.9's SimpleExoPlayer: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2;

import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a player's state without decoding anything. prepare logs what it is asked to play (a run
 * reads it from the log) and then goes through buffering to ready at once, or, for an address with
 * no scheme, which no data source can open, back to idle with an error.
 */
public class SimpleExoPlayer implements Player {

    // Copied on write, so a listener may add or prepare again while being told of a change.
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        String kind = mediaSource instanceof HlsMediaSource ? "hls" : "progressive";
        Log.i("ExoPlayerStub", "prepare " + kind + " " + mediaSource.getUri());
        setState(STATE_BUFFERING);
        if (mediaSource.getUri().getScheme() == null) {
            playbackState = STATE_IDLE;
            ExoPlaybackException error = ExoPlaybackException.createForSource(
                    new IOException("Can't open " + mediaSource.getUri()));
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            return;
        }
        setState(STATE_READY);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            tellListeners();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            tellListeners();
        }
    }

    private void tellListeners() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
