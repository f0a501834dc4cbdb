/*
 * Shows a round's three character titles and a state-driven footer on a card that flies in from
 * below. set stores the round and fills the titles. show(state) applies the state to the hint, the
 * duplicate warning and the confirm button before the card animates in. A tap on confirm passes
 * the stored round to the listener only in CONFIRM; in DUPLICATE it shows an error toast instead.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.OnConfirmClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundState;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.tool.Toaster;

import java.util.List;

/**
 * The round card: the titles of the three characters and, by round state, a hint (NONE), the
 * duplicate warning (DUPLICATE) or the confirm button (CONFIRM).
 */
public class BunchCardView extends FlyingContentCardView {
    private final OnConfirmClickListener onConfirmClickListener;
    private final View singleTitleContentView;
    private final View multiTitleContentView;
    private final TextView singleTitleTV;
    private final TextView titleLeftTV;
    private final TextView titleCenterTV;
    private final TextView titleRightTV;
    private final View descriptionTV;
    private final View duplicatesStub;
    private final View confirmBtn;
    /**
     * Null until set is called; the confirm callback receives whatever is stored here.
     */
    private GameRound gameRound;
    private RoundState roundState = RoundState.NONE;

    public BunchCardView(View rootView, OnConfirmClickListener onConfirmClickListener) {
        super(rootView);
        this.onConfirmClickListener = onConfirmClickListener;
        singleTitleContentView = findViewById(R.id.singleTitleContentView);
        multiTitleContentView = findViewById(R.id.multiTitleContentView);
        singleTitleTV = (TextView) findViewById(R.id.singleTitleTV);
        titleLeftTV = (TextView) findViewById(R.id.titleLeftTV);
        titleCenterTV = (TextView) findViewById(R.id.titleCenterTV);
        titleRightTV = (TextView) findViewById(R.id.titleRightTV);
        descriptionTV = findViewById(R.id.descriptionTV);
        duplicatesStub = findViewById(R.id.duplicatesStub);
        confirmBtn = findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(view -> onConfirmButtonClick());
        // Brings the three footer views in line with the NONE default before the first show.
        setState(RoundState.NONE);
    }

    /**
     * Duplicates are refused with a toast; only a complete choice confirms the round.
     */
    private void onConfirmButtonClick() {
        // isEnabled is false before the first show and after dismiss, so taps on a card that is
        // flying out do nothing.
        if (!isEnabled) return;
        // In NONE the button is hidden and no case applies, so nothing happens.
        switch (roundState) {
            case CONFIRM -> onConfirmClickListener.onConfirmClick(gameRound);
            case DUPLICATE -> Toaster.UserAnswerError(getContext());
        }
    }

    /**
     * NONE shows only the hint, DUPLICATE shows the warning and the button, and CONFIRM shows only
     * the button; any state other than NONE shows the button.
     */
    private void setState(RoundState roundState) {
        this.roundState = roundState;
        descriptionTV.setVisibility(roundState == RoundState.NONE ? View.VISIBLE : View.GONE);
        duplicatesStub.setVisibility(roundState == RoundState.DUPLICATE ? View.VISIBLE : View.GONE);
        confirmBtn.setVisibility(roundState == RoundState.NONE ? View.GONE : View.VISIBLE);
    }

    public GameRound getGameRound() {
        return gameRound;
    }

    /**
     * One title when all three characters share it, otherwise each character's title.
     */
    public void set(GameRound gameRound) {
        this.gameRound = gameRound;
        List<Person> personList = gameRound.getPersonList();
        // personList needs at least three entries; fewer throws IndexOutOfBoundsException.
        boolean sameTitle = gameRound.isSameAnimeTitle();
        singleTitleContentView.setVisibility(sameTitle ? View.VISIBLE : View.GONE);
        multiTitleContentView.setVisibility(sameTitle ? View.GONE : View.VISIBLE);
        // Both layouts are filled every time, so the visibility toggle alone switches between
        // them; the single title is the first character's.
        singleTitleTV.setText(personList.get(0).getEngAnimeTitle());
        titleLeftTV.setText(personList.get(0).getEngAnimeTitle());
        titleCenterTV.setText(personList.get(1).getEngAnimeTitle());
        titleRightTV.setText(personList.get(2).getEngAnimeTitle());
    }

    public void show(RoundState roundState) {
        // The state is applied before show starts the fly-in, so the card arrives with the right
        // footer.
        setState(roundState);
        show();
    }
}
