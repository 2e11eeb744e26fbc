/*
 * Reloads every stored passenger into the passenger list on a background thread, creating the
 * store if needed, and then passes the fresh list to deduplicatePassengers.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.util.database.PassengerDaoImpl;

class PassengerReloadThread extends Thread {

	final PassengerListActivity activity;

	PassengerReloadThread(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		//数据全部再次加载到界面上来
		if (activity.passengerStore == null)
			activity.passengerStore = new PassengerDaoImpl(activity.context);
		// Clearing first also empties the old list object, so any other holder of that same list
		// sees it empty.
		activity.allPassengers.clear();
		activity.allPassengers = activity.passengerStore.findAll();
		activity.deduplicatePassengers(activity.allPassengers);
	}
}
