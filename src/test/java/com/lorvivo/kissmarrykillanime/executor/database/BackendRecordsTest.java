/*
 * Sends answers, complaints, statistics and error reports through the app's executors. It runs the
 * main looper so the writes land, then reads the database back with TestSupport.read. Only the end
 * values are checked, so each assertion pins down a path and the count stored there.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.error.ImageErrorReporter;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.event.CompetitiveStatistic;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.lorvivo.kissmarrykillanime.manager.AppLaunchCountManager;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.tool.DanteReporter;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Answers and counters the app keeps in the backend database (seeded from stubs/backend/database.json). */
@RunWith(RobolectricTestRunner.class)
public class BackendRecordsTest {

    /**
     * idle runs the main-looper tasks that are due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    // The backend tree and the cached parameters live for the whole run: start from the seed and leave it so.
    @Before
    @After
    public void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {FirebaseDatabase.class, GetServerParameter.class}) {
            // Passing null as the target writes the static field of each class.
            field(type, type == FirebaseDatabase.class ? "instance" : "parameters").set(null, null);
        }
    }

    @Test
    public void answersAndCountersAreStored() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty success callback and an AssertionError on failure make a failed parameter load
        // fail the test.
        GetServerParameter.init(() -> { }, e -> { throw new AssertionError(e); });

        // A classic answer adds to the round's stored counts, and reading the round back gives its scores.
        UserAnswer answer = UserAnswer.stub("1-2-3");
        // By position and action, this answer lands on good1, normal2 and bad3, which read 3, 5
        // and 5 below.
        answer.setObj1(RoundAction.MARRY);
        answer.setObj2(RoundAction.KISS);
        answer.setObj3(RoundAction.KILL);
        new SendUserAnswer().execute(answer);
        idle();
        assertEquals(Map.of("bad1", "5", "normal1", "3", "good1", "3", "bad2", "1", "normal2", "5", "good2", "5", "bad3", "5", "normal3", "3", "good3", "3"), read("answers/1-2-3"));
        // Three girls with only a title, a gender and a page url set are enough for the reads and
        // complaints below.
        List<Person> persons = JSONReader.read("[{\"animeTitle\":\"A\",\"gender\":\"girl\",\"pageUrl\":\"1\"},{\"animeTitle\":\"B\",\"gender\":\"girl\",\"pageUrl\":\"2\"},{\"animeTitle\":\"C\",\"gender\":\"girl\",\"pageUrl\":\"3\"}]");
        GameRound[] loaded = new GameRound[1];
        // The listener writes into a one-slot array because a lambda can only capture effectively
        // final locals.
        new GetUserAnswerFirebase().setValueSelectListener(round -> loaded[0] = round).execute(new GameRound("1-2-3", "A / B / C", persons, null));
        idle();
        // The scores match the stored counts: bad1 5, good1 3, normal2 5 and bad3 5.
        assertArrayEquals(new long[] {5, 3, 5, 5}, new long[] {loaded[0].getObj1BadScore(), loaded[0].getObj1GoodScore(), loaded[0].getObj2NormalScore(), loaded[0].getObj3BadScore()});

        // Counters start at their first value and count up.
        SendComplaintAboutPerson.execute(persons.get(0), "wrongImage");
        // Two complaints about the first person, a girl with page url 1, give the count 2 at
        // complaint/wrongImage/girl/1.
        SendComplaintAboutPerson.execute(persons.get(0), "wrongImage");
        new CompetitiveStatistic().execute(5);
        // Each value is sent once, yet 5 reads 3 while 7 reads 1, so the count under 5 adds to
        // what the database already held.
        new CompetitiveStatistic().execute(7);
        ImageErrorReporter.execute(loaded[0]);
        // Sign-in comes first, so getCurrentUser gives the uid that the levels path is keyed by.
        FirebaseAuth.getInstance().signInAnonymously();
        AppLaunchCountManager.inc(context);
        LevelsCompletedCountEventReporter.execute(context);
        idle();
        LevelsCompletedCountEventReporter.execute(context);
        idle();
        assertEquals(2L, read("complaint/wrongImage/girl/1"));
        assertEquals(3L, read("competitiveStatistic/5"));
        assertEquals(1L, read("competitiveStatistic/7"));
        assertEquals(1L, read("statistic/errors/imageBitmap/1-2-3"));
        assertEquals(1L, read("statistic/events/levelsCompleted/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/1"));

        // Each loading error report is a new child under a 20-character time-ordered key.
        DanteReporter.userGetLoadingError("persons", "missing object");
        idle();
        // The same report sent twice gives two children, so reports with equal content do not
        // overwrite each other.
        DanteReporter.userGetLoadingError("persons", "missing object");
        idle();
        // getValue gives a Map for a node with children, so the cast holds.
        Map<String, Object> reports = (Map<String, Object>) read("danteReporter");
        assertEquals(2, reports.size());
        for (Map.Entry<String, Object> report : reports.entrySet()) {
            assertEquals(20, report.getKey().length());
            assertEquals(Map.of("event", "loadingError", "type", "persons", "errorStack", "missing object"), report.getValue());
        }
    }
}
