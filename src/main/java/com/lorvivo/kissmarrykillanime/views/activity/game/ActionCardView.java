/*
 * Fills one card from its action: the icon and text are tinted in the action's colour, and the
 * label comes from the action. The constructor picks one of three click dispatchers by action,
 * each given an index and the listener. Each of the three static methods reports one fixed action
 * to a listener.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.BaseView;
import com.lorvivo.kissmarrykillanime.views.activity.ActionClickListener;
import com.lorvivo.kissmarrykillanime.views.activity.FilterCardClickListener;

/**
 * One action's card in the person card: its icon and name in the action's colour. A tap reports
 * the action.
 */
public class ActionCardView extends BaseView {

    /**
     * The card's outward callback; ActionButtonView implements it to forward the action.
     */
    public interface OnActionClickListener {
        void onActionClick(RoundAction action);
    }

    public ActionCardView(View rootView, RoundAction action, OnActionClickListener listener) {
        super(rootView);
        ImageView actionIconIV = (ImageView) findViewById(R.id.actionIconIV);
        TextView actionTV = (TextView) findViewById(R.id.textView);
        actionIconIV.setImageDrawable(getIconByAction(action));
        actionIconIV.setImageTintList(ColorStateList.valueOf(getColorByAction(action)));
        actionTV.setText(getTextStringByAction(action));
        actionTV.setTextColor(getColorByAction(action));
        // Each action has its own dispatcher, which calls the matching static below.
        switch (action) {
            case KISS -> rootView.setOnClickListener(new ActionClickListener(2, listener));
            case MARRY -> rootView.setOnClickListener(new FilterCardClickListener(1, listener));
            case KILL -> rootView.setOnClickListener(new IndexedClickListener(0, listener));
        }
    }

    /**
     * Reports KISS whatever view is passed; the action comes from the method, not from the card.
     */
    public static void onActionCardClick(OnActionClickListener listener, View view) {
        listener.onActionClick(RoundAction.KISS);
    }

    /**
     * Reports MARRY, whatever the view.
     */
    public static void onActionButtonClick(OnActionClickListener listener, View view) {
        listener.onActionClick(RoundAction.MARRY);
    }

    /**
     * Reports KILL, whatever the view.
     */
    public static void onCardClick(OnActionClickListener listener, View view) {
        listener.onActionClick(RoundAction.KILL);
    }
}
