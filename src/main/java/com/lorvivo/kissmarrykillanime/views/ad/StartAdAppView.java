package com.lorvivo.kissmarrykillanime.views.ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetAppAdConfig;
import com.lorvivo.kissmarrykillanime.manager.ActionRunnable;
import com.lorvivo.kissmarrykillanime.views.BaseView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * One app ad on the start screen, filled from the "ad" config at its place; a tap opens its link.
 */
public class StartAdAppView extends BaseView {
    private final int place;
    private final TextView adTitleTextView;
    private final ImageView adImageView;

    public StartAdAppView(View rootView, int place) {
        super(rootView);
        this.place = place;

        adTitleTextView = findViewById(R.id.adTitleTextView);
        adImageView = findViewById(R.id.adImageView);
        rootView.setVisibility(View.GONE);
    }

    /**
     * The config must be loaded. An ad not marked visible stays hidden.
     */
    public void show() {
        if (!GetAppAdConfig.isAdVisible(place)) return;
        adTitleTextView.setText(GetAppAdConfig.getValueWithLocale("title", place));
        String link = GetAppAdConfig.getValue("link", place);
        getRootView().setOnClickListener(view -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        // The icon is read off the main thread and set when decoded.
        new Thread(new ActionRunnable(this, 1, GetAppAdConfig.getValue("icon", place))).start();
        setVisibility(View.VISIBLE);
    }

    /**
     * iconUrl is a URL or a file path.
     */
    private void fetchIcon(String iconUrl) {
        try (InputStream in = iconUrl.contains("://") ? new URL(iconUrl).openStream() : new FileInputStream(iconUrl)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            adImageView.post(() -> adImageView.setImageBitmap(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fetchIconBitmap(StartAdAppView startAdAppView, String iconUrl) {
        startAdAppView.fetchIcon(iconUrl);
    }
}
