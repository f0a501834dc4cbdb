package com.lorvivo.kissmarrykillanime.views.activity.game;

import com.lorvivo.kissmarrykillanime.controller.OnActionClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;

import java.util.Map;

import s3.k;

import w7.c_2;

/**
 * The class for lambdas that call other method
 */
public final class PersonCardClickListener implements ActionButtonView.OnActionClickListener, u3.b_2.a_2, c_2 {
    /**
     * What these fields hold depends on the call. c() casts owner to k and listener to a map of
     * counts; onClick casts them to PersonCardView and OnActionClickListener.
     */
    public final Object listener;
    public final Object owner;

    public PersonCardClickListener(Object owner, Object listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Reports every entry of the map with its count and key as an invalid payload.
     */
    @Override
    public final Object c() {
        k target = (k) (owner);
        Map<String, Integer> counts = (Map<String, Integer>) (listener);
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // The int count is widened to long. A null map value throws here.
            long count = entry.getValue().intValue();
            p3.c_2.a_2 reason = p3.c_2.a_2.INVALID_PAYLOD;
            String key = entry.getKey();
            target.i.d(count, reason, key);
        }
        return null;
    }

    @Override
    public final void onClick(RoundAction data) {
        PersonCardView.onActionButtonClick((PersonCardView) (owner), (OnActionClickListener) (listener), data);
    }
}
