/*
 * Drives the title filter screen. It covers the list of anime titles with character counts,
 * search, select-all, the mix toggle, and the gender buttons that pick a round and start the
 * classic game. Before each test, nine characters are loaded into GameDatabase and a parameter map
 * is set through reflection. Each test opens the activity and idles the main looper. Rows are read
 * after the RecyclerView is measured and laid out to a fixed 480 by 800 size so its children
 * exist. Game starts are awaited by polling for the next started intent, and the chosen round is
 * read from ActivityExtraData, which load() clears first.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.buildware.widget.indeterm.IndeterminateCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.FilterMixToggleExecutor;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.sharedpref.SaveUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Application context, used for the data setup, stored answers and stored filter.
     */
    private Context context;

    // Alpha (rank 3): boys 1, 2 and girls 4, 5, 6; Beta (rank 2): boy 7 and girls 10, 11, 12.
    @Before
    public void load() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The loop builds one JSON array. There is no comma before id 1, ids below 7 go to Alpha,
        // ids 1, 2 and 7 are boys, and rank repeats the id.
        StringBuilder json = new StringBuilder("[");
        for (int id : new int[] {1, 2, 4, 5, 6, 7, 10, 11, 12}) {
            json.append(id == 1 ? "" : ",").append("{\"animeTitle\":\"").append(id < 7 ? "Alpha" : "Beta")
                    .append("\",\"animeTitleRank\":").append(id < 7 ? 3 : 2)
                    .append(",\"gender\":\"").append(id < 4 || id == 7 ? "boy" : "girl")
                    .append("\",\"imageUrl\":\"1.png\",\"name\":\"P").append(id)
                    .append("\",\"pageUrl\":\"").append(id).append("\",\"rank\":").append(id)
                    .append(",\"role\":\"Main\"}");
        }
        // Each test loads again, as a restarted start screen does: the counts must not add up.
        GameDatabase.getInstance().init(context, new HashSet<>(), JSONReader.read(json + "]"));
        HashMap<String, String> map = new HashMap<>();
        // imageKey points to a local folder path ending in a slash. Every character's imageUrl is
        // 1.png.
        map.put("imageKey", new File("stubs/backend/images").getAbsolutePath() + "/");
        field(GetServerParameter.class, "parameters").set(null, map);
        // Cleared so that a round left by an earlier test cannot pass for one started in this
        // test.
        ActivityExtraData.gameRound = null;
    }

    private FilterActivity open() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // Idling lets work posted during setup finish before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Lays the list out and gives each row as "name count checked".
    private List<String> rows(FilterActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.filterRV);
        // Exact measure specs give the list a fixed frame, and the layout pass creates the row
        // views read below.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so titles filtered out by search do not appear.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.titleNameTV)).getText() + " "
                    + ((TextView) row.findViewById(R.id.charactersAmountTV)).getText() + " "
                    + ((CheckBox) row.findViewById(R.id.selectCheckBox)).isChecked());
        }
        return rows;
    }

    private void tapRow(FilterActivity activity, int index) {
        RecyclerView recyclerView = activity.findViewById(R.id.filterRV);
        // Clicking the title text toggles that title's selection, as the checkbox state read
        // afterwards shows.
        recyclerView.getChildAt(index).findViewById(R.id.titleNameTV).performClick();
    }

    private String counter(FilterActivity activity) {
        // Filled from selected_search with the number of selected titles and the number of titles
        // shown, e.g. 1 and 2 after one deselect.
        return ((TextView) activity.findViewById(R.id.filterInfoTV)).getText().toString();
    }

    private Intent awaitGame(FilterActivity activity) throws InterruptedException {
        // Polls for up to 30 s, idling the main looper and sleeping 20 ms per pass. Returns null
        // if nothing started by the deadline.
        long deadline = System.currentTimeMillis() + 30000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return intent;
    }

    @Test
    public void listShowsTitlesWithCountsAndCounter() {
        FilterActivity activity = open();
        // Alpha has 5 characters (1, 2, 4, 5, 6) and Beta has 4 (7, 10, 11, 12). Both titles start
        // selected.
        assertEquals(Arrays.asList("Alpha 5 true", "Beta 4 true"), rows(activity));
        // Both arguments are 2: two titles selected and two shown.
        assertEquals(activity.getString(R.string.selected_search, 2, 2), counter(activity));
    }

    @Test
    public void searchNarrowsAndSelectAllFollowsSelection() {
        FilterActivity activity = open();
        TextInputEditText search = activity.findViewById(R.id.filterSearchET);
        View selectAllRoot = activity.findViewById(R.id.selectAllCheckBoxRoot);
        IndeterminateCheckBox selectAll = activity.findViewById(R.id.selectAllCheckBox);

        // Spaces and case are ignored, so " BE " matches only Beta.
        search.setText(" BE ");
        assertEquals(Arrays.asList("Beta 4 true"), rows(activity));
        // The selection still counts both titles while the list shows one.
        assertEquals(activity.getString(R.string.selected_search, 2, 1), counter(activity));
        // Select-all is hidden while search text is present and returns once the text is empty.
        assertEquals(View.INVISIBLE, selectAllRoot.getVisibility());
        search.setText("");
        assertEquals(View.VISIBLE, selectAllRoot.getVisibility());
        assertEquals(Boolean.TRUE, selectAll.getState());

        // Lays the list out again after the search changed it, so row 0 exists to tap.
        rows(activity);
        tapRow(activity, 0);
        assertEquals(Arrays.asList("Alpha 5 false", "Beta 4 true"), rows(activity));
        assertEquals(activity.getString(R.string.selected_search, 1, 2), counter(activity));
        // A partial selection puts select-all into its null, indeterminate state.
        assertNull(selectAll.getState());

        // From the indeterminate state one click selects all, and a second click clears all.
        selectAll.performClick();
        assertEquals(Boolean.TRUE, selectAll.getState());
        assertEquals(Arrays.asList("Alpha 5 true", "Beta 4 true"), rows(activity));
        selectAll.performClick();
        assertEquals(Boolean.FALSE, selectAll.getState());
        assertEquals(Arrays.asList("Alpha 5 false", "Beta 4 false"), rows(activity));
        assertEquals(activity.getString(R.string.selected_search, 0, 2), counter(activity));
    }

    @Test
    public void mixToggleIsStoredAndRestored() {
        FilterActivity activity = open();
        CheckBox mix = activity.findViewById(R.id.mixCharactersLayoutCB);
        assertTrue(mix.isChecked());
        // Index 0 on the mix layout flips the checkbox, which starts out checked.
        new FilterCardClickListener(0, activity).onClick(activity.findViewById(R.id.mixCharactersLayout));
        assertFalse(mix.isChecked());
        // A newly opened screen shows the toggle off, so the choice was stored.
        assertFalse(((CheckBox) open().findViewById(R.id.mixCharactersLayoutCB)).isChecked());
    }

    @Test
    public void genderButtonsStartClassicGameOverSelection() throws Exception {
        // The stored answer for 4-5-6 marks Alpha's only girls' round as played.
        new SaveUserAnswerLocal().execute(context, UserAnswer.stub("4-5-6"));
        // With mix off, each round stays within one title.
        new FilterMixToggleExecutor().set(context, false);
        FilterActivity activity = open();
        CheckBox mix = activity.findViewById(R.id.mixCharactersLayoutCB);

        // Alpha's only girls' round is answered, so Beta's is played.
        new ActionClickListener(0, activity).onClick(activity.findViewById(R.id.genderGirlBtn));
        // The girl button with index 0 starts the classic game.
        assertEquals(ClassicGameActivity.class.getName(), awaitGame(activity).getComponent().getClassName());
        // Beta's girls 10, 11 and 12 form the round.
        assertEquals("10-11-12", ActivityExtraData.gameRound.getId());
        assertEquals(Gender.GIRL, ActivityExtraData.gameGender);

        // Neither title has three boys; mixed, they pool into one round.
        mix.setChecked(true);
        // Alpha has boys 1 and 2 and Beta only 7. With the checkbox set on, the click pools them
        // into 1-2-7.
        new MultiActionClickListener(0, activity).onClick(activity.findViewById(R.id.genderBoyBtn));
        awaitGame(activity);
        assertEquals("1-2-7", ActivityExtraData.gameRound.getId());

        // FilterStartClickListener with index 0 on the both button also starts the classic game,
        // with Gender.BOTH.
        new FilterStartClickListener(activity, 0).onClick(activity.findViewById(R.id.genderBothBtn));
        assertEquals(ClassicGameActivity.class.getName(), awaitGame(activity).getComponent().getClassName());
        assertEquals(Gender.BOTH, ActivityExtraData.gameGender);

        // With Beta left out nothing is left to play.
        mix.setChecked(false);
        // Rows are laid out again so row 1 exists to tap.
        rows(activity);
        // Tapping row 1 deselects Beta, leaving only Alpha, whose girls' round is already
        // answered.
        tapRow(activity, 1);
        new ActionClickListener(0, activity).onClick(activity.findViewById(R.id.genderGirlBtn));
        // Idled once instead of polled, since no game is expected to start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.game_progress_complete)));
        // The stored selection holds only Alpha.
        assertEquals(new HashSet<>(Arrays.asList("Alpha")), FilterManager.getInstance().get(context));
    }
}
