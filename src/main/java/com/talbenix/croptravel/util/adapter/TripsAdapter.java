/*
 * Binds each train trip to a row. The row shows the train number with a category taken from its
 * first letter, remaining tickets, start and end times and stations, travel time and lowest fare.
 * Whether any tickets are left decides the ticket badge, whether the fare or a sold-out message is
 * shown, and the text colors. Start and end icons follow the trip's station flags. Exceptions
 * while binding are printed, and whatever view has been assigned is returned.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayTripsInfo;
import com.talbenix.croptravel.R;

public class TripsAdapter extends BaseListAdapter<RailwayTripsInfo>{

	private LayoutInflater inflater;
	
	public TripsAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int unAvailableClickColor = activity.getResources().getColor(R.color.home_opinion_unclick);
		int minorColor = activity.getResources().getColor(R.color.font_minor_color);
		View view = null;
		try {
			TripsViewHolder holder ;
			if(convertView==null){
				holder = new TripsViewHolder(this);
				view = inflater.inflate(R.layout.item_railway_trips_list, null);
				holder.trainNoView = (TextView) view.findViewById(R.id.railway_train_no_and_type_tv);
				holder.leftTicketsView = (TextView) view.findViewById(R.id.railway_left_tickets_number_tv);
				holder.startTimeView = (TextView) view.findViewById(R.id.railway_train_start_time_tv);
				holder.startStationView = (TextView) view.findViewById(R.id.railway_train_start_station_tv);
				holder.durationView = (TextView) view.findViewById(R.id.railway_train_during_time_tv);
				holder.feeView = (TextView) view.findViewById(R.id.railway_minimum_fee_tv);
				holder.endTimeView = (TextView) view.findViewById(R.id.railway_train_end_time_tv);
				holder.endStationView = (TextView) view.findViewById(R.id.railway_train_end_station_tv);
				holder.startIconView = (ImageView) view.findViewById(R.id.railway_train_start_icon_iv);
				holder.endIconView = (ImageView) view.findViewById(R.id.railway_train_end_icon_iv);
				view.setTag(holder);
			}else{
				view = convertView;
				holder = (TripsViewHolder) view.getTag();
			}
			RailwayTripsInfo info = super.items.get(position);
			
//			车次（G1234(动车组)）
			String trainType = "其他";
			// Only the first character decides the category, tested in this order. A number with
			// no listed prefix, including a lowercase one, keeps the default label. For G1234 the
			// row reads G1234 followed by the high-speed label in parentheses.
			if(info.railwayTrainNumber.startsWith("G")){
				trainType = "高速列车";
			}else if(info.railwayTrainNumber.startsWith("C")){
				trainType = "城际高速";
			}else if(info.railwayTrainNumber.startsWith("D")){
				trainType = "动车组";
			}else if(info.railwayTrainNumber.startsWith("Z")){
				trainType = "直达特快";
			}else if(info.railwayTrainNumber.startsWith("T")){
				trainType = "特快";
			}else if(info.railwayTrainNumber.startsWith("K")){
				trainType = "快速";
			}else if(info.railwayTrainNumber.startsWith("L")){
				trainType = "临客";
			}else if(info.railwayTrainNumber.startsWith("Y")){
				trainType = "旅游列车";
			}else if(info.railwayTrainNumber.startsWith("X")){
				trainType = "行包快车";
			}
			holder.trainNoView.setText(new StringBuilder(info.railwayTrainNumber).append("(").append(trainType).append(")"));
			
//			剩余票量（仅剩10张 / 150张）
			if(info.railwayLeftTicktesNo>0){
				// Inside the >0 branch only the <100 part matters. Counts from 1 to 99 get the
				// highlighted white badge, and 100 or more gets the plain count in the minor
				// color.
				if(info.railwayLeftTicktesNo<100&&info.railwayLeftTicktesNo>0) {
					holder.leftTicketsView.setVisibility(View.VISIBLE);
					holder.leftTicketsView.setBackgroundResource(R.drawable.flight_search_btn_solid_normal);
					holder.leftTicketsView.setTextColor(Color.WHITE);
					holder.leftTicketsView.setText(new StringBuilder("仅剩").append(info.railwayLeftTicktesNo).append("张"));
				}else{
					holder.leftTicketsView.setVisibility(View.VISIBLE);
					holder.leftTicketsView.setBackgroundResource(0);
					holder.leftTicketsView.setTextColor(minorColor);
					holder.leftTicketsView.setText(new StringBuilder("").append(info.railwayLeftTicktesNo).append("张"));
				}
			}else {
				// Zero or negative counts hide the badge but keep its space.
				holder.leftTicketsView.setVisibility(View.INVISIBLE);
			}
			
//			开车时间（08:00）
			holder.startTimeView.setText(info.railwayStartTime);
			if (! info.isBegainStation) {
			    holder.startIconView.setVisibility(View.GONE);
			} else {
			    holder.startIconView.setVisibility(View.VISIBLE);
			}
			
//			开车地点（北京南）
			holder.startStationView.setText(info.railwayStartStation);
			
//			行车时间（8时9分）
			int runTime = Integer.valueOf(info.railwayDuringTime);
			// railwayDuringTime is parsed as total minutes and split into hours and leftover
			// minutes. For example, 489 gives 8 and 9, shown as 8时9分. A non-numeric value throws
			// and ends binding through the catch.
			int h = runTime / 60;
			holder.durationView.setText(new StringBuffer().append(h).append("时").append(runTime - h * 60).append("分"));
			
//			票价（￥149元起）
			if(info.railwayLeftTicktesNo>0){
				// show whole prices without the trailing fraction digit
				String fee = String.valueOf(info.railwayTicketMinimumFee);
				// Same trailing-zero trim as the seat list: 149.0 is shown as 149, and 149.5 stays
				// as it is.
				char ch = fee.substring(fee.length() - 1).charAt(0);
				if ('0' == ch) {
				    fee = String.valueOf((int)info.railwayTicketMinimumFee);
				}
				SpannableString price = new SpannableString("￥"+fee+"元起");
				// The span shrinks only the final suffix character to 4 pixels below the view's
				// text size, since getTextSize returns pixels and this AbsoluteSizeSpan
				// constructor takes pixels.
				AbsoluteSizeSpan feeAbsoluteSpan = new AbsoluteSizeSpan((int)holder.feeView.getTextSize()-4);
				int start = price.toString().indexOf("起");
				price.setSpan(feeAbsoluteSpan,start,start+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.feeView.setText(price);
				holder.feeView.setTextColor(unAvailableClickColor);
				// setTextSize takes scaled pixels: 17 for a fare, 13 for the sold-out text. Both
				// branches also reset the start time, station and duration colors, so recycled
				// rows do not keep the other state's colors.
				holder.feeView.setTextSize(17);
				holder.startStationView.setTextColor(Color.BLACK);
				holder.startTimeView.setTextColor(Color.BLACK);
				holder.durationView.setTextColor(Color.BLACK);
			}else{
				holder.feeView.setTextColor(minorColor);
				holder.feeView.setTextSize(13);
				holder.feeView.setText("车票已卖完");
                holder.startStationView.setTextColor(minorColor);
                holder.startTimeView.setTextColor(minorColor);
                holder.durationView.setTextColor(minorColor);
			}
			
//			到达时间（12:09）
			if(info.railwayLastsDay>0){
				// A positive railwayLastsDay is appended as (+n), e.g. 12:09(+1); zero or less
				// shows the bare time.
				holder.endTimeView.setText(new StringBuilder(info.railwayEndTime).append("(+").append(info.railwayLastsDay).append(")"));
			}else{
				holder.endTimeView.setText(info.railwayEndTime);
			}
			if (! info.isEndStation) {
			    holder.endIconView.setVisibility(View.GONE);
			} else {
			    holder.endIconView.setVisibility(View.VISIBLE);
			}
			
//			到达地点（西安北）
			holder.endStationView.setText(info.railwayEndStaion);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

}
