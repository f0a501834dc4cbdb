/*
 * Image view that positions its drawable with its own matrix, recomputed when the frame is set and
 * after each layout. Its scale blends between fitting the screen width and the view height,
 * depending on what share of the screen width the view takes. It falls back to a cover scale
 * enlarged by 10% that keeps the top edge and centres horizontally.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TopCropGameImageView extends ImageView {

    public TopCropGameImageView(Context context) {
        super(context);
        init();
    }

    public TopCropGameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropGameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the MATRIX scale type makes the view apply the matrix set by setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Cover fallback: if the image's aspect is wider than the view's, it scales by height,
     * otherwise by width, then enlarges by 1.1. Example: a 200x100 image in a 100x100 view scales
     * by 1.0 × 1.1 = 1.1, giving 220 wide, so redundantXSpace is -120 and the shift is -60. There
     * is no vertical shift, so the top stays aligned.
     */
    private void altRecomputeImgMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Matrix matrix = getImageMatrix();

        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float intrinsicWidth = d.getIntrinsicWidth();
        float intrinsicHeight = d.getIntrinsicHeight();

        boolean fits = (intrinsicWidth * viewHeight) > (intrinsicHeight * viewWidth);
        float newViewScale = fits ? viewHeight / intrinsicHeight : viewWidth / intrinsicWidth;
        final float MULTIPLY_RATE = 1.1f;
        newViewScale *= MULTIPLY_RATE;

        // Set view matrix so that its scaled but centered
        matrix.setScale(newViewScale, newViewScale);

        // Center the image horizontally when it is wider than the view
        float redundantXSpace = viewWidth - (newViewScale * intrinsicWidth);
        if (redundantXSpace < 0)
            matrix.postTranslate(redundantXSpace / 2, 0);

        setImageMatrix(matrix);
    }

    private void recomputeImgMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        Display display = getDisplay();
        Point point = new Point();
        display.getSize(point);
        float screenViewWidth = point.x;
        float screenViewHeight = point.y;

        Matrix matrix = getImageMatrix();

        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float intrinsicWidth = d.getIntrinsicWidth();
        float intrinsicHeight = d.getIntrinsicHeight();

        float width_scale = screenViewWidth / intrinsicWidth;
        float height_scale = screenViewHeight / intrinsicHeight;
        // A smaller height scale means the image is taller in proportion than the screen; such
        // images take the cover fallback instead of the blend.
        if (height_scale < width_scale) {
            altRecomputeImgMatrix();
            return;
        }

        // Blend between the screen-width scale and the view-height scale
        float width_view_scale = viewWidth / intrinsicWidth / width_scale;
        width_view_scale = (width_view_scale - 0.3333f) / 0.6666f;
        float height_view_scale = viewHeight / intrinsicHeight * (1 - width_view_scale);
        width_view_scale *= width_scale;
        float fullScale = width_view_scale + height_view_scale;

        // Set the scale and center the scaled image in the view
        matrix.setScale(fullScale, fullScale);
        float newHeight = intrinsicHeight * fullScale;
        float newWidth = intrinsicWidth * fullScale;
        float dxOff = -(newWidth - viewWidth) / 2;
        float dyOff = -(newHeight - viewHeight) / 2;
        matrix.postTranslate(dxOff, dyOff);

        setImageMatrix(matrix);
    }

    public Bitmap getBitmap() {
        // Works only when the drawable is a BitmapDrawable; any other drawable makes the cast
        // throw.
        return ((BitmapDrawable) getDrawable()).getBitmap();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setFrame recomputes before super.setFrame applies the new bounds, so there getWidth and
        // getHeight still give the old size; this post-layout pass recomputes with the final size.
        recomputeImgMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
