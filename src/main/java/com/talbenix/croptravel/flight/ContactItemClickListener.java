/*
 * Handles taps in the contact list. The chosen contact is saved as the default under "order_info"
 * and sent with EntrTye 2 to the order page. That page is RailwayCreateOrderActivity when the
 * railway passenger count setting is 2, and CreateOrderActivity otherwise.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.railway.RailwayCreateOrderActivity;
import com.talbenix.croptravel.util.AppConfig;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChoiceContactListActivity activity;

	ContactItemClickListener(ChoiceContactListActivity choiceContactListActivity) {
		this.activity = choiceContactListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent();
		if (AppConfig.getRailwayPassengerCount(activity.context) == 2) {
			intent.setClass(activity, RailwayCreateOrderActivity.class);
		} else {
			intent.setClass(activity, CreateOrderActivity.class);
		}

		// A position at or past the count, e.g. position 5 with 5 items, returns without saving or
		// navigating.
		if (position >= activity.contactAdapter.getCount()) {
			return;
		}

		Contacts choiceContact = (Contacts) activity.contactAdapter.getItem(position);

		intent.putExtra("contacts", choiceContact);
		intent.putExtra("EntrTye", 2);

		Contacts.saveDefalutContactsSharedPrefs(activity.context, choiceContact, "order_info");

		// The page is started through the activity's context field, not through the activity.
		activity.context.startActivity(intent);

	}

}
