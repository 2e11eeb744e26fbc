/*
 * Caches one employee row's name, phone and status views with its adapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

public class EmployeeViewHolder {
	final EmployeeListAdapter adapter;
	
	TextView name;
	TextView phone;
	TextView status;
	
	public EmployeeViewHolder(EmployeeListAdapter adapter){
		this.adapter = adapter;
	}
}
