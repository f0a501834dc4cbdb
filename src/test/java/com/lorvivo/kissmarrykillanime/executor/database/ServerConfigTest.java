package com.lorvivo.kissmarrykillanime.executor.database;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.Map;

/** Parsing of the server parameters, the app ads and the warning dialog settings read from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    private final Locale locale = Locale.getDefault();

    // The three settings are cached once loaded, and the backend tree lives for the whole run: start both anew.
    private static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {FirebaseDatabase.class, GetServerParameter.class, GetAppAdConfig.class, GetWarningConfig.class}) {
            field(type, type == FirebaseDatabase.class ? "instance" : "parameters").set(null, null);
        }
    }

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        reset();
    }

    @Test
    public void settingsAreParsedWithKeysAndLocaleTexts() throws Exception {
        reset();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("parameters").setValue(Map.of("bunchesVersion", 3, "imageKey", "img/", "Rate", 0.5));
        root.child("ad").setValue(Map.of("appVisible0", "1", "appVisible1", "0", "appTitle0", "en: Hi | de: Hallo", "appTitle1", "Same text", "appIcon1", "icon.png", "appTitle2", "https://example.com/app"));
        root.child("warningDialog").setValue(Map.of("Visible", "1", "Title", "en: News: new titles | de: Neuigkeiten", "Button", "Note: read on", "link", "https://example.com"));
        boolean[] loaded = new boolean[3];
        GetServerParameter.init(() -> loaded[0] = true, e -> { throw new AssertionError(e); });
        GetAppAdConfig.execute(() -> loaded[1] = true);
        GetWarningConfig.execute(() -> loaded[2] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded[0] && loaded[1] && loaded[2]);

        // Parameters keep the case of their keys; numbers come as their text.
        assertEquals(Long.valueOf(3), GetServerParameter.getLong("bunchesVersion"));
        assertEquals("img/", GetServerParameter.get("imageKey"));
        assertEquals("0.5", GetServerParameter.get("Rate"));
        assertNull(GetServerParameter.get("rate"));

        // Ad and warning keys are lower-cased; a text picks the device language, else "en", and a text without ':' is for all.
        assertTrue(GetAppAdConfig.isAdVisible(0));
        assertFalse(GetAppAdConfig.isAdVisible(1));
        assertEquals("icon.png", GetAppAdConfig.getValue("icon", 1));
        assertTrue(GetWarningConfig.isVisible());
        assertEquals("https://example.com", GetWarningConfig.getValue("link"));
        Locale.setDefault(Locale.GERMAN);
        assertEquals("Hallo", GetAppAdConfig.getValueWithLocale("title", 0));
        assertEquals("Neuigkeiten", GetWarningConfig.getValueWithLocale("title"));
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Hi", GetAppAdConfig.getValueWithLocale("title", 0));
        assertEquals("Same text", GetAppAdConfig.getValueWithLocale("title", 1));
        assertEquals("News: new titles", GetWarningConfig.getValueWithLocale("title"));
        // A text with a ':' but no "en" entry is used whole.
        assertEquals("https://example.com/app", GetAppAdConfig.getValueWithLocale("title", 2));
        assertEquals("Note: read on", GetWarningConfig.getValueWithLocale("button"));
    }
}
