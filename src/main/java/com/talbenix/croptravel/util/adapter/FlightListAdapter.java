/*
 * Draws the flight search list: each row pairs a flight search result with its airline and shows
 * times, airports, prices, seat class and an airline logo. The constructor loads a map from
 * airline code to drawable resource id once through AirLineDao, and getView looks each row's
 * airline up in it. Rows are reused through a holder in the view tag, so every branch below sets
 * or clears each field it touches.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.AirLine;
import com.talbenix.croptravel.model.FlightListInfo;
import com.talbenix.croptravel.model.response.FlightSearchResult;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.database.AirLineDao;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.Map;

public class FlightListAdapter extends BaseAdapter{
	private ArrayList<FlightListInfo> flights;
	/**
	 * Airline code mapped to a drawable resource id, loaded once at construction and passed
	 * straight to getDrawable.
	 */
	private Map<String, Integer> cityCodes;
	private LayoutInflater inflater;
	private Context context;

	public FlightListAdapter(Context context, ArrayList<FlightListInfo> flights) {
		this.flights = flights;
		this.inflater = LayoutInflater.from(context);
		this.cityCodes = AirLineDao.getAirImageMap() ;
		this.context = context;
	}

	@Override
	public int getCount() {
		return flights.size();
	}

	@Override
	public Object getItem(int position) {
		return flights.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FlightSearchResult flight = flights.get(position).searchResult;
		AirLine airline = flights.get(position).airline;
		
		FlightListViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FlightListViewHolder(this);
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(R.layout.flight_list_item, null);
			viewHolder.departureTime = (TextView) convertView.findViewById(R.id.list_land_plane_time);
			viewHolder.departureAirport = (TextView) convertView.findViewById(R.id.list_airport_name);
			viewHolder.discountPrice = (TextView) convertView.findViewById(R.id.list_discount_price);
			viewHolder.discountPrice2 = (TextView) convertView.findViewById(R.id.list_discount_price_2);
			viewHolder.arrivalTime = (TextView) convertView.findViewById(R.id.list_plane_arrive_time);
			viewHolder.arrivalAirport = (TextView) convertView.findViewById(R.id.list_arrive_airport_name);
			viewHolder.actualPrice = (TextView) convertView.findViewById(R.id.list_price_actuall);
			viewHolder.sellCompany = (TextView) convertView.findViewById(R.id.list_sell_company_name);
			viewHolder.flightType = (TextView) convertView.findViewById(R.id.list_flight_type_space);
			viewHolder.favorablePrice = (TextView) convertView.findViewById(R.id.list_price_favorable);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FlightListViewHolder) convertView.getTag();
		}
		viewHolder.departureTime.setText(flight.DepTime);
		// Airport name, then 机场, then the terminal, joined with no separators.
		viewHolder.departureAirport.setText(new StringBuilder(flight.OrgAirPort).append("机场")
				.append(flight.OrgJetquay));
		viewHolder.arrivalTime.setText(flight.ArrTime);
		// Any stop count above zero marks the arrival airport with (经停); zero or less leaves it
		// plain.
		if(flight.StopNum > 0){
			viewHolder.arrivalAirport.setText(new StringBuilder (flight.DstAirPort).append("机场")
					.append(flight.DstJetquay).append("(经停)"));
		}else {
			viewHolder.arrivalAirport.setText(new StringBuilder(flight.DstAirPort).append("机场")
					.append(flight.DstJetquay));
		}
		
		// Only the first character, the ￥ sign, is set to 12 dp, so a ViewPrice of 560 shows a
		// small ￥ before a full-size 560.
		SpannableString msp = new SpannableString(new StringBuilder("￥").append(flight.MinClass.ViewPrice));  
        msp.setSpan(new AbsoluteSizeSpan(12,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
		// A special price of zero or less puts only the price in discountPrice2 and blanks the
		// other three; a positive one shows par price and saving in their own views with the price
		// in discountPrice, blanking discountPrice2. Blanking matters because a recycled row may
		// hold the other layout's text.
		if(flight.MinClass.SpePrice <= 0){
			viewHolder.favorablePrice.setText("");
			viewHolder.actualPrice.setText("");
			viewHolder.discountPrice.setText("");
			viewHolder.discountPrice2.setText(msp);
		}else{
			viewHolder.discountPrice2.setText("");
			viewHolder.actualPrice.setText(new StringBuilder ("票面价￥").append(flight.MinClass.ParPrice));
			viewHolder.favorablePrice.setText(new StringBuffer ("优惠￥").append(flight.MinClass.SpePrice));
			viewHolder.discountPrice.setText(msp);
		}
		viewHolder.sellCompany.setText(new StringBuilder (airline.getAirName()).append(flight.FlightNo));
		// Plane type, seat name and discount joined by spaces, with 折 after the discount.
		viewHolder.flightType.setText(new StringBuffer(flight.PlaneType).append(" ")
				.append(flight.MinClass.SeatName).append(" ")
				.append(flight.MinClass.Dscount).append("折"));
		
		// The logo is shown only when StringUtils.isEmpty rejects getAirImg, the airline code is
		// in the map and the mapped value is not 1; every other case clears the drawables so a
		// recycled row loses an earlier logo.
		if(!StringUtils.isEmpty(airline.getAirImg())){
			if (cityCodes.containsKey(airline.getAirCode())) {
				int airCode = cityCodes.get(airline.getAirCode());
				if(airCode != 1){
					// Bounds are set to the minimum size because setCompoundDrawables draws only
					// within them, with 5 pixels of padding to the text.
					Drawable drawable=context.getResources().getDrawable(airCode);//得到一个图片的Drawable对象
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片的显示比例
					viewHolder.sellCompany.setCompoundDrawablePadding(5);
					viewHolder.sellCompany.setCompoundDrawables(drawable, null, null,null);
				}else{
					viewHolder.sellCompany.setCompoundDrawables(null, null, null,null);
				}
			}else{
				viewHolder.sellCompany.setCompoundDrawables(null, null, null,null);
			}
		}else{
			viewHolder.sellCompany.setCompoundDrawables(null, null, null,null);
		}

		return convertView;
	}
}
