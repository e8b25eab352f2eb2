package com.media.gujaratinews.gujaratinews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The Remote Config stand-in's source, and waiting for the app's background threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Points the stand-in at a file holding these values; null leaves it with no source. */
    public static void remoteConfig(String json) throws IOException {
        if (json == null) {
            System.clearProperty("remoteconfig.source");
            return;
        }
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.source", file.getPath());
    }

    /** The sample values that the start serves, to change per test. */
    public static JSONObject sampleConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/remote_config.json")),
                StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Whether the stand-in logged this message under the tag (what a player was asked to play). */
    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    /** Lays the grid out on a tall screen and returns the item view at that adapter position. */
    public static View item(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20_000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
