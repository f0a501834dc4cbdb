/*
 * Routes one view click to one of three static handlers, chosen by an integer kind, passing along
 * the stored target and the clicked view.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;

import com.lorvivo.kissmarrykillanime.views.dialog.ChangeAppLanguageDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;

/**
 * The class for lambdas that call other method
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Forwards the click to the handler selected by {@link #kind}.
     */
    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the action card handler and 1 to the language dialog close handler; any
        // other value, negatives included, goes to the wrong-name handler. The target must match
        // that kind's cast or the click throws ClassCastException.
        switch (kind) {
            case 0 -> ActionCardView.onCardClick((ActionCardView.OnActionClickListener) (target), view);
            case 1 -> ChangeAppLanguageDialog.onCloseClick((ChangeAppLanguageDialog) (target), view);
            default -> ProblemWithPersonDialog.onWrongNameClick((ProblemWithPersonDialog) (target), view);
        }
    }
}
