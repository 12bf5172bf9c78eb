/*
 * Tests the static helpers that Unity calls on DLHomeUnityPlayerActivity, DLDeviceInfo and
 * EditTextUtils, backed by Robolectric shadows of Bluetooth, the package manager, telephony,
 * StatFs and autofill. Before each test the recorded autofill calls are cleared and the activity
 * is started, which makes it UnityPlayer.currentActivity. The helpers take no context, and
 * unknownDeviceFactsAreEmptyOrZero shows that they return "" once that field is null. Per-test
 * qualifiers change the locale or add a hardware keyboard.
 */
package com.sysatix.dlhomelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAutofillManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The recording shadow replaces the AutofillManager for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnityHelpersTest.RecordingAutofillManager.class)
public class UnityHelpersTest
{
    /** Records what autofill was asked to do; Robolectric's AutofillManager has no service. */
    @Implements(AutofillManager.class)
    public static class RecordingAutofillManager extends ShadowAutofillManager
    {
        /**
         * The list is static, so it is shared by every manager instance and cleared in
         * startAsAndroidDoes; otherwise calls would pile up across tests.
         */
        static final List<Object> calls = new ArrayList<>();

        @Implementation
        protected void requestAutofill(View view)
        {
            // The requested view is stored itself, so the test can check it is the exact edit box.
            calls.add(view);
        }

        @Implementation
        protected void commit()
        {
            // Each commit adds the marker "commit", so two commits show up as two entries.
            calls.add("commit");
        }
    }

    /** Unity's input object as this library sees it: a private mEditBox. */
    static class UnityInput
    {
        private final EditText mEditBox;

        UnityInput(Context context)
        {
            // The box is built on the activity, so autofill calls on it reach the recording
            // shadow.
            mEditBox = new EditText(context);
        }
    }

    private DLHomeUnityPlayerActivity activity;
    private BluetoothAdapter adapter;

    @Before
    public void startAsAndroidDoes()
    {
        RecordingAutofillManager.calls.clear();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Starting the activity also sets UnityPlayer.currentActivity, which the static helpers
        // read.
        activity = Robolectric.setupActivity(DLHomeUnityPlayerActivity.class);
    }

    @Test
    public void bluetoothStateAndEnablePrompt()
    {
        // isBTEnabled follows the adapter's state on each call rather than a value cached at
        // startup.
        shadowOf(adapter).setEnabled(true);
        assertTrue(DLHomeUnityPlayerActivity.isBTEnabled());
        shadowOf(adapter).setEnabled(false);
        assertFalse(DLHomeUnityPlayerActivity.isBTEnabled());

        DLHomeUnityPlayerActivity.showBTOpenPermission();
        // The enable prompt is started for a result on the current activity with request code
        // 82756.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.getAction());
        assertEquals(82756, prompt.requestCode);
    }

    @Test
    public void boardConnectedAmongBondedDevices()
    {
        // With no bonded devices and no hardware keyboard, the board counts as off.
        assertFalse(DLHomeUnityPlayerActivity.is200sEnabled());

        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:66");
        BluetoothDevice board = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Both devices are bonded but only the board is connected, and that is enough for true.
        shadowOf(board).setConnected(true);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(headset, board)));
        assertTrue(DLHomeUnityPlayerActivity.is200sBondedAndConnected());
        assertTrue(DLHomeUnityPlayerActivity.is200sEnabled());
    }

    @Test
    @Config(qualifiers = "qwerty")
    public void physicalKeyboardCountsAsBoard()
    {
        // The qwerty qualifier adds a hardware keyboard. is200sEnabled then returns true even
        // though no bonded device is connected.
        assertFalse(DLHomeUnityPlayerActivity.is200sBondedAndConnected());
        assertTrue(DLHomeUnityPlayerActivity.is200sEnabled());
    }

    @Test
    public void openAppLaunchesInstalledApp()
    {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.darts";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        // Return code 1 means the installed app was opened through its link, with exactly NEW_TASK
        // and MULTIPLE_TASK as the flags.
        assertEquals(1, DLHomeUnityPlayerActivity.openApp("darts://home", "market://details?id=com.example.darts", "com.example.darts"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("darts://home"), opened.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, opened.getFlags());
    }

    @Test
    public void openAppFallsBackToStoreOrNothing()
    {
        // The package is not installed, so the call returns 2 and opens the store link instead.
        assertEquals(2, DLHomeUnityPlayerActivity.openApp("darts://home", "market://details?id=com.example.darts", "com.example.darts"));
        assertEquals(Uri.parse("market://details?id=com.example.darts"), shadowOf(activity).getNextStartedActivity().getData());

        // With an empty store link or an empty package name, the call returns 0 and starts
        // nothing.
        assertEquals(0, DLHomeUnityPlayerActivity.openApp("darts://home", "", "com.example.darts"));
        assertEquals(0, DLHomeUnityPlayerActivity.openApp("darts://home", "market://details?id=com.example.darts", ""));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void deviceFacts()
    {
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkOperatorName("Orange");
        shadowOf(telephony).setNetworkCountryIso("fr");
        // The arguments are total, free and available blocks, and free memory uses available
        // blocks times the 4096-byte block size. For the data directory that is 40 × 4096 =
        // 163840, not 50 × 4096.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 30);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100, 50, 20);

        assertEquals("Orange", DLDeviceInfo.getCarrier());
        assertEquals("fr", DLDeviceInfo.getCountryLocation());
        assertEquals(40L * 4096, DLDeviceInfo.getFreeInternalMemory());
        assertEquals(30L * 4096, DLDeviceInfo.getFreeExternalMemory());
        assertEquals(20L * 4096, DLDeviceInfo.getFreeSystemMemory());
        // The fr-rFR locale gives "FR" as the country and "FRA" as the three-letter code. The
        // language is the locale string "fr_FR".
        assertEquals("FR", DLDeviceInfo.getDeviceCountry());
        assertEquals("FRA", DLDeviceInfo.getDeviceCountryISO());
        assertEquals("fr_FR", DLDeviceInfo.getDeviceLanguage());
    }

    @Test
    public void unknownDeviceFactsAreEmptyOrZero()
    {
        // A null path gives 0 rather than an error.
        assertEquals(0, DLDeviceInfo.getFreeMemory(null));
        // With no current activity, the context-based facts fall back to "".
        UnityPlayer.currentActivity = null;
        assertEquals("", DLDeviceInfo.getCarrier());
        assertEquals("", DLDeviceInfo.getCountryLocation());
        assertEquals("", DLDeviceInfo.getDeviceLanguage());
    }

    @Test
    public void autofillOnUnitysInputBox()
    {
        UnityInput email = new UnityInput(activity), password = new UnityInput(activity);

        // Both setters mark the box as important for autofill and set a single hint.
        EditTextUtils.SetEditTextToEmail(email);
        EditTextUtils.SetEditTextToPassword(password);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, email.mEditBox.getImportantForAutofill());
        assertArrayEquals(new String[] {"emailAddress"}, email.mEditBox.getAutofillHints());
        assertArrayEquals(new String[] {"password"}, password.mEditBox.getAutofillHints());

        // ShowAutoFill requests autofill on the box itself. AutofillCommitEditText and
        // AutofillCommit each commit once, in call order.
        EditTextUtils.ShowAutoFill(email);
        EditTextUtils.AutofillCommitEditText(email);
        EditTextUtils.AutofillCommit();
        assertEquals(List.of(email.mEditBox, "commit", "commit"), RecordingAutofillManager.calls);
    }

    @Test
    public void autofillCommitWithoutInputBoxLogsAndCancels()
    {
        EditTextUtils.AutofillCommitEditText(null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DLHome");
        // With no input object, one message is logged under the tag "DLHome" and autofill is never
        // called.
        assertEquals("Edit box not found.  Cancelling AFM Commit", logs.get(logs.size() - 1).msg);
        assertTrue(RecordingAutofillManager.calls.isEmpty());
    }
}
