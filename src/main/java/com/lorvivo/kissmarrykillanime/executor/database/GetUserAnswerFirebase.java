package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.model.GameRound;

import java.util.Map;

import t7.a_2;
import t7.b_2;
import t7.h_2;
import t7.p_2;

/**
 * Reads the stored answers for one round, keyed by the round id.
 */
public class GetUserAnswerFirebase {

    public interface ValueSelectListener {
        void onLoad(GameRound round);
    }

    private ValueSelectListener listener;

    public void execute(GameRound gameRound) {
        h_2.a()
            .b().b("answers")
            .b(String.valueOf(gameRound.getId()))
            .a(new p_2() {
                @Override
                public void onCancelled(b_2 databaseError) { }

                @Override
                public void onDataChange(a_2 dataSnapshot) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) dataSnapshot.a();

                        gameRound.updateStatistic(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when the update threw, so the round arrives unchanged then.
                    // setValueSelectListener must come before execute, and a cancelled read never
                    // reaches the listener.
                    listener.onLoad(gameRound);
                }
            });
    }

    public GetUserAnswerFirebase setValueSelectListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
