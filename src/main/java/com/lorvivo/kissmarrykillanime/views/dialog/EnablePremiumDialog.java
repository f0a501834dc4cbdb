/*
 * Offers a rewarded ad for premium. The watch path reports true, dismisses, then asks AdManager to
 * show the rewarded ad on the activity given to the constructor. The later path reports false and
 * only dismisses. Both buttons get listeners built from this dialog, with kinds 2 and 3.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.lorvivo.kissmarrykillanime.views.activity.filter.FilterViewClickListener;
import com.lorvivo.kissmarrykillanime.views.activity.start.DispatchingClickListener;

/**
 * Offers premium for watching a rewarded ad. Either button closes the dialog.
 */
public class EnablePremiumDialog extends Dialog {

    /**
     * Kept because showRewarded takes an Activity; the reporter calls only need the dialog's own
     * context.
     */
    private final Activity activity;

    public EnablePremiumDialog(final Activity activity) {
        super(activity);
        this.activity = activity;

        // A transparent window so the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enable_premium_dialog);

        findViewById(R.id.premiumWatchBtn).setOnClickListener(new DispatchingClickListener(2, this));
        // Any kind past 2 is the later action.
        findViewById(R.id.premiumLaterBtn).setOnClickListener(new FilterViewClickListener(3, this));
    }

    public static void onWatchClick(EnablePremiumDialog dialog, View view) {
        FirebaseReporter.userClosedPremiumModal(dialog.getContext(), true);
        dialog.dismiss();
        // Runs after dismiss, so the ad starts with the dialog already closed.
        AdManager.getInstance().showRewarded(dialog.activity);
    }

    public static void onLaterClick(EnablePremiumDialog dialog, View view) {
        FirebaseReporter.userClosedPremiumModal(dialog.getContext(), false);
        dialog.dismiss();
    }
}
