/*
 * Turns each incoming Firebase Cloud Messaging message into one status-bar notification.
 * onMessageReceived logs the message id, reads the "message" entry of the data payload and passes
 * it to generateNotification. That method builds a notification titled with the app name, with the
 * default notification sound, which opens NewsActivity carrying the text as the "message" extra.
 */
package net.zentario.minecraftyourself;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "GCMIntentService_by me ";
    private Context context;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM Message Id: " + remoteMessage.getMessageId());
        // A payload without a "message" key gives null here, so the extra becomes the string
        // "null".
        String message = remoteMessage.getData().get("message");
        generateNotification(message);
    }

    private void generateNotification(String message) {

        String title = getResources().getString(R.string.app_name);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager =
                (NotificationManager) this
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifationIntent = new Intent(MyFirebaseMessagingService.this, NewsActivity.class);
        notifationIntent.putExtra("message", "" + message);
        // Recreates a NewsActivity already in the task so it reads this message's extra.
        notifationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so tapping
        // opens the newest message's extra.
        PendingIntent contentIntent = PendingIntent.getActivity(
                MyFirebaseMessagingService.this, 0, notifationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(
                MyFirebaseMessagingService.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("" + title)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentText(message);

        mBuilder.setContentIntent(contentIntent);
        // The fixed id 125 makes each new message replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(125, mBuilder.build());
    }
}
