// Stand-in for the Firebase Realtime Database client: one in-memory JSON tree, seeded at first use
// from database.json in the backend folder (system property "backend.dir", default stubs/backend).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root;

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("backend.dir", "stubs/backend") + "/database.json";
            try (Reader reader = new FileReader(file)) {
                instance = new FirebaseDatabase((Map<String, Object>) fromJson(JsonParser.parseReader(reader)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /**
     * A copy of the value at the path, or null when there is none.
     */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return copy(node);
    }

    /**
     * Stores a copy of the value at a child path; null (or an empty map) removes the node and the
     * parents it leaves empty.
     */
    synchronized void write(List<String> path, Object value) {
        Object stored = copy(value);
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (stored == null) return;
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (stored != null) {
            node.put(last, stored);
        } else if (node.remove(last) != null && node.isEmpty() && path.size() > 1) {
            write(path.subList(0, path.size() - 1), null);
        }
    }

    /**
     * Values typed as the real client gives them: Map, Long for whole numbers, Double, String, Boolean.
     */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value == null || value instanceof Long || value instanceof Double || value instanceof String || value instanceof Boolean) return value;
        throw new IllegalArgumentException("Unsupported value: " + value.getClass());
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), fromJson(e.getValue())));
            return map;
        }
        if (element.isJsonNull()) return null;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValueExact() : (Object) number.doubleValue();
    }
}
