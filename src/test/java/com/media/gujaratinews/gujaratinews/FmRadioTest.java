/*
 * Robolectric tests of the FM radio flow: the station list parsed from the static
 * Live.Gujarathi_FM JSON in FmActivity, a tapped station opening FMCircleActivity, which prepares
 * the player and starts ExoPlayerService with its notification, the play and pause toggle, and
 * favourites saved through DatabaseAdapter and listed in FMBookMark. Because the list JSON, the
 * player views and Constant.Music are static, setUp resets the JSON and the log before each test,
 * and the helpers idle the main looper before reading any row. The last tests cover bad list
 * input, a station that can't open, and a database opened at an older version.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FmRadioTest {

    // The second station uses Details' alternate names.
    private static final String STATIONS = "{\"details\":["
            + "{\"radio_title\":\"Radio One\",\"radio_img\":\"http://localhost:8765/one.png\",\"radio_url\":\"http://localhost:8765/one/index.m3u8\"},"
            + "{\"name\":\"Radio Two\",\"img\":\"http://localhost:8765/two.png\",\"url\":\"http://localhost:8765/two.mp3\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Screens read the station list from this static string, so every test starts from the
        // two-station JSON even after a test has replaced it.
        Live.Gujarathi_FM = STATIONS;
        // Clearing the log lets TestSupport.logged and the log count at 406 see only what this
        // test wrote.
        ShadowLog.clear();
    }

    private static RecyclerView list(Activity activity) {
        // Idling runs what the screen posted to the main looper, so the adapter is set and its
        // rows are bound before the lookup; tap and rowName both go through here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.fm_recycler_view);
    }

    /** Taps a row of the list and returns the intent it started. */
    private static Intent tap(Activity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the positions
        // used stay among the first rows.
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap is read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String rowName(Activity activity, int position) {
        View row = list(activity).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.txtview)).getText().toString();
    }

    /**
     * Each screen shows its "title" extra as its heading, as the check at 340 shows.
     */
    private static Intent open(Class<? extends Activity> screen, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title);
    }

    @Test
    public void listedStationPlaysWithNotificationAndPauses() {
        FmActivity fm = Robolectric.buildActivity(FmActivity.class, open(FmActivity.class, "FM Radio")).setup().get();
        assertEquals("FM Radio", ((TextView) fm.findViewById(R.id.fm_title)).getText().toString());
        // Two rows, one per "details" entry: the first uses radio_title, radio_img and radio_url,
        // the second name, img and url, and both must parse.
        assertEquals(2, list(fm).getAdapter().getItemCount());
        assertEquals("Radio One", rowName(fm, 0));
        assertEquals("Radio Two", rowName(fm, 1));

        Intent player = tap(fm, 0);
        assertEquals(FMCircleActivity.class.getName(), player.getComponent().getClassName());
        FMCircleActivity circle = Robolectric.buildActivity(FMCircleActivity.class, player).setup().get();
        assertEquals("Radio One", ((TextView) circle.findViewById(R.id.circle_title)).getText().toString());
        // The .m3u8 address is prepared as hls; at 389 the .mp3 address of Radio Two is prepared
        // as progressive, so the source type follows the station URL.
        assertTrue(TestSupport.logged("ExoPlayerStub", "prepare hls http://localhost:8765/one/index.m3u8"));

        Intent started = shadowOf(circle).getNextStartedService();
        assertEquals(ExoPlayerService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1; the service posts its notification
        // during this call.
        ServiceController<ExoPlayerService> service =
                Robolectric.buildService(ExoPlayerService.class, started).create().startCommand(0, 1);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Radio One", notification.extras.getString(Notification.EXTRA_TITLE));
        // The ongoing flag keeps the notification from being swiped away while the station plays.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        circle.findViewById(R.id.circle_pause).performClick();
        // pause and play are static views on FMCircleActivity; each click hides one and shows the
        // other, and playWhenReady on the shared player follows the click.
        assertEquals(View.GONE, FMCircleActivity.pause.getVisibility());
        assertEquals(View.VISIBLE, FMCircleActivity.play.getVisibility());
        assertFalse(AudioPlayerManager.getSharedInstance(context).getPlayerView().getPlayer().getPlayWhenReady());
        circle.findViewById(R.id.circle_play).performClick();
        assertEquals(View.VISIBLE, FMCircleActivity.pause.getVisibility());
        assertEquals(View.GONE, FMCircleActivity.play.getVisibility());
        assertTrue(AudioPlayerManager.getSharedInstance(context).getPlayerView().getPlayer().getPlayWhenReady());

        // Destroying the service must also remove its notification, leaving none.
        service.destroy();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void favouriteIsListedInBookmarksUntilRemoved() {
        FmActivity fm = Robolectric.buildActivity(FmActivity.class, open(FmActivity.class, "FM Radio")).setup().get();
        // Position 1 is Radio Two, the entry written with the alternate keys.
        FMCircleActivity circle = Robolectric.buildActivity(FMCircleActivity.class, tap(fm, 1)).setup().get();
        TextView favourite = circle.findViewById(R.id.circle_favourite);
        assertEquals("Add to Favorite", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remove from Favorite", favourite.getText().toString());

        ActivityController<FMBookMark> bookmarks =
                Robolectric.buildActivity(FMBookMark.class, open(FMBookMark.class, "FM Radio Favorite")).setup();
        // The bookmark screen lists rows from the database, so the one favourite added above gives
        // one row.
        assertEquals(1, list(bookmarks.get()).getAdapter().getItemCount());
        assertEquals("Radio Two", rowName(bookmarks.get(), 0));

        // The saved station plays like a listed one; removing it there empties the list on return.
        FMCircleActivity saved = Robolectric.buildActivity(FMCircleActivity.class, tap(bookmarks.get(), 0)).setup().get();
        assertTrue(TestSupport.logged("ExoPlayerStub", "prepare progressive http://localhost:8765/two.mp3"));
        favourite = saved.findViewById(R.id.circle_favourite);
        assertEquals("Remove from Favorite", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Add to Favorite", favourite.getText().toString());
        // Taking the bookmark screen through pause, stop, restart, start and resume makes it
        // reload on return; the removal done in the other screen must leave the list empty.
        bookmarks.pause().stop().restart().start().resume();
        assertEquals(0, list(bookmarks.get()).getAdapter().getItemCount());
    }

    @Test
    public void aStationThatCantBeOpenedShowsStoppedAndIsNotTriedAgain() {
        // "no-such-station" has no scheme and can't be opened as a stream.
        Intent dead = new Intent(context, FMCircleActivity.class)
                .putExtra("title", "Dead Radio").putExtra("url", "no-such-station");
        Robolectric.buildActivity(FMCircleActivity.class, dead).setup();
        // Play shows, pause hides and the station view stays visible, so the screen reads as
        // stopped.
        assertEquals(View.VISIBLE, FMCircleActivity.play.getVisibility());
        assertEquals(View.GONE, FMCircleActivity.pause.getVisibility());
        assertEquals(View.VISIBLE, FMCircleActivity.station.getVisibility());
        // One line under the ExoPlayerStub tag means the player was asked to prepare once and no
        // retry followed.
        assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerStub").size());
    }

    @Test
    public void anOlderDatabaseHoldingBothTablesIsUpgraded() {
        // The database is built by hand with both tables and a version one below
        // DatabaseAdapter.DATABASE_VERSION, so opening it through DatabaseAdapter meets an older
        // stored version.
        SQLiteDatabase old = context.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL(DatabaseAdapter.DATABASE_CREATE);
        old.execSQL(DatabaseAdapter.DATABASE_CREATE_VIDEO);
        old.setVersion(DatabaseAdapter.DATABASE_VERSION - 1);
        old.close();
        DatabaseAdapter db = new DatabaseAdapter(context).open();
        DatabaseAdapter.insert("radio.png", "http://localhost:8765/radio.mp3", "Radio");
        DatabaseAdapter.insert_video("clip.png", "http://localhost:8765/clip.mp4", "Clip");
        // Both tables must still take and count rows after the version change.
        assertEquals(1, db.fav_total_idbased("Radio"));
        assertEquals(1, db.fav_total_check_video("Clip"));
    }

    @Test
    public void malformedOrEmptyListShowsNothingAndVideoTableWorksBesideRadio() {
        // Three inputs: JSON cut off mid-object, text that is not JSON, and an empty string; each
        // must yield an empty list instead of a crash, and the failing input is the assertion
        // message.
        for (String bad : new String[]{"{\"details\":[{\"radio_title\":", "not json", ""}) {
            Live.Gujarathi_FM = bad;
            FmActivity fm = Robolectric.buildActivity(FmActivity.class, open(FmActivity.class, "FM Radio")).setup().get();
            assertEquals(bad, 0, list(fm).getAdapter().getItemCount());
        }

        DatabaseAdapter db = new DatabaseAdapter(context).open();
        DatabaseAdapter.insert("radio.png", "http://localhost:8765/radio.mp3", "Radio");
        DatabaseAdapter.insert_video("clip.png", "http://localhost:8765/clip.mp4", "Clip");
        assertEquals(1, db.fav_total_check_video("Clip"));
        // The video count does not see the radio row, so the two tables are kept apart.
        assertEquals(0, db.fav_total_check_video("Radio"));
        // getVideoExits fills the static Constant.Music with one map per saved video, keyed "name"
        // and "video".
        db.getVideoExits();
        assertEquals(1, Constant.Music.size());
        assertEquals("Clip", Constant.Music.get(0).get("name"));
        assertEquals("http://localhost:8765/clip.mp4", Constant.Music.get(0).get("video"));
        db.deleteVideo("Clip");
        assertEquals(0, db.fav_total_check_video("Clip"));
        // Deleting the video by name leaves the radio row with the same count as before.
        assertEquals(1, db.fav_total_idbased("Radio"));
    }
}
