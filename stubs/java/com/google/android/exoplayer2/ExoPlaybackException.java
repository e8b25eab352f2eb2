// Stand-in for ExoPlayer 2.9's ExoPlaybackException: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2;

/**
 * A playback failure. The stand-in player never fails, so none is ever made.
 */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException() {
    }
}
