/*
 * Saves and reads the premium activation end time in milliseconds as a preference string, with 0
 * when nothing has been stored.
 */
package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;

public class PremiumTimeExecutor {
    private final String KEY = "premium_activation_end_ms";

    public void set(Context context, Long ms) {
        SaveStringToDevice.save(context, KEY,  ms);
    }

    public Long get(Context context) {
        return Long.parseLong(GetStringFromDevice.get(context, KEY, "0"));
    }
}
