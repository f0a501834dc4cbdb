package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * The class for lambdas that call other method
 */
public final class PersonDialogListener implements ProblemWithPersonDialog.OnCloseListener, OnCompleteListener<ReviewInfo> {
    /**
     * In onClose this field holds a Person; in e() it holds an Activity, while owner is a ReviewManager
     * there and a PersonCardView in onClose.
     */
    public final Object context;
    public final Object owner;

    public PersonDialogListener(Object owner, Object context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void e(Task<ReviewInfo> task) {
        PleaseRateDialogManager.handleReviewFlowResult((ReviewManager) (owner), (Activity) (context), task);
    }

    @Override
    public final void onClose(String data) {
        PersonCardView.onProblemDialogClose((PersonCardView) (owner), (Person) (context), data);
    }
}
