/*
 * Tests the Video screen's two tabs of channel video pages. The Hindi tab reads its channel list
 * over HTTP from localhost, so one test runs a JDK HttpServer on the port the app uses and serves
 * CHANNELS; the Gujarati tab lists the Live TV channels that have a YouTube page. A tile tap
 * starts VideoWebviewActivity with the page URL in the "video" extra, and that activity loads the
 * URL.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.media.gujaratinews.gujaratinews.RecentVideos.GujaratiFragment;
import com.media.gujaratinews.gujaratinews.RecentVideos.HindiFragment;
import com.media.gujaratinews.gujaratinews.RecentVideos.Video;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentVideosTest {
    /**
     * Two Livedetails entries give two Hindi tiles; the pages the test expects are not among these
     * values.
     */
    private static final String CHANNELS = """
            {"version": {"updateApplication": false, "forceUpdate": false, "version": "1",
                         "package": "p", "stopAdForStartApp": true, "key": "k"},
             "Livedetails": [{"name": "NDTV India", "video": "a", "img": "", "live": "x"},
                             {"name": "Unknown Channel", "video": "b", "img": "", "live": "y"}]}""";

    /**
     * Started only by the test that needs it; tearDown stops it so the port is free again.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Cleared so the Hindi count starts from empty instead of adding to entries held from an
        // earlier test.
        Constant.HindiNews.clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // Stops at once, with no grace period.
            server.stop(0);
        }
    }

    private static Video open() throws Exception {
        Video video = Robolectric.buildActivity(Video.class).setup().get();
        // Glide adds a fragment of its own, so the two tabs are looked for by type.
        TestSupport.waitUntil(() -> video.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GujaratiFragment || f instanceof HindiFragment).count() == 2);
        return video;
    }

    private static RecyclerView grid(Video video, Class<? extends Fragment> tab) throws Exception {
        for (Fragment fragment : video.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The grid lives in the fragment's own view, not the activity's.
                RecyclerView grid = fragment.requireView().findViewById(R.id.recent_recycler_view);
                // The adapter is set only after the channel list has loaded.
                TestSupport.waitUntil(() -> grid.getAdapter() != null);
                return grid;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static String tapForPage(Video video, RecyclerView grid, int position) {
        TestSupport.item(grid, position).findViewById(R.id.imageview).performClick();
        Intent intent = shadowOf(video).getNextStartedActivity();
        // Each tile, in either tab, must open VideoWebviewActivity.
        assertEquals(VideoWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("video");
    }

    @Test
    public void bothTabsOpenTheChannelsVideoPages() throws Exception {
        // R.string.get points the app at port 8765.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        // The path must match the app's request exactly; any other path gets HttpServer's 404.
        server.createContext("/localchannel/Hindi+live/NewHindiLiveNews.json", exchange -> {
            byte[] bytes = CHANNELS.getBytes(StandardCharsets.UTF_8);
            // The length sent must equal the bytes written or the response is cut short.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Video video = open();
        TabLayout tabs = video.findViewById(R.id.hindi_tab_layout);
        assertEquals("Gujarati Video", tabs.getTabAt(0).getText().toString());
        assertEquals("Hindi Video", tabs.getTabAt(1).getText().toString());

        RecyclerView hindi = grid(video, HindiFragment.class);
        // One tile per served entry.
        assertEquals(2, hindi.getAdapter().getItemCount());
        assertEquals("https://m.youtube.com/user/ndtvindia/videos", tapForPage(video, hindi, 0));
        assertEquals("https://m.youtube.com/c/abpnews/videos", tapForPage(video, hindi, 1));

        // 13 of Live TV's 24 channels have a YouTube page; India News (12th) has none.
        RecyclerView gujarati = grid(video, GujaratiFragment.class);
        assertEquals(13, gujarati.getAdapter().getItemCount());
        // Index 12 is the last of the 13 Gujarati tiles.
        assertEquals("https://m.youtube.com/user/cnbcbajar/videos", tapForPage(video, gujarati, 12));
    }

    @Test
    public void unreachableServerStillShowsBothTabsWithHindiEmpty() throws Exception {
        // No server is started, so the fetch fails: both tabs are still built and the Hindi grid
        // has no tiles.
        Video video = open();
        assertEquals(2, ((TabLayout) video.findViewById(R.id.hindi_tab_layout)).getTabCount());
        assertEquals(0, grid(video, HindiFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void videoPageLoadsTheVideoExtra() {
        String page = "https://m.youtube.com/user/ndtvindia/videos";
        Intent intent = new Intent().putExtra("video", page);
        VideoWebviewActivity activity = Robolectric.buildActivity(VideoWebviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.recent_web_view);
        // The extra is loaded unchanged as the page URL.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }
}
