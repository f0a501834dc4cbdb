package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;

import v6.a_2;

/**
 * The class for lambdas that call other method
 */
public final class PersonDialogListener implements ProblemWithPersonDialog.OnCloseListener, a_2 {
    /**
     * In onClose this field holds a Person; in e() it holds an Activity, while owner is an s6.a_2
     * there and a PersonCardView in onClose.
     */
    public final Object context;
    public final Object owner;

    public PersonDialogListener(Object owner, Object context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void e(v6.e_2 resultInfo) {
        PleaseRateDialogManager.onGooglePlayRated((s6.a_2) (owner), (Activity) (context), resultInfo);
    }

    @Override
    public final void onClose(String data) {
        PersonCardView.onProblemDialogClose((PersonCardView) (owner), (Person) (context), data);
    }
}
