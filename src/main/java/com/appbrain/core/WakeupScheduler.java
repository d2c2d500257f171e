/*
 * Arranges for the service to be woken later, through either an alarm for the plain service or a
 * job for the job service, with a config flag read on every call choosing which. schedule replaces
 * any pending wakeup with one after the given delay, while ensureJobScheduled adds a job only when
 * none is pending. Existing alarms for the same intent, or jobs for the same service class, are
 * cancelled before a new one is set. Job scheduling retries without persistence and with an
 * adjusted delay before logging the last error.
 */
package com.appbrain.core;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import util.AppContextHolder;
import util.AppLogger;
import util.CoreServices;
import util.PackageManagerHolder;

/**
 * Handles scheduling of jobs and alarms.
 */
public abstract class WakeupScheduler {
    // Default job id, used unless the config overrides it.
    private static final int JOB_ID = 1205629301;

    /**
     * Makes sure a job or alarm is scheduled, run through the core services.
     */
    static void checkJobsAsync() {
        CoreServices.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        ensureJobScheduled();
                    }
                });
    }

    /**
     * Schedules a job or alarm to wake up after a certain time.
     */
    public static void schedule(long delayMillis) {
        // The flag is reread on each call, so changing the config switches mechanisms from the
        // next call.
        if (isForceAlarm()) {
            scheduleAlarm(delayMillis);
        } else {
            scheduleJob(delayMillis);
        }
    }

    /**
     * Cancels the alarm for the given service intent.
     */
    public static void cancelIntent(Intent intent) {
        try {
            // Request code 0 and FLAG_IMMUTABLE match those used in scheduleAlarm, so passing the
            // same service intent yields a matching PendingIntent and cancels that alarm.
            PendingIntent pi = PendingIntent
                  .getService(AppContextHolder.get(), 0, intent,
                        PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am =
                    (AlarmManager) AppContextHolder.get().getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        } catch (Exception e) {
            AppLogger.warn("Exception cancelling intent " + intent + " " + e);
        }
    }

    /**
     * Unlike schedule, leaves an existing job and its delay untouched; in alarm mode, though, it
     * always replaces the alarm with one due immediately.
     */
    static void ensureJobScheduled() {
        if (isForceAlarm()) {
            // If we're force using alarms, make sure we have an alarm scheduled.
            scheduleAlarm(0);
        } else {
            boolean jobFound = false;
            JobScheduler jobScheduler =
                    (JobScheduler) AppContextHolder.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Matches on service class name rather than job id, so a job scheduled under an
            // overridden id still counts.
            for (JobInfo job : jobScheduler.getAllPendingJobs()) {
                if (TextUtils.equals(job.getService().getClassName(),
                        AppBrainJobService.class.getName())) {
                    jobFound = true;
                    break;
                }
            }
            if (!jobFound) {
                scheduleJob(0);
            }
        }
    }

    /**
     * Cancelling first means each call replaces the previous alarm; a negative delay leaves only
     * the cancellation.
     */
    private static void scheduleAlarm(long delayMillis) {
        Context context = AppContextHolder.get();
        PendingIntent pendingIntent = PendingIntent
                .getService(context, 0,
                        new Intent(context, AppBrainService.class),
                        PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancel any previous alarm scheduled with the same intent.
        alarmManager.cancel(pendingIntent);
        if (delayMillis >= 0) {
            // ELAPSED_REALTIME is a non-waking alarm, so it fires once the device is awake after
            // the due time.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                    + delayMillis, /* operation= */ pendingIntent);
        }
    }

    /**
     * Attempts in order: requested delay with persistence if allowed, then without persistence,
     * then an adjusted delay with the same two variants.
     */
    private static void scheduleJob(long delayMillis) {
        Context context = AppContextHolder.get();
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (TextUtils.equals(job.getService().getClassName(),
                    AppBrainJobService.class.getName())) {
                // Cancel any previous job with the same service.
                jobScheduler.cancel(job.getId());
            }
        }
        if (delayMillis < 0) {
            // A negative delay only cancels the pending jobs.
            return;
        }
        // JobScheduler rejects persisted jobs unless the app holds the boot-completed permission,
        // so persistence is requested only when it is granted.
        boolean persisted = PackageManagerHolder.get()
                .checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED,
                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // First try with the desired latency.
        Exception error = tryScheduleJob(jobScheduler, delayMillis, persisted);
        if (error == null) {
            return;
        }
        // Try again without persistence.
        if (persisted) {
            error = tryScheduleJob(jobScheduler, delayMillis, /* persisted= */ false);
            if (error == null) {
                return;
            }
        }
        // Retry with a zero delay changed to 1 ms, or the delay limited to one week.
        long limitedDelayMillis =
                delayMillis == 0 ? 1 : Math.min(delayMillis, 7 * DateUtils.DAY_IN_MILLIS);
        if (limitedDelayMillis != delayMillis) {
            error = tryScheduleJob(jobScheduler, limitedDelayMillis, persisted);
            if (error == null) {
                AppLogger.warn("Scheduling job succeeded, but interval had to be changed to "
                        + limitedDelayMillis);
                return;
            }
            if (persisted) {
                error = tryScheduleJob(jobScheduler, limitedDelayMillis, /* persisted= */ false);
                if (error == null) {
                    AppLogger.warn("Scheduling job succeeded, but interval had to be changed to "
                            + limitedDelayMillis);
                    return;
                }
            }
        }
        // Log failure.
        AppLogger.error("scheduleJob", error);
    }

    private static boolean isForceAlarm() {
        // Missing key defaults to 0, which selects jobs.
        return Config.Holder.INSTANCE.getInt("forcealm", 0) == 1;
    }

    /**
     * Returns null if succeeded, or an error if it failed.
     */
    private static Exception tryScheduleJob(
            JobScheduler jobScheduler, long delayMillis, boolean persisted) {
        Context context = AppContextHolder.get();
        try {
            JobInfo.Builder jobInfoBuilder;
            // A null or zero override falls back to the default id.
            Integer jobId = ConfigValues.getInstance().getJobIdOverride();
            if (jobId == null || jobId == 0) {
                jobId = JOB_ID;
            }
            jobInfoBuilder = new JobInfo.Builder(
                    jobId, new ComponentName(context, AppBrainJobService.class));
            jobInfoBuilder.setPersisted(persisted);
            jobInfoBuilder.setMinimumLatency(delayMillis);
            // The deadline allows 10% plus one second of slack: 60000 ms gives 67000 ms, and 0
            // gives 1000 ms.
            jobInfoBuilder.setOverrideDeadline((long) (delayMillis * 1.1 + 1000));
            int status = jobScheduler.schedule(jobInfoBuilder.build());
            if (status != JobScheduler.RESULT_SUCCESS) {
                // A non-success status becomes an exception so callers handle every failure
                // through the returned value.
                throw new IllegalStateException("JobScheduler failed: " + status);
            }
            return null;
        } catch (Exception e) {
            e.getMessage();
            return e;
        }
    }
}
