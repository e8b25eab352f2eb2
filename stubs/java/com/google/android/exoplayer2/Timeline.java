// Stand-in for ExoPlayer 2.9's Timeline: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2;

/**
 * The media's structure; named only by a listener method the stand-in never calls.
 */
public abstract class Timeline {
}
