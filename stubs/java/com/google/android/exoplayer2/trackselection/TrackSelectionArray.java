// Stand-in for ExoPlayer 2.9's TrackSelectionArray: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.trackselection;

/**
 * The chosen tracks; named only by a listener method the stand-in never calls.
 */
public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
