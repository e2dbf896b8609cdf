/*
 * Turns incoming Firebase Cloud Messaging messages into notifications that open HomePageActivity.
 * A data payload must carry "title" and "msg", and may carry a "url" that is passed on as an
 * intent extra. A notification payload is shown with its own title and body. Every notification in
 * onMessageReceived is posted with id 1, so each replaces the one before, and a message with both
 * payloads ends up showing the second.
 */
package gardaza.adhaarcardtest;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Static, so it keeps counting across calls within one process; only sendNotification uses it.
     */
    static int notificationId=0;
    private static final String TAG = "MyLogger";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "Recevied New Notification");

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            // A missing title or msg returns from the whole method, so a notification payload in
            // the same message is not shown either.
            if (!remoteMessage.getData().containsKey("title"))
            {
                return;
            }

            String title = remoteMessage.getData().get("title");


            if (!remoteMessage.getData().containsKey("msg"))
            {
                return;
            }
            String msg = remoteMessage.getData().get("msg");


            // Only with a "url" key is the link carried to HomePageActivity; without one, a tap
            // just opens that activity.
            if (remoteMessage.getData().containsKey("url")) {

                Log.d(TAG, "Have URL");
                String url = remoteMessage.getData().get("url");


                // An empty url likewise ends the method with nothing posted.
                if (url.isEmpty())
                {
                    return;
                }



                Intent notificationIntent = new Intent(getApplicationContext(), HomePageActivity.class);
                notificationIntent.putExtra("url", url);
                // With CLEAR_TOP and SINGLE_TOP, an existing HomePageActivity on top receives this
                // intent through onNewIntent instead of being recreated, so it still gets the url
                // extra.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
                // with request code 0, so a tap opens the latest url.
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                 NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_logo).setContentTitle(title)
                                .setContentText(msg).setAutoCancel(true).setPriority(Notification.PRIORITY_DEFAULT).setContentIntent(pendingNotificationIntent);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);


                Notification notification = mBuilder.build();
                // Adds the system default sound to whatever defaults the builder set.
                notification.defaults |= Notification.DEFAULT_SOUND ;
                notificationManager.notify(1, notification);


            }
            else {

                Intent intent = new Intent(this, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_logo).setContentTitle(title)
                                .setContentText(msg).setAutoCancel(true).setPriority(Notification.PRIORITY_DEFAULT).setContentIntent(pendingIntent);

                Notification notification = mBuilder.build();
                notification.defaults |= Notification.DEFAULT_SOUND ;

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(1 , notification);

            }




        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {


            Intent intent = new Intent(this, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this).setSmallIcon(R.drawable.app_logo).setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody()).setAutoCancel(true).setPriority(Notification.PRIORITY_DEFAULT).setContentIntent(pendingIntent);

            Notification notification = mBuilder.build();
            notification.defaults |= Notification.DEFAULT_SOUND ;

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Uses the same id 1, so this replaces a notification just posted from the data
            // payload of the same message.
            notificationManager.notify(1, notification);
        }




    }

    /**
     * Unlike the paths above, each call takes a new id from the counter, so notifications stack
     * instead of replacing each other. It also uses the default notification ringtone and the
     * green colour resource.
     */
    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(getResources().getColor(R.color.greenColor))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId++, notificationBuilder.build());
    }

    private void processIntentAction(Intent intent)
    {
        if(intent.getAction() != null)
        {


        }
    }







}
