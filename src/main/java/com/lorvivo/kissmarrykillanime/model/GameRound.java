/*
 * Holds one round's three people and their images, plus a 3×3 tally of how often each person got
 * each answer, and checks a player's choice against that tally. Rows of score are bad, normal and
 * good, matching KILL, KISS and MARRY; columns are the three people. Tallies arrive through
 * updateStatistic from keys such as "good2", and a round whose three people share one title and
 * has fewer than three recorded answers gets a seeded, repeatable fake tally instead.
 */
package com.lorvivo.kissmarrykillanime.model;

import android.graphics.Bitmap;

import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;
import com.lorvivo.kissmarrykillanime.tool.ActionAssigner;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameRound {

    private String id;

    private String name;

    private List<Person> personList;

    private Bitmap[] bitmapList;

    private int[][] score;

    public GameRound(String id, String name, List<Person> personList, Bitmap[] bitmapList) {
        this.id = id;
        this.name = name;
        this.personList = personList;
        this.bitmapList = bitmapList;
        this.score = new int[3][3];
    }

    /**
     * True when the person at index has the highest count in that row; ties pass, so in a row of
     * 5, 5, 1 both index 0 and index 1 are correct.
     */
    private boolean check(int index, int numberRow) {
        int max = Math.max(this.score[numberRow][0], Math.max(this.score[numberRow][1], this.score[numberRow][2]));

        return max == this.score[numberRow][index];
    }

    private void createFakeStatistic() {
        // Seeding with the summed ranks gives the same trio the same fake numbers every time; size
        // falls in 50 to 349, giving 16 to 116 passes.
        Random random = new Random(getRank());
        int size = 50 + random.nextInt(300);

        for (int i = 0; i < size / 3; ++i) {
            int[] actionList = ActionAssigner.assignActions(personList, random);
            for (int j = 0; j < personList.size(); ++j) {
                // Each value from ActionAssigner is used as the row for person j, so it must lie
                // in 0 to 2.
                this.score[actionList[j]][j] += 3;
            }
        }
    }

    /**
     * Reads only the first three people; a null rank throws on unboxing.
     */
    private int getRank() {
        int rank = this.personList.get(0).getRank();
        rank += this.personList.get(1).getRank();
        rank += this.personList.get(2).getRank();
        return rank;
    }

    private boolean isSameTitle() {
        return personList.get(0).getAnimeTitle().equals(personList.get(1).getAnimeTitle()) &&
                personList.get(0).getAnimeTitle().equals(personList.get(2).getAnimeTitle());
    }

    public Bitmap getBitmapAt(int index) {
        // Returns null unless there are exactly three bitmaps; an index outside 0 to 2 still
        // throws.
        if (bitmapList == null || bitmapList.length != 3) {
            return null;
        }
        return bitmapList[index];
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getObj1BadScore() {
        return this.score[0][0];
    }

    public long getObj1GoodScore() {
        return this.score[2][0];
    }

    public long getObj1NormalScore() {
        return this.score[1][0];
    }

    public long getObj2BadScore() {
        return this.score[0][1];
    }

    public long getObj2GoodScore() {
        return this.score[2][1];
    }

    public long getObj2NormalScore() {
        return this.score[1][1];
    }

    public long getObj3BadScore() {
        return this.score[0][2];
    }

    public long getObj3GoodScore() {
        return this.score[2][2];
    }

    public long getObj3NormalScore() {
        return this.score[1][2];
    }

    public List<Person> getPersonList() {
        return personList;
    }

    /**
     * Sums the three rows of the first person's column only.
     */
    public Long getTotalScore() {
        return getObj1BadScore() + getObj1NormalScore() + getObj1GoodScore();
    }

    public boolean isSameAnimeTitle() {
        Person person0 = this.personList.get(0);
        Person person1 = this.personList.get(1);
        Person person2 = this.personList.get(2);

        return person0.getAnimeTitle().equals(person1.getAnimeTitle()) && person1.getAnimeTitle().equals(person2.getAnimeTitle());
    }

    public boolean isUserCorrect(RoundAction[] actionArray) {
        return isUserCorrect(actionArray, 0) && isUserCorrect(actionArray, 1) && isUserCorrect(actionArray, 2);
    }

    /**
     * A null entry, or any action other than KILL, KISS and MARRY, counts as correct.
     */
    public boolean isUserCorrect(RoundAction[] actionArray, int index) {
        if (actionArray[index] == RoundAction.KILL && !check(index, 0)) {
            return false;
        }
        if (actionArray[index] == RoundAction.KISS && !check(index, 1)) {
            return false;
        }
        if (actionArray[index] == RoundAction.MARRY && !check(index, 2)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the shared gender string when all three match, otherwise "both".
     */
    public String takeGender() {
        Person person0 = this.personList.get(0);
        Person person1 = this.personList.get(1);
        Person person2 = this.personList.get(2);

        if (person0.getGender().equals(person1.getGender()) &&
                person0.getGender().equals(person2.getGender()))
            return person0.getGender();

        return "both";
    }

    @Override
    public String toString() {
        return "GameRound{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", personList=" + personList +
                '}';
    }

    public void updateStatistic(UserAnswer userAnswer) {
        for (Map.Entry<String, String> e : userAnswer.getMap().entrySet()) {
            String key = e.getKey();

            // Keys starting with "normal" go to row 1, "good" to row 2, anything else to row 0;
            // the last character, 1 to 3, picks the column, so "good2" adds to score[2][1]. Each
            // entry adds one whatever its value.
            int i = key.startsWith("normal") ? 1 : 0;
            i = key.startsWith("good") ? 2 : i;

            int j = Integer.parseInt(key.charAt(key.length() - 1) + "") - 1;

            this.score[i][j]++;
        }
    }

    public void updateStatistic(Map<String, String> statisticResultMap) {
        if (statisticResultMap != null) {
            for (Map.Entry<String, String> e : statisticResultMap.entrySet()) {
                String key = e.getKey();
                // Unlike the UserAnswer overload, the value is parsed and added, so {"bad3": "4"}
                // adds 4 to score[0][2]; a non-numeric value throws NumberFormatException.
                long value = Long.parseLong(e.getValue());

                int i = key.startsWith("normal") ? 1 : 0;
                i = key.startsWith("good") ? 2 : i;

                int j = Integer.parseInt(key.charAt(key.length() - 1) + "") - 1;

                this.score[i][j] += value;
            }
        }

        // Runs even for a null map, so a round with no answers whose people share one title still
        // gets the fake tally.
        if (getTotalScore() < 3 && isSameTitle()) {
            createFakeStatistic();
        }
    }
}
