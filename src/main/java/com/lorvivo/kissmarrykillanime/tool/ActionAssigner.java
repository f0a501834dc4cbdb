/*
 * Randomly hands out the three medals 2, 1 and 0, one each, with the draw weighted by values taken
 * from the persons' ranks. Every weight gets the same positive offset added to it, so a low rank
 * still has a chance. On each pass the weights are rescaled, one index is drawn, and the medal and
 * weight at that index are removed together. The Random passed in is stored in a static field, and
 * the draw helper reads it from there.
 */
package com.lorvivo.kissmarrykillanime.tool;

import com.lorvivo.kissmarrykillanime.model.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class ActionAssigner {
    /**
     * Fixed order of medal values; each call copies it, so the removals below never touch this
     * list.
     */
    private static final List<Integer> medals = Arrays.asList(2, 1, 0);
    private static Random random;

    /**
     * Expects exactly three persons, to match the three medals and the three-slot result; result
     * slot i holds the medal for person i.
     */
    public static int[] assignActions(List<Person> persons, Random random) {
        ActionAssigner.random = random;
        int[] awardedMedals = new int[3];

        // Highest value that PersonRankToDouble yields across the persons; getAsDouble throws if
        // the list is empty.
        double maxPersonRank = Arrays.stream(persons.stream()
                    .mapToDouble(new PersonRankToDouble()).toArray()).max().getAsDouble();

        // Average of the midpoints between each rank and the maximum; for ranks 1, 2 and 3 the
        // midpoints are 2, 2.5 and 3, which gives 2.5.
        double mediumPersonRank = Arrays.stream(persons.stream().mapToDouble(person -> (person.getRank() + maxPersonRank) / 2).toArray()).sum() / 3;

        // Shifting each rank by that offset turns ranks 1, 2 and 3 into weights 3.5, 4.5 and 5.5.
        List<Double> rankProbabilities = persons.stream()
                .mapToDouble(person -> person.getRank() + mediumPersonRank)
                .boxed()
                .collect(Collectors.toList());

        List<Integer> medalsLeft = new ArrayList<>(medals);
        for (int personIndex = 0; personIndex < persons.size(); personIndex++) {
            // The draw scales by the total itself, so rescaling here keeps the remaining weights
            // as fractions of 1 without changing the odds.
            rankProbabilities = normalizeProbabilities(rankProbabilities);

            int weightedRandomMedalIndex = getWeightedRandomMedal(rankProbabilities);
            int awardedMedal = medalsLeft.get(weightedRandomMedalIndex);

            awardedMedals[personIndex] = awardedMedal;
            // Removing the same index from both lists keeps them the same length; if index 1 is
            // drawn first, medal 1 goes to person 0, and [2, 0] with weights 3.5 and 5.5 remain.
            medalsLeft.remove(weightedRandomMedalIndex);
            rankProbabilities.remove(weightedRandomMedalIndex);
        }

        return awardedMedals;
    }

    /**
     * Roulette-wheel pick: takes a point in [0, total) and returns the first index whose running
     * sum passes it; with weights 0.2, 0.3 and 0.5, a point of 0.4 gives index 1.
     */
    private static int getWeightedRandomMedal(List<Double> rankProbabilities) {
        double totalWeight = rankProbabilities.stream().mapToDouble(Double::doubleValue).sum();
        double random_num = random.nextDouble() * totalWeight;
        double currentWeight = 0;

        for (int i = 0; i < rankProbabilities.size(); i++) {
            currentWeight += rankProbabilities.get(i);

            if (random_num < currentWeight) {
                return i;
            }
        }

        // Reached only when rounding leaves the point at or above the final sum, and then picks
        // the last index.
        return rankProbabilities.size() - 1;
    }

    /**
     * Divides each weight by their sum so they add up to 1; for example, 3.5, 4.5 and 5.5 become
     * about 0.26, 0.33 and 0.41.
     */
    private static List<Double> normalizeProbabilities(List<Double> probabilities) {
        double totalWeight = probabilities.stream().mapToDouble(Double::doubleValue).sum();

        List<Double> normalizedProbabilities = new ArrayList<>();

        for (double prob : probabilities) {
            normalizedProbabilities.add(prob / totalWeight);
        }
        return normalizedProbabilities;
    }
}
