/*
 * Binds RailwaySeatTypeInfo items to item_seat_type_info rows. getView reads the item for the
 * position and takes the row's views from a new holder, or from the tag of a recycled row. It then
 * sets the radio icon from isSelected, the seat type, a tickets-left text styled by count, and the
 * price, so a seatPrice of 80 reads ￥80元. This adapter never changes isSelected, so the icon only
 * reflects what other code sets.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwaySeatTypeInfo;
import com.talbenix.croptravel.R;

/**
 * Lists railway seat types. Each row shows a selection radio icon, the tickets left and the price.
 */
public class SeatTypeSelectAdapter extends BaseListAdapter<RailwaySeatTypeInfo> {

	/**
	 * Only getView reads this field, and only for the row it is binding at that moment.
	 */
	private RailwaySeatTypeInfo currentSeat;

	public SeatTypeSelectAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * This runs for every visible row, so everything a row shows is set on each bind and not only
	 * when the row is inflated.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeatTypeSelectViewHolder holder;

        // Any exception while binding is printed, and the row is returned as far as it got bound.
        try {
            // 设置字体颜色
            int singleColor = activity.getResources().getColor(R.color.font_minor_color);
            // This field is overwritten on every bind, so it holds whichever row was bound last.
            currentSeat = items.get(position);

            // On a recycled row this holder is replaced by the one in the tag, so it is kept only
            // for a newly inflated row.
            holder = new SeatTypeSelectViewHolder(this);

            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_seat_type_info, null);
                holder.seatTypeView = (TextView) convertView.findViewById(R.id.item_seat_type_tv);
                holder.leftTicketsView = (TextView) convertView.findViewById(R.id.item_left_tickes_tv);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_price_tv);
                holder.seatIconView = (ImageView) convertView.findViewById(R.id.item_type_img);
                convertView.setTag(holder);
            } else {
                holder = (SeatTypeSelectViewHolder) convertView.getTag();
            }
            // 设置是否选中图标
            if (currentSeat.isSelected) {
                holder.seatIconView.setImageResource(R.drawable.radiobutton_on);
            } else {
                holder.seatIconView.setImageResource(R.drawable.radiobutton_off);
            }
            // 设置剩余票列表信息
            holder.seatTypeView.setText(currentSeat.seatType);
            // 此仓位没有票
            if (currentSeat.leftTickets <= 0) {
                // The background is cleared because a recycled row may still carry the badge from
                // the under-100 branch.
                holder.leftTicketsView.setBackgroundResource(0);
                // Every branch also resets the text colour, because the under-100 branch switches
                // it to white.
                holder.leftTicketsView.setTextColor(singleColor);
                holder.leftTicketsView.setText(new StringBuffer("无票"));
                // 此仓位有票100及以上
            } else if (currentSeat.leftTickets >= 100) {
                // A count of exactly 100 lands here and shows 100张. A count of 99 falls to the
                // badge branch and shows 仅剩99张.
                holder.leftTicketsView.setBackgroundResource(0);
                holder.leftTicketsView.setTextColor(singleColor);
                // For example, 150 tickets show as 150张, with no badge.
                holder.leftTicketsView.setText(new StringBuffer("").append(currentSeat.leftTickets).append("张"));
                // 此仓位有票100以下
            } else {
                // Only 1 to 99 tickets get the badge and white text. For example, 7 shows as 仅剩7张.
                holder.leftTicketsView.setBackgroundResource(R.drawable.flight_search_btn_solid_normal);
                holder.leftTicketsView.setTextColor(Color.WHITE);
                holder.leftTicketsView.setText(new StringBuffer("仅剩").append(currentSeat.leftTickets).append("张"));
            }
            // 设置价格信息
            holder.priceView.setText(new StringBuffer("￥").append(currentSeat.seatPrice).append("元"));

        } catch (Exception e) {
            e.printStackTrace();
        }

		return convertView;
	}

}
