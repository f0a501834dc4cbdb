// Stand-in for Firebase Authentication: anonymous sign-in succeeds and keeps one user, unless the
// system property "backend.auth.refuse" is "true" at the time of the sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (Boolean.getBoolean("backend.auth.refuse")) {
            return Tasks.forException(new Exception("sign-in refused"));
        }
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /**
     * Null until a sign-in succeeded.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
