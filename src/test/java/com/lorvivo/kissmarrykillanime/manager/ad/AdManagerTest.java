/*
 * Checks how often AdManager shows interstitials under the server's frequency parameters, and how
 * premium and a failed consent request change that. setUp installs a fixed parameter map and a
 * fresh AdManager. It binds both AdManager and PremiumManager to a bare activity. play() calls
 * show once per entry and reports which calls raised adOpenedCounter. It also checks that the
 * continue callback ran for every call.
 */
package com.lorvivo.kissmarrykillanime.manager.ad;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.PremiumTimeExecutor;
import com.lorvivo.kissmarrykillanime.manager.PremiumManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;

    // First ad after 2 counted calls, then every 3; premium is not offered, so no views are needed.
    @Before
    public void setUp() throws Exception {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("firstAdFrequency", "2");
        parameters.put("adFrequency", "3");
        parameters.put("premiumAccessTimeInMs", "0");
        field(GetServerParameter.class, "parameters").set(null, parameters);
        field(AdManager.class, "instance").set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PremiumManager's activity field is set directly so its premium checks have a context
        // without the start screen.
        field(PremiumManager.class, "activity").set(PremiumManager.getInstance(), activity);
        AdManager.getInstance().init(activity);
    }

    // Later test classes load the server parameters afresh.
    @After
    public void tearDown() throws Exception {
        // The consent.offline property is cleared so it does not carry into other tests.
        System.clearProperty("consent.offline");
        field(GetServerParameter.class, "parameters").set(null, null);
    }

    // Which of the calls showed an ad; every call goes on to the round.
    private List<Integer> play(boolean[] skipAds) throws Exception {
        // Comparing adOpenedCounter before and after each call tells whether that call opened an
        // ad.
        Field opened = field(AdManager.class, "adOpenedCounter");
        List<Integer> shown = new ArrayList<>();
        int[] closed = {0};
        for (int call = 1; call <= skipAds.length; call++) {
            long before = opened.getLong(AdManager.getInstance());
            AdManager.getInstance().show(() -> closed[0]++, activity, skipAds[call - 1]);
            if (opened.getLong(AdManager.getInstance()) > before) shown.add(call);
            // The callback count must equal the call number right after show returns, whether or
            // not an ad appeared.
            assertEquals(call, closed[0]);
        }
        return shown;
    }

    @Test
    public void interstitialPacing() throws Exception {
        // Call 4 skips the ad and is not counted.
        boolean[] calls = new boolean[9];
        calls[3] = true;
        // The counted calls are 1, 2, 3, 5, 6, 7, 8 and 9. The ad falls on the third counted call
        // (call 3), then three more counted calls pass, and the seventh counted call (call 8)
        // shows the next one.
        assertEquals(Arrays.asList(3, 8), play(calls));

        // With premium ending a minute from now, none of nine calls shows an ad.
        new PremiumTimeExecutor().set(activity, System.currentTimeMillis() + 60_000);
        assertEquals(Arrays.asList(), play(new boolean[9]));
    }

    @Test
    public void aFailedConsentRequestStillLoadsNonPersonalizedAds() throws Exception {
        // The property is set before AdManager is rebuilt, so init runs with it. Ads then load as
        // non-personalized and keep the same pacing: the third call shows one.
        System.setProperty("consent.offline", "true");
        field(AdManager.class, "instance").set(null, null);
        AdManager.getInstance().init(activity);
        assertEquals(false, field(AdManager.class, "isPersonalized").get(AdManager.getInstance()));
        assertEquals(Arrays.asList(3), play(new boolean[3]));
    }
}
