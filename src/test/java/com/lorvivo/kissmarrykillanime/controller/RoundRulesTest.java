/*
 * Checks round logic against the JSON person list under stubs, reaching private members of
 * ViewController and GameDatabase by reflection. The state test fills the controller's own pick
 * map directly instead of clicking. The judging test gives one round made-up counts, and the
 * assigner test repeats with seeded Random objects. The queue test builds GameDatabase from a
 * compact id string and reads its private queues.
 */
package com.lorvivo.kissmarrykillanime.controller;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundState;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.Bunch;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.sharedpref.SaveUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActionAssigner;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;
import com.lorvivo.kissmarrykillanime.views.activity.game.PersonGameImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/** The rules a round rests on: its state, the judging of picks, made-up counts and the play queues. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The path is relative, so the test has to run with the project folder as its working
     * directory.
     */
    private static List<Person> persons() throws Exception {
        return JSONReader.read(new String(Files.readAllBytes(Paths.get("stubs/backend/storage/kmk-backend.appspot.com/releaseV2/persons/1/persons"))));
    }

    @Test
    public void roundStateFollowsThePicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity only supplies the inflater context; the controller gets the inflated
        // game layout and null as its second argument.
        ViewController controller = new ViewController(LayoutInflater.from(activity).inflate(R.layout.activity_game, null), null);
        Method getCurrentState = ViewController.class.getDeclaredMethod("getCurrentState");
        getCurrentState.setAccessible(true);
        // The map is the controller's own, so the puts below change what getCurrentState sees
        // without any click.
        HashMap<PersonGameImageView, RoundAction> picks = (HashMap<PersonGameImageView, RoundAction>) field(ViewController.class, "actionHashMap").get(controller);
        PersonGameImageView left = (PersonGameImageView) field(ViewController.class, "leftRootView").get(controller);
        PersonGameImageView center = (PersonGameImageView) field(ViewController.class, "centerRootView").get(controller);
        PersonGameImageView right = (PersonGameImageView) field(ViewController.class, "rightRootView").get(controller);

        // Classic: three different actions confirm, a repeated one is a duplicate, fewer than three wait.
        controller.setGameMode(GameMode.CLASSIC);
        picks.put(left, RoundAction.KISS);
        picks.put(center, RoundAction.MARRY);
        assertEquals(RoundState.NONE, getCurrentState.invoke(controller));
        // Right now repeats center's MARRY, so two of the three picks share an action.
        picks.put(right, RoundAction.MARRY);
        assertEquals(RoundState.DUPLICATE, getCurrentState.invoke(controller));
        // A put on the same key replaces MARRY, which leaves KISS, MARRY and KILL on three
        // persons.
        picks.put(right, RoundAction.KILL);
        assertEquals(RoundState.CONFIRM, getCurrentState.invoke(controller));

        // Competitive: exactly one pick confirms.
        controller.setGameMode(GameMode.COMPETITIVE);
        // The three classic picks are still in the map, and three picks are not the single pick
        // this mode needs.
        assertEquals(RoundState.NONE, getCurrentState.invoke(controller));
        picks.clear();
        // An empty map also gives NONE rather than an error.
        assertEquals(RoundState.NONE, getCurrentState.invoke(controller));
        picks.put(center, RoundAction.KILL);
        assertEquals(RoundState.CONFIRM, getCurrentState.invoke(controller));
    }

    @Test
    public void picksAreCorrectWhenTheyHoldTheMostVotesTiesIncluded() throws Exception {
        List<Person> persons = persons();
        // The persons at list positions 0, 10 and 20 form the round in that order, so obj1 is
        // position 0.
        GameRound round = new GameRound("1-11-21", "mixed", Arrays.asList(persons.get(0), persons.get(10), persons.get(20)), null);
        // Kills 5, 1, 5; kisses 3, 4, 3; marries 2, 5, 3.
        round.updateStatistic(Map.of("bad1", "5", "bad2", "1", "bad3", "5", "normal1", "3", "normal2", "4", "normal3", "3",
                "good1", "2", "good2", "5", "good3", "3"));
        // Kill's maximum is 5, held by the first and third persons, so a kill on either is
        // correct; the second person has 1.
        assertTrue(round.isUserCorrect(new RoundAction[] {RoundAction.KILL, null, null}));
        assertTrue(round.isUserCorrect(new RoundAction[] {null, null, RoundAction.KILL}));
        assertFalse(round.isUserCorrect(new RoundAction[] {null, RoundAction.KILL, null}));
        // Kill on the first (5), marry on the second (5 of 2, 5, 3) and kill on the third (5) each
        // hold the maximum for their action.
        assertTrue(round.isUserCorrect(new RoundAction[] {RoundAction.KILL, RoundAction.MARRY, RoundAction.KILL}));
        RoundAction[] classic = {RoundAction.KISS, RoundAction.MARRY, RoundAction.KILL};
        // The kiss on the first person has 3 against the second's 4, while the marry and the kill
        // hold their maxima. With that one pick off, the call fails with 0 and passes with 1.
        assertFalse(round.isUserCorrect(classic));
        assertFalse(round.isUserCorrect(classic, 0));
        assertTrue(round.isUserCorrect(classic, 1));
    }

    @Test
    public void actionAssignerGivesEachPersonADistinctMedal() throws Exception {
        List<Person> three = persons().subList(0, 3);
        // Over 200 seeds the sorted result is always 0, 1, 2, so each of the three persons gets a
        // different value.
        for (int seed = 0; seed < 200; seed++) {
            int[] medals = ActionAssigner.assignActions(three, new Random(seed));
            Arrays.sort(medals);
            assertArrayEquals(new int[] {0, 1, 2}, medals);
        }
        // Two Random objects with seed 7 give equal arrays, so the result can be repeated from the
        // seed.
        assertArrayEquals(ActionAssigner.assignActions(three, new Random(7)), ActionAssigner.assignActions(three, new Random(7)));
        int[] two = ActionAssigner.assignActions(three.subList(0, 2), new Random(3));
        // With two persons the result still has three slots; the first two differ and the third
        // stays 0.
        assertTrue(two[0] != two[1] && two[2] == 0);
    }

    private static List<String> queue(String name) throws Exception {
        // Reads the private list field of that name from the instance getInstance returns, and
        // keeps only the round ids, in queue order.
        List<Bunch> bunches = (List<Bunch>) field(GameDatabase.class, name).get(GameDatabase.getInstance());
        return bunches.stream().map(bunch -> bunch.id).collect(Collectors.toList());
    }

    @Test
    public void queuesFollowFilterAnswersAndCompetitiveOrder() throws Exception {
        GameDatabase database = GameDatabase.getInstance();
        // The ids are in base 36: b is 11 and l is 21, so the first round reads 1-11-21, as the
        // top-list assertion shows.
        database.init(context, JSONReader.readUserBunchFromHex("1-b-l 1-2-3 2-3-4 6-7-8", 36), persons());

        // Top list: every round in stored order.
        database.sortForGameTopList(context);
        assertEquals(Arrays.asList("1-11-21", "1-2-3", "2-3-4", "6-7-8"), queue("SORTED_FOR_GAME_CLASSIC_BUNCH_LIST"));

        // Filtered: rounds of the selected title and gender only, answered ones left out, main roles first.
        FilterManager.getInstance().save(context, new HashSet<>(Arrays.asList("Iron Blossom")));
        // Stores an answer for round 11-12-13 on the device, so the filtered sort can leave that
        // round out.
        new SaveUserAnswerLocal().execute(context, UserAnswer.stub("11-12-13"));
        database.sortForGameFilteredList(context, Gender.GIRL, false);
        List<Bunch> filtered = (List<Bunch>) field(GameDatabase.class, "SORTED_FOR_GAME_CLASSIC_BUNCH_LIST").get(database);
        assertFalse(filtered.isEmpty());
        for (int i = 0; i < filtered.size(); i++) {
            Bunch bunch = filtered.get(i);
            assertEquals("Iron Blossom", bunch.name);
            assertEquals(Gender.GIRL, bunch.getGender());
            // Role weights may repeat along the queue but never fall.
            assertTrue(i == 0 || filtered.get(i - 1).getRoleWeight() <= bunch.getRoleWeight());
        }
        assertFalse(queue("SORTED_FOR_GAME_CLASSIC_BUNCH_LIST").contains("11-12-13"));

        // Competitive: the first one-title round of each title and gender goes first (Starfall's girls
        // 1-2-3 and boys 6-7-8); a local shuffle rarely moves it.
        int firstAhead = 0;
        for (int run = 0; run < 500; run++) {
            // Each run rebuilds the queue. The set check only shows that the same four ids appear;
            // the order is what gets counted.
            database.sortForGameCompetitiveList();
            List<String> order = queue("SORTED_FOR_GAME_COMPETITIVE_BUNCH_LIST");
            assertEquals(Set.of("1-11-21", "1-2-3", "2-3-4", "6-7-8"), new HashSet<>(order));
            if (order.get(0).equals("1-2-3")) firstAhead++;
        }
        // More than 450 of the 500 runs, above 90 percent, must start with 1-2-3.
        assertTrue(firstAhead > 450);
    }
}
