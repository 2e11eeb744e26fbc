/*
 * Shows a filtered subset of a railway city list. The full list stays in cities, while
 * filteredCities is what the list view sees, and a CityFilter from getFilter replaces it with the
 * matches. startsWithIgnoreCase and containsText are the match tests for a query. Each row shows
 * the city name followed by its short pinyin in brackets.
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

import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 城市搜索列表
 */
public class RailwayCitySearchAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater;
	/**
	 * Package-private so CityFilter can read the source list and replace filteredCities.
	 */
	List<RailwayCity> cities;
	List<RailwayCity> filteredCities;
	private Context context;

	public RailwayCitySearchAdapter(Context context, List<RailwayCity> cities) {
		super();
		this.context = context;
		this.cities = cities;
		// Starts empty, so the list shows no rows until a filter result is published.
		filteredCities = new ArrayList<RailwayCity>();
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 判断是否以文本开头，被检查的文本先转为大写
	 */
	final boolean startsWithIgnoreCase(String spec, String query) {
		// query must already be upper-cased, since only spec is converted, using the default
		// locale. An empty spec or query never matches.
		return !TextUtils.isEmpty(spec) && !TextUtils.isEmpty(query)
				&& spec.toUpperCase(Locale.getDefault()).startsWith(query);
	}

	/**
	 * 判断是否包含文本
	 */
	final boolean containsText(String spec, String query) {
		// Case-sensitive substring test. An empty spec or query never matches.
		return !TextUtils.isEmpty(spec) && !TextUtils.isEmpty(query) && spec.indexOf(query) > -1;
	}

	/**
	 * Positions index filteredCities, not cities, so they are valid only for the result published
	 * most recently.
	 */
	public RailwayCity getCity(int position) {
		return filteredCities.get(position);
	}

	@Override
	public int getCount() {
		return filteredCities.size();
	}

	@Override
	public Filter getFilter() {
		// A new filter is created on each call. All of them write to this adapter's
		// filteredCities.
		return new CityFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so a city's ID changes whenever the filter result
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		// A recycled row is reused as it is, and its two child views are looked up again on every
		// bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_item, null);
		}
		TextView textview = (TextView) convertView.findViewById(R.id.search_province);
		textview.setText(filteredCities.get(position).cityName);
		TextView columnTitle = (TextView) convertView.findViewById(R.id.column_title);
		// A shortPinyin of "abc" is shown as "(abc)".
		columnTitle.setText("(" + filteredCities.get(position).shortPinyin + ")");
		return convertView;
	}

}
