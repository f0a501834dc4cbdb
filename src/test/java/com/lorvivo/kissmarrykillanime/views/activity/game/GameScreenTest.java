/*
 * Drives ClassicGameActivity and CompetitiveGameActivity as a player would, using the seeded
 * persons file and a round string given by each test. start fills GameDatabase, sorts the mode's
 * queue, loads the first round into ActivityExtraData and then opens the screen. Screen clicks
 * views and waits on layout weights, visibilities and translations to know that each step has
 * finished. setUp installs one parameter map as GetServerParameter's cache, holding local image
 * paths, statistic flags and rating frequencies, and rateEvery can change the frequencies
 * mid-test. Results are checked on screen, in local answer storage, in device strings and in
 * backend counters read through TestSupport.read.
 */
package com.lorvivo.kissmarrykillanime.views.activity.game;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.idleUntil;
import static com.lorvivo.kissmarrykillanime.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.database.FirebaseDatabase;
import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.CompetitiveExecutor;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.sharedpref.GetUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.sharedpref.SaveUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;
import com.lorvivo.kissmarrykillanime.views.activity.ClassicGameActivity;
import com.lorvivo.kissmarrykillanime.views.activity.CompetitiveGameActivity;
import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.lorvivo.kissmarrykillanime.views.dialog.ProblemWithPersonDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.TutorialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The round screen as StartActivity opens it, on the seed data of stubs/backend. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * A path relative to the directory the tests run in; start reads the persons file of version 1
     * under it.
     */
    private static final String STORAGE = "stubs/backend/storage/kmk-backend.appspot.com/";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One map per test instance. rateEvery sets this same object into GetServerParameter's static
     * field, so later puts into it are seen by the code under test.
     */
    private final HashMap<String, String> parameters = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        field(FirebaseDatabase.class, "instance").set(null, null);
        // imageKey points at the local images folder, so each round's pictures load from disk; the
        // classic test checks that the center image has a drawable.
        parameters.put("imageKey", new File("stubs/backend/images").getAbsolutePath() + "/");
        parameters.put("competitiveStatisticEnabled", "1");
        parameters.put("statisticEnable", "1");
        // A please-rate frequency of 1000 keeps that dialog out of tests that play only a few
        // rounds. An in-app frequency of 0 leaves the in-app flow off.
        rateEvery("1000", "0");
        // Clears the latest dialog left by an earlier test, so dialog checks see only this test's
        // dialogs.
        ShadowDialog.reset();
    }

    private void rateEvery(String plsRateFrequency, String rateInAppFrequency) throws Exception {
        parameters.put("plsRateFrequency", plsRateFrequency);
        parameters.put("rateInAppFrequency", rateInAppFrequency);
        // The cache is set first, then the manager is initialised and its static round counter is
        // zeroed, so counting starts over each time the frequencies change.
        field(GetServerParameter.class, "parameters").set(null, parameters);
        PleaseRateDialogManager.init(context);
        field(PleaseRateDialogManager.class, "bunchCounter").set(null, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Nulls the shared cache so that later tests load parameters afresh.
        field(GetServerParameter.class, "parameters").set(null, null);
    }

    private static void settle() {
        // Runs the main-looper tasks due within one simulated second, which lets posted layout and
        // animation steps finish before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // As StartActivity.startGame: the mode's queue is sorted, its first round loaded, then the screen opens.
    private Screen start(GameMode mode, String bunches) throws Exception {
        GameDatabase database = GameDatabase.getInstance();
        // The queue is built from the test's round string plus the seed persons file, so each test
        // chooses exactly which rounds exist.
        database.init(context, JSONReader.readUserBunchFromHex(bunches, 36),
                JSONReader.read(new String(Files.readAllBytes(Paths.get(STORAGE + "releaseV2/persons/1/persons")))));
        if (mode == GameMode.CLASSIC) database.sortForGameTopList(context);
        else database.sortForGameCompetitiveList();
        // A bare Activity is the context getNext needs; the game screen is built only after the
        // round exists.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared first, so the wait below ends only on this call's round and not on one left by
        // an earlier start.
        ActivityExtraData.gameRound = null;
        // The failure callback does nothing, so a failed load leaves gameRound null and the wait
        // never ends on it.
        database.getNext(launcher, mode, round -> ActivityExtraData.gameRound = round, e -> { });
        idleUntil(() -> ActivityExtraData.gameRound != null);
        // The mode is set alongside the round before the screen is built, so the screen is created
        // with both in place.
        ActivityExtraData.gameMode = mode;
        Class<? extends Activity> screen = mode == GameMode.CLASSIC ? ClassicGameActivity.class : CompetitiveGameActivity.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return new Screen(activity);
    }

    /** The open screen and the taps a player makes on it. */
    private static class Screen {
        final Activity activity;

        Screen(Activity activity) {
            this.activity = activity;
        }

        View view(int id) {
            return activity.findViewById(id);
        }

        String text(int rootId, int id) {
            return ((TextView) view(rootId).findViewById(id)).getText().toString();
        }

        float weight(int imageId) {
            // The vertical weight of the image's layout params: 1 while its card is open and 0
            // once it has closed, as open and choose check.
            return ((ConstraintLayout.LayoutParams) view(imageId).getLayoutParams()).verticalWeight;
        }

        // Opens the image's card: its weight in the screen's ConstraintSet becomes 1.
        View open(int imageId) {
            view(imageId).performClick();
            settle();
            assertEquals(1f, weight(imageId), 0f);
            return view(R.id.personCardRootView);
        }

        // Picks the action on the opened card, which closes on its own.
        void choose(int imageId, RoundAction action) throws Exception {
            int button = action == RoundAction.KISS ? R.id.actionKissBtn : action == RoundAction.MARRY ? R.id.actionMarryBtn : R.id.actionKillBtn;
            view(R.id.personCardRootView).findViewById(button).performClick();
            // The card closes by itself after a choice; waiting for weight 0 makes the next open
            // start from a closed layout.
            idleUntil(() -> weight(imageId) == 0f);
            settle();
        }

        void pick(int imageId, RoundAction action) throws Exception {
            open(imageId);
            choose(imageId, action);
        }

        String state() {
            View card = view(R.id.bunchCardRootView);
            // DUPLICATE takes precedence, so the confirm button's state is read only when no
            // duplicate is shown.
            if (card.findViewById(R.id.duplicatesStub).getVisibility() == View.VISIBLE) return "DUPLICATE";
            return card.findViewById(R.id.confirmBtn).getVisibility() == View.VISIBLE ? "CONFIRM" : "NONE";
        }

        void confirmAndAwaitResult() throws Exception {
            view(R.id.confirmBtn).performClick();
            // Waits until the result panel has slid to translationY 0, its shown position.
            idleUntil(() -> view(R.id.resultRootView).getTranslationY() == 0f);
        }

        // Next round; the picked image loses its mark when the new round is set.
        void nextRound(int pickedImageId) throws Exception {
            view(R.id.nextRoundBtn).performClick();
            // The picked image's action mark disappears when the new round is set, so its absence
            // proves the round has changed.
            idleUntil(() -> view(pickedImageId).findViewById(R.id.actionRoot).getVisibility() == View.GONE);
            settle();
        }

        RoundAction rule() {
            String rule = text(R.id.ruleView, R.id.ruleTV);
            // Compares the rule text with each action's localized string; unmatched text is thrown
            // so that a failing test shows it.
            for (RoundAction action : RoundAction.values())
                if (activity.getString(action == RoundAction.KISS ? R.string.kiss : action == RoundAction.MARRY ? R.string.marry : R.string.kill).equals(rule))
                    return action;
            throw new AssertionError(rule);
        }
    }

    /**
     * Indexes 0, 1 and 2 are the left, center and right images, matching the character indexes in
     * the competitive test's best map.
     */
    private static final int[] IMAGES = {R.id.leftRootView, R.id.centerRootView, R.id.rightRootView};

    @Test
    public void classicRoundRefusesDuplicatesThenShowsStoresAndSendsTheAnswer() throws Exception {
        Screen game = start(GameMode.CLASSIC, "1-2-3 3-4-5-1 6-7-8");
        assertEquals("Aiko Hoshino", game.text(R.id.leftRootView, R.id.nameTV));
        assertEquals("Rin Kusakabe", game.text(R.id.rightRootView, R.id.nameTV));
        // The center image loads from the local imageKey folder.
        assertTrue(((ImageView) game.view(R.id.centerRootView).findViewById(R.id.imageIV)).getDrawable() != null);

        game.pick(R.id.leftRootView, RoundAction.KISS);
        // Closing the card lays the screen out again without showing what the round hid.
        assertEquals(View.GONE, game.view(R.id.skipBtn).getVisibility());
        // Rule text and skip button stay hidden after the card closes.
        assertEquals(View.GONE, game.view(R.id.ruleView).getVisibility());
        game.pick(R.id.centerRootView, RoundAction.MARRY);
        // Two of the three characters are picked, with different actions, so the round shows
        // neither duplicate nor confirm.
        assertEquals("NONE", game.state());
        game.pick(R.id.rightRootView, RoundAction.KISS);
        // The right character's kiss repeats the left one's, so duplicates are shown.
        assertEquals("DUPLICATE", game.state());
        game.view(R.id.confirmBtn).performClick();
        // While the duplicate shows, confirm is refused with a toast.
        assertEquals(context.getString(R.string.game_error_actions_duplicate), ShadowToast.getTextOfLatestToast());
        game.pick(R.id.rightRootView, RoundAction.KILL);
        assertEquals("CONFIRM", game.state());

        // Stored counts of 1-2-3 plus this answer: the first character has 5 kills, 3 + 1 kisses and 2 marries.
        game.confirmAndAwaitResult();
        // Total 11 = 5 + 4 + 2 votes for the first character. Each share is cut, not rounded, to
        // one decimal: 5/11 = 45.45… shows 45.4, 4/11 = 36.36… shows 36.3, and 2/11 = 18.18… shows
        // 18.1.
        assertEquals("11", game.text(R.id.resultRootView, R.id.totalScoreTV));
        assertEquals("45.4%", game.text(R.id.leftResultBarRootView, R.id.resultKillTV));
        assertEquals("36.3%", game.text(R.id.leftResultBarRootView, R.id.resultKissTV));
        assertEquals("18.1%", game.text(R.id.leftResultBarRootView, R.id.resultMarryTV));
        // The answer is also stored locally, found through a stub built from the round id.
        assertTrue(new GetUserAnswerLocal().execute(context, false).contains(UserAnswer.stub("1-2-3")));
        // normal1 reaches 4, the first character's 3 stored kisses plus this one. The other two
        // counters are read without waiting, so they are expected once the first has arrived.
        idleUntil(() -> "4".equals(read("answers/1-2-3/normal1")));
        assertEquals("6", read("answers/1-2-3/good2"));
        assertEquals("5", read("answers/1-2-3/bad3"));
    }

    @Test
    public void skipAndNextRoundLoadTheNextBunchUntilNoneIsLeft() throws Exception {
        Screen game = start(GameMode.CLASSIC, "1-2-3 3-4-5-1 6-7-8");
        // Skipping stores the round locally as answered, and the next round's characters replace
        // the shown ones.
        game.view(R.id.skipBtn).performClick();
        idleUntil(() -> game.text(R.id.leftRootView, R.id.nameTV).equals("Rin Kusakabe"));
        assertTrue(new GetUserAnswerLocal().execute(context, false).contains(UserAnswer.stub("1-2-3")));

        game.pick(R.id.leftRootView, RoundAction.KISS);
        game.pick(R.id.centerRootView, RoundAction.MARRY);
        game.pick(R.id.rightRootView, RoundAction.KILL);
        game.confirmAndAwaitResult();
        // Moves on to the next round; the left image's action mark must clear before the
        // assertions below run.
        game.nextRound(R.id.leftRootView);
        assertEquals("Kaito Ren", game.text(R.id.leftRootView, R.id.nameTV));
        // The third round has nothing picked yet, so the card shows neither duplicate nor confirm.
        assertEquals("NONE", game.state());

        game.view(R.id.skipBtn).performClick();
        // Skipping the last round leaves none in the queue, so the screen finishes with a
        // completion toast.
        idleUntil(game.activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.game_progress_complete)));
    }

    @Test
    public void competitivePickIsJudgedAgainstTheStoredVotesAndKeepsTheStreak() throws Exception {
        // The character index with the most votes for kiss, marry and kill in each round's stored answers.
        Map<String, int[]> best = Map.of("1-2-3", new int[] {1, 1, 0}, "6-7-8", new int[] {2, 0, 1});
        Screen game = start(GameMode.COMPETITIVE, "1-2-3 6-7-8");
        // Competitive rounds offer no skip.
        assertEquals(View.GONE, game.view(R.id.skipBtn).getVisibility());

        // The queue order comes from the competitive sort, so the first round's id is read here
        // rather than assumed.
        String first = ActivityExtraData.gameRound.getId();
        RoundAction rule = game.rule();
        // The best arrays are indexed by rule.ordinal, which relies on RoundAction declaring KISS,
        // MARRY and KILL in that order. For example, MARRY in 6-7-8 gives index 0, the left image.
        int right = IMAGES[best.get(first)[rule.ordinal()]];
        View card = game.open(right);
        assertEquals(View.GONE, game.view(R.id.skipBtn).getVisibility());
        // Only the rule's action button is offered on the card.
        assertEquals(rule == RoundAction.KISS ? View.VISIBLE : View.GONE, card.findViewById(R.id.actionKissBtn).getVisibility());
        assertEquals(rule == RoundAction.KILL ? View.VISIBLE : View.GONE, card.findViewById(R.id.actionKillBtn).getVisibility());
        game.choose(right, rule);
        assertEquals("CONFIRM", game.state());
        game.confirmAndAwaitResult();
        assertEquals("Correct!", game.text(R.id.resultRootView, R.id.resultTV));
        assertEquals("1", game.text(R.id.resultRootView, R.id.currentScoreTV));
        assertEquals("1", game.text(R.id.resultRootView, R.id.bestScoreTV));
        // After the first correct pick, the stored best score is 1.
        assertEquals(1, new CompetitiveExecutor().get(context));

        game.nextRound(right);
        rule = game.rule();
        // Picks the image after the best one, wrapping around. For example, best 2 gives (2 + 1) %
        // 3 = 0, the left image, so the pick is wrong.
        int wrong = IMAGES[(best.get(first.equals("1-2-3") ? "6-7-8" : "1-2-3")[rule.ordinal()] + 1) % 3];
        game.pick(wrong, rule);
        game.view(R.id.confirmBtn).performClick();
        idleUntil(() -> game.text(R.id.resultRootView, R.id.resultTV).equals("Incorrect!"));
        // A wrong pick leaves the current and best scores at 1 and offers the go-again button.
        assertEquals("1", game.text(R.id.resultRootView, R.id.currentScoreTV));
        assertEquals("1", game.text(R.id.resultRootView, R.id.bestScoreTV));
        assertEquals(context.getString(R.string.go_again), game.text(R.id.nextRoundBtn, R.id.btnTV));
        idleUntil(() -> Long.valueOf(11).equals(read("competitiveStatistic/1")));
    }

    @Test
    public void wrongNameOrGenderFromTheCardCountsAComplaint() throws Exception {
        Screen game = start(GameMode.CLASSIC, "1-2-3");
        // The info button on the open card opens ProblemWithPersonDialog.
        game.open(R.id.leftRootView).findViewById(R.id.openInfoBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProblemWithPersonDialog);
        dialog.findViewById(R.id.wrongNameBtn).performClick();
        // The name complaint about character 1 is counted once under this path, and a toast
        // confirms that it was sent.
        idleUntil(() -> Long.valueOf(1).equals(read("complaint/name/girl/1")));
        assertEquals(context.getString(R.string.complaint_sent_toast), ShadowToast.getTextOfLatestToast());

        // The card is still open after the first complaint, so its info button is tapped again
        // without reopening it.
        game.view(R.id.personCardRootView).findViewById(R.id.openInfoBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wrongGenderBtn).performClick();
        idleUntil(() -> Long.valueOf(1).equals(read("complaint/gender/girl/1")));
    }

    private static boolean tutorialShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Resetting after reading means the next call sees only a dialog shown after this one.
        ShadowDialog.reset();
        return dialog instanceof TutorialDialog && dialog.isShowing();
    }

    @Test
    public void tutorialShowsUntilAnAnswerOrABestScoreAboveTwo() throws Exception {
        start(GameMode.CLASSIC, "1-2-3");
        // Kept before tutorialShown resets the shadow, so its OK button can still be tapped.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorialShown());
        tutorial.findViewById(R.id.okBtn).performClick();
        assertFalse(tutorial.isShowing());
        // A stored local answer counts as having played, so the next classic start shows no
        // tutorial.
        new SaveUserAnswerLocal().execute(context, UserAnswer.stub("6-7-8"));
        start(GameMode.CLASSIC, "1-2-3");
        assertFalse(tutorialShown());

        new CompetitiveExecutor().set(context, 2);
        start(GameMode.COMPETITIVE, "1-2-3");
        // In competitive mode, a best score of 2 still shows the tutorial; with 3 no dialog opens
        // at all.
        assertTrue(tutorialShown());
        new CompetitiveExecutor().set(context, 3);
        start(GameMode.COMPETITIVE, "1-2-3");
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Plays a competitive round on the left image and goes to the next one.
    private static void playRound(Screen game) throws Exception {
        // Only the rule's button is offered in competitive mode, so picking it on the left always
        // completes the answer, right or wrong.
        game.pick(R.id.leftRootView, game.rule());
        game.confirmAndAwaitResult();
        game.nextRound(R.id.leftRootView);
    }

    @Test
    public void pleaseRateOpensAfterAsManyRoundsAsTheServerSays() throws Exception {
        rateEvery("2", "0");
        // Four rounds keep the queue from running out across the three rounds played.
        Screen game = start(GameMode.COMPETITIVE, "1-2-3 6-7-8 b-c-d g-h-i");
        // Drops the tutorial dialog from start, so only a rate dialog can be found afterwards.
        ShadowDialog.reset();
        playRound(game);
        assertNull(ShadowDialog.getLatestDialog());
        playRound(game);
        // With a frequency of 2, no dialog follows the first round and the custom dialog follows
        // the second.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PleaseRateDialogManager.CustomDialog);

        // A positive in-app frequency runs the Play review flow instead; its end is stored.
        rateEvery("2", "1");
        // rateEvery zeroed the round counter again. With an in-app frequency of 1, the in-app flow
        // runs and its end is stored on the device as "sure" under rateDialog.
        playRound(game);
        idleUntil(() -> "sure".equals(GetStringFromDevice.get(context, "rateDialog", "none")));
    }
}
