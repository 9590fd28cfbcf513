/*
 * Runs ResponseUtil.checkResponse on a new single-thread scheduler after the given delay.
 */
package com.ixdaren.api.helpers;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CheckResponseHelper {

	public static void checkResponseWithDelayAsync(final int delayInMilli,
			final APIResponse apiResponse, final ResponseSubscriber subscriber) {
		
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		 scheduler.schedule(new Runnable() {
			  
			  public void run() {
				  ResponseUtil.checkResponse(apiResponse, subscriber);
			  }
			}, delayInMilli, TimeUnit.MILLISECONDS);
		 // Under the default policy, shutdown refuses new tasks but still runs the already delayed
		 // check and then lets the thread end, and the method returns immediately.
		 scheduler.shutdown();
	}
}
