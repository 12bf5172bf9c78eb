/*
 * Stand-in for the Firebase Unity activity that a push's tap action opens by name: Unity's player
 * activity and nothing more.
 */
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity
{
}
