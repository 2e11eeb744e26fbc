/*
 * Shows string items as radio-style rows and marks the one picked by setSelectedIndex.
 * setSelectedIndex stores the index and redraws, and getView reads it on each bind, so the mark
 * always follows the latest call.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * 支持带图标的列表设置adapter
 */
public class IndexSelectAdapter extends BaseListAdapter<String> {

	/**
	 * The index is one-based: 1 marks the first row. The default of 0 marks no row.
	 */
	private int selectedIndex;

	public IndexSelectAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * 设置列表被选中项
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Redraws the list so the mark moves.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotel_back_select_list_item, null);
			holder = new IndexViewHolder();
			holder.divider = convertView.findViewById(R.id.view_line);
			holder.textView = (TextView) convertView
					.findViewById(R.id.text_view);
			convertView.setTag(holder);
		} else {
			holder = (IndexViewHolder) convertView.getTag();
		}

		// For example, selectedIndex 3 marks position 2.
		if (position == selectedIndex - 1) {
			// Both branches set the icon, since a recycled row would otherwise keep its old mark.
			// An index past the list end marks no row.
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.radio_selected, 0, 0, 0);
		} else {
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.btn_radio_selector, 0, 0, 0);
		}

		// The last row hides its divider.
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.textView.setText(items.get(position));
		return convertView;
	}
}
