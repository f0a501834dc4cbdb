/*
 * Treats three text buttons as one single-choice gender selector. A click or setValue goes through
 * changeMode, which deselects all three buttons, styles the chosen one, stores the matching Gender
 * and notifies the listener. The listener defaults to a do-nothing method, so notifying needs no
 * null check unless null is passed to setOnModeChangedListener.
 */
package com.lorvivo.kissmarrykillanime.views.activity.start;

import android.view.View;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.ViewClickDispatcher;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.views.BaseView;
import com.lorvivo.kissmarrykillanime.views.activity.filter.FilterViewClickListener;

public class ModeStartRadioView extends BaseView {
    private final TextView girlsBtn;
    private final TextView boysBtn;
    private final TextView boysGirlsBtn;

    private OnModeChangedListener onModeChangedListener = ModeStartRadioView::onIgnoredModeChange;
    /**
     * getValue reports BOTH before any selection, even though the constructor styles no button as
     * selected.
     */
    private Gender currentMode = Gender.BOTH;

    public interface OnModeChangedListener {
        void onModeChanged(Gender newMode);
    }

    public ModeStartRadioView(View rootView){
        super(rootView);

        girlsBtn = findViewById(R.id.girlsBtn);
        boysBtn = findViewById(R.id.boysBtn);
        boysGirlsBtn = findViewById(R.id.boysGirlsBtn);


        girlsBtn.setOnClickListener(new ViewClickDispatcher(1, this));
        // Kind 0 makes DispatchingClickListener call onModeButtonClicked with this view and the
        // clicked button.
        boysBtn.setOnClickListener(new DispatchingClickListener(0, this));
        boysGirlsBtn.setOnClickListener(new FilterViewClickListener(1, this));
    }

    /**
     * Deselecting all three buttons before selecting the new one leaves exactly one styled as
     * selected.
     */
    private void changeMode(View newMode){
        setDisable(girlsBtn);
        setDisable(boysBtn);
        setDisable(boysGirlsBtn);

        currentMode = setEnable((TextView) newMode);

        // The listener fires on every call, even when the mode has not changed.
        onModeChangedListener.onModeChanged(currentMode);
    }

    private Gender setEnable(TextView textView) {
        textView.setTextColor(getContext().getColor(R.color.black));
        textView.setBackground(getContext().getDrawable(R.drawable.mode_start_radio_selected_background_both));

        // A view that matches none of the buttons still gets the selected style but keeps the
        // previous mode.
        if(textView.equals(boysGirlsBtn)){
            return Gender.BOTH;
        }else if(textView.equals(boysBtn)){
            return Gender.BOY;
        }else if(textView.equals(girlsBtn)){
            return Gender.GIRL;
        }else{
            return currentMode;
        }
    }

    private void setDisable(TextView textView){
        textView.setTextColor(getContext().getColor(R.color.start_card_white));
        textView.getBackground().clearColorFilter();
        textView.setBackground(getContext().getDrawable(R.drawable.mode_start_radio_deselected_background));
    }

    public Gender getValue(){
        return currentMode;
    }

    public void setOnModeChangedListener(OnModeChangedListener onModeChangedListener) {
        this.onModeChangedListener = onModeChangedListener;
    }

    public void setValue(Gender gender) {
        // A null gender throws NullPointerException in this switch.
        switch (gender){
            case BOTH: changeMode(boysGirlsBtn); return;
            case BOY: changeMode(boysBtn); return;
            case GIRL: changeMode(girlsBtn); return;
        }
    }

    public static void onModeButtonClicked(ModeStartRadioView modeStartRadioView, View view) {
        modeStartRadioView.changeMode(view);
    }

    /**
     * This is the default listener target: mode changes are ignored until a real listener is set.
     */
    private static void onIgnoredModeChange(Gender newMode) {

    }
}
