/*
 * Shows flight change notices. Each row shows the route, carrier and flight number, original and
 * changed departure times, passenger names, and a reason label chosen by a numeric code.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.FightChangeInfo;
import com.talbenix.croptravel.R;

/**
 * 机票变化通知
 *
 */
public class FlightChangeAdapter extends BaseListAdapter<FightChangeInfo> {

	private Context context;
	
	public FlightChangeAdapter(Activity activity) {
		super(activity);
		context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightChangeViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.flight_change_list_item, null);
			viewHolder = new FlightChangeViewHolder(this);
			viewHolder.datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
			viewHolder.place = (TextView) convertView.findViewById(R.id.tv_place);
			viewHolder.flight = (TextView) convertView.findViewById(R.id.tv_flight);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
			viewHolder.changeTime = (TextView) convertView.findViewById(R.id.tv_change_time);
			viewHolder.passengers = (TextView) convertView.findViewById(R.id.tv_passengers);
			viewHolder.reason = (TextView) convertView.findViewById(R.id.tv_reson);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FlightChangeViewHolder) convertView.getTag();
		}
		FightChangeInfo item = items.get(position);
		// Prefixes the update time with a fixed label.
		viewHolder.datetime.setText("更新时间：" + item.time);
		viewHolder.place.setText(item.depCity + "-" + item.arrCity);
		String carrierName = item.carrierName;
		// Keeps only the text before the first "|", so "Name|Code" shows as "Name". An index of 0
		// or -1 leaves the whole string.
		int index = carrierName.indexOf("|");
		if(index > 0){
			carrierName = carrierName.substring(0, carrierName.indexOf("|"));
		}
		viewHolder.flight.setText(carrierName + "  " + item.flightNum + "  (单程)");
		viewHolder.startTime.setText(item.orgDepTime);
		// A changed time starting with "1900" is treated as having no new time and shows "无".
		if(item.chgDepTime.startsWith("1900")){
			viewHolder.changeTime.setText("无");
		}else{
			viewHolder.changeTime.setText(item.chgDepTime);
		}
		// replaceAll takes a regex, so the pipe is escaped; "A|B|C" becomes "A B C".
		viewHolder.passengers.setText(item.passengers.replaceAll("\\|", " "));//多个乘机人用“空格”连接
		// Codes 1 to 4 select the advanced, delayed, cancelled and changed labels.
		switch (item.changeReson) {
		case 1:
			viewHolder.reason.setText("航班提前");
			break;
		case 2:
			viewHolder.reason.setText("航班延误");
			break;
		case 3:
			viewHolder.reason.setText("航班取消");
			break;
		case 4:
			viewHolder.reason.setText("航班改变");
			break;
		default:
			break;
		}
		return convertView;
	}
}
