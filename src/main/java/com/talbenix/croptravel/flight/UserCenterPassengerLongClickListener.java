/*
 * Long-pressing a row in the passenger list takes that row's Passenger from the list's adapter,
 * tags it with dataType 1 and asks PassengerListActivity to show its delete dialog with action 5.
 */
package com.talbenix.croptravel.flight;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;

class UserCenterPassengerLongClickListener implements AdapterView.OnItemLongClickListener {

	final PassengerListActivity activity;

	UserCenterPassengerLongClickListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Passenger passenger = (Passenger) ((Adapter) parent.getAdapter()).getItem(position);
		
		// dataType is set to 1 before the dialog. Action 5 marks a delete from the full list.
		passenger.dataType = 1;
		this.activity.showDeletePassengerDialog(passenger, 5);
		
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
	}
}
