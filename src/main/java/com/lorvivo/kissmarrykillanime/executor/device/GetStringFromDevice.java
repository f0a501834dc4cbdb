package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;
import android.preference.PreferenceManager;

public class GetStringFromDevice {

    /**
     * Returns defValue when the key is absent from the default preferences.
     */
    public static String get(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
