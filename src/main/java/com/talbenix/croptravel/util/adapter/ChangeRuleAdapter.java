/*
 * Radio-style list of time strings built on BaseListAdapter. setPositionAndPrice records one
 * selected row and a price, then redraws. getView marks that row, hides the divider under the last
 * row, and words every row after the first as a next-day deadline that carries the price.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class ChangeRuleAdapter extends BaseListAdapter<String> {

	/**
	 * Index of the row drawn with the selected radio icon; it stays 0 until setPositionAndPrice is
	 * called, so the first row is drawn as selected.
	 */
	private int selectedPosition;
	private String price;

	public ChangeRuleAdapter(Activity activity) {
		super(activity);
	}

	public void setPositionAndPrice(int itemposition, String value) {
		this.selectedPosition = itemposition;
		this.price = value;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RuleViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotel_back_select_list_item, null);
			holder = new RuleViewHolder();
			holder.divider = convertView.findViewById(R.id.view_line);
			holder.textView = (TextView) convertView
					.findViewById(R.id.text_view);
			convertView.setTag(holder);
		} else {
			holder = (RuleViewHolder) convertView.getTag();
		}

		if (position == selectedPosition) {
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.radio_selected, 0, 0, 0);
		} else {
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.btn_radio_selector, 0, 0, 0);
		}

		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// Row 0 shows only the time plus "之前". Any other row, e.g. time "18:00" with price "100",
		// reads "次日18:00之前,需担保，金额为¥100".
		if (position == 0) {
			holder.textView.setText(items.get(position) + "之前");
		} else {
			holder.textView.setText("次日" + items.get(position) + "之前,需担保，金额为¥"
					+ price);
		}
		return convertView;
	}

}
