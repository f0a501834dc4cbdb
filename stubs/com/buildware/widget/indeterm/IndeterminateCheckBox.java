package com.buildware.widget.indeterm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.Objects;

/**
 * Stand-in for the widget library's IndeterminateCheckBox (not served): a check box whose state is
 * TRUE, FALSE or null (indeterminate, shown faded).
 */
public class IndeterminateCheckBox extends AppCompatCheckBox {

    public interface OnStateChangedListener {
        void onStateChanged(IndeterminateCheckBox checkBox, Boolean state);
    }

    private Boolean state = Boolean.FALSE;
    private OnStateChangedListener onStateChangedListener;

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    public Boolean getState() {
        return state;
    }

    // The listener hears only real changes.
    public void setState(Boolean state) {
        if (Objects.equals(this.state, state)) return;
        this.state = state;
        super.setChecked(Boolean.TRUE.equals(state));
        setAlpha(state == null ? 0.5f : 1f);
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(this, state);
    }

    // A tap: indeterminate goes to checked, otherwise the state flips.
    @Override
    public void toggle() {
        setState(state == null || !state);
    }
}
