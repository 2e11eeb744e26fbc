/*
 * Caches one contact row's name, phone, default-label and address views.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class ContactsViewHolder {
	TextView name;
	TextView phone;
	TextView selected;
	TextView address;

}
