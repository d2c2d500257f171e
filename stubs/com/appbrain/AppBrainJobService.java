// Stand-in of the ad service (not rebuilt).
package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class AppBrainJobService extends JobService {
	public boolean onStartJob(JobParameters a) { return false; }
	public boolean onStopJob(JobParameters a) { return false; }
}
