/*
 * Runs the activity's groupPassengers on a separate thread, so the grouping work does not run on
 * the caller's thread.
 */
package com.talbenix.croptravel.flight;

class PassengerListRefreshThread extends Thread {

	final PassengerListActivity activity;

	PassengerListRefreshThread(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.groupPassengers();
	}
}
