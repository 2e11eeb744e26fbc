/*
 * Lists the seat classes of one flight with settle price, class name and discount, a par price and
 * saving when there is a special price, and how many seats are left. Rows are reused through a
 * FlightSeatViewHolder in the view tag, so each branch sets every view it shares with the other.
 * getSeats hands out the backing list itself.
 */
package com.talbenix.croptravel.util.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.response.FlightSeatResult;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

/**
 * 舱位适配器
 */
public class FlightSeatAdapter extends BaseAdapter {
	private ArrayList<FlightSeatResult> seats;
	private LayoutInflater inflater;
	private Context context;

	public FlightSeatAdapter(Context context, ArrayList<FlightSeatResult> seats) {
		this.seats = seats;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public ArrayList<FlightSeatResult> getSeats() {
		return seats;
	}

	@Override
	public int getCount() {
		return seats.size();
	}

	@Override
	public Object getItem(int position) {
		return seats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightSeatResult flightSeat = seats.get(position);

		FlightSeatViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FlightSeatViewHolder(this);
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(
					R.layout.flight_select_list_item2, null);
			viewHolder.actualPrice = (TextView) convertView
					.findViewById(R.id.ticket_actual_price);
			viewHolder.discountPrice = (TextView) convertView
					.findViewById(R.id.ticket_discount_price);
			viewHolder.remainNumber = (TextView) convertView
					.findViewById(R.id.ticket_remain_number);
			viewHolder.shippingSpace = (TextView) convertView
					.findViewById(R.id.ticket_shipping_space);
			viewHolder.shippingSpace2 = (TextView) convertView
					.findViewById(R.id.ticket_shipping_space_2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FlightSeatViewHolder) convertView.getTag();
		}
		
		// 应付总价
		SpannableString dprice = new SpannableString(new StringBuilder("￥")
				.append(flightSeat.SettlePrice));
		// Only the leading ￥ is set to 10 dp; the number after it keeps the layout's size.
		dprice.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		viewHolder.actualPrice.setText(dprice);
		// The cast keeps only the whole part, so a fractional discount such as 8.5 shows as 8折.
		int dsc = (int) (flightSeat.Discount);
		String classSeatName = flightSeat.SeatMsg;
		viewHolder.shippingSpace.setText(new StringBuilder(classSeatName)
				.append(dsc).append("折 "));
		// A special price of zero or less shows the class text in shippingSpace2 and blanks
		// shippingSpace and discountPrice; a positive one moves the text to shippingSpace and
		// shows par price and saving, e.g. 票面价￥1000 优惠￥120. Both views are set in each branch so a
		// recycled row keeps no old text.
		if(flightSeat.SpePrice <= 0){
			viewHolder.discountPrice.setText("");
			viewHolder.shippingSpace.setText("");
			viewHolder.shippingSpace2.setText(new StringBuilder(classSeatName).append(dsc).append("折 "));
		}else{
			String discount = ("票面价￥") + flightSeat.AduTicketPrice + (" 优惠￥")
					+ flightSeat.SpePrice;
			viewHolder.discountPrice.setText(discount);
			viewHolder.shippingSpace.setText(new StringBuilder(classSeatName).append(dsc).append("折 "));
			viewHolder.shippingSpace2.setText("");
		}
		
		String num = String.valueOf(new StringBuilder(
				String.valueOf(flightSeat.ClassSeatNum)).append("张"));
		// Nine or more seats show >9张 in the font_bule_color2 color; fewer show the count, e.g. 3
		// becomes 3张, in font_red_color. The color is set in both cases because rows are recycled.
		if(flightSeat.ClassSeatNum >= 9){
			viewHolder.remainNumber.setTextColor(context.getResources().getColor(R.color.font_bule_color2));
			num = String.valueOf((">9张"));
		}else{
			viewHolder.remainNumber.setTextColor(context.getResources().getColor(R.color.font_red_color));
		}
		viewHolder.remainNumber.setText(num);
		return convertView;
	}
}
