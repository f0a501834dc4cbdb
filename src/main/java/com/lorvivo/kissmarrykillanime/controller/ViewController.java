/*
 * Drives the game screen: three person image views, a card for the tapped person, a bunch card
 * with the round's state, a result view, a rule view and a skip button. Tapping an image expands
 * it through an animated ConstraintSet change; choosing an action records it in actionHashMap and
 * starts a background thread that waits and then closes the card on the UI thread. The state
 * derived from that map decides what the bunch card shows. Confirming shows the result, and in
 * classic mode also saves and sends the answer. switchGameRound fills the views once the ad flow
 * finishes. setGameMode must run before rounds are played, because several methods branch on
 * gameMode.
 */
package com.lorvivo.kissmarrykillanime.controller;

import android.app.Activity;
import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundState;
import com.lorvivo.kissmarrykillanime.executor.database.SendUserAnswer;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.error.ImageErrorReporter;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;
import com.lorvivo.kissmarrykillanime.model.CompetitiveRound;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.sharedpref.SaveUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.lorvivo.kissmarrykillanime.views.activity.game.BunchCardView;
import com.lorvivo.kissmarrykillanime.views.activity.game.HoloButton;
import com.lorvivo.kissmarrykillanime.views.activity.game.PersonCardView;
import com.lorvivo.kissmarrykillanime.views.activity.game.PersonGameImageView;
import com.lorvivo.kissmarrykillanime.views.activity.game.ResultView;
import com.lorvivo.kissmarrykillanime.views.activity.game.RuleView;
import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;

import java.util.HashMap;

public class ViewController implements OnImageClickListener, OnActionClickListener, OnConfirmClickListener {
    private final HoloButton skipBtn;
    private final PersonGameImageView leftRootView;
    private final PersonGameImageView centerRootView;
    private final PersonGameImageView rightRootView;
    private final PersonCardView personCardView;
    private final BunchCardView bunchCardView;
    private final ResultView resultView;
    private final RuleView ruleView;
    private final OnNextRoundClickListener onNextRoundClickListener;
    private final ConstraintLayout rootView;
    /**
     * Length in milliseconds of the ChangeBounds transition used for both opening and closing.
     */
    private final int OPENING_ANIMATION_DURATION = 400;
    /**
     * Cloned once in the constructor, then changed and reapplied on every open and close, so it
     * holds the vertical weights left by the last call.
     */
    private final ConstraintSet rootViewSettings = new ConstraintSet();
    /**
     * True while a person card is expanded; onImageClick uses it to choose between close and open.
     */
    private boolean isOpening = false;
    /**
     * Set false when a transition starts and true when it ends; onImageClick ignores taps while it
     * is false.
     */
    private boolean isAnimationFinished = true;
    /**
     * Maps each image view to its chosen action, so choosing again on the same view replaces the
     * old entry. Classic mode holds up to three entries; competitive mode holds at most one,
     * because onActionClick clears the map first.
     */
    private final HashMap<PersonGameImageView, RoundAction> actionHashMap = new HashMap<>();
    private GameMode gameMode = null;
    /**
     * Created once and reused: cleared in clearViewsState and regenerated for each competitive
     * round.
     */
    private final CompetitiveRound competitiveRound;

    public ViewController(View view, OnNextRoundClickListener onNextRoundClickListener) {
        rootView = (ConstraintLayout) view;
        this.onNextRoundClickListener = onNextRoundClickListener;
        skipBtn = new HoloButton(view.findViewById(R.id.skipBtn), R.string.skip);
        leftRootView = new PersonGameImageView(view.findViewById(R.id.leftRootView), this);
        centerRootView = new PersonGameImageView(view.findViewById(R.id.centerRootView), this);
        rightRootView = new PersonGameImageView(view.findViewById(R.id.rightRootView), this);
        personCardView = new PersonCardView(view.findViewById(R.id.personCardRootView), this);
        bunchCardView = new BunchCardView(view.findViewById(R.id.bunchCardRootView), this);
        resultView = new ResultView(view.findViewById(R.id.resultRootView), view.findViewById(R.id.resultBackgroundView), onNextRoundClickListener);
        ruleView = new RuleView(view.findViewById(R.id.ruleView));

        //Copy the current constraints of every child of the root layout
        rootViewSettings.clone(rootView);
        // The set only lays the views out: their visibility stays the one this controller gives them.
        for (int i = 0; i < rootView.getChildCount(); i++)
            rootViewSettings.setVisibilityMode(rootView.getChildAt(i).getId(), ConstraintSet.VISIBILITY_MODE_IGNORE);
        skipBtn.setOnClickListener(v -> onSkipButtonClicked(v));
        competitiveRound = new CompetitiveRound();
    }

    /**
     * Shows the bunch card with the state of the current map, then applies the set with all three
     * weights zeroed by clearRootViewSettingsAndBeginTransition.
     */
    private void close() {
        isOpening = false;
        personCardView.dismiss();
        bunchCardView.show(getCurrentState());
        clearRootViewSettingsAndBeginTransition();
        rootViewSettings.applyTo(rootView);
        rootView.setConstraintSet(null);
    }

    /**
     * Only the tapped view gets weight 1 and the other two stay at 0; tapping the center image,
     * for example, gives center 1 and left and right 0.
     */
    private void open(PersonGameImageView personGameImageView) {
        isOpening = true;
        personCardView.show(personGameImageView, gameMode, competitiveRound.getCurrentRule());
        bunchCardView.dismiss();
        clearRootViewSettingsAndBeginTransition();
        rootViewSettings.setVerticalWeight(personGameImageView.getId(), 1f);
        rootViewSettings.applyTo(rootView);
        rootView.setConstraintSet(null);
    }

    public static void closeOpenedView(ViewController controller) {
        controller.close();
    }

    public static void skipButtonClicked(ViewController controller, View view) {
        controller.onSkipButtonClicked(view);
    }

    /**
     * beginDelayedTransition must run before the set is applied, so that the change is captured
     * and animated over 400 ms, linearly and with no start delay. The listener also keeps
     * isAnimationFinished in step. The weights are zeroed so each open starts from the same
     * layout.
     */
    private void clearRootViewSettingsAndBeginTransition() {
        final long OPENING_DELAY = 0;
        TransitionManager.beginDelayedTransition(
                rootView,
                new ChangeBounds()
                        .setStartDelay(OPENING_DELAY)
                        .setDuration(OPENING_ANIMATION_DURATION)
                        .addListener(new TransitionListener() {
                            @Override
                            public void onTransitionStart(Transition transition) {
                                isAnimationFinished = false;
                            }

                            @Override
                            public void onTransitionEnd(Transition transition) {
                                isAnimationFinished = true;
                            }
                        })
                        .setInterpolator(new LinearInterpolator())
        );
        //Reset all three image views in the settings
        rootViewSettings.setVerticalWeight(leftRootView.getId(), 0);
        rootViewSettings.setVerticalWeight(centerRootView.getId(), 0);
        rootViewSettings.setVerticalWeight(rightRootView.getId(), 0);
    }

    public static void finishActionDelay(ViewController controller) {
        controller.afterActionDelay();
    }

    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Classic: fewer than three entries gives NONE; KISS, MARRY and KILL each present gives
     * CONFIRM; three entries such as KISS, MARRY, KISS, with KILL missing, give DUPLICATE.
     * Competitive gives CONFIRM only with exactly one entry. Every other case gives NONE.
     */
    private RoundState getCurrentState() {
        if (gameMode == GameMode.CLASSIC) {
            if (actionHashMap.size() != 3) {
                return RoundState.NONE;
            } else if (actionHashMap.values().contains(RoundAction.KISS) && actionHashMap.values().contains(RoundAction.MARRY) && actionHashMap.values().contains(RoundAction.KILL)) {
                return RoundState.CONFIRM;
            } else {
                return RoundState.DUPLICATE;
            }
        } else if (gameMode == GameMode.COMPETITIVE && actionHashMap.size() == 1){
            return RoundState.CONFIRM;
        } else {
            return RoundState.NONE;
        }
    }

    private void onSkipButtonClicked(View view) {
        GameRound gameRound = bunchCardView.getGameRound();
        onSkipBtnClick(gameRound);
    }

    //Waits briefly, then closes the opened card on the UI thread
    private void afterActionDelay() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            getActivity().runOnUiThread(this::close);
        }
    }

    /**
     * Disables skip to block repeated taps until switchGameRound enables it again, and closes any
     * open card before asking the listener for the next round. A stub answer is saved only when
     * the round is not null. switchGameRound also calls this when filling the views fails.
     */
    private void onSkipBtnClick(GameRound gameRound) {
        skipBtn.setEnabled(false);
        if (isOpening)
            close();
        onNextRoundClickListener.onSkipRoundClick();
        if (gameRound != null) {
            //Save an empty answer for the skipped round
            UserAnswer userAnswer = new UserAnswer().createStub(gameRound);
            new SaveUserAnswerLocal().execute(getContext(), userAnswer);
        }
    }

    private void removeRuleView() {
        ruleView.setHidden(true);
        ruleView.setVisibility(View.GONE);
    }

    /**
     * Resets per-round state. The map is cleared before bunchCardView.show, so the shown state is
     * NONE.
     */
    public void clearViewsState() {
        skipBtn.setVisibility(View.VISIBLE);
        actionHashMap.clear();
        leftRootView.clear();
        centerRootView.clear();
        rightRootView.clear();
        bunchCardView.show(getCurrentState());
        resultView.dismiss();

        //Reset the competitive round
        competitiveRound.clear();
    }

    public void generateRule() {
        competitiveRound.generate();
    }

    public Context getContext() {
        return rootView.getContext();
    }

    /**
     * In competitive mode the earlier choice is removed from both the views and the map, so only
     * the newest action survives; classic mode keeps the other views' choices.
     */
    @Override
    public void onActionClick(PersonGameImageView anchorView, RoundAction action) {
        if (gameMode == GameMode.COMPETITIVE) {
            actionHashMap.keySet().forEach(personGameImageView -> personGameImageView.clear());
            actionHashMap.clear();
        }
        anchorView.setAction(action, gameMode, ruleView);
        skipBtn.setVisibility(View.GONE);
        actionHashMap.put(anchorView, action);
        // Kind 0 leads to finishActionDelay and then afterActionDelay, off the UI thread.
        new Thread(new RunnableDispatcher(0, this)).start();
    }

    @Override
    public void onConfirmClick(GameRound gameRound) {
        // A view without an action gives null, so in competitive mode two of the three entries are
        // null.
        RoundAction leftAction = actionHashMap.get(leftRootView);
        RoundAction centerAction = actionHashMap.get(centerRootView);
        RoundAction rightAction = actionHashMap.get(rightRootView);
        RoundAction[] roundActions = {leftAction, centerAction, rightAction};
        //Perform different action according to different game mode
        switch (gameMode) {
            case CLASSIC -> {
                UserAnswer userAnswer = new UserAnswer();
                userAnswer.setId(gameRound.getId());
                userAnswer.setObj1(actionHashMap.get(leftRootView));
                userAnswer.setObj2(actionHashMap.get(centerRootView));
                userAnswer.setObj3(actionHashMap.get(rightRootView));
                //UPDATE STATISTIC ON DEVICE
                gameRound.updateStatistic(userAnswer);
                bunchCardView.dismiss();
                resultView.show(gameRound, roundActions);
                //Save user answer locally
                new SaveUserAnswerLocal().execute(getContext(), userAnswer);
                //SEND USERS ANSWER
                new SendUserAnswer().execute(userAnswer);

                FirebaseReporter.userAnswerSent(getContext(), gameRound, gameMode, ActivityExtraData.gameGender);
            }
            // Competitive confirms are neither saved nor sent; the result view is shown with the
            // competitive round's rule.
            case COMPETITIVE -> {
                bunchCardView.dismiss();
                resultView.show(competitiveRound, gameRound, roundActions);
            }
        }
    }

    /**
     * Tapping any image while a card is open closes it instead of switching to the tapped person.
     */
    @Override
    public void onImageClick(PersonGameImageView anchorView) {
        if (!isAnimationFinished)
            return;
        if (isOpening) {
            close();
        } else {
            open(anchorView);
        }
    }

    public void removeSkipButton() {
        skipBtn.setHidden(true);
        skipBtn.setVisibility(View.GONE);
    }

    /**
     * Classic hides the rule view and competitive hides the skip button; getCurrentState,
     * onActionClick and onConfirmClick all read the stored mode.
     */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        switch (gameMode) {
            case CLASSIC -> {
                removeRuleView();
            }
            case COMPETITIVE -> {
                removeSkipButton();
            }
        }
    }

    /**
     * The views are filled only in the callback given to AdManager.show, once the ad flow ends;
     * skipAd is passed through. Entries 0, 1 and 2 of the person list and bitmaps go to the left,
     * center and right views. When auto is true the rate prompt is opened.
     */
    public void switchGameRound(GameRound gameRound, boolean auto, boolean skipAd) {
        AdManager.AdClosedListener onFinishLoadingAd = () -> {
            try {
                // The rule is generated and displayed before the images, so it matches this round.
                if (gameMode == GameMode.COMPETITIVE) {
                    generateRule();
                    ruleView.set(competitiveRound.getCurrentRule());
                }
                // Re-enables the skip button that onSkipBtnClick disabled.
                skipBtn.setEnabled(true);
                leftRootView.set(gameRound.getPersonList().get(0), gameRound.getBitmapAt(0));
                centerRootView.set(gameRound.getPersonList().get(1), gameRound.getBitmapAt(1));
                rightRootView.set(gameRound.getPersonList().get(2), gameRound.getBitmapAt(2));
                bunchCardView.set(gameRound);
                bunchCardView.showWithoutAnimation();
                if (auto) {
                    PleaseRateDialogManager.open(getActivity());
                }
                //Firebase
                LevelsCompletedCountEventReporter.execute(getContext());

            } catch (Exception e) {
                // Any failure, such as fewer than three persons or a bad bitmap index, reports the
                // round and skips it, which saves a stub answer and requests the next round.
                e.printStackTrace();
                ImageErrorReporter.execute(gameRound);
                onSkipBtnClick(gameRound);
            }

        };
        AdManager.getInstance().show(onFinishLoadingAd, getActivity(), skipAd);
    }
}
