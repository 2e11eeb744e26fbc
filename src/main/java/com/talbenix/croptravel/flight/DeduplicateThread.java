/*
 * Background thread that rebuilds the activity's passenger list from the given list with
 * PassengerUtils.removeSortedDuplicates, creating the passenger store first if needed. It then
 * posts message code 2 to the activity's handler so the result can be grouped and shown.
 */
package com.talbenix.croptravel.flight;

import android.os.Message;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;

import java.util.ArrayList;

class DeduplicateThread extends Thread {

	final PassengerListActivity activity;

	private final ArrayList passengers;

	DeduplicateThread(PassengerListActivity activity, final ArrayList passengers){
		this.activity = activity;
		this.passengers = passengers;
	}
	
	@Override
	public void run() {
    	AppLog.logWarn("TAG","正在去除重复..activity..");
    	if (activity.passengerStore == null)
    		activity.passengerStore = new PassengerDaoImpl(activity.context);
    	// allPassengers is replaced with a new result rather than changed in place, and the
    	// assignment happens on this worker thread.
    	this.activity.allPassengers = PassengerUtils.removeSortedDuplicates(this.passengers,activity.passengerStore);

		//通知界面分组显示
		Message msg = this.activity.handler.obtainMessage();
		// The message carries only the code 2 and no payload.
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
