/*
 * Lists months, and each row holds a title plus a GridView that gets a fresh CalendarDayAdapter
 * over that month's Day list. The title takes its year and month from the first day with flag 2.
 * Taps in a grid go through a MonthItemClickListener, which maps the month index and cell position
 * back to a Day and passes it to the listener given to setOnDayClickListener.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Day;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class CalendarMonthAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private so that MonthItemClickListener can look up the tapped Day by month and cell
	 * index.
	 */
	ArrayList<ArrayList<Day>> months;
	/**
	 * Must be set before any day cell is tapped, because the click listener calls it without a
	 * null check.
	 */
	OnDayClickListener dayClickListener;

	public CalendarMonthAdapter(Context context, ArrayList<ArrayList<Day>> days) {
		this.context = context;
		this.months = days;
	}
	
	public void setOnDayClickListener(OnDayClickListener dayClickListener) {
		this.dayClickListener = dayClickListener;
	}

	@Override
	public int getCount() {
		return months.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the month's Day list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        CalendarMonthViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.date_list_item, null);
            holder = new CalendarMonthViewHolder(this);
			holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
			holder.titleView = (TextView) convertView.findViewById(R.id.view_date_tv);

			convertView.setTag(holder);
		} else {
			holder = (CalendarMonthViewHolder) convertView.getTag();
		}

		ArrayList<Day> days = months.get(position);
		// A new day adapter is made on every bind, even for a recycled row, so the grid always
		// shows this position's month.
		holder.gridView.setAdapter(new CalendarDayAdapter(context, days));
		// 取第一个可用日期所在的年月作为标题
		int day = 0;
		// For days flagged 0, 0, 2 the loop stops at index 2. If no day has flag 2, the index
		// stays 0 and the title uses the first entry, and an empty month makes get(0) throw
		// IndexOutOfBoundsException.
		for (int i = 0, len = days.size(); i < len; i++) {
			if (days.get(i).flag == 2) {
				day = i;
				break;
			}
		}
		holder.titleView.setText(days.get(day).year + "年" + days.get(day).month + "月");
		// The listener is rebuilt with this row's position, so a recycled grid reports the month
		// it now shows.
		holder.gridView.setOnItemClickListener(new MonthItemClickListener(this, position));

		return convertView;
	}

}
