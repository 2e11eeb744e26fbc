/*
 * Binds calendar rows to recycled row views. Each row is either a month title or a week of seven
 * day cells. An int code for each cell sets its visibility and background, and decides whether a
 * click reaches the registered DayClickListener through that cell's DayCellClickListener, which is
 * kept in the row's CalendarRowViewHolder.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.CalendarRowData;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class CalendarRowAdapter extends BaseAdapter {
	/**
	 * Package-visible so each DayCellClickListener can read it when a cell is clicked; it must be
	 * set before a clickable cell is tapped.
	 */
	DayClickListener dayClickListener;
	private ArrayList<CalendarRowData> rows;
	private Context context;

	public CalendarRowAdapter(Context context, ArrayList<CalendarRowData> city) {
		this.context = context;
		this.rows = city;
	}
	
	public void setDayClickListener(DayClickListener dayClickListener) {
		this.dayClickListener = dayClickListener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarRowData rowData = rows.get(position);
		CalendarRowViewHolder holder;
		if(convertView == null) {
			holder = new CalendarRowViewHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.calendar_title);
			for(int i = 0; i < holder.dayViews.length; i++) {
				// Relies on the seven day-cell ids being consecutive resource ints starting at
				// day_text_0.
				holder.dayViews[i] = (TextView) convertView.findViewById(R.id.day_text_0 + i);
				// One listener per cell is created with the row view and reused afterwards; only
				// its day value changes on each bind.
				holder.dayHandlers[i] = new DayCellClickListener(this);
			}
			convertView.setTag(holder);
		} else {
			holder = (CalendarRowViewHolder) convertView.getTag();
		}
		
		//-3 表示标题行
		if(rowData.dayValue[0] == -3) {			
			holder.titleView.setText(rowData.dayText[0]);
			holder.titleView.setVisibility(View.VISIBLE);
			for(int i = 0; i < holder.dayViews.length; i++) {
				holder.dayViews[i].setVisibility(View.GONE);
			}
		} else {
			// Both branches set every visibility because a recycled view may last have shown the
			// other kind of row.
			holder.titleView.setVisibility(View.GONE);
			for(int i = 0; i < holder.dayViews.length; i++) {
				holder.dayViews[i].setVisibility(View.VISIBLE);
				holder.dayViews[i].setText(rowData.dayText[i]);
				// Rebinding the value makes a recycled cell report the day it now shows, not the
				// one it was created for.
				holder.dayHandlers[i].setDayValue(rowData.dayValue[i]);;
				holder.dayViews[i].setOnClickListener(holder.dayHandlers[i]);;
				if(rowData.dayValue[i] > 0) {
					holder.dayViews[i].setBackgroundResource(R.drawable.calendar_selector);
				} else {
					 // Codes at or below zero other than -1 and -2 get the chosen-state drawable.
					 if(rowData.dayValue[i] == -1) {
						 holder.dayViews[i].setBackgroundColor(Color.parseColor("#FFFFFF"));
					} else if(rowData.dayValue[i] == -2) {
		                 holder.dayViews[i].setBackgroundResource(R.drawable.calendar_enable);
		            } else if(rowData.dayValue[i] == -4) {
		            	holder.dayViews[i].setBackgroundResource(R.drawable.calendar_chosed);
		            } else {
		            	holder.dayViews[i].setBackgroundResource(R.drawable.calendar_chosed);
		            }
				}
				
			}
		}
		
		return convertView;
	}
}
