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
 * Warning-dialog settings are held statically once loaded. Keys are lowercased when stored, so
 * getValue needs lowercase keys.
 */
public class GetWarningConfig {

    private static HashMap<String, String> parameters;

    public static void execute(OnSuccessListener listener) {
        if (parameters != null) {
            listener.onSuccess();
        } else {
            System.err.getClass();
            h_2.a()
                .b().b("warningDialog")
                .a(new p_2() {
                    @Override
                    public void onCancelled(b_2 databaseError) {
                        databaseError.b().printStackTrace();
                    }

                    @Override
                    public void onDataChange(a_2 dataSnapshot) {
                        try {
                            // Assigned before parsing, so isLoaded is true even if an entry then
                            // fails.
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

    private static String getLocaleValue(String language, String key) {
        String value = getValue(key);

        // Text without ':' applies to every language. "en: Hi | fr: Salut" picks by language and
        // falls back to "en".
        if (!value.contains(":")) return value;

        for (String localValue: value.split("\\|")) {
            if (localValue.split(":")[0].trim().toLowerCase().equals(language)) {
                return localValue.split(":")[1].trim();
            }
        }
        return getLocaleValue("en", key);
    }

    public static String getValue(String key) {
        return parameters.get(key);
    }

    public static String getValueWithLocale(String key) {
        return getLocaleValue(Locale.getDefault().getLanguage().toLowerCase(), key);
    }

    public static boolean isLoaded() {
        return parameters != null;
    }

    public static boolean isVisible() {
        // Visible only when the stored value is exactly "1".
        return getValue("visible").equals("1");
    }
}
