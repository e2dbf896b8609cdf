// Stand-in for the push messaging SDK's message, which no package registry serves. It is read from
// the extras of the Intent that starts the service: "from" is the sender, NOTIFICATION_TITLE and
// NOTIFICATION_BODY make the notification payload, and every other extra is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String FROM = "from";
    public static final String NOTIFICATION_TITLE = "notification.title";
    public static final String NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        from = extras.getString(FROM);
        for (String key : extras.keySet()) {
            if (!key.equals(FROM) && !key.equals(NOTIFICATION_TITLE) && !key.equals(NOTIFICATION_BODY)) {
                // Non-string extras are stored as their text, and a null extra as "null".
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        boolean hasNotification = extras.containsKey(NOTIFICATION_TITLE) || extras.containsKey(NOTIFICATION_BODY);
        notification = hasNotification
                ? new Notification(extras.getString(NOTIFICATION_TITLE), extras.getString(NOTIFICATION_BODY))
                : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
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
