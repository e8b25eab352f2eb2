/*
 * Tests the news screens that send the reader elsewhere. The Live News tab shows HTML fetched from
 * Remote Config in a WebView and sends a tapped link to a Chrome custom tab, or offers to install
 * Chrome when none resolves. The News Paper tab and the EnglishNewsPaper activity build grids from
 * string-array resources, and a tile tap starts a view of the paper's URL at the same index. setUp
 * resets the static fields in Live and Constant that these screens read and fill, so each test
 * starts from the same state.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.media.gujaratinews.gujaratinews.englishNewsPaper.EnglishNewsPaper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NewsPaperTest {
    private static final String LINK = "https://news.example/story";
    /**
     * A page with a single link to LINK, so that a link tap can be played through the WebView's
     * client.
     */
    private static final String HTML = "<html><body><a href=\"" + LINK + "\">Story</a></body></html>";

    @Before
    public void setUp() throws Exception {
        Live.AppUpdate = false;
        Constant.webView = null;
        Constant.LIVE_NEWS = "";
        Constant.English_News_Paper.clear();
        // Tests that need values write their own; the rest run with no source.
        TestSupport.remoteConfig(null);
    }

    @Test
    public void liveNewsTabShowsFetchedHtmlAndOpensLinksInChromeElseOffersIt() throws Exception {
        JSONObject config = TestSupport.sampleConfig();
        config.put("live_news", HTML);
        config.put("is_Short_Flag", false);
        TestSupport.remoteConfig(config.toString());
        // Intents that no installed app resolves now throw, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Constant.LIVE_NEWS is filled from the fetched live_news value; wait until it holds this
        // page before showing the tab.
        TestSupport.waitUntil(() -> HTML.equals(Constant.LIVE_NEWS));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling lets the pager create the LiveNews page, after which Constant.webView refers to
        // its WebView.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = Constant.webView;
        // The HTML is passed as data to the WebView, not loaded from a URL.
        assertEquals(HTML, shadowOf(webView).getLastLoadData().data);

        // No Chrome: the install dialog.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Install Chrome browser", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Without Chrome, the link starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();

        // With Chrome: a custom tab for the link.
        ComponentName chrome = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
        // Registers a Chrome activity with a VIEW filter for https, so the package manager now
        // resolves the link to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chrome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chrome, filter);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", intent.getPackage());
        assertEquals(Uri.parse(LINK), intent.getData());
        // The session extra marks the intent as a custom tab rather than a plain view.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void liveNewsMadeVisibleBeforeItsViewExistsLoadsOnceItDoes() {
        // Set first, so the page has its HTML before it exists.
        Constant.LIVE_NEWS = HTML;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNews page = new LiveNews();
        // As a pager does for its first page.
        page.setUserVisibleHint(true);
        // commitNow runs the fragment's lifecycle at once; a hint given before the view existed
        // must still end in a load once the view is created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(HTML, shadowOf((WebView) page.requireView().findViewById(R.id.webview)).getLastLoadData().data);
    }

    @Test
    public void aTapOnAPaperInTheNewsPaperTabOpensItsSite() {
        // No Remote Config source is needed; this tab reads only resources.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.newspaper_recycler);
        // The Gujarati papers are laid out three to a row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = activity.getResources().getStringArray(R.array.gujarati_newspaper_names);
        String[] urls = activity.getResources().getStringArray(R.array.gujarati_newspaper_urls);
        // One tile per name in the resource array.
        assertEquals(names.length, grid.getAdapter().getItemCount());
        tapTile(grid, 1, names[1]);
        // The tile opens the URL at the same index as its name.
        assertEquals(Uri.parse(urls[1]), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theDrawerOpensEnglishNewsPaperWhoseTapOpensAPaper() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0);
        // The English News entry sits in the drawer header.
        header.findViewById(R.id.english_news_relative).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(EnglishNewsPaper.class.getName(), open.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(EnglishNewsPaper.class, open).setup().get();
        String[] names = activity.getResources().getStringArray(R.array.english_newspaper_names);
        String[] urls = activity.getResources().getStringArray(R.array.english_newspaper_urls);
        // Since setUp emptied the list, the activity fills it with one entry per name in the
        // resource.
        assertEquals(names.length, Constant.English_News_Paper.size());
        tapTile(activity.findViewById(R.id.english_recycler), 0, names[0]);
        assertEquals(Uri.parse(urls[0]), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.english_back).performClick();
        // The back view finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void englishNewsPaperKeepsAListAlreadyHeld() {
        // A list already held is kept: the activity shows this single entry instead of the
        // resource's papers.
        HashMap<String, String> paper = new HashMap<>();
        paper.put("title", "Held Paper");
        paper.put("url", "https://held.example/");
        paper.put("image", "");
        Constant.English_News_Paper.add(paper);
        Activity activity = Robolectric.buildActivity(EnglishNewsPaper.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.english_recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
        tapTile(grid, 0, "Held Paper");
        assertEquals(Uri.parse("https://held.example/"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * The name is checked before the click, so a wrong position fails on the label rather than on
     * the URL.
     */
    private static void tapTile(RecyclerView grid, int position, String name) {
        View tile = TestSupport.item(grid, position);
        assertEquals(name, ((TextView) tile.findViewById(R.id.txtview)).getText().toString());
        tile.findViewById(R.id.imageview).performClick();
    }
}
