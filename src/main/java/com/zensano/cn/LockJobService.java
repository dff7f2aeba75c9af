package com.zensano.cn;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.Build;

import f.o.app.AppContext;
import app.media.util.GuardService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LockJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        GuardService.checkAlive();
        // false means the work finished synchronously, so jobFinished is not needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false means a stopped run is not rescheduled.
        return false;
    }

    public static void scheduleJob() {
        try {
            // Fixed job id 1. Scheduling again with the same id replaces the pending job.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(AppContext.getApplication().getPackageName(), LockJobService.class.getName()));
            // 600000 ms is 10 minutes between runs.
            builder.setPeriodic(600000);

            JobScheduler jobScheduler = (JobScheduler) AppContext.getApplication().getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
