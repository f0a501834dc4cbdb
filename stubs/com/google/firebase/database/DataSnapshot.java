// Stand-in for the Firebase Realtime Database snapshot: the value read at a reference.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    /**
     * Map, Long, Double, String or Boolean; null when nothing is stored.
     */
    public Object getValue() {
        return value;
    }

    public String getKey() {
        return reference.getKey();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(reference.child(e.getKey()), e.getValue()));
            }
        }
        return children;
    }
}
