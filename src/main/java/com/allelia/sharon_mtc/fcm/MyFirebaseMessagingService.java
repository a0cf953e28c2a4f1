/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification, and keeps the
 * device's messaging token in shared preferences. The Firebase library calls onMessageReceived,
 * which copies the "title" and "body" entries of the data payload into fields and passes them to
 * Notification. Notification makes sure a "default" channel exists on Android 8.0 and later and
 * builds an expanded-text notification. Tapping it opens Splash, with a "screen" extra chosen from
 * the title.
 */
package com.allelia.sharon_mtc.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.Splash;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * These fields persist across messages: a message with no "title" or "body" entry reuses the
     * value from the last message this instance handled, or "" if there was none.
     */
    private String title="";
    private String body="";

    private String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if(remoteMessage.getData().get("title") !=null){
            title=remoteMessage.getData().get("title");
        }

        if(remoteMessage.getData().get("body") !=null){
            body=remoteMessage.getData().get("body");
        }


        Notification(title,body);
    }

    private void Notification(String title, String body) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel
        String id = "default";

        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel id
        // given to the builder. Creating a channel whose id already exists does not reset settings
        // the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            CharSequence name = id;
            // Create the channel for the notification
            NotificationChannel mChannel =new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

            mNotificationManager.createNotificationChannel(mChannel);
        }


        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.setSummaryText(body);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id)
                .setSmallIcon(R.drawable.noti)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setStyle(bigTextStyle)
                .setTicker(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(new long[]{0, 100, 50, 100})
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLights(0xFF9F2161, 300, 100)
                .setPriority(3)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentText(body);

        /* Creates an explicit intent for an Activity in your app */
        Intent resultIntent ;

        // The match ignores case and is checked in order, so a title with both words opens the
        // announcement screen. An empty title, or one with neither word, opens Splash with no
        // extra.
        if(title.toLowerCase().contains("announcement")) {
            resultIntent= new Intent(this, Splash.class).putExtra("screen","announcement");
        }
        else if(title.toLowerCase().contains("obituary"))
        {
            resultIntent= new Intent(this, Splash.class).putExtra("screen","obituary");
        }
        else
        {
            resultIntent = new Intent(this, Splash.class);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for Splash in the manifest, so Back from the opened
        // screen follows that declared hierarchy.
        stackBuilder.addParentStack(Splash.class);

        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
        // extras each time.
        PendingIntent resultPendingIntent =     stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        // With a fixed id, each new message replaces the notification still on screen instead of
        // adding a second one.
        int mNotificationId = 0;
        mNotificationManager.notify(mNotificationId, mBuilder.build());

    }


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // Firebase calls this when a token is first issued or replaced, so the stored value always
        // holds the latest token.
        SharedPrefsUtils.setFcm(getApplicationContext(), token);
    }
}
