package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * A text button of the game screen (skip, next round); the whole root is the touch area.
 */
public class HoloButton extends BaseView {
    private final TextView btnTV;

    public HoloButton(View rootView, int textRes) {
        super(rootView);
        btnTV = (TextView) findViewById(R.id.btnTV);
        setText(textRes);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        getRootView().setOnClickListener(listener);
    }

    public void setText(int textRes) {
        btnTV.setText(textRes);
    }
}
