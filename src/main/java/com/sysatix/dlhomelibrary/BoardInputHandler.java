/*
 * Translates raw key events from the board into short messages: each key release yields a prefix,
 * "s-" when a Shift press came before it and "0-" otherwise, followed by one character, or null
 * when nothing matches. The constructor turns the two row tables into hash maps keyed by code plus
 * a shift bit. processKey must see every press and release in order, because it keeps the Shift
 * and key-down state between calls. A scan-code match is tried first, then a key-code match for
 * events with scan code 0, then the event's own character for digits and letters.
 */
package com.sysatix.dlhomelibrary;

import android.util.Log;
import android.view.KeyEvent;

import java.util.HashMap;

public class BoardInputHandler
{
    //Shift(1 = held)/KeyCode/ScanCode/Char
    private int[][] US_KEYCMD = new int[][] {
            {1, 8, 2, 33},
            {1, 11, 5, 36},
            {1, 75, 40, 34, 42},
            {1, 10, 4, 35},
            {1, 12, 6, 37},
            {1, 16, 10, 40, 41},
            {1, 14, 8, 38},
            {0, 75, 40, 39, 58},
            {0, 48, 20, 116},
            {0, 55, 51, 44},
            {1, 15, 9, 42, 40},
            {1, 70, 13, 43, 126},
            {0, 69, 12, 45, 61},
            {0, 7, 11, 48},
            {0, 56, 52, 46},
            {0, 76, 53, 47},
            {0, 8, 2, 49},
            {0, 11, 5, 52},
            {0, 9, 3, 50},
            {0, 10, 4, 51},
            {0, 12, 6, 53},
            {0, 15, 9, 56},
            {0, 13, 7, 54},
            {0, 14, 8, 55},
            {0, 16, 10, 57},
            {1, 55, 51, 60},
            {1, 74, 39, 58, 43},
            {0, 74, 39, 59},
            {0, 70, 13, 61, 94},
            {1, 9, 3, 64, 91},
            {1, 56, 52, 62},
            {1, 76, 53, 63},
            {1, 29, 30, 97},
            {1, 32, 32, 100},
            {1, 30, 48, 98},
            {1, 31, 46, 99},
            {1, 33, 18, 101},
            {1, 36, 35, 104},
            {1, 34, 33, 102},
            {1, 35, 34, 103},
            {1, 37, 23, 105},
            {1, 40, 38, 108},
            {1, 38, 36, 106},
            {1, 39, 37, 107},
            {1, 41, 50, 109},
            {1, 44, 25, 112},
            {1, 42, 49, 110},
            {1, 43, 24, 111},
            {1, 45, 16, 113},
            {1, 48, 20, 116},
            {1, 46, 19, 114},
            {1, 47, 31, 115},
            {1, 49, 22, 117},
            {1, 52, 45, 120},
            {1, 50, 47, 118},
            {1, 51, 17, 119},
            {1, 53, 21, 121},
            {0, 73, 43, 92, 93},
            {1, 54, 44, 122},
            {0, 71, 26, 91, 64},
            {0, 72, 27, 93, 91},
            {0, 47, 31, 115},
            {1, 13, 7, 94, 38},
            {1, 69, 12, 95, 45},
            {0, 29, 30, 97},
            {0, 32, 32, 100},
            {0, 30, 48, 98},
            {0, 31, 46, 99},
            {0, 33, 18, 101},
            {0, 36, 35, 104},
            {0, 34, 33, 102},
            {0, 35, 34, 103},
            {0, 37, 23, 105},
            {0, 40, 38, 108},
            {0, 38, 36, 106},
            {0, 39, 37, 107},
            {0, 41, 50, 109},
            {0, 44, 25, 112},
            {0, 42, 49, 110},
            {0, 43, 24, 111},
            {0, 45, 16, 113},
            {0, 46, 19, 114},
            {1, 7, 11, 41},
            {0, 66, 28, 13},
            {0, 61, 15, 9},
            {0, 67, 14, 8}
    };

    //Shift(1 = held)/KeyCode/Char
    private int[][] SS_KEYCMD = new int[][]
            {
                    {1, 9, 34},
                    {0, 75, 39},
                    {0, 55, 44},
                    {1, 70, 43},
                    {0, 69, 45},
                    {0, 56, 46},
                    {0, 76, 47},
                    {1, 55, 60},
                    {1, 74, 58},
                    {0, 74, 59},
                    {0, 70, 61},
                    {1, 75, 64},
                    {1, 56, 62},
                    {1, 76, 63},
                    {1, 10, 92},
                    {0, 71, 91},
                    {0, 72, 93},
                    {1, 69, 95},
                    {0, 67, 8},
            };

    /**
     * Set by a Shift press and cleared only by the release of a non-Shift key, so one Shift press
     * applies to the next other key released after it.
     */
    boolean _bShiftDown = false;
    /**
     * Set by any press; a release seen while this is false is dropped, so a release with no press
     * before it produces no message.
     */
    boolean _bKeyDown = false;
    /**
     * Keyed by scan code from the first table, with bit 28 (0x10000000) set for rows that need
     * Shift held.
     */
    private HashMap<Integer, Character> _USKeyCmdMap;
    /**
     * Same scheme keyed by key code from the second table; consulted only when an event reports
     * scan code 0.
     */
    private HashMap<Integer, Character> _SSKeyCmdMap;

    public BoardInputHandler()
    {
        _USKeyCmdMap = new HashMap<>();
        for (int[] cmdInfo : US_KEYCMD)
        {
            // Example: row {1, 8, 2, 33} gives lookup 2 | 0x10000000 = 0x10000002, mapped to char
            // 33, while row {0, 8, 2, 49} keys plain 2, so both coexist. A later row with the same
            // key would replace an earlier one.
            int lookup = cmdInfo[2];
            if (cmdInfo[0] == 1)
                lookup |= 0x10000000;
            _USKeyCmdMap.put(lookup, (char)cmdInfo[3]);
        }

        _SSKeyCmdMap = new HashMap<>();
        for (int i = 0; i < SS_KEYCMD.length; ++i) {
            // Column 1 is the key code here, since these rows carry no scan code.
            int lookup = SS_KEYCMD[i][1];
            if (SS_KEYCMD[i][0] == 1)
                lookup |= 0x10000000;

            _SSKeyCmdMap.put(lookup, (char)SS_KEYCMD[i][2]);
        }
    }


    public String processKey(KeyEvent event)
    {
        String keymsg = null;

        final int keycode = event.getKeyCode();
        boolean isShift = (keycode == KeyEvent.KEYCODE_SHIFT_LEFT) || (keycode == KeyEvent.KEYCODE_SHIFT_RIGHT);
        // A press only records state and never produces a message; the message comes from the
        // matching release.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (isShift)
            {
                _bShiftDown = true;
            }
            _bKeyDown = true;
            return null;
        }
        else if (event.getAction() != KeyEvent.ACTION_UP)
        {
            // Actions other than press and release, such as multiple-repeat events, are ignored.
            return null;
        }

        // A release with no press seen since the last reset is blocked.
        if (!_bKeyDown)
        {
            Log.i("DartsKey", "Blocked: " + event.getScanCode());
            return null;
        }

        int scancode = event.getScanCode();
        int unichar = event.getUnicodeChar();
        // Shift comes from earlier Shift presses, not from the meta state of this event.
        boolean bShift = _bShiftDown;
        int lookup = scancode;
        int ssLookup = keycode;
        if (bShift)
        {
            // Both lookups get the same shift bit as the table rows, so shifted and plain entries
            // resolve separately.
            lookup |= 0x10000000;
            ssLookup |= 0x10000000;
        }

        // The event's own character is trusted only for digit and letter key codes, and never for
        // Shift itself.
        boolean acceptFromUnicode = !isShift
                && ((keycode >= KeyEvent.KEYCODE_0 && keycode <= KeyEvent.KEYCODE_9)
                || (keycode >= KeyEvent.KEYCODE_A && keycode <= KeyEvent.KEYCODE_Z));
        String modifier = bShift ? "s-" : "0-";

        //Prioritize scancode
        if (_USKeyCmdMap.containsKey(lookup))
        {
            // Example: after a Shift press, releasing a key with scan code 2 looks up 0x10000002
            // and returns "s-" followed by char 33.
            keymsg = modifier + _USKeyCmdMap.get(lookup);
        }
        //For 200samsung: if scancode fails, use keycodes.
        else if (scancode == 0 && _SSKeyCmdMap.containsKey(ssLookup))
        {
            // Reached only when the scan code is 0 and the key code, with the shift bit when
            // pending, is in the second table.
            Log.i("DartsKey", "**************Samsung Keyboard Map: " + keycode);
            keymsg = modifier + _SSKeyCmdMap.get(ssLookup);
        }
        else if (acceptFromUnicode)
        {
            // Example: releasing the A key with no Shift pending yields "0-" plus the character
            // the event reports.
            keymsg = modifier + ((char)unichar);
        }
        else if (!isShift) {
            //Not recognized
            Log.i("DartsKey", "**************Discarded: " + keycode);
        }

        //If not shift, reset shift state.
        if (!isShift)
        {
            // A Shift release skips this reset, so the Shift state survives until another key is
            // released; every other release, matched or not, clears both flags.
            Log.i("DartsKey", "SC: " + event.getScanCode() + " KC:" + event.getKeyCode() + "UNI: " + (char)event.getUnicodeChar() + " SHIFT DOWN:" + _bShiftDown);
            _bShiftDown = false;
            _bKeyDown = false;
        }
        // Null for a press, another action, a blocked release, an unmatched Shift release, or an
        // unrecognised key.
        return keymsg;
    }
}
