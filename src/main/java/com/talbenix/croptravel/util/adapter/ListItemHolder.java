package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**缓存viewHolder*/
class ListItemHolder {
	/**
	 * Text row view cached in the view tag for AddressAdapter.
	 */
	TextView textView;
	final AddressAdapter adapter;

	ListItemHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
