// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the player library is not served here.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity a YouTubePlayerView lives in. The stand-in player needs nothing from it.
 */
public class YouTubeBaseActivity extends Activity {
}
