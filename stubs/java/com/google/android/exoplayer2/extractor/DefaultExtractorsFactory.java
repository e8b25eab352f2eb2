// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: only ExoPlayer 2.14+ is served here, without this API.
package com.google.android.exoplayer2.extractor;

/**
 * The container formats a progressive source may read; the stand-in reads none.
 */
public final class DefaultExtractorsFactory {
}
