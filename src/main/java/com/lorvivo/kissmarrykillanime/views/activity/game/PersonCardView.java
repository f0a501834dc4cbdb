package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.OnActionClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.executor.database.SendComplaintAboutPerson;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;

/**
 * The card of the opened image: the character's name and title, the action buttons and a button
 * to report a problem with the character.
 */
public class PersonCardView extends FlyingContentCardView {
    private final TextView personNameTV;
    private final TextView personTitleTV;
    private final ActionButtonView actionButtonView;
    private PersonGameImageView personGameImageView;

    public PersonCardView(View rootView, OnActionClickListener onActionClickListener) {
        super(rootView);
        personNameTV = (TextView) findViewById(R.id.personNameTV);
        personTitleTV = (TextView) findViewById(R.id.personTitleTV);
        actionButtonView = new ActionButtonView(findViewById(R.id.actionButtonRootView), new PersonCardClickListener(this, onActionClickListener));
        findViewById(R.id.openInfoBtn).setOnClickListener(view -> openProblemDialog());
    }

    private void openProblemDialog() {
        Person person = personGameImageView.getPerson();
        new ProblemWithPersonDialog(getContext()).open(new PersonDialogListener(this, person));
    }

    public void show(PersonGameImageView personGameImageView, GameMode gameMode, RoundAction rule) {
        this.personGameImageView = personGameImageView;
        Person person = personGameImageView.getPerson();
        personNameTV.setText(person.getName());
        personTitleTV.setText(person.getEngAnimeTitle());
        actionButtonView.show(gameMode, rule);
        super.show();
    }

    /**
     * The action goes to the image the card was opened for; a card that is leaving ignores taps.
     */
    public static void onActionButtonClick(PersonCardView personCardView, OnActionClickListener listener, RoundAction action) {
        if (!personCardView.isEnabled) return;
        listener.onActionClick(personCardView.personGameImageView, action);
    }

    /**
     * A reason given in the dialog is counted as a complaint about the person.
     */
    public static void onProblemDialogClose(PersonCardView personCardView, Person person, String feedback) {
        if (SendComplaintAboutPerson.execute(person, feedback))
            Toast.makeText(personCardView.getContext(), R.string.complaint_sent_toast, Toast.LENGTH_LONG).show();
    }
}
