package com.sysatix.dlhomelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.KeyEvent;

import com.sysatix.dl3.dl3reslib.DL3FirebaseMessagingServer;
import com.sysatix.dl3.dl3reslib.DL3FirebaseMessagingServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: plays Unity's part once. Android (Robolectric) starts the activity, board keys come
 * in, Unity calls a few helpers, and Firebase hands the service one push. Run it with the README's
 * example command; the Unity stand-in prints each message it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    @Test
    public void playUnitysPart()
    {
        DLHomeUnityPlayerActivity activity = Robolectric.setupActivity(DLHomeUnityPlayerActivity.class);

        // Board keys as the view root delivers them: Shift then 2, then 1, then d.
        BoardKeysTest.type(activity, KeyEvent.KEYCODE_SHIFT_LEFT, 42);
        BoardKeysTest.type(activity, KeyEvent.KEYCODE_2, 3);
        BoardKeysTest.type(activity, KeyEvent.KEYCODE_1, 2);
        BoardKeysTest.type(activity, KeyEvent.KEYCODE_D, 32);

        System.out.println("isBTEnabled: " + DLHomeUnityPlayerActivity.isBTEnabled());
        System.out.println("is200sEnabled: " + DLHomeUnityPlayerActivity.is200sEnabled());
        System.out.println("openApp: " + DLHomeUnityPlayerActivity.openApp("darts://home", "market://details?id=com.example.darts", "com.example.darts"));
        System.out.println("getDeviceLanguage: " + DLDeviceInfo.getDeviceLanguage() + ", getDeviceCountryISO: " + DLDeviceInfo.getDeviceCountryISO());

        Robolectric.setupService(DL3FirebaseMessagingServer.class)
                .onMessageReceived(DL3FirebaseMessagingServerTest.push(true, "Match ready", "Your friend is waiting"));
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
        System.out.println("Notification 1 on channel " + posted.getChannelId() + ": "
                + posted.extras.getString(Notification.EXTRA_TITLE) + " / " + posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
