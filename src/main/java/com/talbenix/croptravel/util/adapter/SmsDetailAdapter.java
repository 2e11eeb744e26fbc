/*
 * Shows a list of strings, one per row, setting each into the sms_info_content view of an inflated
 * sms_detail layout. The text view is cached in an SmsDetailViewHolder tag, so recycled rows skip
 * findViewById.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.R;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class SmsDetailAdapter extends BaseAdapter {
	@SuppressWarnings("unchecked")
	private ArrayList<String> detailLines;
	private Context context;

	public SmsDetailAdapter(Context context, ArrayList<String> detailLines) {
		super();
		this.context = context;
		this.detailLines = detailLines;
	}

	@Override
	public int getCount() {
		return detailLines.size();
	}

	@Override
	public Object getItem(int position) {
		return detailLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when lines are inserted or removed.
		return position;
	}

	@SuppressLint({"DefaultLocale", "NewApi"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmsDetailViewHolder holder;
		String info = detailLines.get(position);

		if (convertView == null) {
			holder = new SmsDetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sms_detail, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.sms_info_content);
			convertView.setTag(holder);
		} else {
			holder = (SmsDetailViewHolder) convertView.getTag();
		}

		// Every bind overwrites the text a recycled row showed before, and a null line shows as
		// empty text.
		holder.contentView.setText(info);

		return convertView;
	}

}
