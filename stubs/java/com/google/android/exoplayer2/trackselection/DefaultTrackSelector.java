// Stand-in for ExoPlayer 2.9's DefaultTrackSelector: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
