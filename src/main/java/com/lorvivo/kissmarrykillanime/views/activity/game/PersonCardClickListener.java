package com.lorvivo.kissmarrykillanime.views.activity.game;

import com.lorvivo.kissmarrykillanime.controller.OnActionClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;

/**
 * The class for lambdas that call other method
 */
public final class PersonCardClickListener implements ActionButtonView.OnActionClickListener {
    /**
     * onClick casts these to PersonCardView and OnActionClickListener.
     */
    public final Object listener;
    public final Object owner;

    public PersonCardClickListener(Object owner, Object listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(RoundAction data) {
        PersonCardView.onActionButtonClick((PersonCardView) (owner), (OnActionClickListener) (listener), data);
    }
}
