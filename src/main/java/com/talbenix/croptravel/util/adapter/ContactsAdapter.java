/*
 * Lists saved contacts and labels one of them as the default, using a contact loaded once when the
 * adapter is built. When none is loaded, the first row is labelled instead.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.Contacts;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;

/**
 * 联系人页面
 */
public class ContactsAdapter extends BaseListAdapter<Contacts> {

	/**
	 * Read only in the constructor, so a default saved later is not seen until a new adapter is
	 * made.
	 */
	private Contacts defaultContacts = null;	
	
	public ContactsAdapter(Activity activity) {
		super(activity);
		// A null result is only logged; getView then labels the first row as the default.
		defaultContacts = Contacts.readDefalutContactsSharedPrefs(activity, "order_info");//默认联系人
		if(defaultContacts == null){
			AppLog.logInfoTagged("System.out", "mDefalutContacts == null");
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactsViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.contant_list_item, null);
			holder = new ContactsViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_phone_number);
			holder.selected = (TextView) convertView.findViewById(R.id.tv_selected);//是否默认
			holder.address = (TextView)convertView.findViewById(R.id.tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ContactsViewHolder) convertView.getTag();
		}	
		
		Contacts contacts = items.get(position);
		
		holder.name.setText(contacts.getName());
		holder.phone.setText(contacts.getTel());
		holder.address.setText(contacts.getAddress());
		// Cleared first because a recycled row may still carry the label from another position.
		holder.selected.setText("");
		
		//没有默认联系人时，第一个做为默认联系人
		if(defaultContacts == null && position == 0){
			holder.selected.setText("默认");
		}else if (defaultContacts != null 
				&& contacts.getName().equals(defaultContacts.getName())
				&& contacts.getTel().equals(defaultContacts.getTel())
				&& position == indexOfDefault()) {
			// The name and phone checks run first, so the indexOfDefault scan happens only for
			// rows that already match.
			holder.selected.setText("默认");
		}

		return convertView;
	}

	/** The first row whose name and phone equal the saved contact's, or -1: only that row is labelled. */
	private int indexOfDefault() {
		for (int i = 0; i < items.size(); i++) {
			Contacts c = items.get(i);
			if (c.getName().equals(defaultContacts.getName())
					&& c.getTel().equals(defaultContacts.getTel())) {
				return i;
			}
		}
		return -1;
	}

}
