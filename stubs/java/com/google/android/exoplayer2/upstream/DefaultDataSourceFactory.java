// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Where media sources would load their data from; the stand-in player loads nothing.
 */
public final class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
