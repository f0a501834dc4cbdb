/*
 * Stores the app's chosen language code in the default `SharedPreferences` and applies it by
 * returning a context configured for that locale. On the first `getLocale` call, when nothing is
 * stored yet, it saves the device language and returns the context unchanged. Later calls apply
 * the stored language.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {

    private static final String SELECTED_LANGUAGE = "LOCALE_SELECTED_LANGUAGE";

    public static Context getLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // First run: the device language is remembered, but no configuration change is needed
        // because the context already uses it.
        if(!prefs.contains(SELECTED_LANGUAGE)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
            editor.apply();
            return context;
        }
        String lang = prefs.getString(SELECTED_LANGUAGE, "en");
        return updateResources(context, lang);
    }

    public static String getSelectedLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" while no language has been stored.
        return prefs.getString(SELECTED_LANGUAGE, "");
    }

    /**
     * Changing the language here has no effect on existing contexts; it takes effect on the next
     * `getLocale` call, and `apply` writes in the background.
     */
    public static void selectLocale(Context context, String selectedLanguage) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SELECTED_LANGUAGE, selectedLanguage);
        editor.apply();
    }

    /**
     * Also changes the JVM default `Locale`, and sets the layout direction so right-to-left
     * languages mirror the layout.
     */
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

}
