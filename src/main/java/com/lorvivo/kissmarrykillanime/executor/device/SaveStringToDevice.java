package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;
import android.preference.PreferenceManager;

public class SaveStringToDevice {

    /**
     * Stores the value as its text in the default preferences, where GetStringFromDevice reads it.
     */
    public static void save(Context context, String key, Object value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static void reset(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
