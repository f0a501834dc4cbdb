package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.Person;

import t7.a_2;
import t7.b_2;
import t7.e_2;
import t7.h_2;
import t7.p_2;

public class SendComplaintAboutPerson {

    /**
     * Returns false without writing when either argument is null; true only means the write was
     * started.
     */
    public static boolean execute(Person person, String complaint) {

        if (person == null || complaint == null) {
            return false;
        } else {
            sendComplaint(person, complaint);
            return true;
        }
    }

    private static void sendComplaint(Person person, String complaint) {

        // The counter path is complaint, then gender, then id, so each complaint text keeps its
        // own count per person.
        final e_2 answerRef = h_2.a()
            .b().b("complaint")
            .b(complaint)
            .b(person.getGender())
            .b("" + person.getId());

        answerRef.a(new p_2() {
            @Override
            public void onCancelled(b_2 databaseError) { }

            @Override
            public void onDataChange(a_2 dataSnapshot) {
                try {
                    Long value     = (Long) dataSnapshot.a();
                    // A missing counter counts as 0, so the first complaint stores 1.
                    value = (value == null) ? 0 : value;
                    value +=1;

                    answerRef.d(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
