package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.executor.OnSuccessListener;

import g8.i_2;
import g8.m_2;

import java.util.HashMap;
import java.util.Locale;

import t7.a_2;
import t7.b_2;
import t7.e_2;
import t7.h_2;
import t7.p_2;

/**
 * Ad settings are held statically after the first successful load, and keys are stored lowercased.
 */
public class GetAppAdConfig {

    private static HashMap<String, String> parameters;

    /**
     * Calls the listener at once when already cached. A cancelled read or a parse error never
     * calls it.
     */
    public static void execute(OnSuccessListener listener) {
        if (parameters != null) {
            listener.onSuccess();
        } else {
            System.err.getClass();
            h_2.a()
                .b().b("ad")
                .a(new p_2() {
                    @Override
                    public void onCancelled(b_2 databaseError) {
                        databaseError.b().printStackTrace();
                    }

                    @Override
                    public void onDataChange(a_2 dataSnapshot) {
                        try {
                            // The map is assigned before parsing, so isLoaded reports true even if
                            // an entry then fails.
                            parameters = new HashMap<>();

                            for (m_2 data : dataSnapshot.a) {
                                e_2 reference = dataSnapshot.b.b(data.a.l);
                                i_2 value = i_2.g(data.b);

                                parameters.put(reference.c().toLowerCase(), String.valueOf(value.l.getValue()));
                            }
                            System.err.getClass();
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

        // Text without ':' is shared by all languages. Otherwise it reads like "en: Hi | de:
        // Hallo", and a language with no entry falls back to "en".
        if (!value.contains(":")) return value;

        for (String localValue: value.split("\\|")) {
            if (localValue.split(":")[0].trim().toLowerCase().equals(language)) {
                return localValue.split(":")[1].trim();
            }
        }
        return getLocaleValue("en", key, place);
    }

    public static String getValue(String key, int place) {
        // Key "title" with place 2 looks up "apptitle2", so key must be lowercase to match stored
        // keys.
        return parameters.get("app" + key + place);
    }

    public static String getValueWithLocale(String key, int place) {
        return getLocaleValue(Locale.getDefault().getLanguage().toLowerCase(), key, place);
    }

    public static boolean isAdVisible(int place) {
        return parameters.get("appvisible" + place).equals("1");
    }

    public static boolean isLoaded() {
        return parameters != null;
    }
}
