/*
 * Reads the "ad" node of the Firebase Realtime Database once into a static map with lowercased
 * keys, and answers later lookups from that map. execute must have finished (isLoaded true) before
 * getValue, getValueWithLocale or isAdVisible are used, because they read the map directly. A
 * value may hold several languages as "lang: text" entries joined by "|", and getLocaleValue picks
 * the device language's entry, falling back to "en".
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.executor.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetAppAdConfig {

    /**
     * Null until the first response arrives, then shared by every later call.
     */
    private static HashMap<String, String> parameters;

    public static void execute(OnSuccessListener listener) {
        // Once loaded, the callback runs at once and without a network read.
        if (parameters != null) {
            listener.onSuccess();
        } else {
            FirebaseDatabase.getInstance()
                .getReference().child("ad")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // The listener is not called and the map stays null, so a later execute
                        // reads the node again.
                        databaseError.toException().printStackTrace();
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            parameters = new HashMap<>();

                            for (DataSnapshot data : dataSnapshot.getChildren()) {

                                // Keys are stored lowercased, so the key part passed to getValue
                                // must be lowercase to match.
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

    private static String getLocaleValue(String language, String key, int place) {
        String value = getValue(key, place);

        // A value with no colon has no language entries and is returned unchanged.
        if (!value.contains(":")) return value;

        for (String localValue: value.split("\\|")) {
            if (localValue.split(":")[0].trim().toLowerCase().equals(language)) {
                // With language "de" and value "en: Hi | de: Hallo", the split on "|" gives " de:
                // Hallo", its prefix matches, and "Hallo" is returned; the limit of 2 keeps any
                // further colons in the text.
                return localValue.split(":", 2)[1].trim();
            }
        }
        // A text with no "en" entry either, such as a plain web address, is used whole.
        return language.equals("en") ? value : getLocaleValue("en", key, place);
    }

    /**
     * Builds the key "app" + key + place, so ("title", 1) reads "apptitle1"; the entry must exist
     * because getLocaleValue calls contains on the result.
     */
    public static String getValue(String key, int place) {
        return parameters.get("app" + key + place);
    }

    public static String getValueWithLocale(String key, int place) {
        // Uses the device's default language code, lowercased, such as "de".
        return getLocaleValue(Locale.getDefault().getLanguage().toLowerCase(), key, place);
    }

    public static boolean isAdVisible(int place) {
        // True only when "appvisible" + place holds "1"; the entry must exist, since equals is
        // called on it.
        return parameters.get("appvisible" + place).equals("1");
    }

    public static boolean isLoaded() {
        return parameters != null;
    }
}
