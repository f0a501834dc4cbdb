/*
 * Shows how votes for one person split between kiss, marry and kill: a circular portrait, a bar,
 * two guidelines marking share boundaries, percentage labels and an icon card tinted for the
 * user's choice. The five-argument show draws all three shares. The seven-argument show is the
 * competitive form: it shows only the share of the required action and recolours the icon card and
 * shadow green or red by correctness. Views are looked up once in field initializers and the
 * constructor, and each show call rewrites them in place, so one instance is reused across rounds.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.views.BaseView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultBarView extends BaseView {
    private final Guideline topGuideline;
    private final Guideline bottomGuideline;

    private final CircleImageView personCIV;
    /**
     * These two initializers run after super(rootView) returns and before the constructor body, so
     * they depend on BaseView's findViewById already working at that point.
     */
    private final CardView iconCardRoot = (CardView) findViewById(R.id.iconCardRoot);
    private final CardView iconCard = (CardView) findViewById(R.id.iconCard);
    private final ImageView userActionIconIV;
    private final TextView resultKissTV;
    private final TextView resultMarryTV;
    private final TextView resultKillTV;
    private final BarView barView;
    private final View shadowView;

    public ResultBarView(View rootView) {
        super(rootView);
        topGuideline = (Guideline) rootView.findViewById(R.id.topGuideline);
        bottomGuideline = (Guideline) rootView.findViewById(R.id.bottomGuideline);
        personCIV = (CircleImageView) rootView.findViewById(R.id.personCIV);
        userActionIconIV = (ImageView) rootView.findViewById(R.id.userActionIconIV);
        resultKissTV = (TextView) rootView.findViewById(R.id.resultKissTV);
        resultMarryTV = (TextView) rootView.findViewById(R.id.resultMarryTV);
        resultKillTV = (TextView) rootView.findViewById(R.id.resultKillTV);
        barView = (BarView) rootView.findViewById(R.id.barView);
        // The shadow stays hidden until a show call has a user action to tint it with.
        shadowView = findViewById(R.id.shadowView);
        shadowView.setVisibility(View.GONE);
    }

    public void show(Bitmap bitmap,
                     long numberOfBads,
                     long numberOfNormals,
                     long numberOfGoods,
                     RoundAction userAction) {
        // The sum is a float, so the divisions below are floating point; if all three counts are
        // zero every rate becomes NaN, and the percentage casts below turn NaN into 0.
        float totalVotes = numberOfBads + numberOfNormals + numberOfGoods;
        float killRate = numberOfBads / totalVotes;
        float kissRate = numberOfNormals / totalVotes;
        float marryRate = numberOfGoods / totalVotes;

        barView.update(kissRate, marryRate, killRate, totalVotes);

        // The guidelines mark the bar boundaries: the top one at the kiss share, the bottom one at
        // kiss plus marry.
        topGuideline.setGuidelinePercent(kissRate);
        bottomGuideline.setGuidelinePercent(kissRate + marryRate);

        personCIV.setImageBitmap(bitmap);

        iconCard.setCardBackgroundColor(getColorByAction(userAction));
        shadowView.setVisibility(View.VISIBLE);
        shadowView.getBackground().setTint(getColorByAction(userAction));
        userActionIconIV.setImageDrawable(getIconByAction(userAction));
        iconCardRoot.setVisibility(View.VISIBLE);

        // Percentages are truncated to one decimal place: a kill rate of 0.12345 gives (int)
        // 123.45 = 123, then 123 / 10f = 12.3, shown as "12.3%". The marry label is computed as
        // whatever remains after kill and kiss.
        resultKillTV.setText(((int) (killRate * 1000) / 10f) + "%");
        resultKissTV.setText(((int) (kissRate * 1000) / 10f) + "%");
        resultMarryTV.setText(((int) ((1 - killRate - kissRate) * 1000) / 10f) + "%");
    }

    /**
     * The competitive form shows only resultKissTV, which is reused for the single required-action
     * share. The user icon card and shadow appear only when userAction is non-null.
     */
    public void show(Bitmap bitmap,
                     long numberOfBads,
                     long numberOfNormals,
                     long numberOfGoods,
                     RoundAction userAction,
                     RoundAction correctAction,
                     boolean isCorrect) {
        resultKillTV.setVisibility(View.GONE);
        resultMarryTV.setVisibility(View.GONE);
        resultKissTV.setVisibility(View.VISIBLE);
        if (userAction != null) {
            iconCard.setCardBackgroundColor(getColorByAction(userAction));
            shadowView.setVisibility(View.VISIBLE);
            shadowView.getBackground().setTint(getColorByAction(userAction));
            userActionIconIV.setImageDrawable(getIconByAction(userAction));
            iconCardRoot.setVisibility(View.VISIBLE);
        } else {
            iconCardRoot.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
        personCIV.setImageBitmap(bitmap);

        float totalVotes = numberOfBads + numberOfNormals + numberOfGoods;
        float killRate = numberOfBads / totalVotes;
        float kissRate = numberOfNormals / totalVotes;
        float marryRate = numberOfGoods / totalVotes;
        // These checks cascade, so killRate ends as a single share: KISS keeps the
        // numberOfNormals share, MARRY the numberOfGoods share, and KILL the numberOfBads share.
        // Any other value gives 0. With counts 5, 2 and 3 and KISS, the share is 0.2.
        if (correctAction != RoundAction.KISS) {
            kissRate = 0;
        }
        if (correctAction != RoundAction.MARRY) {
            marryRate = kissRate;
        }
        if (correctAction != RoundAction.KILL) {
            killRate = marryRate;
        }

        // The one remaining share drives all three outputs: the label text, the top guideline
        // position and the bar, which also receives the action so it knows which segment to draw.
        resultKissTV.setText(((int) (killRate * 1000) / 10f) + "%");
        topGuideline.setGuidelinePercent(killRate);
        barView.update(correctAction, killRate);

        // This overrides the user-action tint applied above, so the final card and shadow colours
        // show correctness while the icon still shows the user's choice. The tint is applied even
        // when both views were hidden for a null userAction.
        iconCard.setCardBackgroundColor(getContext().getColor(isCorrect ? R.color.green : R.color.red));
        shadowView.getBackground().setTint(getContext().getColor(!isCorrect ? R.color.red : R.color.green));
    }
}
