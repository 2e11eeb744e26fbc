/*
 * A long press on a search result asks to delete that passenger. It saves the row position as
 * pendingIndex, sets dataType to 1 and opens the delete dialog with action 6.
 */
package com.talbenix.croptravel.flight;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;

class SearchPassengerLongClickListener implements AdapterView.OnItemLongClickListener {

	final PassengerListActivity activity;

	SearchPassengerLongClickListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Passenger passenger = (Passenger) ((Adapter) parent.getAdapter()).getItem(position);
		this.activity.pendingIndex = position;
		passenger.dataType = 1;
		this.activity.showDeletePassengerDialog(passenger, 6);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
