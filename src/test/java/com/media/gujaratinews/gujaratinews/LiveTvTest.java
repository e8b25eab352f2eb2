/*
 * Checks the Live TV tab end to end. Each test writes Remote Config values, builds MainActivity,
 * finds the Live fragment and taps grid tiles to capture the Intent that each tap starts. That
 * Intent is then handed to LiveYoutube, and what its players were asked to play is read back from
 * log lines under the ExoPlayerStub and YouTubePlayerStub tags. setUp only fills `config`;
 * openLiveTab writes it out, so a test must change `config` before calling openLiveTab.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    /**
     * Served as adb_asmita; the test later expects the log line "prepare hls " followed by this
     * exact string.
     */
    private static final String HLS = "http://localhost:8765/hls/asmita.m3u8";
    /**
     * Served as TV9_Gujarati; expected both as the "video" extra of tile 1 and in a loadVideo log
     * line.
     */
    private static final String VIDEO_ID = "tv9VideoId1";

    private JSONObject config;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        config = TestSupport.sampleConfig();
        config.put("adb_asmita", HLS);
        config.put("TV9_Gujarati", VIDEO_ID);
        // appUpdate false lets tile taps start the player instead of the update dialog.
        config.put("appUpdate", false);
    }

    private Live openLiveTab() throws Exception {
        // A null config clears the source property, so the app fetches no values at all.
        TestSupport.remoteConfig(config == null ? null : config.toString());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Live) {
                return (Live) fragment;
            }
        }
        // Reached only when no Live fragment was added to MainActivity.
        throw new AssertionError("no Live tab");
    }

    private Intent tap(Live live, int position) throws Exception {
        // The adapter is set only once remote values have loaded, so wait before laying out the
        // grid.
        TestSupport.waitUntil(() -> live.recyclerView.getAdapter() != null);
        TestSupport.item(live.recyclerView, position).findViewById(R.id.imageview).performClick();
        // Null when the click started no activity, as when the update dialog shows instead.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void gridShowsTheChannelsAndTilesOpenTheirStreams() throws Exception {
        Live live = openLiveTab();
        Intent hls = tap(live, 0);
        assertEquals(24, live.recyclerView.getAdapter().getItemCount());
        // Once the grid has loaded, its progress bar is hidden.
        assertEquals(View.GONE, live.progressBar.getVisibility());

        assertEquals(LiveYoutube.class.getName(), hls.getComponent().getClassName());
        assertEquals("ABP Asmita", hls.getStringExtra("title"));
        LiveYoutube player = Robolectric.buildActivity(LiveYoutube.class, hls).setup().get();
        assertTrue(TestSupport.logged("ExoPlayerStub", "prepare hls " + HLS));

        // Another channel from the player's own list switches the stream.
        TestSupport.item(player.recyclerView, 1).findViewById(R.id.linerlayout).performClick();
        // Row 1 of the player's own list is the channel served as TV9_Gujarati; the load may be
        // posted, so wait for it.
        TestSupport.waitUntil(() -> TestSupport.logged("YouTubePlayerStub", "loadVideo " + VIDEO_ID));

        Intent youtube = tap(live, 1);
        assertEquals(VIDEO_ID, youtube.getStringExtra("video"));
        // Cleared so the wait below sees this activity's own loadVideo line, not the one logged by
        // the earlier switch.
        ShadowLog.clear();
        ActivityController<LiveYoutube> tube = Robolectric.buildActivity(LiveYoutube.class, youtube).setup();
        TestSupport.waitUntil(() -> TestSupport.logged("YouTubePlayerStub", "loadVideo " + VIDEO_ID));

        // Paused after a switch to another YouTube channel, before its player is ready: the released
        // player is not driven.
        TestSupport.item(tube.get().recyclerView, 3).findViewById(R.id.linerlayout).performClick();
        tube.pause().resume();
        // After resume the newly chosen row 3 channel, vtvGujLive2, must be the one loaded.
        TestSupport.waitUntil(() -> TestSupport.logged("YouTubePlayerStub", "loadVideo vtvGujLive2"));
    }

    @Test
    public void appUpdateShowsTheDialogInsteadOfThePlayer() throws Exception {
        // Set before openLiveTab, which is what writes the config out.
        config.put("appUpdate", true);
        Live live = openLiveTab();

        // No activity is started; the dialog takes its place.
        assertNull(tap(live, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failedFetchBuildsTheGridFromTheDefaults() throws Exception {
        // With no source the fetch fails, and the grid must still be built from the app's defaults
        // with the same 24 tiles.
        config = null;
        Live live = openLiveTab();
        TestSupport.waitUntil(() -> live.recyclerView.getAdapter() != null);

        assertEquals(24, live.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, live.progressBar.getVisibility());
    }
}
