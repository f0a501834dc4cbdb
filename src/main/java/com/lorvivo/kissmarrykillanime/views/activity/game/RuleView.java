/*
 * Shows the active round rule as an icon, a label and a shadow, each coloured for the given
 * RoundAction through the BaseView helpers; each call to set replaces all of them, so the same
 * view can follow rule changes.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.BaseView;

public class RuleView extends BaseView {
    private final ImageView ruleIconIV;
    private final TextView ruleTV;
    private final View shadowView;

    public RuleView(View rootView) {
        super(rootView);
        ruleIconIV = (ImageView) findViewById(R.id.ruleIconIV);
        ruleTV = (TextView) findViewById(R.id.ruleTV);
        shadowView = findViewById(R.id.shadowView);
    }

    public void set(RoundAction ruleAction) {
        ruleIconIV.setImageDrawable(getIconByAction(ruleAction));
        ruleIconIV.getDrawable().setTint(getColorByAction(ruleAction));
        ruleTV.setTextColor(getColorByAction(ruleAction));
        ruleTV.setText(getTextStringByAction(ruleAction));
        shadowView.getBackground().setTint(getColorByAction(ruleAction));
    }
}
