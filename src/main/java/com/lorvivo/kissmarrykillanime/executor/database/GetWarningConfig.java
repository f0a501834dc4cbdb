/*
 * Reads the "warningDialog" node once into a static map with lowercased keys, and answers lookups
 * for the warning dialog from it. execute must have finished (isLoaded true) before getValue,
 * getValueWithLocale or isVisible, which read the map directly. Values may carry "lang: text"
 * entries joined by "|", resolved to the device language with an "en" fallback.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.executor.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetWarningConfig {

    /**
     * Null until the first response, then shared by all calls.
     */
    private static HashMap<String, String> parameters;

    public static void execute(OnSuccessListener listener) {
        if (parameters != null) {
            listener.onSuccess();
        } else {
            FirebaseDatabase.getInstance()
                .getReference().child("warningDialog")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // The listener is not called and the map stays null, so a later execute
                        // retries.
                        databaseError.toException().printStackTrace();
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            parameters = new HashMap<>();

                            for (DataSnapshot data : dataSnapshot.getChildren()) {

                                // Keys are lowercased, so callers must pass lowercase keys.
                                parameters.put(data.getKey().toLowerCase(), String.valueOf(data.getValue()));
                            }
                            listener.onSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    private static String getLocaleValue(String language, String key) {
        String value = getValue(key);

        // A value with no colon is used as it is.
        if (!value.contains(":")) return value;

        for (String localValue: value.split("\\|")) {
            if (localValue.split(":")[0].trim().toLowerCase().equals(language)) {
                // With language "fr" and value "en: Stop | fr: Arrêt", the entry " fr: Arrêt"
                // matches and "Arrêt" is returned.
                return localValue.split(":", 2)[1].trim();
            }
        }
        // A text with no "en" entry either is used whole.
        return language.equals("en") ? value : getLocaleValue("en", key);
    }

    public static String getValue(String key) {
        return parameters.get(key);
    }

    public static String getValueWithLocale(String key) {
        // Uses the device's default language code, lowercased.
        return getLocaleValue(Locale.getDefault().getLanguage().toLowerCase(), key);
    }

    public static boolean isLoaded() {
        return parameters != null;
    }

    public static boolean isVisible() {
        // The "visible" entry must exist; only "1" counts as visible.
        return getValue("visible").equals("1");
    }
}
