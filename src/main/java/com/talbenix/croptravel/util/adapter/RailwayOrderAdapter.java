/*
 * Builds railway order rows from the items of BaseListAdapter, caching each row's seven text views
 * in a RailwayOrderViewHolder stored as the view's tag. Each bind writes the creation time, both
 * stations, the trip number with a train-type name from TrainUtils, departure date and time, the
 * passengers and a status line. That line's text and color depend on orderStatus.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.R;

/**
 * 火车订单列表Adapter
 */


public class RailwayOrderAdapter extends BaseListAdapter<RailwayOrder> {
	private LayoutInflater inflater;
	public RailwayOrderAdapter(Activity context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both colors are looked up from resources on every bind, not once per adapter.
		int underLinerColor = activity.getResources().getColor(
				R.color.order_ticketing);
		int defaultTextColor = activity.getResources().getColor(
				R.color.font_underliner_color);

		// A holder is built with each new view; recycled views bring back theirs through the tag.
		RailwayOrderViewHolder holder = null;
		if (convertView == null) {
			holder = new RailwayOrderViewHolder();
			convertView = inflater.inflate(R.layout.railway_order_list_item, null);
			holder.orderDate = (TextView) convertView
					.findViewById(R.id.text_order_date);
			holder.startStation = (TextView) convertView
					.findViewById(R.id.text_start_station);
			holder.endStation = (TextView) convertView
					.findViewById(R.id.text_end_station);
			holder.trainId = (TextView) convertView.findViewById(R.id.text_train_id);
			holder.departureDate = (TextView) convertView
					.findViewById(R.id.text_departure_date);
			holder.passengerName = (TextView) convertView
					.findViewById(R.id.text_person_name);
			holder.orderStatusText = (TextView) convertView
					.findViewById(R.id.text_new_order);
			convertView.setTag(holder);
		} else {
			holder = (RailwayOrderViewHolder) convertView.getTag();
		}

		RailwayOrder order = items.get(position);
		holder.orderDate.setText(order.orderCreatTime);
		holder.startStation.setText(order.startStation);
		holder.endStation.setText(order.stopStation);
		// The train-type name from TrainUtils is appended in parentheses after the trip number.
		holder.trainId.setText(order.tripNumber + "("+  com.talbenix.croptravel.util.TrainUtils.getTrainTypeName(order.tripNumber)   + ")");
		holder.departureDate.setText(order.depDate + " "+ order.depTime);

		// More than one passenger shows the first name, then the total; example: sum 3 with first
		// name A gives A等3人. Both branches read passengerList.get(0), so the list must hold at
		// least one passenger.
		if (order.OrderPassengerSum > 1) {
			holder.passengerName.setText(order.passengerList.get(0).name + "等"
					+ order.OrderPassengerSum + "人");
		} else {
			holder.passengerName.setText(order.passengerList.get(0).name);
		}


		// Only status 4 uses the order_ticketing color; statuses 1 to 3, 5 to 12 and unknown
		// values use font_underliner_color.
		switch (order.orderStatus) {
			case 1:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("新订单, 等待支付");
				break;
			case 2:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("已支付, 等待出票");
				break;
			case 3:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("已出票, 差额退款");
				break;
			case 4:
				holder.orderStatusText.setTextColor(underLinerColor);
				holder.orderStatusText.setText("已出票, 交易结束");
				break;
			case 5:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("出票失败, 等待退款");
				break;
			case 6:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("已支付, 等待退款");
				break;
			case 7:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("申请退票, 等待处理");
				break;
			case 8:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("退票失败, 交易结束");
				break;
			case 9:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("已退票, 等待退款");
				break;
			case 10:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("退款失败, 交易结束");
				break;
			case 11:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("已退款, 交易结束");
				break;
			case 12:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("订单已取消");
				break;
			// Unknown statuses still reset color and text, so a recycled row drops the previous
			// order's status.
			default:
				holder.orderStatusText.setTextColor(defaultTextColor);
				holder.orderStatusText.setText("");
				break;
		}
		return convertView;
	}
}
