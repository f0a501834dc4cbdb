/*
 * Stores a user's answer at "answers/<answer id>", reading the node first. When it is empty,
 * userAnswer.getMap() is written directly; otherwise the stored map is first passed to
 * userAnswer.modify, and the result is written. A cancelled read writes nothing.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.UserAnswer;

import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SendUserAnswer {

    public void execute(UserAnswer userAnswer) {
        final DatabaseReference answerRef = FirebaseDatabase.getInstance()
            .getReference().child("answers")
            .child(String.valueOf(userAnswer.getId()));

        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) { }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Map<String, String> map       = (Map<String, String>) dataSnapshot.getValue();

                    // A null map means no answer has been stored for this id yet.
                    if (map ==null){
                        answerRef.setValue(userAnswer.getMap());
                    } else {
                        // modify gets the stored map before getMap is written, so the write
                        // reflects the existing data.
                        userAnswer.modify(map);
                        answerRef.setValue(userAnswer.getMap());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
