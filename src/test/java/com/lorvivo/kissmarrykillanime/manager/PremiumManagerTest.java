/*
 * Drives the premium offer on the real start screen: granting premium through a rewarded ad,
 * letting it expire, and the hours-left toast on the badge. Each test writes premiumAccessTimeInMs
 * into the shared parameter map before the screen is built. It then waits for AdManager to report
 * a loaded rewarded ad, since the premium row depends on one. PremiumManager.updateViews reads the
 * premium state again and switches the badge, the premium row and the remove-ad controls. The
 * AdManager and GetServerParameter statics are cleared through reflection so every test starts
 * from a fresh load.
 */
package com.lorvivo.kissmarrykillanime.manager;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.device.PremiumTimeExecutor;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;
import com.lorvivo.kissmarrykillanime.views.activity.StartActivity;
import com.lorvivo.kissmarrykillanime.views.dialog.EnablePremiumDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {

    /**
     * Returns the live static map itself, so puts through it change what the app code reads.
     */
    @SuppressWarnings("unchecked")
    private static HashMap<String, String> parameters() throws Exception {
        return (HashMap<String, String>) field(GetServerParameter.class, "parameters").get(null);
    }

    // Loads the server parameters from the backend stand-in, so the start screen uses them as cached.
    // The start screen animates forever: with frames paused idle() returns.
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Dropping the AdManager singleton lets the next getInstance call build it anew for this
        // test's screen.
        field(AdManager.class, "instance").set(null, null);
        field(GetServerParameter.class, "parameters").set(null, null);
        boolean[] loaded = {false};
        // Any load error fails the test at once instead of leaving idleUntil waiting.
        GetServerParameter.init(() -> loaded[0] = true, e -> { throw new AssertionError(e); });
        idleUntil(() -> loaded[0]);
    }

    // Later test classes load the server parameters afresh.
    @After
    public void tearDown() throws Exception {
        field(GetServerParameter.class, "parameters").set(null, null);
    }

    /**
     * The time is written before the activity is built so the screen sees it during setup. The
     * method returns only after a rewarded ad counts as loaded.
     */
    private StartActivity start(long premiumAccessTimeInMs) throws Exception {
        parameters().put("premiumAccessTimeInMs", String.valueOf(premiumAccessTimeInMs));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> AdManager.getInstance().isRewardedLoaded());
        return activity;
    }

    @Test
    public void watchingTheRewardedAdGrantsPremiumForItsTime() throws Exception {
        // 500 ms of premium is short enough for the 600 ms sleep below to outlast it.
        StartActivity activity = start(500);
        View row = activity.findViewById(R.id.premiumSettingsRootView);
        View badge = activity.findViewById(R.id.premiumBadgeView);
        View removeAd = activity.findViewById(R.id.removeAdBtn);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());

        // Tapping the visible row opens the offer dialog, and its watch button plays the rewarded
        // ad and grants premium.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnablePremiumDialog);
        dialog.findViewById(R.id.premiumWatchBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.premium_enable_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(PremiumManager.getInstance().isPremium());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, removeAd.getVisibility());
        // isShown also requires every ancestor to be visible, so this view counts as hidden while
        // the remove-ad button is gone.
        assertFalse(activity.findViewById(R.id.removeAdsBtn).isShown());
        assertEquals(View.GONE, row.getVisibility());

        // Sleeping past the 500 ms moves the clock beyond the premium end time. updateViews then
        // finds premium over and restores the non-premium layout.
        Thread.sleep(600);
        PremiumManager.getInstance().updateViews();
        assertFalse(PremiumManager.getInstance().isPremium());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, removeAd.getVisibility());
        // The word belongs to the remove-ad button: shown and opening the offer only without premium.
        View word = activity.findViewById(R.id.removeAdsBtn);
        assertTrue(word.isShown());
        word.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnablePremiumDialog);
        // Dismissed so that a later getLatestDialog check cannot pick up this dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // Without premium time no rewarded ad is loaded, so the row stays hidden.
        parameters().put("premiumAccessTimeInMs", "0");
        // AdManager is rebuilt so that init reads the zero time. The same screen then refreshes
        // its views from the new state.
        field(AdManager.class, "instance").set(null, null);
        AdManager.getInstance().init(activity);
        PremiumManager.getInstance().updateViews();
        assertFalse(AdManager.getInstance().isRewardedLoaded());
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void badgeClickShowsHoursWhenMoreThanOne() throws Exception {
        // 210 minutes is 3.5 hours and the toast shows 3, so partial hours are dropped.
        StartActivity activity = start(TimeUnit.MINUTES.toMillis(210));
        PremiumManager.getInstance().enablePremium();
        // Reset drops the toast from enabling premium, so the count below sees only badge toasts.
        ShadowToast.reset();
        View badge = activity.findViewById(R.id.premiumBadgeView);
        badge.performClick();
        assertEquals(activity.getString(R.string.premium_badge_toast, 3L), ShadowToast.getTextOfLatestToast());

        // The hours left count, not the whole premium time: 1 h 59 min left shows nothing.
        new PremiumTimeExecutor().set(activity, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(119));
        // The end time is set directly to 119 minutes from now: one whole hour, which is not more
        // than one, so this click adds no toast and the count stays at 1.
        badge.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
