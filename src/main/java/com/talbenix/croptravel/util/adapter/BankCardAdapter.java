/*
 * Lists bank names from the inherited items list with a radio-style icon, marking the row whose
 * name equals the selected name and hiding the divider under the last row.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.BankCard;
import com.talbenix.croptravel.R;

/**
 * 银行列表
 */
public class BankCardAdapter extends BaseListAdapter<BankCard> {
	private String selectedName;
	public BankCardAdapter(Activity activity) {
		super(activity);
	}
	
	/**
	 * Redraws the visible rows so the radio icon follows the new selection; a null name matches no
	 * row, since equals(null) is false.
	 */
	public void setSelectedName(String name) {
		selectedName = name;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BankCardViewHolder itemHolder = null;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.hotel_back_select_list_item, null);
			itemHolder = new BankCardViewHolder();
			
			itemHolder.divider = view.findViewById(R.id.view_line);
			itemHolder.label = (TextView) view.findViewById(R.id.text_view);
			
			view.setTag(itemHolder);
		} else {
			itemHolder = (BankCardViewHolder) view.getTag();
		}
		// Each branch sets the left drawable, since a recycled row may still carry the other icon.
		if (items.get(position).name.equals(selectedName)) {
			itemHolder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_selected , 0, 0, 0);
		} else {
			itemHolder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_radio_selector, 0, 0, 0);
		}
		// With five items, only position 4 hides its divider.
		if (position == items.size() - 1) {
			itemHolder.divider.setVisibility(View.GONE);
		} else {
			itemHolder.divider.setVisibility(View.VISIBLE);
		}
		
		itemHolder.label.setText(items.get(position).name);
		return view;
	}
}
