/*
 * Holds the row list and answers the count, item and id lookups for list adapters, so subclasses
 * only have to build each row in getView.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
	
	protected List<T> items;
	protected Activity activity;
	
	public BaseListAdapter(Activity activity) {
		this.activity = activity;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
	
	public void setItemArray(T[] src){
		List<T> items = new ArrayList<T>(src.length);
		for(T t : src){
			items.add(t);
		}
		setItems(items);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. The constructor never sets the list, so it is null
		// until setItems or setItemArray is called.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items==null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
