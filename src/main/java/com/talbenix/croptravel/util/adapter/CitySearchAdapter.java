/*
 * Backs a searchable city list: cities holds the full list and filteredCities only what
 * CitySearchFilter last published, which is what rows are drawn from. The filter reads cities,
 * calls the two match helpers here and then swaps its result in, so the list shows nothing until a
 * filter has run.
 */
package com.talbenix.croptravel.util.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 该类用于城市支持根据城市名称、简拍查询
 */
public class CitySearchAdapter extends BaseAdapter implements Filterable {

	private Context context;
	List<City> cities;
	List<City> filteredCities;
	private LayoutInflater inflater;
	
	public CitySearchAdapter(Context context, List<City> cities) {
		this.context=context;
		this.cities=cities;
		this.filteredCities = new ArrayList<City>();
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Upper-cases target with the default locale and tests startsWith, so prefix must already be
	 * upper case, as the filter makes it; target "beijing" with "BEI" matches. Null or empty input
	 * gives false.
	 */
	final boolean matchesPrefix(String target, String prefix) {
    	if (TextUtils.isEmpty(target) || TextUtils.isEmpty(prefix))
    		return false;

    	if (target.toUpperCase(Locale.getDefault()).startsWith(prefix))
    		return true;

    	return false;
	}

    /**
     * Unlike matchesPrefix, a case-sensitive test for text anywhere in target; null or empty input
     * gives false.
     */
    final boolean containsText(String target, String text) {
    	if (TextUtils.isEmpty(target) || TextUtils.isEmpty(text))
    		return false;

		int len0 = target.indexOf(text) ;
		if (len0 > -1)
			return true;

    	return false;
	}
    
    
	public City getCity(int position) {
		return filteredCities.get(position);
	}

	@Override
	public int getCount() {
		return filteredCities.size();
	}

	@Override
	public Filter getFilter() {
		return new CitySearchFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// No holder here, so both TextViews are looked up on every call.
		if (v == null) {
			v = this.inflater.inflate(R.layout.search_city_item, null);
		}

		TextView textView = (TextView) v.findViewById(R.id.search_province);
		textView.setText(this.filteredCities.get(position).cname);

		textView = (TextView) v.findViewById(R.id.column_title);
		textView.setText("("+this.filteredCities.get(position).jpy+")");

		return v;
	}
	
	
}
