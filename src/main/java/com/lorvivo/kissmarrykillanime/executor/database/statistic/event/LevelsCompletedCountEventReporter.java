/*
 * Counts completed levels per user and per app launch in the Realtime Database, under
 * statistic/events/levelsCompleted/<uid>/<launch count>. Nothing is written unless the server
 * parameter statisticEnable is 1. The user id comes from Firebase Auth and the launch number from
 * AppLaunchCountManager; the counter is read once and rewritten one higher.
 */
package com.lorvivo.kissmarrykillanime.executor.database.statistic.event;

import android.content.Context;

import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.manager.AppLaunchCountManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class LevelsCompletedCountEventReporter {
    public static void execute(Context context) {
        if (!GetServerParameter.getLong("statisticEnable").equals(1L))
            return;

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        String userId = user == null ? null : user.getUid();
        // Signed-out users have no uid, so all of them share the "undefined" branch.
        if (userId == null) userId = "undefined";
        // The launch number splits counts by session, so each new launch starts a fresh counter
        // node.
        Long launchCount = AppLaunchCountManager.get(context);

        final DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference().child("statistic").child("events").child("levelsCompleted").child(userId).child(String.valueOf(launchCount));

        // Read from the database
        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Long value = (Long) dataSnapshot.getValue();
                    // Starting from -1 rather than 0 makes the first report in a launch store 0.
                    // For example, three reports store 0, 1 and then 2.
                    if (value == null) value = -1L;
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
