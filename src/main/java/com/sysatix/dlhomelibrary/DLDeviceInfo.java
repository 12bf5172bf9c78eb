/*
 * Static queries for device facts, read through the application context of Unity's current
 * activity or from file system stats. Each query catches its own failure, logs a warning tagged
 * "DLHome" and returns "" or 0 instead of throwing, so callers must treat those values as unknown.
 * The three locale-based queries share getDeviceLocale, while getCarrier and getCountryLocation
 * ask the telephony service.
 */
package com.sysatix.dlhomelibrary;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Locale;

/**
 * DLDeviceInfo class, gets device information
 */

public class DLDeviceInfo {
    /**
     * Returns the carrier.
     * @return carrier
     */
    public static String getCarrier()
    {
        // Stays "" if the activity, context or telephony service is unavailable, since any
        // exception is caught below.
        String carrier = "";

        try
        {
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Name of the registered network operator, which can itself be empty when there is no
            // network.
            carrier = manager.getNetworkOperatorName();
        }
        catch (Exception e)
        {
            Log.w("DLHome", "Unable to get carrier");
        }
        return carrier;
    }

    /**
     * Returns the free internal memory
     * @return memory
     */
    public static long getFreeInternalMemory()
    {
        // All three volume queries delegate to getFreeMemory with a fixed system directory.
        return getFreeMemory(Environment.getDataDirectory());
    }

    /**
     * Returns the free external memory
     * @return memory
     */
    public static long getFreeExternalMemory()
    {
        return getFreeMemory(Environment.getExternalStorageDirectory());
    }

    /**
     * Returns the free system memory
     * @return memory
     */
    public static long getFreeSystemMemory()
    {
        return getFreeMemory(Environment.getRootDirectory());
    }

    /**
     * Returns the free memory
     * @param path path to memory in question
     * @return memory
     */
    public static long getFreeMemory(File path)
    {
        // Remains 0 on any failure, including a null path, so 0 cannot be told apart from a full
        // volume.
        long freeMem = 0;

        try
        {
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize;
            long avaliableBlocks;

            blockSize = stat.getBlockSizeLong();
            avaliableBlocks = stat.getAvailableBlocksLong();
            // Bytes available to apps: e.g. 4096-byte blocks times 1,000,000 available blocks
            // gives 4,096,000,000; both factors are long, so large volumes don't overflow int.
            freeMem = blockSize * avaliableBlocks;
        }
        catch (Exception e)
        {
            Log.w("DLHome", "Unable to get free memory");
        }

        return freeMem;
    }

    /**
     * Returns the device country
     * @return country
     */
    public static String getDeviceCountry()
    {
        Locale loc = getDeviceLocale();
        if (loc != null)
        {
            // Two-letter or numeric region code of the locale, possibly empty when the locale has
            // no country.
            return loc.getCountry();
        }

        Log.w("DLHome", "Unable to get device country");
        return "";
    }

    /**
     * Returns the device country as an iso
     * @return country iso
     */
    public static String getDeviceCountryISO()
    {
        Locale loc = getDeviceLocale();
        if (loc != null)
        {
            // Three-letter country code of the same locale.
            return loc.getISO3Country();
        }

        Log.w("DLHome", "Unable to get device country iso3");
        return "";
    }

    /**
     * Returns the device language as a string
     * @return device language
     */
    public static String getDeviceLanguage()
    {
        Locale loc = getDeviceLocale();
        if (loc != null)
        {
            // Full locale string, language plus any country, such as "en_US".
            return loc.toString();
        }

        Log.w("DLHome", "Unable to get device language");
        return "";
    }

    /**
     * Returns the device locale
     * @return device locale
     */
    private static Locale getDeviceLocale()
    {
        Locale loc = null;
        try
        {
            Context context = UnityPlayer.currentActivity.getApplicationContext();
            // A null from here falls through to each caller's "" branch.
            loc = context.getResources().getConfiguration().locale;
        }
        catch (Exception e)
        {
            Log.w("DLHome", "Unable to get device locale");
        }

        return loc;
    }

    public static String getCountryLocation()
    {
        String result = "";
        try
        {
            TelephonyManager manager = (TelephonyManager)UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Country of the current mobile network, which can differ from the locale country
            // returned by getDeviceCountry.
            result = manager.getNetworkCountryIso();
        }
        catch(Exception e){
            Log.w("DLHome", "Unable to get current country");
        }
        return result;
    }
}
