// Stand-in for ExoPlayer 2.9's TrackSelection: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
