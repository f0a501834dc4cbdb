package com.lorvivo.kissmarrykillanime.manager;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.views.ad.StartAdAppView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

// Runs one of several deferred actions, chosen by command.
public final class ActionRunnable implements Runnable {

    public final int command;
    public final Object argument;
    public final Object target;

    public ActionRunnable(Object target, int command, Object argument) {
        this.command = command;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only commands 0 and 1 are matched explicitly; any other value finishes a scheduler job,
        // so target must be a JobInfoSchedulerService and argument its JobParameters.
        switch (this.command) {
            case 0 :
                GameDatabase.notifyImagesLoaded((GameDatabase.OnImagesLoad) this.target, (GameRound) this.argument);
                return;
            case 1 :
                StartAdAppView.fetchIconBitmap((StartAdAppView) this.target, (String) this.argument);
                return;
            default :
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                int staticValue = JobInfoSchedulerService.l;
                // Passing false reports the job as done and not to be rescheduled.
                service.jobFinished(parameters, false);
                return;
        }
    }
}
