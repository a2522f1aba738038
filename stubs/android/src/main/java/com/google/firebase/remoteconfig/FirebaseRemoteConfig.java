/*
 * Stand-in for firebase-config (not served by the registry here): only the members the app calls, plus
 * setDefaultsAsync, the real API a test uses to give values. There is no config server here: a fetch
 * succeeds with nothing new, and values are the defaults that were set (false/absent otherwise).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() { }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        if (values != null) defaults.putAll(values);
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing new was fetched, so nothing is activated (false). */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** true for a Boolean true or for the strings "1", "true", "t", "yes", "y", "on" (any case). */
    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value == null) return false;
        String text = value.toString().trim().toLowerCase(java.util.Locale.ROOT);
        return text.equals("1") || text.equals("true") || text.equals("t") || text.equals("yes")
                || text.equals("y") || text.equals("on");
    }
}
