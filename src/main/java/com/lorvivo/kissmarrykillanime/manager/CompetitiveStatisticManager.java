/*
 * Holds a map from level to number of users, filled by GetCompetitiveStatistic through init. From
 * that map it turns a user's maximum level into a place string and a percentage string.
 */
package com.lorvivo.kissmarrykillanime.manager;

import com.lorvivo.kissmarrykillanime.executor.database.GetCompetitiveStatistic;

import java.util.HashMap;
import java.util.Map;

public class CompetitiveStatisticManager {

    private static CompetitiveStatisticManager instance;

    /**
     * Starts empty so that isReady is false until a non-empty result arrives.
     */
    private HashMap<Long, Long> statistic;

    private CompetitiveStatisticManager() {
        statistic = new HashMap<>();
    }

    public static CompetitiveStatisticManager getInstance() {
        if (instance == null) {
            instance = new CompetitiveStatisticManager();
        }
        return instance;
    }

    public void init() {
        GetCompetitiveStatistic analyzerCall = new GetCompetitiveStatistic();
        analyzerCall.get(new GetCompetitiveStatistic.OnResultListener() {
            @Override
            public void onFinished(HashMap<Long, Long> analyzerFinalData) {
                statistic = analyzerFinalData;
            }

            @Override
            public void onError(Exception ex) {
                // On error the map is emptied, so isReady goes back to false.
                statistic.clear();
            }
        });
    }

    public boolean isReady() {
        return !statistic.isEmpty();
    }


    public String getPlace(int userMax) {
        long usersCount = 0;
        long betterUsers = 0;
        // Entries at level 0 are skipped and counted nowhere. Levels below userMax add to
        // betterUsers.
        for (Map.Entry<Long, Long> entry : statistic.entrySet()) {
            long possibleTargetLevel = entry.getKey();
            long usersAtPossibleTargetLevel = entry.getValue();

            if (possibleTargetLevel == 0) {
                continue;
            }

            usersCount += usersAtPossibleTargetLevel;

            if (possibleTargetLevel < userMax) {
                betterUsers += usersAtPossibleTargetLevel;
            }
        }
        // Using one more than usersCount as the divisor keeps it non-zero. Example: {0:5, 3:10,
        // 5:20, 8:10} with userMax 6 gives usersCount 40 and betterUsers 30. Then place is 1 -
        // 30/41, about 0.268, which truncates to 10, so the result is "10 / 40".
        float place = 1.0f - ((float)betterUsers / (usersCount + 1));
        int pPlace = (int)(place * usersCount);

        return pPlace + " / " + usersCount;
    }

    public String getPercentage(int userMax) {
        long usersCount = 0;
        long betterUsers = 0;
        for (Map.Entry<Long, Long> entry : statistic.entrySet()) {
            long possibleTargetLevel = entry.getKey();
            long usersAtPossibleTargetLevel = entry.getValue();

            if (possibleTargetLevel == 0) {
                continue;
            }

            usersCount += usersAtPossibleTargetLevel;

            if (possibleTargetLevel < userMax) {
                betterUsers += usersAtPossibleTargetLevel;
            }
        }
        float place = 1.0f - ((float)betterUsers / (usersCount + 1));
        // This cuts the percentage to three decimals by truncating. The same example gives
        // 26.829…, which becomes 26829 and then "26.829%".
        float pPlace = (int)((place * 100) * 1000) / 1000f;

        return pPlace + "%";
    }

}
