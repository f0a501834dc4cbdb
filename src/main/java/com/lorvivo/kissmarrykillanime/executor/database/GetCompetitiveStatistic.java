package com.lorvivo.kissmarrykillanime.executor.database;

import g8.i_2;
import g8.m_2;

import java.util.HashMap;
import java.util.Objects;

import t7.a_2;
import t7.b_2;
import t7.e_2;
import t7.h_2;
import t7.p_2;

/**
 * Loads "competitiveStatistic" anew on every call; nothing is cached.
 */
public class GetCompetitiveStatistic {

    public interface OnResultListener {
        void onFinished(HashMap<Long, Long> statistic);
        void onError(Exception e);
    }

    public void get(OnResultListener listener) {
        h_2.a()
            .b().b("competitiveStatistic")
            .a(new p_2() {
                @Override
                public void onCancelled(b_2 databaseError) {
                    databaseError.b().printStackTrace();
                    listener.onError(databaseError.b());
                }

                @Override
                public void onDataChange(a_2 dataSnapshot) {
                    try {
                        HashMap<Long, Long> map = new HashMap<>();

                        for (m_2 data : dataSnapshot.a) {
                            e_2 reference = dataSnapshot.b.b(data.a.l);
                            i_2 value = i_2.g(data.b);

                            // Each child key must parse as a long and each value must be a Long,
                            // or the whole load reports onError.
                            map.put(Long.valueOf(Objects.requireNonNull(reference.c())), (Long) value.l.getValue());
                        }
                        listener.onFinished(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError(e);
                    }
                }
            });
    }
}
