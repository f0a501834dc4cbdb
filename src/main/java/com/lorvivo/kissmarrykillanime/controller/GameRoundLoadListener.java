package com.lorvivo.kissmarrykillanime.controller;

import android.database.Cursor;

import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

import components.Container;
import components.InstanceFactory;

import encoding.EventEncoding;

import events.DroppedEvent;

import java.util.HashMap;
import java.util.HashSet;

import listeners.CallbackHost;
import listeners.CallbackState;
import listeners.Notifier;

import persistence.LogStore;

import tasks.CompleteCallback;

/**
 * Each method casts target to a different type, so an instance only works through the interface
 * that matches the object it was built with; a mismatch throws ClassCastException.
 */
public final class GameRoundLoadListener implements GameDatabase.OnImagesLoad, LogStore.CursorFunction, Notifier.Listener, InstanceFactory {
    public final Object target;

    @Override
    public Object apply(Object cursorObject) {
        final LogStore logStorage = (LogStore) this.target;
        Cursor allLogSessionsUnlocked = (Cursor) cursorObject;
        EventEncoding logger = LogStore.ENCODING;
        logStorage.getClass();
        // Every row, with a count in column 0 and a session id in column 1, is marked dropped for
        // reaching the retry limit; the result is always null.
        while (allLogSessionsUnlocked.moveToNext()) {
            int count = allLogSessionsUnlocked.getInt(0);
            String sessionUuid = allLogSessionsUnlocked.getString(1);
            logStorage.markDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, sessionUuid);
        }
        return null;
    }

    @Override
    public void onFinished(Object callback, CallbackHost.Handle queryHandler) {
        CallbackHost observer = (CallbackHost) this.target;
        CompleteCallback onGrantCallback = (CompleteCallback) callback;
        HashMap<Integer, HashSet<Integer>> hashMap = CallbackHost.GROUPS;
        observer.getClass();
        // The host is registered before the callback runs, so the callback sees it already
        // registered.
        CallbackState.INSTANCE.register(observer);
        onGrantCallback.onComplete(observer);
    }

    public GameRoundLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public Object getLoadedObject(Container mainModuleInstance) {
        return target;
    }

    @Override
    public void onLoad(GameRound values) {
        GameController.showNextRound((GameController) this.target, values);
    }
}
