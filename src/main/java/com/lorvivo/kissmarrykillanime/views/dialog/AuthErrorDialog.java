/*
 * A title-less dialog with a transparent window that shows the sign-in error layout; its close
 * button gets a dispatcher holding this dialog, and onCancelClick dismisses it.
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
import com.lorvivo.kissmarrykillanime.views.activity.ActionClickListener;

/**
 * Tells the user that the sign-in failed.
 */
public class AuthErrorDialog extends Dialog {

    public AuthErrorDialog(Activity activity) {
        super(activity);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must precede setContentView, since the window feature cannot change once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.auth_error_dialog);

        findViewById(R.id.closeBtn).setOnClickListener(new ActionClickListener(3, this));
    }

    public static void onCancelClick(AuthErrorDialog dialog, View view) {
        dialog.dismiss();
    }
}
