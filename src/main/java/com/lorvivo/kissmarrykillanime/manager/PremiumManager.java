/*
 * Tracks a time-limited premium state stored as an expiry timestamp on the device, and keeps the
 * Activity's premium views in step with it. `enablePremium` sets the expiry to now plus a duration
 * read from a server parameter, and `isPremium` compares the current time with that expiry. `init`
 * must run first, because the other instance methods use the stored activity and views.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.PremiumTimeExecutor;
import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;
import com.lorvivo.kissmarrykillanime.tool.Toaster;
import com.lorvivo.kissmarrykillanime.views.dialog.EnablePremiumDialog;

import java.util.concurrent.TimeUnit;

public class PremiumManager {

    @SuppressLint("StaticFieldLeak")
    private static final PremiumManager ourInstance = new PremiumManager();
    /**
     * The server parameter holds the premium duration in milliseconds.
     */
    private final String serverParamKey = "premiumAccessTimeInMs";

    private Activity activity;
    private View rootView;
    private View settingsRootView;
    private View removeAdBtn;
    private View premiumBadgeView;

    public static synchronized PremiumManager getInstance() {
        return ourInstance;
    }

    private PremiumManager() { }

    public void init(Activity activity) {
        this.activity = activity;
        this.rootView = activity.findViewById(R.id.removeAdRootView);
        this.settingsRootView = activity.findViewById(R.id.premiumSettingsRootView);
        this.removeAdBtn = activity.findViewById(R.id.removeAdBtn);
        this.premiumBadgeView = activity.findViewById(R.id.premiumBadgeView);
        this.premiumBadgeView.setOnClickListener(v -> onPremiumBadgeClick(activity, v));

        activity.findViewById(R.id.removeAdsBtn).setOnClickListener(v -> getInstance().openModal());
        rootView.setOnClickListener(v -> onRootViewClick(this, v));
        rootView.setVisibility(View.GONE);
        settingsRootView.setVisibility(View.GONE);
    }

    /**
     * Premium shows the root and the badge and hides the settings and the remove-ad button.
     * Non-premium with a rewarded ad ready shows the root and the settings. Non-premium with no ad
     * hides both roots.
     */
    public void updateViews() {
        boolean isPremium = isPremium();
        boolean isRewardedReady = AdManager.getInstance().isRewardedLoaded();
        rootView.setVisibility(View.GONE);
        settingsRootView.setVisibility(View.GONE);
        if(isPremium || isRewardedReady) rootView.setVisibility(View.VISIBLE);
        if(!isPremium && isRewardedReady) settingsRootView.setVisibility(View.VISIBLE);
        premiumBadgeView.setVisibility(isPremium ? View.VISIBLE : View.GONE);
        removeAdBtn.setVisibility(isPremium ? View.GONE : View.VISIBLE);
    }

    public boolean isPremium() {
        PremiumTimeExecutor premiumTimeExecutor = new PremiumTimeExecutor();
        Long accessTime = premiumTimeExecutor.get(activity);
        // An expiry already in the past yields false.
        return System.currentTimeMillis() < accessTime;
    }

    public long getPremiumAccessTimeInMs() {
        // A value that is not a decimal long makes `parseLong` throw `NumberFormatException`.
        return Long.parseLong(GetServerParameter.get(serverParamKey));
    }

    public void enablePremium() {
        Toaster.PremiumActivated(activity);
        // With a duration of 86400000, the new expiry is 24 hours after the current time. Calling
        // this again restarts the period from the current time rather than extending the old
        // expiry.
        Long availableTime = Long.parseLong(GetServerParameter.get(serverParamKey));
        Long currentTime = System.currentTimeMillis();
        PremiumTimeExecutor premiumTimeExecutor = new PremiumTimeExecutor();
        premiumTimeExecutor.set(activity, currentTime + availableTime);
        updateViews();
    }

    public void openModal() {
        new EnablePremiumDialog(activity).show();
    }

    public boolean isPremiumAvailable() {
        // A server duration of 0 means premium cannot be granted.
        return getPremiumAccessTimeInMs() != 0L;
    }

    public static void handleActivityClick(Activity activity, View view) {
        onPremiumBadgeClick(activity, view);
    }

    private static void onPremiumBadgeClick(Activity activity, View view) {
        // `toHours` truncates: 90 minutes left gives 1, so the toast appears only with 2 or more
        // whole hours remaining. An expired time gives a negative value and no toast.
        long timeInHours = TimeUnit.MILLISECONDS.toHours(new PremiumTimeExecutor().get(activity) - System.currentTimeMillis());
        if(timeInHours > 1) Toaster.PremiumBadgeClick(activity, timeInHours);
    }

    /**
     * Static entry point for a click handler that needs no view state; it only opens the premium
     * dialog.
     */
    public static void onUpdateViewsClick(PremiumManager premiumManager, View view) {
        onRootViewClick(premiumManager, view);
    }

    private static void onRootViewClick(PremiumManager premiumManager, View v) {
        premiumManager.openModal();
    }
}
