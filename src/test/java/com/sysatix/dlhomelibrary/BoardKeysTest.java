/*
 * Drives board key input two ways: through the activity's window as Android delivers keys, and
 * directly through BoardInputHandler.processKey. UnityPlayer.UnitySendMessage prints every message
 * it gets, so each test routes System.out into a buffer first, and sentToUnity picks out the
 * DL200S dispatchPreIME payloads. start sets the Bluetooth adapter's state before the activity is
 * created; the tests with Bluetooth on expect a focused DartsEditText, and those with it off test
 * the plain path. Messages read "s-" plus the character when Shift came before the key, and "0-"
 * plus the character otherwise.
 */
package com.sysatix.dlhomelibrary;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardKeysTest
{
    /**
     * SHIFT_SCAN is the scan code these tests pair with left Shift, since the handler looks keys
     * up by scan code first.
     */
    private static final int SHIFT = KeyEvent.KEYCODE_SHIFT_LEFT, SHIFT_SCAN = 42;
    /**
     * The real stdout is kept here so restore can put it back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();

    @Before
    public void listenAsUnity()
    {
        // Autoflush makes each println from UnitySendMessage reach the buffer at once.
        System.setOut(new PrintStream(unity, true));
    }

    @After
    public void restore()
    {
        System.setOut(stdout);
        // The board input mode is static and outlives the activity, so it is reset here in case a
        // test switched it off.
        DLHomeUnityPlayerActivity.SetBoardInputMode(true);
    }

    /** What the Unity stand-in was given for DL200S.dispatchPreIME. */
    private List<String> sentToUnity()
    {
        // For example, the printed line "UnitySendMessage DL200S dispatchPreIME s-!" becomes
        // "s-!". Lines for any other object or method are dropped.
        List<String> sent = new ArrayList<>();
        String prefix = "UnitySendMessage DL200S dispatchPreIME ";
        for (String line : unity.toString().split("\n"))
            if (line.startsWith(prefix))
                sent.add(line.substring(prefix.length()));
        return sent;
    }

    private static KeyEvent key(int action, int keyCode, int scanCode)
    {
        // Meta state is 0, so the event itself never carries Shift. A shifted result can only come
        // from the handler remembering an earlier Shift key. The device is the virtual keyboard
        // and the scan code is the one passed in.
        return new KeyEvent(0, 0, action, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, scanCode);
    }

    /** Presses and releases a key as Android's view root delivers it: pre-IME stage, then the window. */
    static void type(DLHomeUnityPlayerActivity activity, int keyCode, int scanCode)
    {
        View decor = activity.getWindow().getDecorView();
        // A true return from the pre-IME stage means the key was consumed there, so it is not
        // given to the window as well.
        for (KeyEvent event : new KeyEvent[] {key(ACTION_DOWN, keyCode, scanCode), key(ACTION_UP, keyCode, scanCode)})
            if (!decor.dispatchKeyEventPreIme(event))
                decor.dispatchKeyEvent(event);
    }

    private static DLHomeUnityPlayerActivity start(boolean bluetooth)
    {
        // The adapter state is set before setupActivity, because the activity's setup depends on
        // it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        return Robolectric.setupActivity(DLHomeUnityPlayerActivity.class);
    }

    @Test
    public void plainPathSendsEachReleaseToUnity()
    {
        DLHomeUnityPlayerActivity activity = start(false);

        // Shift sends nothing. The first 1 after it gives "s-!" and the second gives "0-1", so
        // Shift applies to one key only and each key yields one message.
        type(activity, SHIFT, SHIFT_SCAN);
        type(activity, KeyEvent.KEYCODE_1, 2);
        type(activity, KeyEvent.KEYCODE_1, 2);

        assertEquals(Arrays.asList("s-!", "0-1"), sentToUnity());
    }

    @Test
    public void hiddenFieldCatchesKeysAtPreImeOnce()
    {
        DLHomeUnityPlayerActivity activity = start(true);
        View field = activity.getWindow().getDecorView().findFocus();
        assertTrue(field instanceof DartsEditText);
        // The hidden field is 1 by 1 pixel.
        assertEquals(1, field.getLayoutParams().width);
        assertEquals(1, field.getLayoutParams().height);

        type(activity, KeyEvent.KEYCODE_5, 6);
        // Tab is sent straight to the activity as a release only, and still comes out as "0-\t".
        activity.dispatchKeyEvent(key(ACTION_UP, KeyEvent.KEYCODE_TAB, 15));

        // The 5 passed both the pre-IME stage and possibly the window, yet appears once.
        assertEquals(Arrays.asList("0-5", "0-\t"), sentToUnity());
    }

    @Test
    public void hiddenFieldAsksBackLostFocus()
    {
        DLHomeUnityPlayerActivity activity = start(true);
        View field = activity.getWindow().getDecorView().findFocus();
        View other = new View(activity);
        other.setFocusableInTouchMode(true);
        activity.addContentView(other, new ViewGroup.LayoutParams(1, 1));

        other.requestFocus();
        // The field gets focus back only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.hasFocus());

        // A key that reaches the window while the field is out of focus goes to Unity from there.
        other.requestFocus();
        // This time the looper is not idled first, yet the key still reaches Unity exactly once
        // and the field ends up focused again.
        type(activity, KeyEvent.KEYCODE_7, 8);
        assertTrue(field.hasFocus());
        assertEquals(Arrays.asList("0-7"), sentToUnity());
    }

    @Test
    public void boardInputModeSwitch()
    {
        DLHomeUnityPlayerActivity activity = start(false);
        List<KeyEvent> normal = new ArrayList<>();
        View view = new View(activity);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, keyCode, event) -> normal.add(event));
        activity.addContentView(view, new ViewGroup.LayoutParams(1, 1));
        view.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        // With board mode off, the view's key listener gets both the press and the release, so
        // there are 2 events and nothing goes to Unity.
        DLHomeUnityPlayerActivity.SetBoardInputMode(false);
        type(activity, KeyEvent.KEYCODE_1, 2);
        assertEquals(0, sentToUnity().size());
        assertEquals(2, normal.size());

        // With board mode on, Unity gets the key, and the listener count stays 2, so the events no
        // longer reach the focused view.
        DLHomeUnityPlayerActivity.SetBoardInputMode(true);
        type(activity, KeyEvent.KEYCODE_1, 2);
        assertEquals(Arrays.asList("0-1"), sentToUnity());
        assertEquals(2, normal.size());
    }

    /** Press and release through the handler alone; returns the release's message. */
    private static String release(BoardInputHandler handler, int keyCode, int scanCode)
    {
        // A press never yields a message; only the matching release does.
        assertNull(handler.processKey(key(ACTION_DOWN, keyCode, scanCode)));
        return handler.processKey(key(ACTION_UP, keyCode, scanCode));
    }

    @Test
    public void shiftAppliesToTheNextKeyOnlyAndSendsNothingItself()
    {
        // Each test uses a fresh handler, so no Shift or pressed-key state carries over from
        // another test.
        BoardInputHandler handler = new BoardInputHandler();

        assertNull(release(handler, SHIFT, SHIFT_SCAN));
        assertEquals("s-!", release(handler, KeyEvent.KEYCODE_1, 2));
        assertEquals("0-1", release(handler, KeyEvent.KEYCODE_1, 2));
    }

    @Test
    public void scanCodeTableComesFirstAndKeyCodeTableOnlyAtScanCodeZero()
    {
        BoardInputHandler handler = new BoardInputHandler();

        release(handler, SHIFT, SHIFT_SCAN);
        // Shifted 2 gives "@" through the scan-code table at scan code 3, but "\"" through the
        // key-code table at scan code 0. The two tables disagree, and which one is used depends
        // only on the scan code.
        assertEquals("s-@", release(handler, KeyEvent.KEYCODE_2, 3));
        release(handler, SHIFT, SHIFT_SCAN);
        assertEquals("s-\"", release(handler, KeyEvent.KEYCODE_2, 0));
        // A key-code table key with an unknown scan code is discarded.
        assertNull(release(handler, KeyEvent.KEYCODE_LEFT_BRACKET, 99));
    }

    @Test
    public void lettersAndDigitsComeFromTheEvent()
    {
        BoardInputHandler handler = new BoardInputHandler();

        // At scan code 0 with no table entry, letters and digits come from the event's own
        // character.
        assertEquals("0-q", release(handler, KeyEvent.KEYCODE_Q, 0));
        assertEquals("0-4", release(handler, KeyEvent.KEYCODE_4, 0));
    }

    @Test
    public void releaseWithoutPressIsBlocked()
    {
        BoardInputHandler handler = new BoardInputHandler();

        assertEquals("0-1", release(handler, KeyEvent.KEYCODE_1, 2));
        // A second release without a new press returns null.
        assertNull(handler.processKey(key(ACTION_UP, KeyEvent.KEYCODE_1, 2)));
    }
}
