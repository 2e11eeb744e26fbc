/*
 * Single-choice list of strings. setSelectedValue stores the chosen value and redraws. getView
 * gives the selected radio icon to each row equal to that value, hides the last row's divider and
 * shows the string.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * 字符串选择列表adapter
 */
public class StringSelectAdapter extends BaseListAdapter<String> {

	private String selectedValue;

	public StringSelectAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * 设置列表被选中项
	 */
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotel_back_select_list_item, null);
			holder = new SelectViewHolder();
			holder.divider = convertView.findViewById(R.id.view_line);
			holder.textView = (TextView) convertView
					.findViewById(R.id.text_view);
			convertView.setTag(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
		}

		// Matching uses equals on the value, not the position, so every row equal to selectedValue
		// is marked, and a null selectedValue marks none.
		if (items.get(position).equals(selectedValue)) {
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

		holder.textView.setText(items.get(position));
		return convertView;
	}
}
