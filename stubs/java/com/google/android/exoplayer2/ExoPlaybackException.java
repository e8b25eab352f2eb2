// Stand-in for ExoPlayer 2.9's ExoPlaybackException: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure: the stand-in player makes one for a source it can't open.
 */
public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
