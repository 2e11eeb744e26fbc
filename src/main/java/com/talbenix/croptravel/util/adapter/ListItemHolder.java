package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**缓存viewHolder*/
class ListItemHolder {
	/**
	 * Text row view cached in the view tag for TextListAdapter.
	 */
	TextView textView;
	final TextListAdapter adapter;

	ListItemHolder(TextListAdapter adapter) {
		this.adapter = adapter;
	}
}
