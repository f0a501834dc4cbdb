/*
 * Checks pure game rules. These cover how a user's answer merges with stored counts, how a round
 * turns count keys into per-person scores, how rounds are parsed from base-36 text, gzip handling,
 * and the competitive place and percentage derived from level counts. persons() builds three
 * characters through JSONReader so that rounds hold real Person objects. The last test writes
 * level counts to the database reference and lets CompetitiveStatisticManager read them on the
 * main looper. It then drops the database singleton again.
 */
package com.lorvivo.kissmarrykillanime.model;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.manager.CompetitiveStatisticManager;
import com.lorvivo.kissmarrykillanime.tool.Gzip;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The rules the answers, rounds and the competitive place rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * pageUrl 1, 2 and 3 match the ids in the "1-2-3" round. Only the titles vary between calls.
     */
    private static List<Person> persons(String title0, String title1, String title2) {
        return JSONReader.read("[{\"animeTitle\":\"" + title0 + "\",\"gender\":\"girl\",\"pageUrl\":\"1\",\"rank\":10,\"name\":\"A\",\"role\":\"Main\"},"
                + "{\"animeTitle\":\"" + title1 + "\",\"gender\":\"girl\",\"pageUrl\":\"2\",\"rank\":20,\"name\":\"B\",\"role\":\"Main\"},"
                + "{\"animeTitle\":\"" + title2 + "\",\"gender\":\"boy\",\"pageUrl\":\"3\",\"rank\":30,\"name\":\"C\",\"role\":\"Supporting\"}]");
    }

    @Test
    public void answerCountsMergeIntoRoundScores() {
        // The user's choices count one more than the stored counts; other stored keys are taken as they are.
        UserAnswer answer = UserAnswer.stub("1-2-3");
        // MARRY, KISS and KILL map to the good, normal and bad keys, suffixed with the person's
        // position: good1, normal2, bad3.
        answer.setObj1(RoundAction.MARRY);
        answer.setObj2(RoundAction.KISS);
        answer.setObj3(RoundAction.KILL);
        answer.modify(Map.of("good1", "4", "bad2", "2"));
        Map<String, String> counts = answer.getMap();
        // good1 goes from 4 to 5. normal2 and bad3 start at 1 because they were absent. bad2 stays
        // 2 because the user did not pick bad for person 2.
        assertEquals(List.of("5", "1", "1", "2"), List.of(counts.get("good1"), counts.get("normal2"), counts.get("bad3"), counts.get("bad2")));

        // Each key adds its count to the row (bad, normal, good) and person its name ends with.
        GameRound round = new GameRound("1-2-3", "mixed", persons("X", "Y", "Z"), null);
        round.updateStatistic(Map.of("good1", "5", "normal2", "1", "bad3", "1", "bad2", "2"));
        // Each key splits into a row and a position: bad2 lands in person 2's bad score and
        // normal2 in its normal score.
        assertArrayEquals(new long[] {5, 2, 1, 1}, new long[] {round.getObj1GoodScore(), round.getObj2BadScore(), round.getObj2NormalScore(), round.getObj3BadScore()});
        // The total is 5, not the 9 that all the counts add up to.
        assertEquals(Long.valueOf(5), round.getTotalScore());

        // Fewer than 3 recorded answers in a one-title round get made-up counts; a mixed round keeps none.
        GameRound sameTitle = new GameRound("1-2-3", "X", persons("X", "X", "X"), null);
        sameTitle.updateStatistic((Map<String, String>) null);
        // Only a lower bound is checked for the made-up counts.
        assertTrue(sameTitle.getTotalScore() >= 3);
        GameRound mixed = new GameRound("1-2-3", "mixed", persons("X", "Y", "Z"), null);
        mixed.updateStatistic((Map<String, String>) null);
        assertEquals(Long.valueOf(0), mixed.getTotalScore());
    }

    @Test
    public void roundsAreReadFromBase36AndGzipTakesBothForms() throws Exception {
        // Each part is a base-36 number: a is 10, 1f is 1*36+15 = 51, z is 35 and 10 is 36. The
        // repeated "a-1f-3" is dropped, leaving two bunches.
        Object[] bunches = JSONReader.readUserBunchFromHex("a-1f-3 z-10-1-2 a-1f-3", 36).toArray();
        assertEquals(2, bunches.length);
        UserBunch first = (UserBunch) bunches[0], second = (UserBunch) bunches[1];
        assertEquals("10-51-3", first.getId());
        // With only three parts the competitive value is 0. A fourth part, as in "z-10-1-2",
        // supplies it (2).
        assertEquals(Integer.valueOf(0), first.getCompetitiveValue());
        assertArrayEquals(new Integer[] {35, 36, 1, 2}, new Integer[] {second.getId0(), second.getId1(), second.getId2(), second.getCompetitiveValue()});

        byte[] compressed = Gzip.compress("1-2-3 4-5-6");
        assertTrue(Gzip.isCompressed(compressed));
        assertEquals("1-2-3 4-5-6", Gzip.decompress(compressed));
        // Bytes that are not gzip come back as plain UTF-8 text, so data stored in either form
        // decodes.
        assertEquals("[1, 2]", Gzip.decompress("[1, 2]".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void competitivePlaceAndPercentageCountOnlyLevelsAboveZero() throws Exception {
        // Both singletons are dropped so the manager reads the data written just below.
        field(FirebaseDatabase.class, "instance").set(null, null);
        field(CompetitiveStatisticManager.class, "instance").set(null, null);
        // Levels 1, 2 and 4 hold 4 + 3 + 3 = 10 users. Level 0's 5 users are left out of every
        // count.
        FirebaseDatabase.getInstance().getReference().child("competitiveStatistic").setValue(Map.of("0", 5, "1", 4, "2", 3, "4", 3));
        CompetitiveStatisticManager manager = CompetitiveStatisticManager.getInstance();
        manager.init();
        // The manager's read completes only after the main looper is idled, so idling comes before
        // isReady is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Dropped again so later tests get their own database instance.
        field(FirebaseDatabase.class, "instance").set(null, null);

        // 10 users above level 0, 4 of them below level 2.
        assertTrue(manager.isReady());
        // Only level 1's 4 users sit below level 2, so the place is 10 - 4 = 6.
        assertEquals("6 / 10", manager.getPlace(2));
        assertEquals("63.636%", manager.getPercentage(2));
        // No counted user is below level 1, so level 1 ranks 10 of 10.
        assertEquals("10 / 10", manager.getPlace(1));
        assertEquals("100.0%", manager.getPercentage(1));
    }
}
