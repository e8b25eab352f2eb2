/*
 * Keeps one process-wide ExoPlayer and its PlayerView for streaming audio, built on the first
 * getSharedInstance call. playStream picks an HLS or a plain extractor source from the stream
 * address, prepares it and starts playback. pausePlayer, resumePlayer and stopPlayer then act on
 * that same player. Player events drive the progress bar, station, play and pause views held as
 * static fields of FMCircleActivity, and a playback error shows the stopped look and halts
 * playback. One bandwidth meter and one data source factory serve every source that is built.
 */
package com.media.gujaratinews.gujaratinews;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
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

/**
 * <h2>AudioPlayerManager</h2>
 * <p>
 * Singleton class to manage the exoplayer instance
 */

public class AudioPlayerManager {

    private static final String TAG = "ExoPlayerManager";


    /**
     * Set by the first getSharedInstance call and never cleared, so the player lives for the rest
     * of the process.
     */
    private static AudioPlayerManager mInstance = null;


    private SimpleExoPlayer mPlayer;


    private PlayerView mPlayerView;


    /**
     * Shared by the adaptive track selection and the data source factory, so bandwidth measured
     * while loading feeds track choice.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * Parsed from uriString each time playStream runs; it is the address of the source most
     * recently built.
     */
    private Uri mp4VideoUri;
    private String uriString = "";
    /**
     * Replaced by every playStream call; prepare is always handed the newest one.
     */
    private MediaSource videoSource;

    private DefaultDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    private void setDataSourceFactory(DefaultDataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    private Uri getMp4VideoUri() {
        return mp4VideoUri;
    }

    private void setMp4VideoUri(Uri mp4VideoUri) {
        this.mp4VideoUri = mp4VideoUri;
    }

    private String getUriString() {
        return uriString;
    }

    private void setUriString(String uriString) {
        this.uriString = uriString;
    }

    private MediaSource getVideoSource() {
        return videoSource;
    }

    private void setVideoSource(MediaSource videoSource) {
        this.videoSource = videoSource;
    }


    /**
     * Builds the single player, its view and the data source factory once. The source made here
     * is replaced every time playStream runs.
     */
    private AudioPlayerManager(Context context) {

        // Create a default TrackSelector
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

        // Adaptive selection picks among track variants, such as HLS bitrates, using the shared
        // bandwidth meter.
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        mPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        // The view is built from the context of the first caller and is reused by every later
        // caller.
        mPlayerView = new PlayerView(context);
        mPlayerView.setUseController(true);
        mPlayerView.requestFocus();

        // Bind the player to the view.
        mPlayerView.setPlayer(mPlayer);


        // uriString still holds its initial empty value here, so this parses an empty address.
        setMp4VideoUri(Uri.parse(getUriString()));


        // Produces DataSource instances through which media data is loaded.
        setDataSourceFactory(new DefaultDataSourceFactory(context, Util.getUserAgent(context, "androidwave"), BANDWIDTH_METER));

        // This is the MediaSource representing the media to be played.


        setVideoSource(
                new ExtractorMediaSource.Factory(getDataSourceFactory())
                        
                        .createMediaSource(getMp4VideoUri())
        );


        // Prepare the player with the source once a stream has been chosen. An empty address
        // can't be opened, so until then playStream does the first prepare.
        if (!getUriString().isEmpty()) {
            mPlayer.prepare(getVideoSource());
        }

        // Registered once, so these callbacks serve every stream that playStream later loads.
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.i(TAG, "onTimelineChanged: ");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.i(TAG, "onTracksChanged: ");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.i(TAG, "onLoadingChanged: ");
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Only buffering and ready change the views; idle and ended leave them as they
                // are.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        // The FMCircleActivity views are static and may be unset, so each one is
                        // null-checked before use.
                        if (FMCircleActivity.progressBar != null) {
                            FMCircleActivity.progressBar.setVisibility(View.VISIBLE);
                        }
                        if (FMCircleActivity.station != null) {
                            FMCircleActivity.station.setVisibility(View.GONE);
                        }
                        break;
                    case Player.STATE_READY:
                        if (FMCircleActivity.progressBar != null) {
                            FMCircleActivity.progressBar.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.i(TAG, "onRepeatModeChanged: ");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.i(TAG, "onShuffleModeEnabledChanged: ");
            }

            // Resets the views to the stopped look and leaves the player stopped with them, so a
            // failing source is not tried again until a stream is played anew.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.i(TAG, "onPlayerError: ");


                if (FMCircleActivity.progressBar != null) {
                    FMCircleActivity.progressBar.setVisibility(View.GONE);
                }
                if (FMCircleActivity.station != null) {
                    FMCircleActivity.station.setVisibility(View.VISIBLE);
                }
                if (FMCircleActivity.pause != null) {
                    FMCircleActivity.pause.setVisibility(View.GONE);
                }
                if (FMCircleActivity.play != null) {
                    FMCircleActivity.play.setVisibility(View.VISIBLE);
                }

                // Clearing playWhenReady keeps the failed source from starting again on its own.
                if (mPlayer != null) {
                    mPlayer.setPlayWhenReady(false);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.i(TAG, "onPositionDiscontinuity: ");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.i(TAG, "onPlaybackParametersChanged: ");
            }

            @Override
            public void onSeekProcessed() {
                Log.i(TAG, "onSeekProcessed: ");
            }


        });

    }


    /**
     * Only the first call uses its context; later calls ignore the argument and return the same
     * instance.
     */
    public static AudioPlayerManager getSharedInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioPlayerManager(context);
        }
        return mInstance;
    }


    /**
     * Returns the one view built in the constructor, already bound to the shared player.
     */
    PlayerView getPlayerView() {
        return mPlayerView;
    }


    /**
     * The address is matched case-insensitively: an address that contains "m3u8", such as a path
     * ending in ".m3u8", gets an HLS source; any other, such as one ending in ".mp3", gets an
     * extractor source. The call prepares the new source, which replaces whatever was loaded
     * before, and starts playback as soon as it is ready.
     */
    void playStream(String currentStreamUrl) {
        setUriString(currentStreamUrl);

        setMp4VideoUri(Uri.parse(getUriString()));
        // This is the MediaSource representing the media to be played.


        if (getUriString().toUpperCase().contains("M3U8")) {
            // Chunkless preparation lets the HLS source prepare from playlist data without first
            // fetching media segments.
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(getDataSourceFactory());
            factory.setAllowChunklessPreparation(true);
            setVideoSource(factory.createMediaSource(getMp4VideoUri()));
        } else {
            setMp4VideoUri(Uri.parse(currentStreamUrl));
            setVideoSource(
                    new ExtractorMediaSource.Factory(getDataSourceFactory())
                            .setExtractorsFactory(new DefaultExtractorsFactory())
                            .createMediaSource(getMp4VideoUri())
            );
        }


        // Both the prepare and the play flag are needed, because prepare alone loads the source
        // without starting it.
        if (mPlayer != null) {
            mPlayer.prepare(getVideoSource());
            mPlayer.setPlayWhenReady(true);
        }


    }

    /**
     * The source stays loaded, so resumePlayer continues from the same point.
     */
    public void pausePlayer() {


        if (mPlayer != null) {


            mPlayer.setPlayWhenReady(false);
            mPlayer.getPlaybackState();
        }
    }

    public void resumePlayer() {


        if (mPlayer != null) {


            // This only restarts a source that is still prepared; after stopPlayer, playStream
            // must run again.
            mPlayer.setPlayWhenReady(true);
            mPlayer.getPlaybackState();
        }
    }


    public void stopPlayer() {


        if (mPlayer != null) {


            // Stopping moves the player to idle and drops the loaded source.
            mPlayer.stop();
        }
    }



    /**
     * Returns true when a player instance exists.
     */
    public boolean isPlayerNull() {

        return mPlayer != null;
    }


}
