/*
 * Sends a click to one of four static handlers, chosen by the int given at construction. The
 * stored target is cast to the type that handler expects.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;
import com.lorvivo.kissmarrykillanime.views.dialog.EnablePremiumDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.TutorialDialog;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The target must match the kind, or the cast in onClick throws ClassCastException when the
     * view is clicked.
     */
    public final Object target;

    public DispatchingClickListener(int i, Object object) {
        kind = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to a mode radio view, 1 to a bottom sheet and 2 to a premium dialog. Every
        // other value, negatives included, falls to the tutorial dialog.
        switch (kind) {
            case 0: {
                ModeStartRadioView.onModeButtonClicked((ModeStartRadioView) this.target, view);
                break;
            }
            case 1: {
                BottomSheetView.showAnimeList((BottomSheetView) this.target, view);
                break;
            }
            case 2:
                EnablePremiumDialog.onWatchClick((EnablePremiumDialog) this.target, view);
                break;
            default: {
                TutorialDialog.onOkClick((TutorialDialog) this.target, view);
                break;
            }
        }
    }
}
