/*
 * Saves and reads a boolean toggle as a preference string. It is true when nothing has been
 * stored, and any stored text other than "true" reads as false.
 */
package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;

public class FilterMixToggleExecutor {
    private final String KEY = "filter_mix_toggle";

    public void set(Context context, boolean state) {
        SaveStringToDevice.save(context, KEY, state);
    }

    public boolean get(Context context) {
        return Boolean.parseBoolean(GetStringFromDevice.get(context, KEY, "true"));
    }
}
