/*
 * Caches the check TextView of one filter option row and keeps a reference to its adapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class FilterContentViewHolder {
	
 TextView checkView;
 
 final FilterContentAdapter adapter;

FilterContentViewHolder(FilterContentAdapter adapter) {
	super();
	this.adapter = adapter;
}
}
