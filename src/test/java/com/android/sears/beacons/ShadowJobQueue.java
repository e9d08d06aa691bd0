package com.android.sears.beacons;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's job scheduler for the app's JobIntentServices: keeps the work the app enqueues, and runs it as Android
 * would (the job's service created, its work handed to onHandleWork, the service destroyed).
 */
@Implements(value = JobScheduler.class, className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            queued.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** Runs the work queued so far (and any it queues in turn); returns the ids of the jobs run. */
    @SuppressWarnings("unchecked")
    public static List<Integer> runQueued() throws Exception {
        List<Integer> ran = new ArrayList<>();
        while (true) {
            Object[] next;
            synchronized (queued) {
                if (queued.isEmpty()) {
                    return ran;
                }
                next = queued.remove(0);
            }
            JobInfo job = (JobInfo) next[0];
            Intent work = ((JobWorkItem) next[1]).getIntent();
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.getService().getClassName());
            ServiceController<? extends Service> service = Robolectric.buildService(type).create();
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service.get(), work);
            service.destroy();
            ran.add(job.getId());
        }
    }

    /** How many pieces of work wait to run. */
    public static int pending() {
        synchronized (queued) {
            return queued.size();
        }
    }

    /** Forgets work left from an earlier test. */
    public static void clear() {
        synchronized (queued) {
            queued.clear();
        }
    }
}
