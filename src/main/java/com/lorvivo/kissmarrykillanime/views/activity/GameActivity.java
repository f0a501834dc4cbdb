/*
 * Base of both game screens: when created, it reads the round, mode and gender that the launching
 * screen left in ActivityExtraData. If the mode or round is missing, it reports a start error and
 * backs out. Otherwise it may show the tutorial, reports the game start, and hands the first round
 * to a GameController bound to this activity.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.GameController;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.executor.device.CompetitiveExecutor;
import com.lorvivo.kissmarrykillanime.manager.LocaleManager;
import com.lorvivo.kissmarrykillanime.sharedpref.GetUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.lorvivo.kissmarrykillanime.views.dialog.TutorialDialog;

public abstract class GameActivity extends AppCompatActivity {

    /**
     * Classic shows the tutorial while no local answers are stored. Competitive shows it while the
     * best score is 2 or less, so a best of 2 still shows it and a best of 3 does not.
     */
    private void tryToShowTutorialDialog() {
        boolean userHasNotTuto = true;
        GameMode gameMode = ActivityExtraData.gameMode;
        // gameMode is non-null here because onCreate checks it before calling this method.
        switch (gameMode) {
            case CLASSIC:
                userHasNotTuto = new GetUserAnswerLocal().execute(this, false).isEmpty();
                break;

            case COMPETITIVE:
                userHasNotTuto = new CompetitiveExecutor().get(this) <= 2;
                break;

        }
        if (!userHasNotTuto) return;

        TutorialDialog dialog = new TutorialDialog(this, gameMode);
        dialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.getLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly and plays the slide-down exit, which reverses the slide-up used when
        // a game opens.
        finish();
        overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        if (ActivityExtraData.gameMode == null || ActivityExtraData.gameRound == null) {
            FirebaseReporter.onGameStartError(this);
            // Leaves through onBackPressed so the exit animation matches a normal close; the
            // return keeps the controller from starting with missing data.
            onBackPressed();
            return;
        }
        tryToShowTutorialDialog();
        FirebaseReporter.userStartsGame(this, ActivityExtraData.gameMode, ActivityExtraData.gameGender);
        GameController gameController = new GameController(this);
        gameController.setGameMode(ActivityExtraData.gameMode);
        gameController.startFirstRound(ActivityExtraData.gameRound);
    }

}
