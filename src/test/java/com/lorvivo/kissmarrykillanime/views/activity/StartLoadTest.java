/*
 * Boots StartActivity under Robolectric against the seeded backend tree and checks what the start
 * screen loads and how it recovers from failures. Each test sets device strings, backend
 * parameters or the cached parameter map, builds the activity, then uses idleUntil to wait for a
 * visible outcome. That outcome is the main buttons showing, an auth error dialog, a loading error
 * report or a device version reset to "0". Two static fields, the FirebaseDatabase instance and
 * GetServerParameter's parameter cache, outlive a single test, so reset nulls them before and
 * after each one. Loading retries after a failure, so a test can correct the cached parameter map
 * mid-test and wait for the next attempt to succeed without rebuilding the activity.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.idleUntil;
import static com.lorvivo.kissmarrykillanime.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.database.storage.GetBunches;
import com.lorvivo.kissmarrykillanime.executor.database.storage.GetPersons;
import com.lorvivo.kissmarrykillanime.executor.device.CompetitiveExecutor;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.views.dialog.AuthErrorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

/** The start screen loads its data from the backend stand-in (stubs/backend), and recovers from failures. */
@RunWith(RobolectricTestRunner.class)
public class StartLoadTest {

    // The backend tree and the cached parameters live for the whole run: start from the seed and leave it so.
    // The start screen's animations loop forever: frames are drawn only as the test moves the clock on,
    // or idling the main looper never ends.
    @Before
    @After
    public void reset() throws Exception {
        ShadowChoreographer.setPaused(true);
        // The refusal flag is cleared here too, so a test that fails before clearing it cannot
        // make the next test's authentication fail.
        System.clearProperty("backend.auth.refuse");
        for (Class<?> type : new Class<?>[] {FirebaseDatabase.class, GetServerParameter.class}) {
            // The loop nulls one static field per class, choosing the field name by type, so the
            // next use of either class starts without the previous test's instance or cached
            // parameters.
            field(type, type == FirebaseDatabase.class ? "instance" : "parameters").set(null, null);
        }
    }

    /**
     * Builds and starts a fresh activity, then waits for the main buttons to become visible. They
     * show only after loading completes, and in the failure tests they stay GONE.
     */
    private static StartActivity startUntilLoaded() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.mainButtonsLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static int roundCount() throws Exception {
        // Reads GameDatabase's private round list by reflection. Its size is the number of rounds
        // loaded: 20 from storage in these tests, or 2 when the device copy below is used.
        return ((List<?>) field(GameDatabase.class, "MASTER_BUNCH_LIST").get(GameDatabase.getInstance())).size();
    }

    private static boolean hasLoadingErrorReport() {
        // True once TestSupport.read finds a value under danteReporter. The failure tests take
        // this as proof that the loading error was reported.
        return read("danteReporter") != null;
    }

    @Test
    public void startLoadsNewerServerDataThenTheDeviceCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stores a best competitive score of 3 before the screen starts, so the competitive stats
        // view has a score to place among the players.
        new CompetitiveExecutor().set(context, 3);
        StartActivity activity = startUntilLoaded();

        // Nothing on the device yet: persons and rounds come from storage and are kept with their versions.
        assertEquals(4, GameDatabase.getInstance().getAnimeTitleList().size());
        assertEquals(10, GameDatabase.getInstance().getCharacterCountPerAnime("Starfall Academy"));
        assertEquals(20, roundCount());
        // On a fresh device both versions read as the default "0". The server's version 1 is
        // newer, so both files are downloaded and "1" is saved under each key.
        assertEquals("1", GetStringFromDevice.get(context, "personsVersionV2", "0"));
        assertEquals("1", GetStringFromDevice.get(context, "bunchesVersion", "0"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startClassicGameBtn).getVisibility());

        // Best score 3: of the 23 players above level 0, 16 are below it.
        assertEquals("3", ((TextView) activity.findViewById(R.id.bestCompetitiveScoreTV)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.competitiveStatsView).getVisibility());
        // The place is 23 − 16 = 7, out of 23 players above level 0.
        assertEquals("7 / 23", ((TextView) activity.findViewById(R.id.competitiveStatsPlaceTV)).getText().toString());
        assertEquals("33.333%", ((TextView) activity.findViewById(R.id.competitiveStatsPercentageTV)).getText().toString());

        // The server's version is not newer now, so the device copy is used.
        SaveStringToDevice.save(context, "bunches", "1-2-3 6-7-8");
        // Only the rounds string was replaced; its stored version stays "1", equal to the
        // server's, so this second start reads the two rounds from the device instead of
        // downloading. The parameter cache is not reset between the two starts.
        startUntilLoaded();
        assertEquals(2, roundCount());
    }

    @Test
    public void failuresShowTheAuthErrorOrResetVersionsAndLoadAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With this property set, authentication is refused. Loading never reaches the data, so
        // the auth error dialog shows and the main buttons stay GONE.
        System.setProperty("backend.auth.refuse", "true");
        StartActivity refused = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, refused.findViewById(R.id.mainButtonsLayout).getVisibility());
        // Cleared before the next activity is built, so that activity authenticates normally.
        System.clearProperty("backend.auth.refuse");

        // The persons object of version 99 is missing: the error is reported, the versions are reset and loading runs again.
        SaveStringToDevice.save(context, "personsVersion", "5");
        // The device holds persons version 5 while the server now says 99. No persons object of
        // version 99 exists, so the download fails.
        FirebaseDatabase.getInstance().getReference().child("parameters/personsVersionV2").setValue(99);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits for both signs of the failure path: the error report, and the device's
        // personsVersion reset to "0" so the next attempt loads again.
        idleUntil(() -> hasLoadingErrorReport() && "0".equals(GetStringFromDevice.get(context, "personsVersion", "")));
        assertEquals(View.GONE, activity.findViewById(R.id.mainButtonsLayout).getVisibility());

        // Once the object can be read, the next attempt loads.
        ((HashMap<String, String>) field(GetServerParameter.class, "parameters").get(null)).put("personsVersionV2", "1");
        // The cached parameter map was edited directly rather than the backend tree. The retry
        // that follows reads personsVersionV2 as 1, which exists, so loading succeeds in the same
        // activity.
        idleUntil(() -> activity.findViewById(R.id.mainButtonsLayout).getVisibility() == View.VISIBLE);
        assertEquals("1", GetStringFromDevice.get(context, "personsVersionV2", "0"));
        assertEquals(4, GameDatabase.getInstance().getAnimeTitleList().size());
    }

    @Test
    public void downloadedFilesThatDoNotParseAreFailures() throws Exception {
        boolean[] loaded = {false};
        // Loads the parameter map first, because the path keys swapped below come from it. A
        // failure throws out of the callback, and the one-element array lets the lambda record
        // success.
        GetServerParameter.init(() -> loaded[0] = true, e -> { throw new AssertionError(e); });
        idleUntil(() -> loaded[0]);
        // The rounds and characters files stand in for each other: neither parses as the other.
        HashMap<String, String> parameters = (HashMap<String, String>) field(GetServerParameter.class, "parameters").get(null);
        // The rounds folder and name keys trade values with _r2Path and _pPath, so each fetcher
        // below reads the other one's file.
        String roundsFolder = parameters.get("_rPath");
        String roundsName = parameters.get("_bPath");
        parameters.put("_rPath", parameters.get("_r2Path"));
        parameters.put("_bPath", parameters.get("_pPath"));
        parameters.put("_r2Path", roundsFolder);
        parameters.put("_pPath", roundsName);
        // Slot 0 is GetPersons' outcome and slot 1 is GetBunches'. Each ends up holding either a
        // "result …" string or the failure's exception, and the assertion message prints whichever
        // arrived.
        Object[] outcome = new Object[2];
        new GetPersons().setOnResultListener(list -> outcome[0] = "result " + list)
                .setOnFailureListener(e -> outcome[0] = e).execute(RuntimeEnvironment.getApplication());
        new GetBunches().setOnResultListener(set -> outcome[1] = "result " + set)
                .setOnFailureListener(e -> outcome[1] = e).execute(RuntimeEnvironment.getApplication());
        // Both fetches must finish, one way or the other, before either outcome is checked.
        idleUntil(() -> outcome[0] != null && outcome[1] != null);
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof Exception);
        assertTrue(String.valueOf(outcome[1]), outcome[1] instanceof Exception);
    }

    private static void frames(Animation animation, long from, long to) {
        // Calls getTransformation at every 16 ms of animation time, which advances the animation
        // and fires its listeners. For a span of 5000 ms that is 313 calls, at 0, 16, … 4992.
        for (long time = from; time < to; time += 16) animation.getTransformation(time, new Transformation());
    }

    @Test
    public void aMissingRoundsFileIsReportedAndLoadedOnceBackWhileTheSpinnerTurns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SaveStringToDevice.save(context, "bunchesVersion", "5");
        FirebaseDatabase.getInstance().getReference().child("parameters/bunchesVersion").setValue(99);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View spinner = activity.findViewById(R.id.loadingIV);
        View hint = activity.findViewById(R.id.loadingTV);
        // The same failure path as the persons case, this time for the rounds version. It ends
        // with the error reported and bunchesVersion on the device reset to "0".
        idleUntil(() -> hasLoadingErrorReport() && "0".equals(GetStringFromDevice.get(context, "bunchesVersion", "")));
        assertEquals(View.GONE, hint.getVisibility());
        // The spinner turns while loading keeps failing, but the hint is not yet shown.
        assertTrue(spinner.getAnimation().hasStarted());

        // Robolectric plays a repeating view animation once: the spinner's frames are stepped here.
        // The hint shows after eleven turns of a second each.
        long now = SystemClock.uptimeMillis();
        // Five seconds is fewer than eleven one-second turns, so the hint stays GONE.
        frames(spinner.getAnimation(), now, now + 5_000);
        assertEquals(View.GONE, hint.getVisibility());
        // Continues the same timeline up to 12 s, past the 11 s point, so the hint appears while
        // the main buttons are still hidden.
        frames(spinner.getAnimation(), now + 5_000, now + 12_000);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainButtonsLayout).getVisibility());

        ((HashMap<String, String>) field(GetServerParameter.class, "parameters").get(null)).put("bunchesVersion", "1");
        // With bunchesVersion set to 1 in the cache, a retry finds the rounds file and loads all
        // 20 rounds. Then the loading overlay goes INVISIBLE and the spinner's animation is
        // cleared.
        idleUntil(() -> activity.findViewById(R.id.mainButtonsLayout).getVisibility() == View.VISIBLE);
        assertEquals(20, roundCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingRoot).getVisibility());
        assertNull(spinner.getAnimation());
    }
}
