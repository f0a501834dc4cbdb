/*
 * A title-less dialog that, when created, shows the title list text built by GameDatabase's
 * singleton and gives its close button a dispatcher holding this dialog.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.views.activity.MultiActionClickListener;

/**
 * Lists the titles of the loaded game data.
 */
public class AnimeListDialog extends Dialog {

    public AnimeListDialog(Context context) {
        super(context);

        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView; Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anime_list_dialog);

        TextView animeListTV = findViewById(R.id.animeListTV);
        // The text is read once in onCreate, so it stays fixed for this dialog's lifetime.
        animeListTV.setText(GameDatabase.getInstance().getAnimeListString());
        findViewById(R.id.animeListCloseBtn).setOnClickListener(new MultiActionClickListener(2, this));
    }

    public static void onCloseClick(AnimeListDialog dialog, View view) {
        dialog.dismiss();
    }
}
