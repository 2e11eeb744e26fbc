/*
 * Caches the views of one refund row and is stored as the row's tag, so getView can skip repeated
 * findViewById lookups.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class RefundViewHolder {
	final RailwayRefundAdapter adapter;
	TextView nameView;
	TextView idTypeView;
	TextView typeView;
	TextView idView;
	CheckBox checkBox;
	
	RefundViewHolder(RailwayRefundAdapter adapter){
		this.adapter = adapter;
	}
}
