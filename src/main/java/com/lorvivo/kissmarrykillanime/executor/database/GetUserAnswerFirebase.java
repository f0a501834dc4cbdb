/*
 * Fetches the stored answer map for a round from "answers/<round id>", merges it into the
 * GameRound through updateStatistic, then passes that same round to the listener.
 * setValueSelectListener must be set before the response arrives, because onLoad is called on the
 * field.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.GameRound;

import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetUserAnswerFirebase {

    public interface ValueSelectListener {
        void onLoad(GameRound round);
    }

    private ValueSelectListener listener;

    public void execute(GameRound gameRound) {
        FirebaseDatabase.getInstance()
            .getReference().child("answers")
            .child(String.valueOf(gameRound.getId()))
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) { }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The map is null when no answers are stored for this round.
                        Map<String, String> map = (Map<String, String>) dataSnapshot.getValue();

                        gameRound.updateStatistic(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the merge threw, so the round may reach the listener without
                    // updated statistics.
                    listener.onLoad(gameRound);
                }
            });
    }

    /**
     * Returns this for chaining: new
     * GetUserAnswerFirebase().setValueSelectListener(l).execute(round).
     */
    public GetUserAnswerFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
