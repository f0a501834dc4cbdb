/*
 * Counts how often each choice type is picked, under competitiveStatistic/<choiceType> in the
 * Realtime Database. Nothing is written unless the server parameter competitiveStatisticEnabled is
 * 1. The counter is read once, incremented and written back from the listener.
 */
package com.lorvivo.kissmarrykillanime.executor.database.statistic.event;

import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class CompetitiveStatistic {
    public void execute(int choiceType) {
        // Only the exact value 1 enables counting; 0 or any other number returns before the
        // database is touched.
        if (!GetServerParameter.getLong("competitiveStatisticEnabled").equals(1L))
            return;

        // Each choice type gets its own counter node, keyed by the decimal text of the int.
        final DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference().child("competitiveStatistic").child(String.valueOf(choiceType));

        // Read from the database
        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Long value = (Long) dataSnapshot.getValue();
                    // A choice type not yet counted reads as null and starts at 0, so its first
                    // pick stores 1.
                    if (value == null) value = 0L;
                    Long newValue = value + 1L;
                    answerRef.setValue(newValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) { }
        });
    }
}
