/*
 * Shows SmsInfo entries as rows of title, content and date. Each recycled view inflates sms_item
 * once and keeps its three text views in an SmsViewHolder stored as the tag. The title falls back
 * to the phone number when the name is null or empty, and the date is formatted from the time
 * string parsed as a long.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.SmsInfo;
import com.talbenix.croptravel.util.DateUtil;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class SmsAdapter extends BaseAdapter{
	private Context context;
	@SuppressWarnings("unchecked")
	private ArrayList<SmsInfo> smsList;
	
	@SuppressWarnings("unchecked")
	public SmsAdapter(Context context, ArrayList<SmsInfo> allSmsList) {
		super();
		this.context = context;
		this.smsList = allSmsList;
	}

	@Override
	public int getCount() {
		return smsList.size();
	}

	@Override
	public Object getItem(int position) {
		return smsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"DefaultLocale", "NewApi"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmsViewHolder holder;
		// The item is read before the recycle check because both branches need it afterwards.
		SmsInfo info = smsList.get(position);

		if (convertView == null) {
			holder = new SmsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sms_item, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.sms_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.sms_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.sms_date);

			convertView.setTag(holder);
		} else {
			holder = (SmsViewHolder) convertView.getTag();
		}

		// A null name and an empty name both lead to the phone number.
		if (info.name != null) {
			if(!info.name.equals("")) {
				holder.titleView.setText(info.name);
			} else {
				holder.titleView.setText(info.phone);
			}
		} else {
			holder.titleView.setText(info.phone);
		}
		
		holder.contentView.setText(info.content);
		// time must be a decimal long string; a null or non-numeric value makes parseLong throw
		// NumberFormatException.
		holder.dateView.setText(DateUtil.formatDate(Long.parseLong(info.time)));

		return convertView;
	}
	
}
