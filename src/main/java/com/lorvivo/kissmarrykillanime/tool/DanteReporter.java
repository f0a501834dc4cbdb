/*
 * Stores error reports in the Firebase Realtime Database under the danteReporter node. Each report
 * is a map of event, type and error text, saved under a new 20-character key: 8 characters encode
 * the time and 12 are random. The key is built under a lock on PushKeyGenerator, whose last time
 * and random digits are shared. A key made in the same millisecond increments the previous random
 * part, so keys stay distinct and sort in creation order. The write happens only after a one-time
 * read of the node completes.
 */
package com.lorvivo.kissmarrykillanime.tool;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import utilities.Assertions;
import utilities.PushKeyGenerator;

public class DanteReporter {
    private static final String KEY_RELEASE = "danteReporter";
    private static final String KEY_DEBUG = "danteReporterDebug";

    /**
     * Logs the tag at the WTF level right away, while the database write follows later through the
     * listener callback.
     */
    public static void userGetLoadingError(String onTag, String errorMessage) {
        execute("loadingError", onTag, errorMessage);
        Log.wtf("DanteReporter - userGetLoadingError",onTag);
    }

    private static void execute(final String event, final String onTag, final String errorMessage){
        final DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference().child(KEY_RELEASE);
        // The one-time read only delays the write until the database answers, and the snapshot is
        // not used. If the read is cancelled, onCancelled does nothing and the report is never
        // stored.
        rootRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, String> action = new HashMap<>();
                action.put("event", event);
                action.put("type", onTag);
                action.put("errorStack", errorMessage);

                // Builds a time-ordered unique child key and stores the action under it
                long now = System.currentTimeMillis();
                String pushKey;
                // The lock makes the time comparison and the updates to the shared time and digits
                // one step for any code that locks the same class.
                synchronized (PushKeyGenerator.class) {
                    // A repeated millisecond means the random part is incremented rather than
                    // redrawn, so the new key sorts after the previous one.
                    boolean duplicateTime = now == PushKeyGenerator.lastPushTime;
                    PushKeyGenerator.lastPushTime = now;
                    char[] timeStampChars = new char[8];
                    StringBuilder result = new StringBuilder(20);
                    // Writes the time in base 64 from the last character backwards; the alphabet
                    // is in ascending character order, so later times sort later. For example, now
                    // = 65 gives "------00".
                    for (int i = 7; i >= 0; i--) {
                        timeStampChars[i] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
                                .charAt((int) (now % 64L));
                        now /= 64L;
                    }
                    // Eight base-64 digits hold 48 bits; the check confirms that the whole time
                    // fitted.
                    Assertions.check(now == 0L);
                    result.append(timeStampChars);
                    if (duplicateTime) {
                        // Adds 1 to the 12-digit base-64 number: a digit at 63 wraps to 0 and
                        // carries to the left, so digits ending 5, 63 become 6, 0.
                        for (int i = 11; i >= 0; i--) {
                            int[] lastRandChars = PushKeyGenerator.lastRandChars;
                            if (lastRandChars[i] != 63) {
                                lastRandChars[i] = lastRandChars[i] + 1;
                                break;
                            }
                            lastRandChars[i] = 0;
                        }
                    } else {
                        // A new millisecond gets 12 fresh digits from 0 to 63 from the shared
                        // random source.
                        for (int i = 0; i < 12; i++) {
                            PushKeyGenerator.lastRandChars[i] = PushKeyGenerator.random.nextInt(64);
                        }
                    }
                    for (int i = 0; i < 12; i++) {
                        result.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
                                .charAt(PushKeyGenerator.lastRandChars[i]));
                    }
                    Assertions.check(result.length() == 20);
                    pushKey = result.toString();
                }
                // Saves the map as a new child of danteReporter under the generated key.
                rootRef.child(pushKey).setValue(action);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
