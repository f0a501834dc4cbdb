/*
 * Builds the three action cards from the root's children and passes itself as their listener. A
 * tap on any card comes back through onActionClick and goes on to the outer listener. show then
 * sets which cards are visible.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * The person card's row of kiss, marry and kill cards.
 */
public class ActionButtonView extends BaseView implements ActionCardView.OnActionClickListener {

    /**
     * This is the row's outward callback; ActionCardView's interface, with onActionClick, is the
     * inner one this class implements.
     */
    public interface OnActionClickListener {
        void onClick(RoundAction action);
    }

    private final OnActionClickListener listener;
    private final ActionCardView kissCard;
    private final ActionCardView marryCard;
    private final ActionCardView killCard;

    public ActionButtonView(View rootView, OnActionClickListener listener) {
        super(rootView);
        this.listener = listener;
        kissCard = new ActionCardView(findViewById(R.id.actionKissBtn), RoundAction.KISS, this);
        marryCard = new ActionCardView(findViewById(R.id.actionMarryBtn), RoundAction.MARRY, this);
        killCard = new ActionCardView(findViewById(R.id.actionKillBtn), RoundAction.KILL, this);
    }

    @Override
    public void onActionClick(RoundAction action) {
        listener.onClick(action);
    }

    /**
     * Classic offers all three actions; competitive only the rule's.
     */
    public void show(GameMode gameMode, RoundAction rule) {
        // For example, COMPETITIVE with rule MARRY leaves only the marry card, and the other two
        // become GONE, so they take no space in the row.
        boolean classic = gameMode == GameMode.CLASSIC;
        kissCard.setVisibility(classic || rule == RoundAction.KISS ? View.VISIBLE : View.GONE);
        marryCard.setVisibility(classic || rule == RoundAction.MARRY ? View.VISIBLE : View.GONE);
        killCard.setVisibility(classic || rule == RoundAction.KILL ? View.VISIBLE : View.GONE);
    }
}
