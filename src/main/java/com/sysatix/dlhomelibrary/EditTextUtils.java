/*
 * Autofill helpers called from Unity with Unity's input object: each reads the EditText held in
 * that object's private field "mEditBox" by reflection and works on it. All work is posted to the
 * UI thread with runOnUiThread, so the calls return at once and failures are only logged. Hinting,
 * requesting autofill and committing are separate calls: a field gets its hint before autofill is
 * requested, and commit ends the session once entry is done.
 */
package com.sysatix.dlhomelibrary;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

public class EditTextUtils {

    public static void SetEditTextToEmail(Object editTextView) {
        // "emailAddress" and "password" match the platform's View autofill hint constants for
        // email and password.
        SetEditTextAutoFillHint(editTextView, "emailAddress");
    }

    public static void SetEditTextToPassword(Object editTextView) {
        SetEditTextAutoFillHint(editTextView, "password");
    }

    //Reads the EditText from the Unity input object's private mEditBox field
    private static void SetEditTextAutoFillHint(final Object editTextObj, final String autoFillSetting) {

        final Activity activity = UnityPlayer.currentActivity;
        // View changes must happen on the UI thread, so the caller may be on Unity's own thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getDeclaredField searches only the object's own class, not its superclasses;
                    // a missing field ends in the log line below.
                    final Field editBoxField = editTextObj.getClass().getDeclaredField("mEditBox");
                    editBoxField.setAccessible(true);
                    final EditText editBox = (EditText) editBoxField.get(editTextObj);
                    // Marks the field as important for autofill so the autofill service considers
                    // it.
                    editBox.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
                    editBox.setAutofillHints(autoFillSetting);
                    Log.d("DLHome", "AFM Setup Complete");
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    Log.d("DLHome", "Exception: mEditBox is null");
                }

            }
        });
    }


    public static void ShowAutoFill(final Object editTextObj) {
        Log.d("DLHome", "Invoke Autofill");
        final  Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Field editBoxField = editTextObj.getClass().getDeclaredField("mEditBox");
                    editBoxField.setAccessible(true);
                    final EditText editBox = (EditText) editBoxField.get(editTextObj);
                    final AutofillManager manager = editBox.getContext().getSystemService(AutofillManager.class);
                    if (manager != null) {
                        Log.d("DLHome", "Posted AFM Request");
                        // Asks the autofill service to show suggestions for this field now, rather
                        // than waiting for a focus change.
                        manager.requestAutofill(editBox);
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    Log.d("DLHome", "Exception: mEditBox is null");
                }
            }
        });
    }

    //Commits the current context.
    public static void AutofillCommit() {
        final  Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the Unity activity's manager, which holds the session of the fields shown in
                // it, whereas AutofillCommitEditText uses the edit box's own context.
                AutofillManager manager = UnityPlayer.currentActivity.getSystemService(AutofillManager.class);
                if (manager != null) {
                    Log.d("DLHome", "AFM Commit (Unity Activity)");
                    // Commit ends the current autofill session, which lets the service offer to
                    // save what was entered.
                    manager.commit();
                }
            }
        });
    }

    public static void AutofillCommitEditText(final Object editTextObj) {
        final  Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null object ends the call with a log line instead of a reflection failure.
                    if(editTextObj == null || editTextObj.getClass() == null)
                    {
                        Log.d("DLHome", "Edit box not found.  Cancelling AFM Commit");
                        return;
                    }

                    final Field editBoxField = editTextObj.getClass().getDeclaredField("mEditBox");
                    editBoxField.setAccessible(true);
                    final EditText editBox = (EditText) editBoxField.get(editTextObj);
                    // Manager from the edit box's own context, the one the field's session ran in.
                    AutofillManager manager = editBox.getContext().getSystemService(AutofillManager.class);
                    if (manager != null) {
                        Log.d("DLHome", "AFM Commit (View Context)");
                        manager.commit();
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    Log.d("DLHome", "Exception: mEditBox is null");
                }

            }
        });
    }
}
