/*
 * Runs onValidCabinResult at most once. It checks and sets the activity's submitted flag under its
 * lock, as ValidResultCallback also does, so whichever runs first wins.
 */
package com.talbenix.croptravel.flight;

class ScheduleOrderCheckTask implements Runnable {
	
	final CreateOrderActivity activity;

	ScheduleOrderCheckTask(CreateOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized (activity.lock) {
			if (!activity.submitted) {
				activity.onValidCabinResult();
				activity.submitted = true;
			}
		}
	}
}
