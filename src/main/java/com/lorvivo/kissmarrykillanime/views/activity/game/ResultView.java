/*
 * Presents a round's results once the server's vote counts arrive: each public show starts a
 * GetUserAnswerFirebase lookup, and its callback fills three ResultBarViews and fades in a
 * background. The competitive path also advances or resets the streak in CompetitiveRound, keeps
 * the best score stored through CompetitiveExecutor and shows a correct/incorrect panel. The plain
 * path shows the total-score panel instead. The next-round button disables itself on each press,
 * and each show re-enables it, so one result screen produces at most one onNextRoundClick.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.OnNextRoundClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.executor.database.GetUserAnswerFirebase;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.event.CompetitiveStatistic;
import com.lorvivo.kissmarrykillanime.executor.device.CompetitiveExecutor;
import com.lorvivo.kissmarrykillanime.model.CompetitiveRound;
import com.lorvivo.kissmarrykillanime.model.GameRound;

import java.text.DecimalFormat;

public class ResultView extends FlyingContentCardView {
    private final View backgroundView;
    private final ResultBarView leftResultBarView;
    private final ResultBarView centerResultBarView;
    private final ResultBarView rightResultBarView;
    private final HoloButton nextRoundBtn;
    private final View competitiveResult;
    private final View statisticInfo;
    // competitive
    private final View shadowView;
    private final TextView resultTV;
    private final TextView currentScoreTV;
    private final TextView bestScoreTV;
    private final TextView totalScoreTV;

    public ResultView(View rootView,
                      View backgroundView,
                      OnNextRoundClickListener onNextRoundClickListener) {
        super(rootView);
        // ANIMATION_DURATION comes from FlyingContentCardView; the background fade below runs for
        // half of it, 300 ms.
        ANIMATION_DURATION = 600;
        this.backgroundView = backgroundView;
        backgroundView.setVisibility(View.GONE);

        statisticInfo = findViewById(R.id.statisticInfo);
        totalScoreTV = (TextView) rootView.findViewById(R.id.totalScoreTV);
        nextRoundBtn = new HoloButton(rootView.findViewById(R.id.nextRoundBtn), R.string.next_round);
        leftResultBarView = new ResultBarView(rootView.findViewById(R.id.leftResultBarRootView));
        centerResultBarView = new ResultBarView(rootView.findViewById(R.id.centerResultBarRootView));
        rightResultBarView = new ResultBarView(rootView.findViewById(R.id.rightResultBarRootView));
        // A press is ignored while the card's isEnabled flag is false. Otherwise the button
        // disables itself before notifying the listener, which blocks repeated presses until a
        // show path enables it again.
        nextRoundBtn.setOnClickListener(view -> {
            if (!isEnabled) return;
            nextRoundBtn.setEnabled(false);
            onNextRoundClickListener.onNextRoundClick();
        });

        competitiveResult = findViewById(R.id.competitiveResult);
        shadowView = findViewById(R.id.shadowView);
        resultTV = (TextView) findViewById(R.id.resultTV);
        currentScoreTV = (TextView) findViewById(R.id.currentScoreTV);
        bestScoreTV = (TextView) findViewById(R.id.bestScoreTV);

        // INVISIBLE rather than GONE keeps both panels' layout space reserved; each show path
        // reveals only its own panel.
        statisticInfo.setVisibility(View.INVISIBLE);
        competitiveResult.setVisibility(View.INVISIBLE);
    }

    /**
     * The alpha first jumps to the opposite end and then animates to the target over half of
     * ANIMATION_DURATION. When showing, the view becomes VISIBLE as the fade starts; when hiding,
     * it becomes GONE only once the fade ends, so it stays visible while it fades out.
     */
    private void setBackgroundVisibleWithAnimation(boolean visible) {
        float to = visible ? 1f : 0f;
        backgroundView.setAlpha(1 - to);
        backgroundView.animate()
                .alpha(to)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (visible) backgroundView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visible) backgroundView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setDuration(ANIMATION_DURATION / 2)
                .start();
    }

    private void showServerStatistic(CompetitiveRound competitiveRound, GameRound gameRound, RoundAction[] userAnswer) {
        super.show();
        int userScore;
        // Streak rule: on a correct answer the round is incremented and the new value is shown,
        // raising the stored best if it is exceeded. On a wrong answer the score shown is the
        // value before reset. Example: streak 4 and a stored best of 3; a correct answer shows 5
        // and stores 5, while a wrong one shows 4 and resets.
        if (gameRound.isUserCorrect(userAnswer)) {
            competitiveRound.inc();
            userScore = competitiveRound.getValue();
            if (new CompetitiveExecutor().get(getContext()) < competitiveRound.getValue())
                new CompetitiveExecutor().set(getContext(), competitiveRound.getValue());
        } else {
            userScore = competitiveRound.getValue();
            competitiveRound.reset();
        }
        // The maximum is read back from storage after any update, so bestScoreTV always shows the
        // stored best.
        competitiveRound.setMax(new CompetitiveExecutor().get(getContext()));

        nextRoundBtn.setEnabled(true);
        setBackgroundVisibleWithAnimation(true);
        boolean isAnswerCorrect = gameRound.isUserCorrect(userAnswer);
        // userAnswer must hold at least three entries; indices 0 to 2 match objects 1 to 3. Each
        // bar receives the current rule as its correct action and its own per-index correctness.
        leftResultBarView.show(gameRound.getBitmapAt(0),
                gameRound.getObj1BadScore(),
                gameRound.getObj1NormalScore(),
                gameRound.getObj1GoodScore(),
                userAnswer[0],
                competitiveRound.getCurrentRule(),
                gameRound.isUserCorrect(userAnswer, 0));
        centerResultBarView.show(gameRound.getBitmapAt(1),
                gameRound.getObj2BadScore(),
                gameRound.getObj2NormalScore(),
                gameRound.getObj2GoodScore(),
                userAnswer[1],
                competitiveRound.getCurrentRule(),
                gameRound.isUserCorrect(userAnswer, 1));
        rightResultBarView.show(gameRound.getBitmapAt(2),
                gameRound.getObj3BadScore(),
                gameRound.getObj3NormalScore(),
                gameRound.getObj3GoodScore(),
                userAnswer[2],
                competitiveRound.getCurrentRule(),
                gameRound.isUserCorrect(userAnswer, 2));

        competitiveResult.setVisibility(View.VISIBLE);
        resultTV.setText(isAnswerCorrect ? "Correct!" : "Incorrect!");
        resultTV.setTextColor(getContext().getColor(isAnswerCorrect ? R.color.green : R.color.red));
        shadowView.getBackground().setTint(getContext().getColor(!isAnswerCorrect ? R.color.red : R.color.green));
        currentScoreTV.setText(userScore + "");
        bestScoreTV.setText(competitiveRound.getMaxValue() + "");
        if (isAnswerCorrect) {
            nextRoundBtn.setText(R.string.next_round);
        } else {
            // Only a lost streak is reported, with its final score, and the button then offers to
            // start again.
            new CompetitiveStatistic().execute(userScore);
            nextRoundBtn.setText(R.string.go_again);
        }
    }

    /**
     * The non-competitive path uses the three-share bar form and the total-score panel, and leaves
     * the streak untouched.
     */
    private void showServerStatistic(GameRound gameRound, RoundAction[] userAnswer) {
        super.show();
        nextRoundBtn.setEnabled(true);
        setBackgroundVisibleWithAnimation(true);
        leftResultBarView.show(gameRound.getBitmapAt(0),
                gameRound.getObj1BadScore(),
                gameRound.getObj1NormalScore(),
                gameRound.getObj1GoodScore(),
                userAnswer[0]);
        centerResultBarView.show(gameRound.getBitmapAt(1),
                gameRound.getObj2BadScore(),
                gameRound.getObj2NormalScore(),
                gameRound.getObj2GoodScore(),
                userAnswer[1]);
        rightResultBarView.show(gameRound.getBitmapAt(2),
                gameRound.getObj3BadScore(),
                gameRound.getObj3NormalScore(),
                gameRound.getObj3GoodScore(),
                userAnswer[2]);

        statisticInfo.setVisibility(View.VISIBLE);
        // The pattern groups digits by thousands with the default locale's separator, so 1234567
        // becomes "1,234,567" in an English locale.
        totalScoreTV.setText(new DecimalFormat("###,###,###")
                .format(gameRound.getTotalScore()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The superclass dismissal runs first; the background then fades out and ends GONE.
        setBackgroundVisibleWithAnimation(false);
    }

    /**
     * Nothing is shown until the lookup calls back. The callback's round, not the gameRound passed
     * here, supplies the scores, while competitiveRound and userAnswer are captured from this
     * call.
     */
    public void show(CompetitiveRound competitiveRound, GameRound gameRound, RoundAction[] userAnswer) {
        new GetUserAnswerFirebase().setValueSelectListener(round -> showServerStatistic(competitiveRound, round, userAnswer))
                .execute(gameRound);
    }

    public void show(GameRound gameRound, RoundAction[] userAnswer) {
        new GetUserAnswerFirebase().setValueSelectListener(round -> showServerStatistic(round, userAnswer))
                .execute(gameRound);
    }
}
