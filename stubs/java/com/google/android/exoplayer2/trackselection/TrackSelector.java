// Stand-in for ExoPlayer 2.9's TrackSelector: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.trackselection;

/**
 * Picks the tracks a player renders; the stand-in player renders none.
 */
public abstract class TrackSelector {
}
