package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement for Firebase Remote Config, which is not served here. Its server is
 * the Java system properties named remoteconfig.&lt;key&gt;: fetch takes their values,
 * activateFetched makes them active, and getString returns the active value, else the default
 * from the XML resource given to setDefaults, else "".
 */
public class FirebaseRemoteConfig {

    private static final String SERVER_PREFIX = "remoteconfig.";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Reads a defaultsMap of entries, each a key and a value.
     */
    public void setDefaults(int resourceId) {
        defaults.clear();
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources()
                .getXml(resourceId);
        try {
            String key = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (parser.getName().equals("value")) {
                    defaults.put(key, parser.nextText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException(e);
        } finally {
            parser.close();
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(SERVER_PREFIX)) {
                fetched.put(name.substring(SERVER_PREFIX.length()), System.getProperty(name));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Returns false when nothing fetched is waiting to be activated.
     */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }
}
