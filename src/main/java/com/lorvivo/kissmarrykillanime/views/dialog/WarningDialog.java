/*
 * Shows a warning set on the server as an alert with a title, an HTML message and one button, and
 * opens the configured link when that button is pressed. Both showing and clicking first check
 * that the config is loaded and marked visible. Play Store links open in the store app when
 * possible, and other links open through a plain view intent.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetWarningConfig;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;

public class WarningDialog {

    public static void open(Context context) {

        // Returns without showing anything when the config is not loaded or not visible.
        if (!GetWarningConfig.isLoaded() || !GetWarningConfig.isVisible()) return;

        // Get data
        String title = GetWarningConfig.getValueWithLocale("title");
        String content = GetWarningConfig.getValueWithLocale("content");
        String button = GetWarningConfig.getValueWithLocale("button");

        // Set text
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);
        builder.setTitle(title);
        // The content is parsed as HTML, so it can carry formatting tags.
        builder.setMessage(Html.fromHtml(content));

        // Set button
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            onClick(context);
        };
        builder.setPositiveButton(button, listener);

        // Create and show
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    private static void onClick(Context context) {

        // Checked again at click time; if the config is no longer loaded or visible, the click
        // does nothing.
        if (!GetWarningConfig.isLoaded() || !GetWarningConfig.isVisible()) return;

        FirebaseReporter.clickWarningDialog(context);

        String link = GetWarningConfig.getValue("link");
        // Strips the store URL prefix to leave the package id, so ".../details?id=com.example.app"
        // becomes "com.example.app"; other links pass through unchanged and are used only in the
        // else branch.
        final String appPackageName = link.replace("https://play.google.com/store/apps/details?id=", "");

        if (link.contains("play.google.com")) {
            try {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
                // Returning here skips the fallback, so the https page opens only when no activity
                // handles the market scheme.
                return;
            } catch (ActivityNotFoundException ignore) {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link)));
        }
    }
}
