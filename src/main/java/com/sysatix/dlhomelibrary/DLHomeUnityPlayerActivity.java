/*
 * Unity activity that turns board key presses into messages for Unity, either in its own
 * dispatchKeyEvent or, once Bluetooth is on, through a hidden 1x1 DartsEditText that sees keys
 * before the input method. Both paths run events through one BoardInputHandler and send its
 * "s-"/"0-" strings to the Unity object "DL200S" as "dispatchPreIME". Static helpers called from
 * Unity report Bluetooth and board connection state, switch board input mode, and open another app
 * or its store page. The static context and mode flag are shared by all callers, and onCreate must
 * run before is200sEnabled reads real configuration.
 */
package com.sysatix.dlhomelibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.Set;

/**
 *
 * DLHome Unity activity, captures board input and bridges it to Unity
 */
public class DLHomeUnityPlayerActivity extends UnityPlayerActivity
{
    private static String TAG = "DLHome";
    /**
     * One handler per activity; its Shift and key-down state is shared by both key paths, so each
     * event should reach it only once.
     */
    private BoardInputHandler _boardHandler = new BoardInputHandler();
    /**
     * Null until createTextField runs, which only happens while Bluetooth is enabled.
     */
    private DartsEditText _textField;
    private static Context mContext;
    /**
     * Static, so SetBoardInputMode affects key dispatch and the focus listener of whichever
     * instance is live.
     */
    private static boolean mBoardInputMode = true; //true if in this mode, will dispatch board events as keys
    /**
     * Request code passed with the Bluetooth enable prompt.
     */
    private static int REQUEST_ENABLE_BT = 82756;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        Log.d(TAG, "onCreate called!");
        // Creates the hidden field now only if Bluetooth is already enabled.
        refocusTextField();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // With board mode off, keys follow normal activity dispatch and nothing is sent to Unity
        // from here.
        if (!mBoardInputMode)
            return super.dispatchKeyEvent(event);

        if (_textField != null) {
            // If the field lost focus while Bluetooth is on, the event goes through the handler
            // here and focus is requested back so later keys are caught at pre-IME again.
            if (!_textField.hasFocus() && isBTEnabled())
            {
                Log.i("DartKey", "Focus disappeared while Btooth is off. Rerequesting focus");
                String keymsg = _boardHandler.processKey(event);
                if (keymsg != null)
                    sendStatus(keymsg);
                _textField.requestFocus();
            }
            else if (event.getAction() == KeyEvent.ACTION_UP && event.getScanCode() == 15) //Tab
            {
                // While the field has focus its pre-IME listener handles keys, so only a Tab
                // release with scan code 15 is forwarded from here, as "0-\t".
                Log.i("DartKey", "Samsung mode: tab detected");
                sendStatus("0-\t");
            }
        }
        else {
            // Without the field, this is the only path from keys to Unity.
            String keymsg = _boardHandler.processKey(event);
            if (keymsg != null)
                sendStatus(keymsg);
        }

        // In board mode super is never called, so keys don't continue through normal activity
        // dispatch.
        return false;
    }

    private void sendStatus(String key) {
        Log.i("DartKey", "Dispatched: " + key);
        dispatchStatusEventAsync("dispatchPreIME", key);
    }
    @Override
    public boolean onGenericMotionEvent(MotionEvent ev)
    {
        // Returns false for every motion event without calling super.
        return false;
    }

    void initTextFieldHandler()
    {
        Log.i("DartKey", "SAMSUNG NOTE FOUND.  Capturing keys at pre-IME");

        // Keeps an existing field focused rather than adding a second one.
        if (_textField != null) {
            if (!_textField.hasFocus() && isBTEnabled()) {
                Log.i("DartKey", "Focus disappeared while Btooth is off. Rerequesting focus");
                _textField.requestFocus();
            }
        } else {
            createTextField();
        }
    }


    ///Returns true if bluetooth adapter is not null and enabled.
    public static boolean isBTEnabled() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // False also when the device has no Bluetooth adapter at all.
        return (btAdapter != null && btAdapter.isEnabled());
    }

    ///Prompts the user to enable bluetooth. Usually called if isBTEnabled returns false
    public static void showBTOpenPermission() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Launched from Unity's current activity so the prompt shows over the game.
        UnityPlayer.currentActivity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    public static boolean is200sEnabled()
    {
        // Before onCreate has stored a context this answers true without checking anything.
        if (mContext == null)
            return true;

        // True when the configuration reports any physical keyboard, or else when a bonded
        // Bluetooth device reports connected.
        return mContext.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS || is200sBondedAndConnected();
    }


    ///Checks the connection state of each bonded device until one is connected.
    public static boolean is200sBondedAndConnected() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null)
            return false;
        Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices)
        {
            try {
                // isConnected is looked up by reflection on the device object; any failure is
                // logged and counts as not connected.
                Method method = bondedDevice.getClass().getMethod("isConnected");
                boolean isBondedAndConnected = (boolean)method.invoke(bondedDevice);
                if (isBondedAndConnected)
                    return true;
            } catch (Exception e) {
                Log.w("DLHome", "Unable to check connection on BTDevice: " + bondedDevice.getName());
            }
        }

        return false;
    }

    ///if _textField is null, creates the text field. If _textField is defined, rerequests focus.
    void refocusTextField()
    {
        // With Bluetooth off nothing is created or focused; a later call is needed once it is on.
        if (!isBTEnabled())
        {
            Log.i("DartKey", "refocusTextField: bluetooth not connected.  Leaving inputHandler as is");
        }
        else if (_textField != null) {
            Log.i("DartKey", "refocusTextField: Forcefully rerequesting focus.");
            _textField.requestFocus();
        } else {
            initTextFieldHandler();
        }
    }

    ///Creates the hidden text field that captures board keys before the IME.
    private void createTextField()
    {
        Log.i("DartKey", Build.MANUFACTURER + " mdl:" + Build.MODEL);
        Log.i("DartKey", "SAMSUNG: creating TextInput");
        _textField = new DartsEditText(this);
        // TYPE_NULL keeps the field a plain key receiver with no text editing.
        _textField.setInputType(EditorInfo.TYPE_NULL);
        _textField.setFocusableInTouchMode(true);
        _textField.setFocusable(true);

        // The 1x1 size plus the -100 offset below keep the field out of sight while it still holds
        // focus.
        addContentView(_textField, new ViewGroup.LayoutParams(1, 1));
        _textField.setOnIMEDispatchListener (new DartsEditText.DispatchListener() {
                @Override
                public void OnPreIme(KeyEvent event) {
                    // Runs before the input method sees the key, for every event the focused field
                    // receives, so presses and releases both reach the handler.
                    String keymsg = _boardHandler.processKey(event);
                    if (keymsg != null) {
                        Log.i("DartKey", "Dispatched at PREIME: " + keymsg);
                        dispatchStatusEventAsync("dispatchPreIME", keymsg);
                    }
                }
            }
        );

        _textField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!mBoardInputMode) return;
                // Focus is reclaimed only in board mode with Bluetooth on; posting defers the
                // request until the current focus change has finished.
                if (!hasFocus && isBTEnabled()) {
                    Log.i("DartKey", "Attempting to re-request focus");
                    _textField.post(new Runnable() {
                        @Override
                        public void run() {
                            _textField.requestFocus();
                        }
                    });
                }
            }
        });


        _textField.offsetTopAndBottom(-100);
        _textField.requestFocus();
    }

    ///Switches input modes between board and normal phone keyboard
    public static void SetBoardInputMode(boolean toggle)
    {
        // Takes effect on the next key event or focus change; it doesn't create or remove the text
        // field.
        mBoardInputMode = toggle;
    }


    ///Bridge function to Unity
    private void dispatchStatusEventAsync(String eventMessage, String data)
    {
        // Sends data as the string argument of method eventMessage on the Unity GameObject
        // "DL200S".
        UnityPlayer.UnitySendMessage("DL200S", eventMessage, data);
    }

    ///Attempts to open an application or a store page
    public static int openApp(String uri, String gplayUri, String packageName){
        // Returns 1 when the app was launched from uri, 2 when the store page from gplayUri was
        // opened, and 0 otherwise; a null or empty packageName returns 0 without trying the store.
        Activity activity = UnityPlayer.currentActivity;
        try{
            if (packageName == null || packageName.isEmpty())
                return 0;

            Log.d(TAG, "openApp: check");
            // getApplicationInfo throws when the package is not installed, which drops through to
            // the store attempt.
            if (activity.getApplicationContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA) != null)
            {
                Log.d(TAG, "openApp: app");
                //Application installed. Launch intent
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // The app opens in a new task, separate from this activity's.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                activity.startActivity(i);
                return 1;
            }
        }
        catch(Exception e){
            Log.e(TAG, e.getMessage());
        }

        //Failed to launch the app.  Attempt app store
        try{
            if ( gplayUri != null &&  !gplayUri.isEmpty()){
                Log.d(TAG, "openApp: store");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(gplayUri));
                // Example: packageName not installed and gplayUri non-empty gives 2; if gplayUri
                // is empty too, the result is 0.
                activity.startActivity(i);
                return 2;
            }
        }
        catch(Exception e){
            Log.e(TAG, e.getMessage());
        }
        return 0;
    }
}
