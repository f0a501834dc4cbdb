/*
 * Keeps a launch counter in preferences as a decimal string.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.content.Context;

import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;

public class AppLaunchCountManager {

    private static final String KEY = "appLaunchCount";

    public static void inc(Context context) {
        // Read, then write back the value plus one. A missing key counts as 0, so the first inc
        // stores 1.
        Long prevValue = get(context);
        SaveStringToDevice.save(context, KEY, prevValue+1);
    }

    public static Long get(Context context) {
        String prevValueString = GetStringFromDevice.get(context, KEY, "0");
        return Long.valueOf(prevValueString);
    }
}
