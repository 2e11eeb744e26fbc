/*
 * Lists date strings from the inherited items list and highlights one row. setSelectedDay stores a
 * 1-based day and redraws the list, and getView highlights the row whose position equals that day
 * minus one, e.g. day 3 marks the third string.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class ExpirationDateAdapter extends BaseListAdapter<String> {
	private int selectedDay;
	
	public ExpirationDateAdapter(Activity activity) {
		super(activity);
	}
	
	/**
	 * The day is 1-based, so day 1 highlights position 0. The default 0 highlights nothing.
	 */
	public void setSelectedDay(int day) {
		selectedDay = day;
		// Redraws the visible rows so the highlight moves at once.
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ExpirationDateViewHolder itemHolder = null;
		if (view == null) {
			// With no parent passed, the layout parameters on the row's root in the XML are not
			// applied.
			view = LayoutInflater.from(activity).inflate(R.layout.hotel_card_expiration_date_list_item, null);
			itemHolder = new ExpirationDateViewHolder();
			itemHolder.label = (TextView) view.findViewById(R.id.text_view);
			
			view.setTag(itemHolder);
		} else {
			itemHolder = (ExpirationDateViewHolder) view.getTag();
		}
		// Both branches set the background, so a reused row drops the old highlight.
		if (position == selectedDay - 1) {
			itemHolder.label.setBackgroundResource(R.color.light_gray);
		} else {
			itemHolder.label.setBackgroundResource(R.drawable.hotel_card_date_selector);
		}
		
		itemHolder.label.setText(items.get(position));
		return view;
	}
}
