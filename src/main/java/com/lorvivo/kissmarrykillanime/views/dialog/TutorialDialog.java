/*
 * Dialog that shows the tutorial layout for the game mode given at construction and closes when OK
 * is pressed. The layout is chosen in onCreate, so the mode is fixed before the dialog is first
 * shown.
 */
package com.lorvivo.kissmarrykillanime.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;

public class TutorialDialog extends Dialog {

    private final GameMode gameMode;

    public TutorialDialog(Context context, GameMode gameMode) {
        super(context);
        this.gameMode = gameMode;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // CLASSIC and COMPETITIVE each have their own layout, and both must contain an okBtn view,
        // because it is looked up right after.
        switch (gameMode) {
            case CLASSIC :
                setContentView(R.layout.tutorial_classic_game_dialog); break;
            case COMPETITIVE :
                setContentView(R.layout.tutorial_competitive_game_dialog); break;
        }

        View okButton = findViewById(R.id.okBtn);
        okButton.setOnClickListener(view -> closeTutorial(view));
    }

    /**
     * Static entry point that reaches the same handler as the OK button's listener.
     */
    public static void onOkClick(TutorialDialog dialog, View view) {
        dialog.closeTutorial(view);
    }

    private void closeTutorial(View okButton) {
        dismiss();
    }
}
