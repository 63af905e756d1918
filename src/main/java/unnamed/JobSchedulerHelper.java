package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.seltalia.flowbox.hot.ServiceLauncher;

/**
 * Schedules the periodic job that starts the notification service again once it has been
 * destroyed.
 */
public final class JobSchedulerHelper {

    private static final int JOB_ID = 88;
    private static final long INTERVAL_MS = 15 * 60 * 1000L;

    private JobSchedulerHelper() {
    }

    public static void schedulePeriodicJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, RestartJobService.class))
                .setPeriodic(INTERVAL_MS)
                .build());
    }

    /** The scheduled job: starts the notification service when it isn't running. */
    public static class RestartJobService extends JobService {
        @Override
        public boolean onStartJob(JobParameters params) {
            ServiceLauncher.startIfNotRunning(this);
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
