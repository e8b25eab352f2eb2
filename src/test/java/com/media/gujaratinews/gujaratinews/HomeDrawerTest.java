/*
 * Robolectric tests of MainActivity and the screens it leads to: the update card and the
 * short-news screen driven by the remote config, the drawer header entries for mail, share, rating
 * and the privacy page, the exit and update dialogs, and push messages handled by
 * MyFirebaseMessagingService that open PushYoutube. setUp resets the static update flag, web view,
 * online version and remote config, because each of these outlives a single activity and would
 * carry over between tests. Tests that build a config start from TestSupport.sampleConfig and
 * change one key.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    /**
     * The app's store page; the share text at 790 and the rating intent at 793 are both checked
     * against it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.media.gujaratinews.gujaratinews";

    @Before
    public void setUp() throws Exception {
        // With AppUpdate false, drawer entries open their screens; only the last test sets it to
        // true to get the update dialog.
        Live.AppUpdate = false;
        Constant.webView = null;
        Constant.Online_Version = "";
        TestSupport.remoteConfig(null);
    }

    /**
     * is_Short_Flag is forced off so MainActivity stays on its own screen, then the one key under
     * test is set.
     */
    private static ActivityController<MainActivity> home(String key, Object value) throws Exception {
        JSONObject config = TestSupport.sampleConfig();
        config.put("is_Short_Flag", false);
        config.put(key, value);
        TestSupport.remoteConfig(config.toString());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static View header(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is the id of the title view inside an AppCompat alert dialog.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void theUpdateCardShowsOnlyForANewerOnlineVersion() throws Exception {
        // The app version is "2.2" (checked at 778), so "2.5" counts as newer and the card should
        // show.
        ActivityController<MainActivity> newer = home("Version", "2.5");
        TestSupport.waitUntil(() -> "2.5".equals(Constant.Online_Version));
        // Pausing and resuming makes the activity check the fetched version again.
        newer.pause().resume();
        assertEquals(View.VISIBLE, newer.get().findViewById(R.id.card_view1).getVisibility());

        // The card still shown from "2.5" hides once an older version is fetched.
        ActivityController<MainActivity> older = home("Version", "1.0");
        assertEquals(View.VISIBLE, older.get().findViewById(R.id.card_view1).getVisibility());
        TestSupport.waitUntil(() -> "1.0".equals(Constant.Online_Version));
        // After "1.0" arrives, 1.0 is below 2.2, so resuming hides the card.
        older.pause().resume();
        assertEquals(View.GONE, older.get().findViewById(R.id.card_view1).getVisibility());
    }

    @Test
    public void thePrivacyEntryLoadsThePolicyPageWhoseBackWalksItsHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The privacy entry in the drawer header starts WebViewActivity.
        header(activity).findViewById(R.id.policy_relative).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        WebViewActivity policy = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = policy.findViewById(R.id.policy_web_view);
        // The loaded address is the value of R.string.privacy_policy_url in the test resources.
        assertEquals("https://publisher.example/privacy-policy", shadowOf(webView).getLastLoadedUrl());

        // With history, back only steps the WebView back once and the screen stays open.
        shadowOf(webView).setCanGoBack(true);
        policy.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(policy.isFinishing());
        // Without history, back finishes the policy screen.
        shadowOf(webView).setCanGoBack(false);
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void aPushMessageNotifiesWithItsVideoOnlyWhilePushIsOn() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Breaking");
        bundle.putString("body", "Body text");
        bundle.putString("video", "abc123");
        // The bundle's title, body and video keys become the notification's title, text and video
        // extra.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Breaking", shadowOf(notification).getContentTitle().toString());
        assertEquals("Body text", shadowOf(notification).getContentText().toString());
        // The notification's PendingIntent holds the intent for PushYoutube with the video id.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushYoutube.class.getName(), intent.getComponent().getClassName());
        assertEquals("abc123", intent.getStringExtra("video"));

        manager.cancelAll();
        // commit writes synchronously, so the next message already sees push turned off and posts
        // nothing.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("push", false).commit();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void pushYoutubeTurnsToLandscapeAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushYoutube.class).putExtra("video", "abc123");
        ActivityController<PushYoutube> controller = Robolectric.buildActivity(PushYoutube.class, intent).setup();
        // The banner is taken from the first instance, so the checks below expect the activity to
        // handle the rotation in place rather than be rebuilt.
        View banner = controller.get().findViewById(R.id.Main_banner_container);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Landscape hides the banner and portrait shows it again.
        assertEquals(View.GONE, banner.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theShortFlagOpensShortNewsWithItsTitleAndSubTitle() throws Exception {
        JSONObject news = new JSONObject().put("img_url", "").put("title", "Short title").put("sub_title", "Short sub");
        JSONObject config = TestSupport.sampleConfig();
        config.put("is_Short_Flag", true);
        // short_news_text holds a JSON object as a string with img_url, title and sub_title.
        config.put("short_news_text", news.toString());
        TestSupport.remoteConfig(config.toString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortNewsActivity.class.getName(), open.getComponent().getClassName());
        ShortNewsActivity shortNews = Robolectric.buildActivity(ShortNewsActivity.class, open).setup().get();
        assertEquals("Short title", ((TextView) shortNews.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("Short sub", ((TextView) shortNews.findViewById(R.id.sub_title)).getText().toString());
    }

    @Test
    public void theDrawerEntriesStartTheirIntentsAndBackAsksToExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No Play Store under Robolectric: the referrer client reports SERVICE_UNAVAILABLE.
        SharedPreferences referrer = activity.getSharedPreferences("Referrer", Context.MODE_PRIVATE);
        // referrerClient turns true once the referrer callback has stored its result, and Referrer
        // stays false.
        TestSupport.waitUntil(() -> referrer.getBoolean("referrerClient", false));
        assertFalse(referrer.getBoolean("Referrer", true));
        assertEquals("2.2", referrer.getString("currentVersion", ""));

        View header = header(activity);
        header.findViewById(R.id.holy_relative).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail body carries the app version, "2.2".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("APP VERSION: 2.2"));

        header.findViewById(R.id.audio_relative).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and its text holds the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        header.findViewById(R.id.rating_relative).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
        // Tapping rating also stores UpdateApp as true in the Referrer preferences.
        assertTrue(referrer.getBoolean("UpdateApp", false));

        activity.onBackPressed();
        // Back shows the exit dialog instead of closing the screen.
        assertEquals("Exit Gujarati News Live TV App?", dialogTitle());

        // While an update is flagged, entries show the update dialog instead of their screen.
        Live.AppUpdate = true;
        header.findViewById(R.id.policy_relative).performClick();
        assertEquals("Download New App in Play Store New App Available", dialogTitle());
        // With the update dialog shown, the privacy entry starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
