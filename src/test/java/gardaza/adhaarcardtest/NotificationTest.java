/*
 * Feeds messages to the push service as Intent extras and inspects the notification posted under
 * id 1. A data message with title, text and url posts a notification whose tap opens the menu with
 * the url, and the menu passes it to a viewer both at creation and through onNewIntent. A message
 * without a url still posts, the standard notification keys are shown as well, and a message
 * lacking a title or carrying an empty url posts nothing.
 */
package gardaza.adhaarcardtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Robolectric's notification manager keeps what was posted, so the tests read it back by id.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts the service as the push service would, with the message in the Intent's extras. */
    private Notification receive(String... extras) {
        Intent intent = new Intent();
        // Extras come as key and value pairs, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand runs the service's start handling with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Gives null when nothing was posted under id 1.
        return shadowOf(manager).getNotification(1);
    }

    private static Intent opens(Notification notification) {
        // The saved Intent is the one the PendingIntent fires on a tap.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomePageActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void dataMessageWithUrlOpensTheUrlFromTheHomePage() {
        Notification notification = receive("from", "sender", "title", "New questions", "msg", "Try them", "url", "https://example.org/news");
        assertEquals("New questions", shadowOf(notification).getContentTitle());
        assertEquals("Try them", shadowOf(notification).getContentText());
        Intent tap = opens(notification);

        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, tap).setup();
        Activity home = controller.get();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());

        // A second tap while the menu is running arrives through onNewIntent, so a new viewer
        // Intent is expected for the new url.
        controller.newIntent(new Intent(tap).putExtra("url", "https://example.org/later"));
        assertEquals("https://example.org/later", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherMessagesPostOrDropTheirNotification() {
        assertNull(opens(receive("title", "Plain", "msg", "No link")).getStringExtra("url"));
        // Clears the earlier notification so the next lookup sees only what the next message
        // posts.
        manager.cancelAll();

        Notification payload = receive(RemoteMessage.NOTIFICATION_TITLE, "Reminder", RemoteMessage.NOTIFICATION_BODY, "Practise today");
        assertEquals("Reminder", shadowOf(payload).getContentTitle());
        assertEquals("Practise today", shadowOf(payload).getContentText());
        opens(payload);
        manager.cancelAll();

        // Without a title no notification is posted at all.
        assertNull(receive("msg", "No title"));
        // An empty url also drops the notification rather than posting one without a link.
        assertNull(receive("title", "Empty link", "msg", "text", "url", ""));
    }
}
