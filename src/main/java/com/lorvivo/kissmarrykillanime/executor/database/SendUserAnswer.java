package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.UserAnswer;

import java.util.Map;

import t7.a_2;
import t7.b_2;
import t7.e_2;
import t7.h_2;
import t7.p_2;

public class SendUserAnswer {

    /**
     * Writes the answer under its id. Stored data, when present, goes through modify before the
     * map is written back.
     */
    public void execute(UserAnswer userAnswer) {
        final e_2 answerRef = h_2.a()
            .b().b("answers")
            .b(String.valueOf(userAnswer.getId()));

        answerRef.a(new p_2() {
            @Override
            public void onCancelled(b_2 databaseError) { }

            @Override
            public void onDataChange(a_2 dataSnapshot) {
                try {
                    Map<String, Object> map       = (Map<String, Object>) dataSnapshot.a();

                    // No record yet, so the user's map is written as it stands.
                    if (map ==null){
                        answerRef.d(userAnswer.getMap());
                    } else {
                        userAnswer.modify(map);
                        answerRef.d(userAnswer.getMap());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
