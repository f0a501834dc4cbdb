/*
 * Supplies the list of Person objects, from the copy cached in device preferences or by
 * downloading a gzip-compressed JSON file from cloud storage when the server's version number is
 * higher than the cached one. Callers chain the two setters and then call execute, which picks the
 * path. Results and errors go to the listeners, which default to no-ops. A successful download
 * clears the saved user filter, stores the new JSON and its version, resets "bunchNodes" to an
 * empty array, and returns the parsed list.
 */
package com.lorvivo.kissmarrykillanime.executor.database.storage;

import android.content.Context;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.lorvivo.kissmarrykillanime.tool.Gzip;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import java.util.List;

import tasks.CallbackExecutors;
import tasks.PendingTask;

import storage.CloudStorage;

public class GetPersons {

    private final String KEY = GetServerParameter.get("_pPath");
    private final String personVersionKey = "personsVersionV2";
    /**
     * No-op defaults let execute run without a listener being set.
     */
    private OnResultListener onResultListener = ignore -> {};
    private OnFailureListener onFailureListener = ex -> {};

    public GetPersons setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
        return this;
    }

    public GetPersons setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public void execute(Context context) {
        // A missing cached version reads as 0, so any positive server version triggers a download.
        // For example, cached 3 and server 4 downloads, while cached 4 and server 4 uses the
        // cache.
        Long versionDevice = Long.parseLong(GetStringFromDevice.get(context, personVersionKey, "0"));
        Long versionServer = GetServerParameter.getLong(personVersionKey);

        // Download only when the server has a newer version than the cached one
        if (versionServer > versionDevice) {
            loadFromServer(context, versionServer);
        }
        else {
            loadFromClient(context);
        }
    }

    private void loadFromClient(Context context) {
        // With nothing cached, the empty JSON array "[]" is parsed instead.
        String deviceString = GetStringFromDevice.get(context, KEY, "[]");
        List<Person> deviceList = JSONReader.read(deviceString);
        onResultListener.onResult(deviceList);
    }

    private void loadFromServer(Context context, Long version) {
        // The version is one path segment, so each server version points to its own stored object.
        PendingTask<byte[]> task = CloudStorage.getInstance(GetServerParameter.get("_root")).getReference()
                .child(GetServerParameter.get("_r2Path"))
                .child(KEY)
                .child(String.valueOf(version))
                .child(KEY)
                .download();

        task
                .addSuccessListener(CallbackExecutors.DEFAULT, bytes -> {
                    try {
                        String masterString = Gzip.decompress(bytes);
                        List<Person> masterList = saveToLocalStorage(context, masterString, version);
                        onResultListener.onResult(masterList);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        onFailureListener.onFailure(ex);
                        FirebaseReporter.userGetLoadingError(context, "Server Catch Master Zip", ex.toString());
                    }
                });
        task
                .addFailureListener(ex -> {
                    ex.printStackTrace();
                    onFailureListener.onFailure(ex);
                    FirebaseReporter.userGetLoadingError(context, "Server Failure Master Zip", ex.toString());
                });
    }

    private List<Person> saveToLocalStorage(Context context, String masterString, Long version) {
        try {
            // Removing the saved filter makes the next FilterManager.get rebuild it from the
            // current title list.
            FilterManager.getInstance().reset(context);

            SaveStringToDevice.save(context, KEY, masterString);
            // The version is written only after the JSON. If an earlier step throws, the old
            // version stays and the next execute downloads again.
            SaveStringToDevice.save(context, personVersionKey, version);
            SaveStringToDevice.save(context, "bunchNodes", "[]");
            // The returned list is parsed from the same string that was just stored.
            return JSONReader.read(masterString);
        }
        catch (Exception ex) {
            // The caller reports it to the failure listener.
            throw ex;
        }
    }

    public interface OnResultListener {
        void onResult(List<Person> list);
    }

    /**
     * Static no-ops that match the listener signatures, so they can be passed as method
     * references.
     */
    public static void ignoreResult(List<Person> list) {}

    public static void ignoreFailure(Exception ex) {}
}
