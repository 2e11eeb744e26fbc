/*
 * Renders each seat type of a train as a row with its name, remaining tickets and price, read from
 * the inherited item list. The ticket count picks one of three display styles, and a price whose
 * text ends in zero is shown as a whole number. Any exception while binding is printed, and the
 * current view is returned.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.R;

public class SeatTypeAdapter extends BaseListAdapter<RailwaySeatTypeInfo>{

    /**
     * Scratch slot for the item being bound; it is overwritten on every getView call.
     */
    private RailwaySeatTypeInfo currentSeatType;
    
    public SeatTypeAdapter(Activity activity) {
        super(activity);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            int minorColor = activity.getResources().getColor(R.color.font_minor_color);
            currentSeatType = super.items.get(position);
            // A holder is built on every call, but it is kept only for freshly inflated rows.
            // Reused rows replace it with the holder stored in their tag.
            SeatTypeViewHolder holder = new SeatTypeViewHolder(this);
            
            if (convertView == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_seat_type, null);
                holder.seatTypeView = (TextView) view.findViewById(R.id.item_seat_type_tv);
                holder.leftTicketsView = (TextView) view.findViewById(R.id.item_left_tickes_tv);
                holder.priceView = (TextView) view.findViewById(R.id.item_price_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (SeatTypeViewHolder) view.getTag();
            }
            holder.seatTypeView.setText(currentSeatType.seatType);
            
            int leftTkNo = currentSeatType.leftTickets;
            // Zero or less shows the sold-out text in the minor color with no background. A count
            // of 100 or more shows the plain count. Counts from 1 to 99 get the highlighted
            // background and white text, e.g. 7 shows 仅剩7张. Each branch resets the background and
            // color, which recycled rows need.
            if (leftTkNo <= 0) {
                holder.leftTicketsView.setText(new StringBuffer("无票"));
                holder.leftTicketsView.setBackgroundResource(0);
                holder.leftTicketsView.setTextColor(minorColor);
            } else if(leftTkNo >= 100) {
                holder.leftTicketsView.setBackgroundResource(0);
                holder.leftTicketsView.setTextColor(minorColor);
                holder.leftTicketsView.setText(new StringBuffer("").append(leftTkNo).append("张"));
            } else {
                holder.leftTicketsView.setBackgroundResource(R.drawable.flight_search_btn_solid_normal);
                holder.leftTicketsView.setTextColor(Color.WHITE);
                holder.leftTicketsView.setText(new StringBuffer("仅剩").append(leftTkNo).append("张"));
            }
            
            // show whole prices without the trailing fraction digit
            String fee = String.valueOf(currentSeatType.seatPrice);
            // Float and double text always has at least one fraction digit, so 120.0 ends in '0'
            // and becomes "120" through the int cast, while 120.5 stays "120.5".
            char lastChar = fee.substring(fee.length() - 1).charAt(0);
            if ('0' == lastChar) {
                fee = String.valueOf((int)currentSeatType.seatPrice);
            }
            holder.priceView.setText(new StringBuffer("￥").append(fee).append("元"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
