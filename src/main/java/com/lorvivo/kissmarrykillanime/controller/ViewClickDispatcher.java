/*
 * Routes a click to one static handler, chosen by kind, passing target cast to the type that
 * handler expects along with the clicked view. Kinds 0 to 3 have their own case, and any other
 * value, negative ones included, falls to the rate dialog's later handler. A target whose type
 * does not match its kind throws ClassCastException only when the click happens, not at
 * construction.
 */
package com.lorvivo.kissmarrykillanime.controller;

import android.app.Activity;
import android.view.View;

import com.lorvivo.kissmarrykillanime.views.activity.start.ModeStartRadioView;
import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;
import com.lorvivo.kissmarrykillanime.views.dialog.ClearProgressDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.RateDialog;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind){
            case 0:
                ViewController.skipButtonClicked((ViewController) target, v);
                return;
            case 1:
                ModeStartRadioView.onModeButtonClicked((ModeStartRadioView) target, v);
                return;
            case 2:
                // For this kind the target is the Activity, not the dialog view.
                BottomSheetView.copyEmailToClipboard((Activity) target, v);
                return;
            case 3:
                ClearProgressDialog.onCancelClick((ClearProgressDialog)target, v);
                return;
            default:
                RateDialog.onLaterClick((RateDialog) target, v);
                return;
        }

    }
}
