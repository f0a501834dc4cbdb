/*
 * Produces a blurred copy of a bitmap. It crops out the middle half of the width, shrinks that to
 * 40 percent, and runs RenderScript's intrinsic blur on it at radius 7.5. Because the image is
 * shrunk first, the radius spans 7.5 / 0.4 = about 19 pixels of the cropped image, and fewer
 * pixels are processed. The blur step creates and destroys its own RenderScript context on each
 * call.
 */
package com.lorvivo.kissmarrykillanime.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Objects;

public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 7.5f;

    public static Bitmap blur(Bitmap image, Context context) {
        getScreenWidthInPixels(context);
        getScreenHeightInPixels(context);

        int width = image.getWidth();
        // Keeps the central half at full height; for a 1000-pixel-wide image, the crop starts at x
        // = 250 and is 500 pixels wide.
        image = Bitmap.createBitmap(image, width/4, 0, width/2, image.getHeight());
        // Scales without filtering, so a 500 x 800 crop becomes 200 x 320.
        image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * BITMAP_SCALE),
                Math.round(image.getHeight() * BITMAP_SCALE), false);

        return blurRGBA(image, context);
    }

    private static Bitmap blurRGBA(Bitmap image, Context context) {
        // Output bitmap with the input's size, which receives the blurred pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(image);

        RenderScript renderScript = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, the RGBA layout the allocations are built
        // from.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        // The intrinsic accepts radii above 0 and up to 25, and 7.5 falls inside that range.
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Frees the allocations, the script and the context only after the result has been copied
        // into the bitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Reads the default display's metrics through the window service; requireNonNull throws if
     * that service lookup returns null.
     */
    private static int getScreenWidthInPixels(Context context){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    private static int getScreenHeightInPixels(Context context){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }
}
