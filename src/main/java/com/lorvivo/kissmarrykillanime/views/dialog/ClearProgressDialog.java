/*
 * Confirms a progress wipe. The confirm button runs the listener passed to the constructor and
 * then dismisses. The cancel button's listener is built from 3 and this dialog, and onCancelClick
 * only dismisses.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.ViewClickDispatcher;

/**
 * Asks before the progress is cleared; confirm runs the clear listener.
 */
public class ClearProgressDialog extends Dialog {

    private final View.OnClickListener onClearClickListener;

    public ClearProgressDialog(Context context, View.OnClickListener onClearClickListener) {
        super(context);
        this.onClearClickListener = onClearClickListener;

        // Set in the constructor, before onCreate, so the window is already transparent when the
        // content is added.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clear_dialog);

        findViewById(R.id.clearConfirmBtn).setOnClickListener(view -> onConfirmClick(view));
        findViewById(R.id.clearCancelBtn).setOnClickListener(new ViewClickDispatcher(3, this));
    }

    /**
     * The clear listener gets the confirm button's view and runs while the dialog is still
     * showing; the dismiss comes after it.
     */
    private void onConfirmClick(View view) {
        onClearClickListener.onClick(view);
        dismiss();
    }

    public static void onCancelClick(ClearProgressDialog dialog, View view) {
        dialog.dismiss();
    }
}
