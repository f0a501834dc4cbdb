/*
 * Runs round flow for a game screen. It builds a ViewController over the activity's root view and
 * registers itself as that view's next/skip listener. Both clicks ask the GameDatabase singleton
 * for another round in the stored mode, and they differ only in the load callback passed along.
 * The static show methods and startFirstRound push a round into the ViewController, each with its
 * own pair of flags.
 */
package com.lorvivo.kissmarrykillanime.controller;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.tool.Toaster;

public class GameController implements OnNextRoundClickListener {
    private final Activity activity;
    private final ViewController viewController;
    /**
     * Stays null until setGameMode runs, and every round request passes it to getNext, so set it
     * before any click.
     */
    private GameMode gameMode;

    public GameController(Activity activity){
        this.activity = activity;
        viewController = new ViewController(activity.findViewById(R.id.root), this);
    }

    public static void showNextRound(GameController controller, final GameRound round){
        // Clears leftover view state first; showSkipRound skips this step and switches directly.
        controller.viewController.clearViewsState();
        controller.viewController.switchGameRound(round,true,false);
    }

    public static void showSkipRound(GameController controller, final GameRound round){
        controller.viewController.switchGameRound(round,false,false);
    }

    /**
     * Shared by next and skip. If loading fails, an error toast is shown and the activity is
     * finished, which ends the game screen.
     */
    private void onNextRoundClick(GameDatabase.OnImagesLoad method) {
        GameDatabase.getInstance()
                .getNext(activity,gameMode,method,e->{
                    Toaster.BunchError(viewController.getContext());
                    activity.finish();
                });
    }

    @Override
    public void onNextRoundClick() {
        onNextRoundClick(new GameRoundLoadListener(this));
    }

    @Override
    public void onSkipRoundClick() {
        onNextRoundClick(new GameRoundLoadDispatcher(0,this));
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        viewController.setGameMode(gameMode);
    }

    public void startFirstRound(final GameRound round){
        viewController.switchGameRound(round,false,true);
    }
}
