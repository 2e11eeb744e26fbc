/*
 * Shows one checkbox row per railway order for refunding, and keeps a list of selection flags
 * indexed the same way as the orders. All flags start false. toggleChecked flips one flag and
 * redraws the list, and getChecked exposes the list so callers can read which positions are
 * selected.
 */
package com.talbenix.croptravel.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayOrderParam;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class RailwayRefundAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Boolean> checked;
	private ArrayList<RailwayOrderParam> orders;
	
	public RailwayRefundAdapter(Context context, ArrayList<RailwayOrderParam> orders) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
		initChecked();
	}
	
	/**
	 * With an empty order list the flag list is never created, so checked stays null and
	 * getChecked returns null.
	 */
	private void initChecked() {
		int size = this.orders.size();
		if(size > 0){
			checked = new ArrayList<Boolean>();
			for(int i=0;i<size;i++){
				checked.add(false);
			}
		} else {
			return;
		}
	}
	
	public ArrayList<Boolean> getChecked(){
		return checked;
	}
	
	/**
	 * position must lie within the orders given at construction. notifyDataSetChanged makes
	 * getView run again so the checkbox shows the new flag.
	 */
	public void toggleChecked(int position){
		boolean b = checked.get(position);
		b = !b;
		checked.set(position, b);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RefundViewHolder holder;
		if(convertView==null){
			holder = new RefundViewHolder(this);
			convertView = inflater.inflate(R.layout.railway_refund_ticket_list_item, null);
			holder.nameView =	(TextView) convertView.findViewById(R.id.text_passanger_name);
			holder.idTypeView =	(TextView) convertView.findViewById(R.id.text_passenger_id_type);
			holder.typeView =	(TextView) convertView.findViewById(R.id.text_passenger_type);
			holder.idView =	(TextView) convertView.findViewById(R.id.text_passenger_id);
			holder.checkBox =	(CheckBox) convertView.findViewById(R.id.check_select_passenger);
			convertView.setTag(holder);
		}else{
			holder = (RefundViewHolder) convertView.getTag();
		}
		// The flag is applied on every call, including reused views, so a recycled row never keeps
		// the tick of the position it showed before.
		boolean c = checked.get(position);
		holder.checkBox.setChecked(c);
		return convertView;
	}
}
