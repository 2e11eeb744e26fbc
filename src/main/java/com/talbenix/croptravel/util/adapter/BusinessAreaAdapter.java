/*
 * Lists business areas by zone name, showing a check icon on each item whose selected flag is set;
 * rows are reused through a holder in the view tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.HotelBusinessArea;
import com.talbenix.croptravel.R;

public class BusinessAreaAdapter extends BaseListAdapter<HotelBusinessArea> {

	public BusinessAreaAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BusinessAreaViewHolder itemHolder = null;
		if(view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.hotel_zone_list_item, null);	
			itemHolder = new BusinessAreaViewHolder();
			itemHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_selected);
			itemHolder.label = (TextView) view.findViewById(R.id.text_view);
			view.setTag(itemHolder);
		} else {
			itemHolder = (BusinessAreaViewHolder) view.getTag();
		}
		
		// INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
		// a row is checked; both branches run so a recycled row drops a stale check.
		if (items.get(position).selected) {
			itemHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			itemHolder.checkIcon.setVisibility(View.INVISIBLE);
		}
		
		itemHolder.label.setText(items.get(position).zoneName);
		return view;
	}
}
