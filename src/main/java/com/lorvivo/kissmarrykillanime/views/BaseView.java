/*
 * Wraps a root View and gives screens shared helpers: unit conversion, view lookup, and mapping a
 * RoundAction to its colour, icon and label. A hidden flag can keep the view from being shown
 * while still letting it be hidden or gone.
 */
package com.lorvivo.kissmarrykillanime.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;

public class BaseView
{
    /**
     * View lookups, the context and the resources all come from this view.
     */
    private final View rootView;

    /**
     * When true, setVisibility ignores requests to make the view VISIBLE.
     */
    private boolean isHidden = false;

    public BaseView(View rootView)
    {
        this.rootView = rootView;
    }

    public int dpToPixel(int dp)
    {
        // Converts using the current display density and truncates toward zero. For example, 10 dp
        // at density 2.75 is 27.5, which becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final <T extends View> T findViewById(int id)
    {
        return rootView.findViewById(id);
    }

    public int getColorByAction(RoundAction action)
    {
        switch (action)
        {
            case KISS:
                return getContext().getColor(R.color.colorKiss);
            case MARRY:
                return getContext().getColor(R.color.colorRing);
            case KILL:
                return getContext().getColor(R.color.colorSkull);
            default:
                // KISS, MARRY and KILL have their own colours. Any other action gives a
                // transparent colour.
                return Color.TRANSPARENT;
        }
    }

    public Context getContext()
    {
        return rootView.getContext();
    }

    public Drawable getIconByAction(RoundAction action)
    {
        switch (action)
        {
            case KISS:
                return getContext().getDrawable(R.drawable.ic_kiss_button);
            case MARRY:
                return getContext().getDrawable(R.drawable.ic_ring_button);
            case KILL:
                return getContext().getDrawable(R.drawable.ic_skull_button);
            default:
                // Any other action returns null, so callers must check the result before using the
                // icon.
                return null;
        }
    }

    public Resources getResources()
    {
        return getContext().getResources();
    }

    public View getRootView()
    {
        return rootView;
    }

    public String getTextStringByAction(RoundAction action)
    {
        switch (action)
        {
            case KISS:
                return getContext().getString(R.string.kiss);
            case MARRY:
                return getContext().getString(R.string.marry);
            case KILL:
                return getContext().getString(R.string.kill);
            default:
                // Any other action gives an empty label.
                return "";
        }
    }

    public void setEnabled(boolean isEnabled)
    {
        rootView.setEnabled(isEnabled);
    }

    public void setHidden(boolean hidden)
    {
        // Only the flag is stored here. The current visibility stays as it is until the next
        // setVisibility call.
        isHidden = hidden;
    }

    public void setVisibility(int visibility)
    {
        // Only VISIBLE is dropped while hidden, so INVISIBLE and GONE still apply. For example,
        // after setHidden(true), setVisibility(View.VISIBLE) does nothing.
        if(!isHidden || visibility != View.VISIBLE)
            rootView.setVisibility(visibility);
    }

    public int spToPixel(int sp)
    {
        // Works like dpToPixel but uses the scaled density, so the user's font size setting
        // changes the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }
}
