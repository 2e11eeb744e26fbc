/*
 * Shows a list of addresses by name, one inflated address_item row per entry, reusing recycled
 * rows through a holder kept in each view's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.Address;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

/**
 * 地址栏列表
 */
public class AddressAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Address> addresses;
	
	/**
	 * Keeps the passed list itself rather than a copy, so later changes to it reach the list view
	 * after notifyDataSetChanged.
	 */
	public AddressAdapter(Context context, ArrayList<Address> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids do not stay with an address when the list
		// changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder itemHolder = null;
		
		// A new row is inflated and its TextView looked up only once; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
			itemHolder = new ListItemHolder(this);
			itemHolder.textView = (TextView) convertView.findViewById(R.id.address_tv);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ListItemHolder) convertView.getTag();
		}

		
		itemHolder.textView.setText(addresses.get(position).name);
		return convertView;
	}

}
