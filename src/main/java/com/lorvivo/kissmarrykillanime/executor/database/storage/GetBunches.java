/*
 * Loads the set of UserBunch either from device storage or from cloud storage. The choice depends
 * on whether the server's bunchesVersion is newer than the version saved on the device. On the
 * server path, the downloaded bytes are gunzipped, the text and version are saved on the device,
 * and the parsed set goes to the result listener. Errors go to the failure listener. Set listeners
 * with the chained setters before calling execute.
 */
package com.lorvivo.kissmarrykillanime.executor.database.storage;

import android.content.Context;

import com.lorvivo.kissmarrykillanime.executor.OnFailureListener;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.model.UserBunch;
import com.lorvivo.kissmarrykillanime.tool.Gzip;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import java.util.Set;

import tasks.CallbackExecutors;
import tasks.PendingTask;

import storage.CloudStorage;

public class GetBunches {
    /**
     * The value is read from server parameters when the object is built. It serves as the device
     * storage key and also twice as a cloud path segment.
     */
    private final String KEY = GetServerParameter.get("_bPath");
    private final String bunchVersionKey = "bunchesVersion";
    /**
     * The no-op defaults let execute run even if no listener was set.
     */
    private OnResultListener onResultListener = GetBunches::ignoreResult;
    private OnFailureListener onFailureListener = GetBunches::ignoreError;

    public GetBunches setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }

    public GetBunches setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
        return this;
    }

    private static void ignoreResult(Set<UserBunch> bunches) { }

    private void reportLoadFailure(Exception exception) {
        exception.printStackTrace();
        onFailureListener.onFailure(exception);
    }

    private void loadFromClient(Context context) {
        String data = GetStringFromDevice.get(context, KEY,"");
        // Local loads always report through the result listener, never the failure listener.
        onResultListener.onResult(JSONReader.readUserBunchFromHex(data, 36));
    }

    private static void ignoreError(Exception exception) { }

    private Set<UserBunch> saveToLocalStorage(Context context, String text, Long version) {
        try {
            SaveStringToDevice.save(context, KEY, text);
            // The version is saved only after the text is saved, so a later execute compares
            // against the version of the text actually on the device.
            SaveStringToDevice.save(context, bunchVersionKey, version);
            // If saving or parsing fails, the caller reports it to the failure listener.
            return JSONReader.readUserBunchFromHex(text, 36);
        } catch (Exception e) {
            throw e;
        }
    }

    private void loadFromServer(Context context, Long version) {
        // The download path is <_rPath>/<KEY>/<version>/<KEY> in the storage bucket named by the
        // _root parameter.
        PendingTask<byte[]> task = CloudStorage.getInstance(GetServerParameter.get("_root"))
                .getReference().child(GetServerParameter.get("_rPath"))
                .child(KEY)
                .child(String.valueOf(version))
                .child(KEY)
                .download();
        task.addSuccessListener(CallbackExecutors.DEFAULT, bytes -> {
                    try {
                        // Errors from decompressing, saving or parsing are caught below and
                        // forwarded, so the result listener only receives a complete set.
                        Set<UserBunch> userBunches = saveToLocalStorage(context, Gzip.decompress(bytes), version);
                        onResultListener.onResult(userBunches);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailureListener.onFailure(e);
                    }
                });
        // A failed download is printed and then passed to the failure listener.
        task.addFailureListener(this::reportLoadFailure);
    }

    public void execute(Context context) {
        // With no saved version the device reads as "0", so any server version above 0 triggers a
        // download.
        Long clientVersion = Long.parseLong(GetStringFromDevice.get(context, bunchVersionKey,"0"));
        Long serverVersion = GetServerParameter.getLong(bunchVersionKey);

        // For example, client 3 and server 4 downloads version 4, while server 3 or lower reads
        // the device copy.
        if (serverVersion > clientVersion)
            loadFromServer(context, serverVersion);
        else
            loadFromClient(context);
    }

    /**
     * Downloads the given version whatever is stored, and then records that version on the device.
     */
    public void execute(Context context, Long version) {
        loadFromServer(context, version);
    }

    /**
     * Receives the parsed set from either the device path or the server path.
     */
    public interface OnResultListener {
        void onResult(Set<UserBunch> userBunches);
    }
}
