// Stand-in for the Firebase Realtime Database error passed to onCancelled; the stand-in's tree has
// no access rules, so no read is ever cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}
