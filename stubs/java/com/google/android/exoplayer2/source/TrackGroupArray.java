// Stand-in for ExoPlayer 2.9's TrackGroupArray: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.source;

/**
 * The tracks of a source; named only by a listener method the stand-in never calls.
 */
public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
