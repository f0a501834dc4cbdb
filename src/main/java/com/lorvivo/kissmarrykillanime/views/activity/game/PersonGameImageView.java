package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.OnImageClickListener;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.views.BaseView;

/**
 * One of the three character images of a round, with the action chosen for it.
 */
public class PersonGameImageView extends BaseView {
    private final TopCropGameImageView imageIV;
    private final TextView nameTV;
    private final View actionRoot;
    private final ImageView actionIcon;
    private Person person;

    public PersonGameImageView(View rootView, OnImageClickListener onImageClickListener) {
        super(rootView);
        imageIV = (TopCropGameImageView) findViewById(R.id.imageIV);
        nameTV = (TextView) findViewById(R.id.nameTV);
        actionRoot = findViewById(R.id.actionRoot);
        actionIcon = (ImageView) findViewById(R.id.actionIcon);
        rootView.setOnClickListener(view -> onImageClickListener.onImageClick(this));
        clear();
    }

    /**
     * Removes the chosen action from the image.
     */
    public void clear() {
        actionRoot.setVisibility(View.GONE);
    }

    /**
     * The root's id, the key of this image in the screen's ConstraintSet.
     */
    public int getId() {
        return getRootView().getId();
    }

    public Person getPerson() {
        return person;
    }

    public void set(Person person, Bitmap bitmap) {
        this.person = person;
        imageIV.setImageBitmap(bitmap);
        nameTV.setText(person.takeShortName());
    }

    /**
     * Marks the image with the action. A competitive pick answers the rule, so it takes the colour
     * the rule view shows.
     */
    public void setAction(RoundAction action, GameMode gameMode, RuleView ruleView) {
        int color = getColorByAction(action);
        if (gameMode == GameMode.COMPETITIVE)
            color = ((TextView) ruleView.findViewById(R.id.ruleTV)).getCurrentTextColor();
        actionIcon.setImageDrawable(getIconByAction(action));
        actionIcon.setImageTintList(ColorStateList.valueOf(color));
        actionRoot.setVisibility(View.VISIBLE);
    }
}
