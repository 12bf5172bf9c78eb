/*
 * Stand-in for Unity, which loads this library and is not rebuilt here: only the members the
 * library calls. UnitySendMessage prints each message it is given, so whoever plays Unity's part
 * sees what reached the game.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
