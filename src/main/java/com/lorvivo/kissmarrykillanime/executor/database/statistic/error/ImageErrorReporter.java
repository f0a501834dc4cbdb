/*
 * Counts image errors per game round in the Firebase Realtime Database. It reads the counter under
 * statistic/errors/imageBitmap/<round id> once, then writes that value plus one back to the same
 * node.
 */
package com.lorvivo.kissmarrykillanime.executor.database.statistic.error;

import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ImageErrorReporter {
    public static void execute(GameRound round) {
        // A null round maps to the literal key "null", so every report without a round adds to one
        // shared counter.
        final DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference().child("statistic").child("errors").child("imageBitmap").child(round == null ? "null" : round.getId());

        // Read from the database
        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // The cast expects a whole number; any other stored type throws and is caught
                    // below, leaving the node unchanged.
                    Long value = (Long) dataSnapshot.getValue();
                    // A missing node reads as null, so counting starts from 0 and the first report
                    // stores 1.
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
