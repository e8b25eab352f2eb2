// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the player library is not served here.
package com.google.android.youtube.player;

/**
 * Why a player could not be initialized. The stand-in always initializes, so none is ever made.
 */
public enum YouTubeInitializationResult {
}
