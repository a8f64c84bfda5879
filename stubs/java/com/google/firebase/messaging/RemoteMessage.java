// Stands in for Firebase Messaging's RemoteMessage: one push message, read from the bundle its deliverer hands over.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bundle keys: "from", "google.message_id", "gcm.notification.title" / ".body" / ".click_action" (the
 * notification payload); every other key not starting with "google." or "gcm." is a data entry.
 */
public class RemoteMessage {
    private final Bundle bundle;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (v instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) data.put(key, (String) v);
        }
    }

    public String getFrom() { return bundle.getString("from"); }

    public String getMessageId() { return bundle.getString("google.message_id"); }

    public Map<String, String> getData() { return Collections.unmodifiableMap(data); }

    /** The notification payload; null when the message carries only data. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) if (key.startsWith("gcm.notification.")) return new Notification(bundle);
        return null;
    }

    public static class Notification {
        private final String title, body, clickAction;

        Notification(Bundle b) {
            title = b.getString("gcm.notification.title");
            body = b.getString("gcm.notification.body");
            clickAction = b.getString("gcm.notification.click_action");
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }

        public String getClickAction() { return clickAction; }
    }
}
