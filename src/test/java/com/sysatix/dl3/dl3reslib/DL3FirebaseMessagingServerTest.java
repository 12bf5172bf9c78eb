/*
 * Checks under Robolectric that the messaging service sets up its notification channel when it
 * starts and turns each received push into a posted notification. The push helper builds a
 * RemoteMessage from a Bundle in the key layout the Firebase library reads. Each test starts the
 * service with setupService, so its startup code has run before any message arrives. Each test
 * then reads channels and notifications back through the manager field and Robolectric's shadow of
 * it.
 */
package com.sysatix.dl3.dl3reslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DL3FirebaseMessagingServerTest
{
    /**
     * The test application's notification service is the one the service posts to, so its shadow
     * shows the service's channel and notifications.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** A push as Firebase's library builds it from the message bundle. */
    public static RemoteMessage push(boolean notification, String title, String body)
    {
        Bundle bundle = new Bundle();
        // Notification pushes keep title and body under "gcm.n."-prefixed keys, and data pushes
        // keep them under the bare keys, so push(true, "A", "B") stores "gcm.n.title"="A" while
        // push(false, ...) stores "title".
        String prefix = notification ? "gcm.n." : "";
        bundle.putString(prefix + "title", title);
        bundle.putString(prefix + "body", body);
        // Only the notification form gets this extra entry; data pushes go without it.
        if (notification)
            bundle.putString("gcm.n.e", "1");
        return new RemoteMessage(bundle);
    }

    @Test
    public void notificationPushIsPosted()
    {
        DL3FirebaseMessagingServer service = Robolectric.setupService(DL3FirebaseMessagingServer.class);
        // The channel must exist right after startup, before any push; if the service had not made
        // it, the null channel would fail the next line.
        NotificationChannel channel = manager.getNotificationChannel("14344");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldShowLights() && channel.shouldVibrate());
        assertEquals(Color.RED, channel.getLightColor());
        // The vibration pattern is compared element by element, so its length and order must match
        // exactly.
        assertArrayEquals(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400}, channel.getVibrationPattern());

        service.onMessageReceived(push(true, "Match ready", "Your friend threw 180"));

        // The service posts under notification id 1, which is why a later push can replace this
        // one.
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("14344", posted.getChannelId());
        assertEquals("Match ready", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your friend threw 180", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notify_icon, posted.getSmallIcon().getResId());
        assertNotNull(posted.getLargeIcon());
        // Auto-cancel means tapping the notification also removes it.
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The tap intent names its target activity by class, so that class has to exist on the
        // test classpath.
        assertEquals(MessagingUnityPlayerActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
    }

    @Test
    public void dataPushReplacesTheShownOne()
    {
        DL3FirebaseMessagingServer service = Robolectric.setupService(DL3FirebaseMessagingServer.class);

        // Both pushes use id 1. The second is a data push, so it also shows that a title and body
        // under bare keys get posted.
        service.onMessageReceived(push(true, "First", "one"));
        service.onMessageReceived(push(false, "Second", "two"));

        // Only one notification remains, because the second post replaced the first under the same
        // id.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getNotification(1);
        assertEquals("Second", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("two", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void existingChannelIsLeftAlone()
    {
        // The channel is made beforehand with a different name and low importance.
        manager.createNotificationChannel(new NotificationChannel("14344", "earlier", NotificationManager.IMPORTANCE_LOW));

        Robolectric.setupService(DL3FirebaseMessagingServer.class);

        // The name still reads "earlier", so starting the service must not overwrite a channel
        // that already exists under this id.
        assertEquals("earlier", manager.getNotificationChannel("14344").getName());
    }
}
