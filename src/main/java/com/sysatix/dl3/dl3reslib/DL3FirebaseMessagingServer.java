/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a system notification. onCreate
 * registers a high-importance notification channel once. onMessageReceived takes the title and
 * body from the notification payload, or from the data map if there is none. It then builds a
 * notification on that channel, which opens an activity looked up by class name when tapped, and
 * posts it. The two methods share only the channel id constant, so the channel should exist before
 * a notification is posted on Android versions that require channels.
 */
package com.sysatix.dl3.dl3reslib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class DL3FirebaseMessagingServer extends FirebaseMessagingService
{
    /**
     * Channel id shared by onCreate and onMessageReceived; changing it registers a new channel and
     * leaves the old one in place.
     */
    private final String NOTIFICATION_CHANNEL = "14344";

    @Override
    public void onCreate()
    {
        super.onCreate();

        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // A channel's settings can't be changed once it is created, so this early return means
        // edits to the settings below reach only devices where the channel does not exist yet.
        if(manager.getNotificationChannel(NOTIFICATION_CHANNEL)!=null)
        {
            Log.e("DL3 PUSH", "DL3 FCM Service already started");
            return;
        }

        try
        {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL,
                "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            manager.createNotificationChannel(channel);

            Log.d("DL3 PUSH", "DL3 FCM Service started");
        }
        catch(Exception e)
        {
            Log.e("DL3 PUSH", "Unable to Create FCM Service");
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage msg)
    {
        super.onMessageReceived(msg);
        Log.d("DL3 PUSH", "DL3 Notification received");

        RemoteMessage.Notification notify = msg.getNotification();

        PendingIntent activityPendingIntent = null;
        try
        {
            // Looked up by name so there is no compile-time dependency on the activity; if the
            // class is absent, the notification is still posted, just with no tap action.
            Class activityClass = Class.forName("com.google.firebase.MessagingUnityPlayerActivity");
            Intent activityIntent = new Intent(this, activityClass);

            // With FLAG_ONE_SHOT this pending intent can be sent only once; Android 12 and later
            // require a mutability flag.
            activityPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        String title = "";
        String body = "";
        if(notify!=null)
        {
            title = notify.getTitle();
            body = notify.getBody();
        }
        else
        {
            // Data-only messages have no notification payload; a missing "title" or "body" key
            // leaves that text null.
            Map<String, String> map = msg.getData();
            if(map!=null)
            {
                title = map.get("title");
                body = map.get("body");
            }
        }

        NotificationCompat.Builder nb = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.notify_icon) // small icon displayed in status bar
            .setTicker("DL3") // small text in status bar
            .setContentTitle(title)
            .setContentText(body)
            .setContentInfo(body)
            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon)); // big icon displayed with notification detail

        if(activityPendingIntent!=null)
            nb.setContentIntent(activityPendingIntent);

        try
        {
            // Repeats the channel already given to the builder's constructor; a failure is logged
            // and the notification is still posted.
            nb.setChannelId(NOTIFICATION_CHANNEL);
        }
        catch (Exception e)
        {
            Log.e("DL3 PUSH", "Unable to set notification channel ID");
            e.printStackTrace();
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new push replace the one already shown instead of adding
        // another.
        nm.notify(1, nb.build());
    }
}
