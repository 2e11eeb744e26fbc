/*
 * Binds passengers to recycled rows. Each row shows a check mark that mirrors the passenger's
 * selected flag, the name followed by its type label, the phone, and the ID type label with the ID
 * number.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.R;

public class PassengerListAdapter extends BaseListAdapter<Passenger> {
	
	private LayoutInflater inflater;
	
	public PassengerListAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassengerViewHolder holder = null;
		if (convertView == null) {
			holder = new PassengerViewHolder(this);
			convertView = inflater.inflate(R.layout.adapter_onepassager2, null);
			holder.checkedTextView = (CheckedTextView)convertView.findViewById(R.id.checked_text_view);//单选按钮
			holder.idNum = (TextView)convertView.findViewById(R.id.id_num);
			holder.idType = (TextView)convertView.findViewById(R.id.id_type);
			holder.name = (TextView)convertView.findViewById(R.id.passger_name);
			holder.phone = (TextView)convertView.findViewById(R.id.phone_num);
			convertView.setTag(holder);
		} else {
			holder = (PassengerViewHolder) convertView.getTag();
		}
		
		Passenger passenger = items.get(position);
		// The check state is reset from the model on every bind, so a toggle must update
		// passenger.selected to survive recycling.
		holder.checkedTextView.setChecked(passenger.selected);
		// Passenger type and ID type are codes mapped to string resource ids and resolved through
		// the activity; for example, name N becomes "N(type label)".
		holder.name.setText(passenger.name + "(" + activity.getResources().getString(Passenger.getPTypeResId(passenger.pType)) + ")");
		
		// An empty phone number shows "-" instead of a blank.
		if(StringUtils.isEmpty(passenger.phoneNo)){
			holder.phone.setText("-");
		}else{
			holder.phone.setText(passenger.phoneNo);
		}
		
		holder.idType.setText(activity.getResources().getString(Passenger.getIdTypeResId(passenger.idType)));
		holder.idNum.setText(passenger.idNumber);
		
		return convertView;
	}
}
