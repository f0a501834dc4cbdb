package com.lorvivo.kissmarrykillanime.controller;

import android.util.Log;

import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.model.GameRound;

import crashreport.ReportCoordinator;
import crashreport.SessionReport;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import listeners.CallbackHost;
import listeners.CallbackState;
import listeners.Notifier;

import logging.Logger;

import persistence.StoreOperation;

import scheduling.StartupRescheduler;

import synchronization.Guard;

import tasks.CancelCallback;
import tasks.ImageSet;
import tasks.ResultMapper;

import transport.DeliveryContext;

/**
 * Target is cast per method, as in GameRoundLoadListener; kind only selects the runTask branch.
 */
public final class GameRoundLoadDispatcher implements GameDatabase.OnImagesLoad, Guard.CriticalSection, ResultMapper, Notifier.Listener  {
    public final int kind;
    public final Object target;

    public GameRoundLoadDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinished(Object callback, CallbackHost.Handle onDatabaseTaskDone) {
        CallbackHost db = (CallbackHost) this.target;
        CancelCallback listener = (CancelCallback) callback;
        HashMap<Integer, HashSet<Integer>> hashMap = CallbackHost.GROUPS;
        db.getClass();
        CallbackState.INSTANCE.register(db);
        listener.onCancel();
    }

    @Override
    public final Object runTask() {
        // Kind 2 performs a StoreOperation. Any other kind treats target as a StartupRescheduler
        // and schedules every stored context with 1.
        switch (this.kind) {
            case 2:
                return ((StoreOperation) this.target).perform();
            default:
                StartupRescheduler cleaner = (StartupRescheduler) this.target;
                for (DeliveryContext session : cleaner.store.loadContexts()) {
                    cleaner.scheduler.schedule(session, 1);
                }
                return null;
        }
    }

    @Override
    public final Object onReportEnqueued(ImageSet task) {
        ReportCoordinator reportManager = (ReportCoordinator) this.target;
        reportManager.getClass();
        boolean enqueued = true;
        // Returns true only when the task succeeded; a report file that cannot be deleted is only
        // logged and still counts as enqueued.
        if (task.isSuccessful()) {
            SessionReport report = (SessionReport) task.getResult();
            Logger logger = Logger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return true;
        }
        // On failure the task's exception is logged and false is returned.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        enqueued=false;
        return enqueued;
    }

    @Override
    public final void onLoad(GameRound values) {
        // Unlike GameRoundLoadListener.onLoad, a loaded round here goes to showSkipRound.
        GameController.showSkipRound((GameController) this.target, values);
    }
}
