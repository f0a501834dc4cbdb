/*
 * Decides when to ask the user for a rating and shows either an in-app dialog or the Play in-app
 * review flow. init must run first: it reads the stored answer and the two server-set frequencies
 * and picks the mode. Each open call counts one event in a static counter and shows a prompt once
 * the count reaches the active frequency, then resets the count. The answer is stored on the
 * device under "rateDialog" as "none", "sure" or "later", and only "none" lets a prompt appear.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class PleaseRateDialogManager {

    /**
     * Defaults that init replaces with the server values.
     */
    private static long GOOGLE_PLAY_BUNCH_FREQUENCY = 30L;
    private static long NATIVE_BUNCH_FREQUENCY = 15L;

    /**
     * In-memory count of open calls since the last prompt; it is not persisted, so it starts again
     * from zero with the process.
     */
    private static int bunchCounter = 0;

    /**
     * Stays null until init runs; with a null mode open matches no branch and shows nothing.
     */
    private static Mode mode;

    public enum Mode {
        NATIVE,
        GOOGLE_PLAY
    }

    public static void init(Context context) {
        String preference = GetStringFromDevice.get(context, "rateDialog", "none");
        // Any stored answer other than "sure", including "later", is turned back into "none", so a
        // user who postponed is asked again after the next init.
        if (!preference.equals("sure"))
            SaveStringToDevice.save(context, "rateDialog", "none");

        NATIVE_BUNCH_FREQUENCY = GetServerParameter.getLong("plsRateFrequency");
        GOOGLE_PLAY_BUNCH_FREQUENCY = GetServerParameter.getLong("rateInAppFrequency");

        // A positive in-app frequency selects the Play review flow; zero or a negative value falls
        // back to the native dialog.
        mode = GOOGLE_PLAY_BUNCH_FREQUENCY > 0 ? Mode.GOOGLE_PLAY : Mode.NATIVE;
    }

    /**
     * Shows a rate dialog once bunchCounter reaches the frequency of the current mode.
     */
    public static void open(Activity activity) {

        // Only show pls rate while the user has not answered it yet
        String preference = GetStringFromDevice.get(activity, "rateDialog", "none");
        // Both "sure" and "later" stop the prompt here, until init turns "later" back into "none".
        if (!preference.equals("none")) return;

        // Open rate dialog if bunchCounter reachs some point
        bunchCounter++;
        // With a frequency of 15, calls 1 to 14 return early and the 15th shows the dialog; a
        // frequency of 0 or less shows it on every eligible call, because the counter is already 1
        // at this point.
        if (mode == Mode.NATIVE && bunchCounter >= NATIVE_BUNCH_FREQUENCY) {
            openNativeVersion(activity);
        } else if (mode == Mode.GOOGLE_PLAY && bunchCounter >= GOOGLE_PLAY_BUNCH_FREQUENCY) {
            openGooglePlayVersion(activity);
        } else {
            return;
        }

        // Reset bunchCounter
        bunchCounter = 0;

    }

    private static void openNativeVersion(Activity activity) {

        new CustomDialog(activity).show();

    }

    private static void openGooglePlayVersion(Activity activity) {

        Context appContext = activity.getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        if (appContext == null) appContext = activity;

        ReviewManager reviewManager = ReviewManagerFactory.create(appContext);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // The review info arrives asynchronously; the activity is captured so that the flow can be
        // launched from it.
        request.addOnCompleteListener(task -> handleReviewFlowResult(reviewManager, activity, task));

    }

    public static void handleReviewFlowResult(ReviewManager reviewManager, Activity activity, Task<ReviewInfo> task) {

        // When the request fails, nothing is shown and nothing is stored.
        if (task.isSuccessful()) {

            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);

            flow.addOnCompleteListener(flowTask -> recordGooglePlayRated(activity, flowTask));

        }

    }

    /**
     * Runs when the launched flow completes; the task is not inspected, so any completion stores
     * "sure" and reports it.
     */
    public static void recordGooglePlayRated(Activity activity, Task<Void> task) {

        SaveStringToDevice.save(activity, "rateDialog", "sure");
        FirebaseReporter.pleaseRate(activity, "gplay", "sure");
    }

    public static class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context);

            // Clears the window background so that only the layout's own shape is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.pls_rate_dialog);

            Button rateNowButton = findViewById(R.id.rateNowBtn);
            Button rateLaterButton = findViewById(R.id.rateLaterBtn);

            rateNowButton.setOnClickListener(view -> {

                // Storing "sure" keeps the prompt from coming back, since init leaves that value
                // unchanged.
                SaveStringToDevice.save(getContext(), "rateDialog", "sure");
                FirebaseReporter.pleaseRate(getContext(), "native", "sure");

                final String appPackageName = getContext().getPackageName();
                try {
                    // Opens the store app through the market scheme; if no activity handles that,
                    // the same page opens as a web link.
                    getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                dismiss();
            });

            rateLaterButton.setOnClickListener(view -> {

                // "later" blocks the prompt only until the next init turns it back into "none".
                SaveStringToDevice.save(getContext(), "rateDialog", "later");
                FirebaseReporter.pleaseRate(getContext(), "native", "later");

                dismiss();

            });


        }
    }

}
