/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (there is no push server here): a message
 * handed to FirebaseMessagingService as the extras of a com.google.firebase.MESSAGING_EVENT intent.
 * Keys as FCM delivers them: "gcm.n.title" / "gcm.n.body" (or "gcm.notification.*") make the
 * notification part; every other key that is not "google.*", "gcm.*", "from", "message_type" or
 * "collapse_key" is a data entry. Only the members this app calls.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.util.ArrayMap;

import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The data payload: key/value pairs; empty when the message has none. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        if ("1".equals(param(bundle, "e")) || param(bundle, "title") != null || param(bundle, "body") != null) {
            return new Notification(param(bundle, "title"), param(bundle, "body"));
        }
        return null;
    }

    private static String param(Bundle bundle, String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
