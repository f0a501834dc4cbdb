package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;

import g8.i_2;
import g8.m_2;

import java.util.HashMap;

import t7.a_2;
import t7.b_2;
import t7.e_2;
import t7.h_2;
import t7.p_2;

/**
 * Parameters are held statically after the first successful load. Keys keep their case, unlike in
 * the ad and warning settings.
 */
public class GetServerParameter {

    private static HashMap<String, String> parameters;

    private static String execute(String key) {
        return parameters.get(key);
    }

    public static String get(String key) {
        return execute(key);
    }

    public static Long getLong(String key) {
        // Throws NumberFormatException when the key is absent or its value is not an integer.
        return Long.parseLong(execute(key));
    }

    public interface OnInitFinished {
        void onFinished();
    }

    /**
     * Calls listener at once when cached. Both a cancelled read and a parse error go to
     * failureListener.
     */
    public static void init(OnInitFinished listener, OnFailureListener failureListener) {
        if (parameters != null) {
            listener.onFinished();
        } else {
            System.err.getClass();
            h_2.a()
                .b().b("parameters")
                .a(new p_2() {
                    @Override
                    public void onCancelled(b_2 databaseError) {
                        databaseError.b().printStackTrace();
                        failureListener.onFailure(databaseError.b());
                    }

                    @Override
                    public void onDataChange(a_2 dataSnapshot) {

                        try {
                            // Assigned before parsing, so a failed entry still leaves a non-null,
                            // partly filled map and later calls skip the reload.
                            parameters = new HashMap<>();

                            for (m_2 data : dataSnapshot.a ) {
                                e_2 reference = dataSnapshot.b.b(data.a.l);
                                i_2 value = i_2.g(data.b);

                                parameters.put(reference.c(), String.valueOf(value.l.getValue()));
                            }
                            System.err.getClass();
                            listener.onFinished();
                        } catch (Exception e) {
                            e.printStackTrace();
                            failureListener.onFailure(e);
                        }
                    }
                });
        }
    }
}
