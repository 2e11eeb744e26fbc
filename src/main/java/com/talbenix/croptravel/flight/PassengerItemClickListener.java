/*
 * Click handler for the main passenger list. When actionType is 4 it stores the tapped passenger
 * and opens AddUpdatePassengerActivity to edit it with request code 1. In any other mode it
 * toggles that passenger's selected flag and redraws the list.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.AppConfig;

class PassengerItemClickListener implements AdapterView.OnItemClickListener {

	final PassengerListActivity activity;

	PassengerItemClickListener(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.activity.actionType == 4){
			this.activity.editingPassenger = (Passenger) ((Adapter)parent.getAdapter()).getItem(position);
			Intent intent = new Intent(this.activity.context, AddUpdatePassengerActivity.class);
			intent.putExtra("EntrTye", 5);
			// The railway-passenger setting is set to 1 before every edit is launched.
			AppConfig.setRailwayPassenger(this.activity.context, 1);
			intent.putExtra("index", this.activity.editingPassenger);
			// Request code 1 tells this edit apart from the search-list edit, which uses 2.
			this.activity.startActivityForResult(intent, 1);
		}else{
			//记住对什么乘客进行操作
			((Passenger) ((Adapter) parent.getAdapter()).getItem(position)).selected = ((Passenger) ((Adapter)parent.getAdapter()).getItem(position)).selected ? false:true;	
			this.activity.travellersAdapter.notifyDataSetChanged();
		}
	}
}
