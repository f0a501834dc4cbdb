/*
 * Loads the "parameters" node once into a static map of strings and serves lookups by key. init
 * must have finished before get or getLong, which read the shared map directly. A cancelled read
 * or an exception while filling the map goes to failureListener; success goes to listener.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;

import java.util.HashMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetServerParameter {

    /**
     * Null until init's first response, then shared by all callers.
     */
    private static HashMap<String, String> parameters;

    private static String execute(String key) {
        return parameters.get(key);
    }

    public static String get(String key) {
        return execute(key);
    }

    /**
     * A stored 30 becomes "30" when loaded and 30L here; a missing key or non-integer text throws
     * NumberFormatException.
     */
    public static Long getLong(String key) {
        return Long.parseLong(execute(key));
    }

    public interface OnInitFinished {
        void onFinished();
    }

    public static void init(OnInitFinished listener, OnFailureListener failureListener) {
        // Once cached, the callback runs at once, before init returns.
        if (parameters != null) {
            listener.onFinished();
        } else {
            FirebaseDatabase.getInstance()
                .getReference().child("parameters")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        databaseError.toException().printStackTrace();
                        failureListener.onFailure(databaseError.toException());
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        try {
                            parameters = new HashMap<>();

                            for (DataSnapshot data : dataSnapshot.getChildren() ) {

                                // Keys keep their case here, unlike the ad and warning loaders, so
                                // lookups are case-sensitive.
                                parameters.put(data.getKey(), String.valueOf(data.getValue()));
                            }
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
