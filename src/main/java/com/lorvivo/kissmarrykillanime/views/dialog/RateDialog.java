/*
 * Dialog that invites a rating after a top score and sends the user to the app's store page.
 * openWith shows it only for a rate of 5 or more and only while this instance is unanswered; each
 * button reports the choice and sets a flag that keeps the same instance from showing again. The
 * flag lives only in the object, so a new RateDialog starts out unanswered.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;

public class RateDialog extends Dialog {

    /**
     * Set by either button and never cleared.
     */
    private boolean isRateMessageHide = false;

    public RateDialog(final Activity activity) {
        super(activity);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);

        Button ratingYesButton = findViewById(R.id.ratingYesBtn);
        Button ratingLaterButton = findViewById(R.id.ratingLaterBtn);

        ratingYesButton.setOnClickListener(view -> handleRate(view));
        ratingLaterButton.setOnClickListener(view -> handleLater(view));

    }

    public void openWith(float rate) {
        // For example, a rate of 4.5 returns here while 5.0 goes on to show the dialog.
        if (rate < 5f) return;
        if (isRateMessageHide) return;

        show();
    }

    public static void onRateClick(RateDialog dialog, View view) {
        dialog.handleRate(view);
    }

    private void handleRate(View view) {

        final String appPackageName = getContext().getPackageName();
        // Tries the store app through the market scheme first and opens the web page only when no
        // activity handles it.
        try {
            getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

        FirebaseReporter.pleaseRate(getContext(), "menu", "sure");

        // Set after the store is opened, so a later openWith on this instance returns early.
        isRateMessageHide = true;

        dismiss();

    }

    public static void onLaterClick(RateDialog dialog, View view) {
        dialog.handleLater(view);
    }

    private void handleLater(View view) {

        FirebaseReporter.pleaseRate(getContext(), "menu", "later");

        // Answering "later" also hides the dialog for good on this instance.
        isRateMessageHide = true;

        dismiss();

    }

}
