/*
 * An image view that scales its drawable uniformly so it covers the padded content area, drawn
 * from the top-left through an image matrix. The matrix is recomputed in setFrame and again after
 * each layout pass.
 */
package com.lorvivo.kissmarrykillanime.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BackgroundImageView extends AppCompatImageView
{
    public BackgroundImageView(Context context)
    {
        super(context);
        // The MATRIX scale type is needed because the other scale types ignore the image matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public BackgroundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public BackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // After layout the view has its final size, so the matrix is computed again from the new
        // width and height.
        recomputeImgMatrix();
    }

    public void recomputeImgMatrix()
    {
        final Matrix matrix = getImageMatrix();

        // The content area leaves out padding, because the drawable is drawn only inside it.
        final int cwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int cheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int iwidth = getDrawable().getIntrinsicWidth();
        final int iheight = getDrawable().getIntrinsicHeight();

        // Fill the view while keeping the image's aspect ratio
        if (iwidth * cheight > iheight * cwidth)
        {
            // The image is relatively wider than the view, so the heights are matched and the
            // width overflows to the right. For example, a 200x100 image in a 100x100 view gives
            // 200*100 > 100*100, so scale is 1 and the image is cropped at 100 px wide.
            final float scale = (float) cheight / (float) iheight;
            matrix.setScale(scale, scale);
        }
        else
        {
            // The image is relatively taller than or equal to the view, so the widths are matched
            // and any extra height overflows at the bottom.
            final float scale = (float) cwidth / (float) iwidth;
            matrix.setScale(scale, scale);
        }

        setImageMatrix(matrix);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b)
    {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
