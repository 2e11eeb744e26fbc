/*
 * Background load for ParseSmsActivity: it creates the passenger store on first use, then replaces
 * the activity's passengers with everything findAll returns.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.util.database.PassengerDaoImpl;

class PassengerLoaderThread extends Thread {

	final ParseSmsActivity activity;

	PassengerLoaderThread(ParseSmsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (this.activity.passengerStore == null)
			activity.passengerStore = new PassengerDaoImpl(activity.context);
		this.activity.passengers = this.activity.passengerStore.findAll();
	}
}
