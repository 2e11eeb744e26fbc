/*
 * Click handler for the search-result list; it follows the main list's handler but works on
 * searchAdapter. When actionType is 4 it opens AddUpdatePassengerActivity to edit the tapped
 * passenger. Otherwise it toggles the passenger's selected flag and redraws the search results.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.AppConfig;

class SearchPassengerItemClickListener implements AdapterView.OnItemClickListener {

	final PassengerListActivity activity;

	SearchPassengerItemClickListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.activity.actionType == 4){
			this.activity.editingPassenger = (Passenger) ((Adapter)parent.getAdapter()).getItem(position);
			Intent intent = new Intent(this.activity.context, AddUpdatePassengerActivity.class);
			intent.putExtra("EntrTye", 5);
			AppConfig.setRailwayPassenger(this.activity.context, 1);
			intent.putExtra("index", this.activity.editingPassenger);
			// Request code 2 marks this edit as coming from the search results, unlike the main
			// list's code 1.
			this.activity.startActivityForResult(intent, 2);
		}else{
			((Passenger) ((Adapter) parent.getAdapter()).getItem(position)).selected = ((Passenger) ((Adapter)parent.getAdapter()).getItem(position)).selected ? false:true;
			this.activity.searchAdapter.notifyDataSetChanged();
		}
	}
}
