// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.upstream;

/**
 * Estimates bandwidth from what is loaded; the stand-in loads nothing.
 */
public final class DefaultBandwidthMeter {
}
