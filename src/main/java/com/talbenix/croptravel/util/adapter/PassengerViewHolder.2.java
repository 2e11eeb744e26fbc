package com.talbenix.croptravel.util.adapter;

import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Holds one passenger row's views, looked up once when the row is inflated.
 */
class PassengerViewHolder {
	final PassengerListAdapter adapter;
	
	PassengerViewHolder(PassengerListAdapter adapter){
		this.adapter = adapter;
	}
	
	CheckedTextView checkedTextView;
	TextView name;
	TextView phone;
	TextView idNum;
	TextView idType;
}
