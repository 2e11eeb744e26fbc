/*
 * Binds ContactInfo entries to recycled contact_item rows, caching the three text views in a
 * ContactInfoViewHolder stored as the row's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class ContactInfoAdapter extends BaseAdapter {
	private ArrayList<ContactInfo> contacts;
	private Context context;
	
	public ContactInfoAdapter(Context context, ArrayList<ContactInfo> city) {
		this.context = context;
		this.contacts = city;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row returns its holder from the tag, so findViewById runs only once per
		// inflated row.
		ContactInfoViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, null);
			holder = new ContactInfoViewHolder(this);
			
			holder.name = (TextView) convertView.findViewById(R.id.contact_name);
			holder.phone = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.address = (TextView) convertView.findViewById(R.id.contact_address);
			convertView.setTag(holder);
		} else {
			holder = (ContactInfoViewHolder) convertView.getTag();
		}
		holder.name.setText(contacts.get(position).name);
		holder.phone.setText(contacts.get(position).phone);
		// City and street are joined with no separator, so "A" and "B" show as "AB"; a null part
		// is concatenated as the text "null".
		holder.address.setText(contacts.get(position).city + contacts.get(position).street);
		return convertView;
	}
}
