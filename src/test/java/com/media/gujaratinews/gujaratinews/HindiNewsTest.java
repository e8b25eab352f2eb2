/*
 * Robolectric tests of the Hindi news screen, which parses the static Live.HindiNewsLive JSON into
 * Constant.HindiNews and shows two tabs, live channels and newspapers. The three channels cover an
 * HLS address played by the player, a YouTube id, and an empty live value whose link comes from
 * the "mobileLive" entry with the same name. The paper tab fetches its JSON from
 * Constant.HINDI_NEWS_PAPER, which one test points at a local HttpServer, and a last test checks
 * WebClient on a good path, an error status and a closed port.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.media.gujaratinews.gujaratinews.HindiNews.HindiLiveFragment;
import com.media.gujaratinews.gujaratinews.HindiNews.HindiLiveYoutube;
import com.media.gujaratinews.gujaratinews.HindiNews.HindiNewsLive;
import com.media.gujaratinews.gujaratinews.HindiNews.HindiNewsPaper;
import com.media.gujaratinews.gujaratinews.YoutubeVideo.WebClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HindiNewsTest {
    /**
     * Nothing serves this address; the test only compares it with the logged prepare line.
     */
    private static final String HLS = "http://127.0.0.1:9/hindi/one.m3u8";
    private static final String MOBILE_LINK = "https://m.example.com/mobile-live";
    /**
     * formatted fills the two %s in order: the first channel's live value gets HLS and the
     * mobileLive entry gets MOBILE_LINK, while "Mobile Only" keeps an empty live value.
     */
    private static final String CHANNELS = """
            {"version": {"updateApplication": false, "forceUpdate": false, "version": "1",
                         "package": "p", "stopAdForStartApp": true, "key": "k"},
             "Livedetails": [{"name": "Hindi HLS", "video": "a", "img": "", "live": "%s"},
                             {"name": "Hindi Tube", "video": "b", "img": "", "live": "hindiVideo1"},
                             {"name": "Mobile Only", "video": "c", "img": "", "live": ""}],
             "mobileLive": [{"name": "Mobile Only", "live": "%s"}]}""".formatted(HLS, MOBILE_LINK);

    private HttpServer server;

    @Before
    public void setUp() {
        // These lists are static and outlive a test, so they are emptied for counts such as the 3
        // at 552 to come from this test's JSON alone.
        Constant.HindiNews.clear();
        Constant.MobileVersionLive.clear();
        // Only the paper test points this at a served file.
        Constant.HINDI_NEWS_PAPER = "";
        Live.HindiNewsLive = CHANNELS;
    }

    @After
    public void tearDown() {
        // Only tests that called serve have a server to stop.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body at path on a free port of 127.0.0.1; anything else answers 404. */
    private String serve(String path, String body) throws IOException {
        // Port 0 lets the system pick a free port, read back at 520; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context matches its path and paths below it; any other path, such as "/missing" at
        // 614, gets the server's 404 answer.
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is sent ahead so the client reads exactly the bytes of the body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static HindiNewsLive open() throws Exception {
        HindiNewsLive home = Robolectric.buildActivity(HindiNewsLive.class).setup().get();
        // Glide adds a fragment of its own, so the two tabs are looked for by type.
        TestSupport.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HindiLiveFragment || f instanceof HindiNewsPaper).count() == 2);
        return home;
    }

    /**
     * Returns the list from the first fragment of the given type, failing the test if that tab was
     * never added.
     */
    private static RecyclerView grid(HindiNewsLive home, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static Intent tap(HindiNewsLive home, RecyclerView grid, int position) {
        TestSupport.item(grid, position).findViewById(R.id.imageview).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void liveTabOpensThePlayerWhichPlaysAndSwitchesChannels() throws Exception {
        HindiNewsLive home = open();
        TabLayout tabs = home.findViewById(R.id.hindi_tab_layout);
        assertEquals("Hindi Live TV", tabs.getTabAt(0).getText().toString());
        assertEquals("Hindi News Paper", tabs.getTabAt(1).getText().toString());
        RecyclerView channels = grid(home, HindiLiveFragment.class, R.id.recycler_view);
        // All three channels are listed, including "Mobile Only" with its empty live value.
        assertEquals(3, channels.getAdapter().getItemCount());

        Intent hls = tap(home, channels, 0);
        assertEquals(HindiLiveYoutube.class.getName(), hls.getComponent().getClassName());
        // Clearing the log here lets the check at 558 see only what the player wrote.
        ShadowLog.clear();
        HindiLiveYoutube player = Robolectric.buildActivity(HindiLiveYoutube.class, hls).setup().get();
        assertTrue(TestSupport.logged("ExoPlayerStub", "prepare hls " + HLS));
        TextView name = player.findViewById(R.id.channel_name);
        assertEquals("Hindi HLS", name.getText().toString());

        // The player's own list switches to another channel.
        TestSupport.item(player.findViewById(R.id.recycler_view), 1).findViewById(R.id.linerlayout).performClick();
        // Tapping row 1 in the player's list loads that channel's YouTube id and renames the
        // channel label.
        TestSupport.waitUntil(() -> TestSupport.logged("YouTubePlayerStub", "loadVideo hindiVideo1"));
        assertEquals("Hindi Tube", name.getText().toString());

        Intent youtube = tap(home, channels, 1);
        // The live extra carries the channel's live value unchanged, here the YouTube id.
        assertEquals("hindiVideo1", youtube.getStringExtra("live"));
        ShadowLog.clear();
        Robolectric.buildActivity(HindiLiveYoutube.class, youtube).setup();
        TestSupport.waitUntil(() -> TestSupport.logged("YouTubePlayerStub", "loadVideo hindiVideo1"));
    }

    @Test
    public void failingVideoOfAMobileLiveChannelOpensItsLink() throws Exception {
        HindiNewsLive home = open();
        // Position 2 is "Mobile Only", whose live value is empty.
        Intent intent = tap(home, grid(home, HindiLiveFragment.class, R.id.recycler_view), 2);
        HindiLiveYoutube player = Robolectric.buildActivity(HindiLiveYoutube.class, intent).setup().get();

        // The stand-in fails an empty video id; without Chrome the link goes to ACTION_VIEW.
        TestSupport.waitUntil(player::isFinishing);
        Intent link = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The opened link is the one from "mobileLive" with the matching name, not anything in
        // "Livedetails".
        assertEquals(MOBILE_LINK, link.getDataString());
    }

    @Test
    public void paperTabListsTheServedPapersAndOpensOne() throws Exception {
        // The address must be set before the screen opens, since the paper tab reads it while
        // loading.
        Constant.HINDI_NEWS_PAPER = serve("/hindi_news_paper.json", """
                {"details": [{"name": "Paper One", "url": "https://paper.example/one", "img": ""},
                             {"name": "Paper Two", "url": "https://paper.example/two", "img": ""}]}""")
                + "/hindi_news_paper.json";
        HindiNewsLive home = open();
        RecyclerView papers = grid(home, HindiNewsPaper.class, R.id.newspaper_recycler);
        assertEquals(2, papers.getAdapter().getItemCount());
        TextView title = TestSupport.item(papers, 1).findViewById(R.id.txtview);
        assertEquals("Paper Two", title.getText().toString());

        // A tapped paper starts an intent whose data is that paper's url.
        assertEquals("https://paper.example/two", tap(home, papers, 1).getDataString());
    }

    @Test
    public void malformedChannelsLeaveTheListEmpty() throws Exception {
        // With JSON that can't be parsed the channel list stays empty, but both tabs are still
        // built.
        Live.HindiNewsLive = "{not json";
        HindiNewsLive home = open();
        assertTrue(Constant.HindiNews.isEmpty());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.hindi_tab_layout)).getTabCount());
    }

    @Test
    public void webClientThrowsOnErrorStatusAndUnreachablePort() throws Exception {
        String base = serve("/ok", "fine");
        // A 200 answer returns its body as text decoded as UTF-8.
        assertEquals("fine", new WebClient().doGetReq(base + "/ok"));
        // "/missing" gets 404, which the status check in doGetReq turns into an IOException.
        assertThrows(IOException.class, () -> new WebClient().doGetReq(base + "/missing"));

        int port;
        // The socket takes a free port and is closed when the try block ends, so a later
        // connection there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The refused connection fails inside getResponseCode and surfaces as IOException.
        assertThrows(IOException.class, () -> new WebClient().doGetReq("http://127.0.0.1:" + port + "/"));
    }
}
