/*
 * Lets the player choose which anime titles feed the classic game, then start it for a chosen
 * gender. AnimeFilterView holds the title selection and reports selected, visible and total counts
 * back to a tri-state select-all box and a counter text, while the search field narrows the
 * visible titles. Each gender button saves the selection, has GameDatabase sort a filtered list
 * using the mix checkbox, and asks it for the first round through callbacks. On success the round,
 * CLASSIC mode and the gender go into ActivityExtraData static fields and ClassicGameActivity
 * opens; on failure a toast appears and the player stays here.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.executor.device.FilterMixToggleExecutor;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.manager.LocaleManager;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.Toaster;
import com.lorvivo.kissmarrykillanime.views.activity.filter.AnimeFilterView;
import com.lorvivo.kissmarrykillanime.views.activity.filter.SearchTextWatcher;
import com.buildware.widget.indeterm.IndeterminateCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public class FilterActivity extends AppCompatActivity {

    /**
     * Created in onCreate and read by the select-all, start and back handlers, so none of them can
     * run before it exists.
     */
    private AnimeFilterView animeFilterView;
    /**
     * Mix toggle; its checked state is stored through FilterMixToggleExecutor and passed to the
     * list sort when a game starts.
     */
    private CheckBox mixCharactersLayoutCB;

    /**
     * Maps the tri-state box onto the filter: true selects every title and false clears them all.
     * Null is the indeterminate state that is set when only some titles are chosen, and it changes
     * nothing.
     */
    private void onSelectAllStateChanged(IndeterminateCheckBox checkBox, Boolean state) {
        if (state == null) return;
        if (state) {
            animeFilterView.selectAll();
        } else {
            animeFilterView.clearAll();
        }
    }

    /**
     * Public static forwarders like this one call the private handlers; inside the class the
     * handlers are bound directly as click listeners.
     */
    public static void onBothGenderClick(FilterActivity activity, View view) {
        activity.onBothGenderClick(view);
    }

    private void onBothGenderClick(View view) {
        startGame(Gender.BOTH);
    }
    public static void onBoyGenderClick(FilterActivity activity, View view) {
        activity.onBoyGenderClick(view);
    }

    private void onBoyGenderClick(View view) {
        startGame(Gender.BOY);
    }
    public static void onGirlGenderClick(FilterActivity activity, View view) {
        activity.onGirlGenderClick(view);
    }

    private void onGirlGenderClick(View view) {
        startGame(Gender.GIRL);
    }

    /**
     * Shared by the three gender buttons; the mode is always CLASSIC from this screen.
     */
    private void startGame(Gender gender) {
        // Saves the selection before the filtered list is sorted for the chosen gender; the mix
        // flag is read from the checkbox at the moment of the click.
        animeFilterView.save();
        GameDatabase.getInstance().sortForGameFilteredList(this, gender, mixCharactersLayoutCB.isChecked());
        // The round arrives through callbacks: success opens the game with it, and failure shows
        // the bunch-error toast.
        GameDatabase.getInstance().getNext(this, GameMode.CLASSIC,
                gameRound -> startGameActivity(gameRound, gender),
                this::onGameStartError);
    }

    private void startGameActivity(GameRound gameRound, Gender gameGender) {
        // The game screen takes round, mode and gender from these static fields rather than from
        // Intent extras; GameActivity backs out at once if the mode or the round is null.
        ActivityExtraData.gameRound = gameRound;
        ActivityExtraData.gameMode = GameMode.CLASSIC;
        ActivityExtraData.gameGender = gameGender;
        startActivity(new Intent(this, ClassicGameActivity.class));
        overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
    }

    public static void onMixLayoutClick(FilterActivity activity, View view) {
        activity.onMixLayoutClick(view);
    }

    /**
     * Tapping anywhere on the row flips the checkbox, which fires its change listener and stores
     * the new value.
     */
    private void onMixLayoutClick(View view) {
        mixCharactersLayoutCB.toggle();
    }

    private void onGameStartError(Exception e) {
        Toaster.BunchError(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.getLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The selection is also saved when leaving by back, not only when a game starts.
        animeFilterView.save();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens for
        // the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        TextView filterInfoTV = findViewById(R.id.filterInfoTV);
        View selectAllCheckBoxRoot = findViewById(R.id.selectAllCheckBoxRoot);
        IndeterminateCheckBox selectAllCheckBox = findViewById(R.id.selectAllCheckBox);
        selectAllCheckBox.setOnStateChangedListener(this::onSelectAllStateChanged);
        animeFilterView = new AnimeFilterView(findViewById(R.id.animeFilterRootView));
        // Receives the selected, visible and total title counts after each change.
        animeFilterView.setOnStateChangedListener((selected, visible, total) -> {
            // The select-all row shows only when no search narrows the list. With 120 titles and
            // 15 matching the query, visible is 15 and total is 120, so the row hides.
            selectAllCheckBoxRoot.setVisibility(visible == total ? View.VISIBLE : View.INVISIBLE);
            filterInfoTV.setText(getResources().getString(R.string.selected_search, selected, visible));
            // Tri-state mirror: 120 of 120 selected gives true, 0 gives false, and 3 of 120 gives
            // null, which shows as indeterminate.
            selectAllCheckBox.setState(selected == total ? Boolean.TRUE : selected == 0 ? Boolean.FALSE : null);
        });
        // Called after the listener is attached, so the counts it reports reach the views above.
        animeFilterView.updateSelectedCounterTV();
        TextInputEditText filterSearchET = findViewById(R.id.filterSearchET);
        filterSearchET.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lower-cased and trimmed, so " Hero " searches as "hero".
                String searchText = s.toString().toLowerCase().trim();
                animeFilterView.showAnimeTitlesByQuery(searchText);
            }
        });
        CardView genderBothBtn = findViewById(R.id.genderBothBtn);
        CardView genderBoyBtn = findViewById(R.id.genderBoyBtn);
        CardView genderGirlBtn = findViewById(R.id.genderGirlBtn);
        genderBothBtn.setOnClickListener(this::onBothGenderClick);
        genderBoyBtn.setOnClickListener(this::onBoyGenderClick);
        genderGirlBtn.setOnClickListener(this::onGirlGenderClick);
        View mixCharactersLayout = findViewById(R.id.mixCharactersLayout);
        mixCharactersLayoutCB = findViewById(R.id.mixCharactersLayoutCB);
        // Each change is written to device storage through FilterMixToggleExecutor.
        mixCharactersLayoutCB.setOnCheckedChangeListener((chb, val) -> {
            new FilterMixToggleExecutor().set(this, val);
        });
        // Restores the stored value after the listener is set; if that value differs from the
        // current state, the listener fires and writes the same value back.
        mixCharactersLayoutCB.setChecked(new FilterMixToggleExecutor().get(this));
        mixCharactersLayout.setOnClickListener(this::onMixLayoutClick);
    }
}
