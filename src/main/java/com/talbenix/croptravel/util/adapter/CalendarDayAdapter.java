/*
 * Fills a calendar grid with one cell per Day from the list passed to the constructor. Each
 * recycled view inflates calendar_item once and keeps its two views in a CalendarDayViewHolder
 * stored as the view tag. The day's flag chooses the look: flag 0 hides the cell, flag 1 shows the
 * day number in gray on a fixed background, and flag 2 shows either a holiday title or the day
 * number over a selector background.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.model.Day;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class CalendarDayAdapter extends BaseAdapter {

	/**
	 * The constructor stores this reference and getView reads it on every bind, so count and
	 * contents follow whatever the caller's list holds at that moment.
	 */
	private ArrayList<Day> days;
	private Context context;

	public CalendarDayAdapter(Context context, ArrayList<Day> days) {
		this.context = context;
		this.days = days;
	}

	/**
	 * Resources.getColor(int) without a theme is deprecated, and the annotation only silences that
	 * warning for this lookup.
	 */
	@SuppressWarnings("deprecation")
	private int resolveColor(int colorResId) {
		return context.getResources().getColor(colorResId);
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable if the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        CalendarDayViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
			holder = new CalendarDayViewHolder(this);

			holder.cellLayout = (LinearLayout) convertView.findViewById(R.id.calendar_layout);
			holder.dayTextView = (TextView) convertView.findViewById(R.id.calendar_tv);

			// Storing the holder in the tag lets a recycled view skip the findViewById lookups
			// through the else branch.
			convertView.setTag(holder);
		} else {
			holder = (CalendarDayViewHolder) convertView.getTag();
		}

		final Day day = days.get(position);
		// A flag other than 0, 1 or 2 matches no case, so a recycled cell keeps the text, color
		// and visibility left by the day it showed before.
		switch (day.flag) {
		case 0:
			holder.cellLayout.setVisibility(View.GONE);
			holder.cellLayout.setBackgroundColor(resolveColor(R.color.activity_bg_color));
			break;

		// 日期不可用
		case 1:
			holder.cellLayout.setVisibility(View.VISIBLE);
			holder.cellLayout.setBackgroundColor(resolveColor(R.color.calendar_grid_enable));
			holder.dayTextView.setText(String.valueOf(day.day));
			holder.dayTextView.setTextColor(Color.GRAY);
			break;

		// 日期可用
		case 2:
			if (day.holiday != null) { // 是假期
				holder.dayTextView.setText(day.holiday.title);
				// Only a duration of exactly 0 gets the unusual color; any other value, including
				// a negative one, gets blue.
				if (day.holiday.duration == 0) { // 没有休息
					holder.dayTextView.setTextColor(resolveColor(R.color.calendar_font_unusual));
				} else { // 假期休息
					holder.dayTextView.setTextColor(Color.BLUE);
				}
			} else {
				holder.dayTextView.setText(String.valueOf(day.day));
				holder.dayTextView.setTextColor(Color.BLACK);
			}
			holder.cellLayout.setVisibility(View.VISIBLE);
			// This replaces any solid color a recycled cell got from case 0 or 1, so every flag 2
			// cell ends up with the selector.
			holder.cellLayout.setBackgroundResource(R.drawable.calendar_grid_selector);
			break;
		}

		return convertView;
	}

}
