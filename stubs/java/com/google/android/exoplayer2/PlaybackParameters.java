// Stand-in for ExoPlayer 2.9's PlaybackParameters: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2;

/**
 * Speed and pitch of playback; named only by a listener method the stand-in never calls.
 */
public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
