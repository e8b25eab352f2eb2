// Stand-in for Firebase Remote Config: firebase-config is served, but its fetch reaches only Google's server, which can't be had here.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parameter values with defaults, as Remote Config keeps them. fetchAndActivate reads the values
 * as one JSON object {"key": value, ...} from the source the system property remoteconfig.source
 * names: a file path, or an http:// URL (a server on this machine stands in for Google's). With no
 * source, or one that can't be read, the fetch fails as it does when there is no server. Values
 * are kept as strings: a nested object or array is kept as its JSON text.
 */
public class FirebaseRemoteConfig {

    private static final String SOURCE_PROPERTY = "remoteconfig.source";

    private static FirebaseApp instanceApp;
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * One instance per default FirebaseApp, as the real one belongs to its app: a new app (as in
     * each test) starts with nothing set.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseRemoteConfig(app.getApplicationContext());
            instanceApp = app;
        }
        return instance;
    }

    /**
     * Every fetch goes to the source, so there is no interval to keep.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads <defaultsMap><entry><key/><value/></entry>...</defaultsMap>. The values are in place
     * when this returns, before any fetch.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        // An empty <value/> gives no text: its default is "".
                        map.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        defaults = map;
        return Tasks.forResult(null);
    }

    /**
     * Reads the source on a background thread and, when it parses, makes its values the active
     * ones in place of the earlier ones.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject(readSource());
                Map<String, String> values = new HashMap<>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    values.put(key, json.get(key).toString());
                }
                active = values;
                result.setResult(true);
            } catch (IOException | JSONException e) {
                result.setException(e);
            }
        }, "RemoteConfigFetch").start();
        return result.getTask();
    }

    private static String readSource() throws IOException {
        String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null || source.isEmpty()) {
            throw new IOException("No Remote Config source: set the system property " + SOURCE_PROPERTY);
        }
        InputStream in;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Throws for an error status as well as for a server that isn't there.
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(source);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
