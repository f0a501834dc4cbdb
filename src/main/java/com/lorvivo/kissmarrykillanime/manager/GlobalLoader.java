/*
 * Fetches persons and user bunches on two parallel threads, waits for both through a shared
 * `CountDownLatch` of 2, and then hands them to `GameDatabase.init`. The two fetch callbacks pass
 * their results and an error flag to the waiting thread through static fields. Each fetch counts
 * down exactly once, whether it succeeds or fails, so the wait ends in both cases.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.app.Activity;

import com.lorvivo.kissmarrykillanime.executor.database.storage.GetBunches;
import com.lorvivo.kissmarrykillanime.executor.database.storage.GetPersons;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.model.UserBunch;
import com.lorvivo.kissmarrykillanime.tool.DanteReporter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class GlobalLoader {

    private static CountDownLatch latch;
    private static boolean isError;
    private static List<Person> personList;
    private static Set<UserBunch> userBunchList;

    public interface OnSuccessLoadListener {
        void onSuccess();
    }

    public interface OnFailureLoadListener {
        void onFailure(Exception e, String reason);
    }

    public static void load(Activity activity, OnSuccessLoadListener onSuccessLoadListener, OnFailureLoadListener onFailureLoadListener) {
        new Thread(() -> {
            // The latch is created before either fetch thread starts, because their callbacks
            // count down on it.
            latch = new CountDownLatch(2);
            new Thread(() -> fetchPersons(activity, onFailureLoadListener)).start();
            new Thread(() -> fetchBunches(activity, onFailureLoadListener)).start();
            try {
                latch.await();
                if(isError) {
                    // The flag is cleared before throwing, so the next `load` does not inherit the
                    // failure.
                    isError = false;
                    throw new Exception("error somewhere above");
                }
                // `init` runs on this background thread; only the success callback moves to the UI
                // thread.
                GameDatabase.getInstance().init(activity, userBunchList, personList);
                activity.runOnUiThread(onSuccessLoadListener::onSuccess);
            } catch (Exception e) {
                e.printStackTrace();
                // The global failure callback runs on the loader thread, not the UI thread, and it
                // is the only path by which a fetch failure reaches the listener.
                onFailureLoadListener.onFailure(e, "global");;
            }
        }).start();
    }

    static void fetchPersons(Activity activity, OnFailureLoadListener onFailureLoadListener) {
        new GetPersons()
                .setOnResultListener(GlobalLoader::onPersonsLoaded)
                .setOnFailureListener(e -> onPersonsLoadFailure(activity, onFailureLoadListener, e))
                .execute(activity);
    }

    private static void fetchBunches(Activity activity, OnFailureLoadListener onFailureLoadListener) {
        new GetBunches()
                .setOnResultListener(GlobalLoader::onUserBunchesLoaded)
                .setOnFailureListener(e -> onFailure(activity, e, "bunches", onFailureLoadListener))
                .execute(activity);
    }

    static void onPersonsLoaded(List<Person> persons) {
        personList = persons;
        latch.countDown();
    }

    private static void onUserBunchesLoaded(Set<UserBunch> userBunchSet) {
        userBunchList = userBunchSet;
        latch.countDown();
    }

    static void onPersonsLoadFailure(Activity activity, OnFailureLoadListener onFailureLoadListener, Exception e) {
        onFailure(activity, e, "persons", onFailureLoadListener);
    }

    /**
     * Marks the shared error flag and counts down so the waiting thread wakes; the `name` passed
     * in tells the report which fetch failed.
     */
    private static void onFailure(Activity activity, Exception e, String name, OnFailureLoadListener onFailureLoadListener) {
        e.printStackTrace();
        isError = true;
        DanteReporter.userGetLoadingError(name, e.getMessage());
        latch.countDown();
    }
}
