// Stand-in for ExoPlayer 2.9's MediaSource: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * What a player prepares. The stand-in keeps only the stream's address, which the player logs.
 */
public interface MediaSource {

    Uri getUri();
}
