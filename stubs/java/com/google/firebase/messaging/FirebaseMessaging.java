// Stands in for Firebase Messaging's client: a registration token made on the device and the topic list, kept in private prefs.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/** Prefs "firebase_messaging": "token" (random, 32 bytes base64url) and "topics" (the subscribed topic names). */
public class FirebaseMessaging {
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    private static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }

    /** The token, made on first use. */
    public synchronized Task<String> getToken() {
        String token = prefs().getString("token", null);
        if (token == null) {
            // The token is made on the device, not fetched from Firebase's servers as the library
            // does.
            byte[] b = new byte[32];
            new SecureRandom().nextBytes(b);
            token = Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs().edit().putString("token", token).commit();
        }
        return Task.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) { return topic(topic, true); }

    public Task<Void> unsubscribeFromTopic(String topic) { return topic(topic, false); }

    private synchronized Task<Void> topic(String topic, boolean add) {
        if (topic == null || !TOPIC.matcher(topic).matches()) return Task.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        Set<String> topics = new HashSet<>(prefs().getStringSet("topics", new HashSet<>()));
        if (add) topics.add(topic); else topics.remove(topic);
        // Topics are only stored locally, whereas Firebase registers them with its servers.
        prefs().edit().putStringSet("topics", topics).commit();
        return Task.forResult(null);
    }
}
