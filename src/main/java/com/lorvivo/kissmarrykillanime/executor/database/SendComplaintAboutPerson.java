/*
 * Adds one complaint to the counter at "complaint/<complaint>/<gender>/<person id>" by reading the
 * current count and writing that count plus one. execute checks its arguments and starts the read,
 * and the write happens later in the callback.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.Person;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SendComplaintAboutPerson {

    public static boolean execute(Person person, String complaint) {

        // Null input returns false without touching the database; true means only that the read
        // was started.
        if (person == null || complaint == null) {
            return false;
        } else {
            sendComplaint(person, complaint);
            return true;
        }
    }

    private static void sendComplaint(Person person, String complaint) {

        final DatabaseReference answerRef = FirebaseDatabase.getInstance()
            .getReference().child("complaint")
            .child(complaint)
            .child(person.getGender())
            .child("" + person.getId());

        answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) { }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A stored value that is not a whole number fails this cast and is logged, and
                    // nothing is written.
                    Long value     = (Long) dataSnapshot.getValue();
                    // A missing node reads as null and counts as 0, so the first complaint writes
                    // 1.
                    value = (value == null) ? 0 : value;
                    value +=1;

                    answerRef.setValue(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
