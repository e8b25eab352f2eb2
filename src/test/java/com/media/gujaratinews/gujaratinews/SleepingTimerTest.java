/*
 * Tests the sleep timer. SleepingTimer starts a countdown from the minutes entered and writes the
 * remaining time as mm:ss into Constant.runningTimer; MainActivity shows it in linearLayout when
 * resumed, and at zero the timer stops the shared AudioPlayerManager's player and
 * ExoPlayerService. Time passes by idling the main looper for a Duration, so no test waits in real
 * time. setUp clears the static timer and its text.
 */
package com.media.gujaratinews.gujaratinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SleepingTimerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.remoteConfig(null);
        // A static timer; null so each test starts with none running.
        SleepingTimer.countDownTimer = null;
        Constant.runningTimer = "";
    }

    private static void enter(SleepingTimer timer, String minutes) {
        ((EditText) timer.findViewById(R.id.timer_minutes)).setText(minutes);
        timer.findViewById(R.id.timer_start).performClick();
    }

    private static void advance(int seconds) {
        // Moves Robolectric's clock forward and runs the countdown's ticks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void oneMinuteShowsRemainingTimeOnHomeThenStopsRadio() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // With no timer running the home strip is hidden.
        assertEquals(View.GONE, MainActivity.linearLayout.getVisibility());
        AudioPlayerManager player = AudioPlayerManager.getSharedInstance(app);
        // A stream is started so that its stop at zero can be seen.
        player.playStream("http://localhost:8765/radio.mp3");

        SleepingTimer timer = Robolectric.buildActivity(SleepingTimer.class).setup().get();
        enter(timer, "1");
        advance(20);
        // Home reads Constant.runningTimer only when it resumes.
        home.pause().resume();
        assertEquals(View.VISIBLE, MainActivity.linearLayout.getVisibility());
        String shown = ((TextView) home.get().findViewById(R.id.timer_time)).getText().toString();
        // 60 s less 20 s gives 00:40; 00:39 is also accepted, since a tick may have passed just
        // before.
        assertTrue(shown, shown.matches("00:(39|40)"));
        assertEquals(shown, Constant.runningTimer);

        // 20 + 45 = 65 s, past the one-minute timer's end.
        advance(45);
        assertEquals("", Constant.runningTimer);
        assertEquals(View.GONE, MainActivity.linearLayout.getVisibility());
        assertEquals(Player.STATE_IDLE, player.getPlayerView().getPlayer().getPlaybackState());
        // The stopped service is the player's foreground service.
        assertEquals(ExoPlayerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void emptyEntryStartsNothingNewTimeReplacesAndCancelClears() {
        SleepingTimer timer = Robolectric.buildActivity(SleepingTimer.class).setup().get();
        // Both an empty entry and zero are refused with a toast and start no timer.
        for (String bad : new String[]{"", "0"}) {
            enter(timer, bad);
            assertEquals("Please enter the sleep time in minutes", ShadowToast.getTextOfLatestToast());
            assertNull(SleepingTimer.countDownTimer);
        }

        enter(timer, "5");
        advance(2);
        // Five minutes less 2 s gives 04:58, so the text starts with 04:5.
        assertTrue(Constant.runningTimer, Constant.runningTimer.startsWith("04:5"));
        enter(timer, "1");
        advance(2);
        // The one-minute entry replaced the five-minute one; a timer still running would show
        // 04:5x.
        assertTrue(Constant.runningTimer, Constant.runningTimer.startsWith("00:5"));

        timer.findViewById(R.id.timer_cancel).performClick();
        assertEquals("", Constant.runningTimer);
        // 400 s is past both durations; once cancelled, nothing writes the text again.
        advance(400);
        assertEquals("", Constant.runningTimer);
    }
}
