/*
 * Starting the activity the way Android does makes it UnityPlayer.currentActivity, through
 * UnityPlayerActivity.onCreate. Resources from the dl3reslib package also resolve through it.
 */
package com.sysatix.dlhomelibrary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void activityStartsAsUnitysCurrentActivityWithTheProjectsResources()
    {
        DLHomeUnityPlayerActivity activity = Robolectric.setupActivity(DLHomeUnityPlayerActivity.class);

        assertSame(activity, UnityPlayer.currentActivity);
        // The notification icon comes from the dl3reslib R class, so that module's resources must
        // be merged into this one.
        assertNotNull(activity.getDrawable(com.sysatix.dl3.dl3reslib.R.drawable.notify_icon));
    }
}
