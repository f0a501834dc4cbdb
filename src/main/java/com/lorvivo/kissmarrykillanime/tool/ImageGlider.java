/*
 * Loads a list of images by name on a worker thread with Glide and returns them together in one
 * callback. Each name is prefixed with a server parameter to form its link. Every finished
 * request, success or failure, counts down a shared latch. The worker thread blocks on that latch
 * before calling onLoad with the filled array. A failed load puts a blank bitmap in its slot.
 */
package com.lorvivo.kissmarrykillanime.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ImageGlider
{
    public void load (Context  context, List<String> names, OnImagesLoad onLoad, OnFailure onFailure)
    {
        // A null list, or an Activity that is destroyed or finishing, ends the call with no
        // callback at all.
        if(names == null || !isValidContextForGlide(context))//This case may occur if context was destroyed.
            return;
        new Thread(() ->
        {
            // Results are stored by their position in names, so the order matches the request even
            // when loads finish out of order.
            Bitmap[] images = new Bitmap[3];
            // There is one count per name, so await returns only after each request has counted
            // down once.
            CountDownLatch latch = new CountDownLatch(names.size());
            for (int i = 0; i < names.size(); i ++)
            {
                // The anonymous classes below need an effectively final copy of the loop index.
                final int index = i;
                String link = GetServerParameter.get("imageKey") + names.get(i);
                Glide.with(context)
                      .asBitmap()
                      .addListener(new RequestListener<Bitmap>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // A blank placeholder keeps the result array complete
                        images[index] = Bitmap.createBitmap(128, 128, Bitmap.Config.ALPHA_8);
                        latch.countDown();
                        e.printStackTrace();
                        // Returning false lets Glide go on to notify the target in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        // Returning false passes the bitmap on to the target's onResourceReady,
                        // which stores it and counts down. Returning true would tell Glide the
                        // listener handled it, so the target would never run and the latch would
                        // never reach zero.
                        return false;
                    }
                })
                      .load(link)
                      .into(new CustomTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                    {
                        images[index] = resource;
                        latch.countDown();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
            }
            try
            {
                latch.await();
                // onLoad runs on this worker thread, not the main thread, so any UI work in the
                // callback must be posted to the main thread.
                onLoad.onLoad(images);
            }
            catch (InterruptedException ex) {  ex.printStackTrace();  }
        }).start();
    }
    /**
     * A context counts as usable unless it is null or an Activity that is destroyed or finishing.
     * Every other Context type passes.
     */
    private boolean isValidContextForGlide(Context context)
    {
        if (context == null)
            return false;
        if (context instanceof Activity)//Activity check is a simplest check. If used other Context types add other checks in this "if" statement
        {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
    public interface OnFailure
    {
        void onFailure(Exception exception);
    }
    public interface OnImagesLoad
    {
        void onLoad(@Nullable Bitmap[] images);
    }
}
