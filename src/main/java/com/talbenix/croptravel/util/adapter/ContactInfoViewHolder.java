/*
 * Caches a contact row's name, phone and address views with the adapter that built them.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class ContactInfoViewHolder {
	
	final ContactInfoAdapter adapter;	
	TextView name;
	TextView phone;
	TextView address;
	
	ContactInfoViewHolder(ContactInfoAdapter adapter){
		this.adapter = adapter;
	}
}
