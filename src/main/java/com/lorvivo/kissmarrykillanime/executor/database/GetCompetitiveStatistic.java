/*
 * Reads the "competitiveStatistic" node and gives the listener a map from each child's numeric key
 * to its Long value. Nothing is cached, so each get call queries the database again. For each
 * response, exactly one of onFinished or onError runs.
 */
package com.lorvivo.kissmarrykillanime.executor.database;

import java.util.HashMap;
import java.util.Objects;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class GetCompetitiveStatistic {

    public interface OnResultListener {
        void onFinished(HashMap<Long, Long> statistic);
        void onError(Exception e);
    }

    public void get(OnResultListener listener) {
        FirebaseDatabase.getInstance()
            .getReference().child("competitiveStatistic")
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    databaseError.toException().printStackTrace();
                    // The cancellation is both logged and passed on as an exception.
                    listener.onError(databaseError.toException());
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        HashMap<Long, Long> map = new HashMap<>();

                        for (DataSnapshot data : dataSnapshot.getChildren()) {

                            // A child "3" holding 12 becomes 3L → 12L; a non-numeric key or a
                            // non-integer value throws here and goes to onError.
                            map.put(Long.valueOf(Objects.requireNonNull(data.getKey())), (Long) data.getValue());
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
