/*
 * Saves and reads a competitive maximum level as a preference string, which defaults to 0 when
 * nothing has been stored.
 */
package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;

public class CompetitiveExecutor {
    private final String KEY = "competitive_max";

    public void set(Context context, long max_level) {
        SaveStringToDevice.save(context, KEY,  max_level);
    }

    public int get(Context context) {
        return Integer.parseInt(GetStringFromDevice.get(context, KEY, "0"));
    }
}
