/*
 * Drives the settings sheet of the start screen without being a view itself. It holds the sheet,
 * its shadow and the settings button found in the activity, and wires the sheet's controls to
 * dispatchers, a rating dialog and a clear-progress dialog. All three views start GONE:
 * setFabVisible reveals the button, while show and hide toggle the sheet and post a follow-up task
 * to the sheet's queue. Each static method takes the sheet or the activity as its first argument
 * and performs one action.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.ViewClickDispatcher;
import com.lorvivo.kissmarrykillanime.manager.ActivityClickListener;
import com.lorvivo.kissmarrykillanime.manager.PremiumClickListener;
import com.lorvivo.kissmarrykillanime.manager.PremiumManager;
import com.lorvivo.kissmarrykillanime.views.activity.StartActivity;
import com.lorvivo.kissmarrykillanime.views.activity.StartBottomSheetClickListener;
import com.lorvivo.kissmarrykillanime.views.activity.filter.FilterViewClickListener;
import com.lorvivo.kissmarrykillanime.views.activity.start.DispatchingClickListener;

/**
 * The settings sheet of the start screen: a view shown over a shadow, opened by the settings
 * button and hidden by a tap on the shadow, back, or a swipe down.
 */
public class BottomSheetView {

    // The same page the consent form links to (AdManager.showForm).
    private static final String PRIVACY_POLICY_URL = "https://app.example/privacy-policy";

    private final StartActivity activity;
    private final View sheet;
    private final View shadowView;
    private final View openSettingBtn;
    /**
     * Created once and reused for every rating change.
     */
    private final RateDialog rateDialog;

    /**
     * Null until setOnClearClickListener is called; each clear dialog gets the value current at
     * the moment of the tap.
     */
    private View.OnClickListener onClearClickListener;
    /**
     * The raw Y of the last ACTION_DOWN, kept between events; it is 0 before any touch.
     */
    private float touchStartY;

    public BottomSheetView(StartActivity activity) {
        this.activity = activity;
        sheet = activity.findViewById(R.id.settingsSheet);
        shadowView = activity.findViewById(R.id.settingsShadowView);
        openSettingBtn = activity.findViewById(R.id.openSettingBtn);
        rateDialog = new RateDialog(activity);

        openSettingBtn.setOnClickListener(new ActivityClickListener(1, this));
        shadowView.setOnClickListener(new StartBottomSheetClickListener(1, this));
        activity.findViewById(R.id.animeListOpenBtn).setOnClickListener(new DispatchingClickListener(1, this));
        activity.findViewById(R.id.clearProgressBtn).setOnClickListener(view -> openClearDialog());
        activity.findViewById(R.id.emailView).setOnClickListener(new ViewClickDispatcher(2, activity));
        activity.findViewById(R.id.privacyPolicyOpenBtn).setOnClickListener(new FilterViewClickListener(2, activity));
        activity.findViewById(R.id.premiumSettingsRootView).setOnClickListener(new PremiumClickListener(0, PremiumManager.getInstance()));
        RatingBar ratingBar = activity.findViewById(R.id.ratingBar);
        // Fires on every rating change, whether made by the user or not, since fromUser is not
        // checked.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> rateDialog.openWith(rating));

        // Starts hidden; the sheet opens through show and the button through setFabVisible.
        sheet.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        openSettingBtn.setVisibility(View.GONE);
    }

    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        sheet.setOnTouchListener(onTouchListener);
    }

    /**
     * A swipe down by more than a third of the sheet's height hides it.
     */
    public void onTouchEvent(MotionEvent event) {
        // For example, a sheet 900 px high has a 300 px threshold, so a touch going down at 1200
        // and up at 1550 hides it. An upward swipe gives a negative distance and never hides it,
        // and moves are ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getRawY() - touchStartY > sheet.getHeight() / 3f) hide();
                break;
        }
    }

    /**
     * Shows the settings button once loading is done.
     */
    public void setFabVisible() {
        openSettingBtn.setVisibility(View.VISIBLE);
    }

    public void show() {
        sheet.setVisibility(View.VISIBLE);
        // post runs the task on the UI thread after the current event has been handled, not within
        // show.
        sheet.post(new TokenRefreshTask(this, true, 0));
    }

    public void hide() {
        sheet.setVisibility(View.GONE);
        sheet.post(new TokenRefreshTask(this, false, 0));
    }

    /**
     * INVISIBLE counts as hidden as well as GONE.
     */
    public boolean isHidden() {
        return sheet.getVisibility() != View.VISIBLE;
    }

    private void openClearDialog() {
        // A new dialog is built on each tap, so it never holds a stale listener.
        new ClearProgressDialog(activity, onClearClickListener).show();
    }

    public static void setShadowVisible(BottomSheetView bottomSheetView, boolean visible) {
        bottomSheetView.shadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showAnimeList(BottomSheetView bottomSheetView, View view) {
        // Opens a new AnimeListDialog each time; the view is not read.
        new AnimeListDialog(bottomSheetView.activity).show();
    }

    public static void hideOnClick(BottomSheetView bottomSheetView, View view) {
        bottomSheetView.hide();
    }

    public static void openPrivacyPolicy(Activity activity, View view) {
        // With no app to handle ACTION_VIEW, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
    }

    public static void onViewClick(BottomSheetView bottomSheetView, View view) {
        bottomSheetView.show();
    }

    public static void copyEmailToClipboard(Activity activity, View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address comes from a string resource, under the clip label email.
        clipboard.setPrimaryClip(ClipData.newPlainText("email", activity.getString(R.string.splash_settings_email_email)));
        Toast.makeText(activity, activity.getString(R.string.splash_email_copy), Toast.LENGTH_LONG).show();
    }
}
