/*
 * Lists filter options as text with a checked or unchecked icon to its left, taken from each
 * entry's isSelected flag. Rows are reused through a holder stored in the view tag, and the icon
 * is set again on every call so a recycled row never keeps a stale state.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbenix.croptravel.model.Fliter;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

public class FilterContentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Fliter> filters;
	/**
	 * Stores the caller's list itself, so toggling isSelected on an entry shows after
	 * notifyDataSetChanged.
	 */
	public FilterContentAdapter(Context context,ArrayList<Fliter> filters) {
		this.context=context;
		this.filters=filters;
	}
	@Override
	public int getCount() {
		return filters.size();
	}
	@Override
	public Object getItem(int position) {
		return filters.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterContentViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.fliter_content_item, null);
			viewHolder=new FilterContentViewHolder(this);
			viewHolder.checkView=(TextView)convertView.findViewById(R.id.fliter_content_check);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(FilterContentViewHolder) convertView.getTag();
		}
		Fliter filter = filters.get(position);
		Drawable drawable ;
		if (filter.isSelected) {
			// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
			// to its minimum size first, or the icon would have no size. The padding is 10 pixels
			// between icon and text.
			drawable = context.getResources().getDrawable(R.drawable.btn_traveller_check);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片的显示比例
			viewHolder.checkView.setCompoundDrawablePadding(10);
			viewHolder.checkView.setCompoundDrawables(drawable, null, null,null); 
		}else{
			drawable = context.getResources().getDrawable(R.drawable.btn_traveller_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片的显示比例
			viewHolder.checkView.setCompoundDrawablePadding(10);
			viewHolder.checkView.setCompoundDrawables(drawable, null, null,null); 
		}
			viewHolder.checkView.setText(filter.value);
		return convertView;
	}

}
