package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * The vertical vote bar of a result: the shares stacked from the top, each in its action's colour.
 */
public class BarView extends View {
    private final Paint paint = new Paint();
    private float[] shares = new float[0];
    private int[] colors = new int[0];

    public BarView(Context context) {
        super(context);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three shares in the order ResultBarView's guidelines stack them: kiss, marry, kill.
     */
    public void update(float kissRate, float marryRate, float killRate, float totalVotes) {
        BaseView colorSource = new BaseView(this);
        shares = new float[]{kissRate, marryRate, killRate};
        colors = new int[]{
                colorSource.getColorByAction(RoundAction.KISS),
                colorSource.getColorByAction(RoundAction.MARRY),
                colorSource.getColorByAction(RoundAction.KILL)};
        invalidate();
    }

    /**
     * A single share from the top, in the action's colour.
     */
    public void update(RoundAction action, float rate) {
        shares = new float[]{rate};
        colors = new int[]{new BaseView(this).getColorByAction(action)};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = 0;
        for (int i = 0; i < shares.length; i++) {
            float bottom = top + shares[i] * getHeight();
            paint.setColor(colors[i]);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
            top = bottom;
        }
    }
}
