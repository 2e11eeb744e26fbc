/*
 * Filters the city list of a RailwayCitySearchAdapter against a typed query and hands the matches
 * back to it. performFiltering runs off the UI thread as Android's Filter does: it upper-cases the
 * query, keeps cities whose short pinyin, pinyin, name or code start with it, and tests teleCode
 * only when those find nothing. publishResults then replaces the adapter's filteredCities and
 * notifies the list.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.Filter;

import com.talbenix.croptravel.model.RailwayCity;

import java.util.ArrayList;
import java.util.Locale;

class CityFilter extends Filter {
	final RailwayCitySearchAdapter adapter;

	CityFilter(RailwayCitySearchAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence query) {
		String filterString = query.toString().toUpperCase(Locale.getDefault());
		FilterResults results = new FilterResults();
		ArrayList<RailwayCity> list = new ArrayList<RailwayCity>();
		// A null or empty source list gives an empty result with count 0 rather than an error.
		if (this.adapter.cities != null && this.adapter.cities.size() != 0) {
			for (RailwayCity c : this.adapter.cities) {
				if (adapter.startsWithIgnoreCase(c.shortPinyin, filterString)
						|| this.adapter.startsWithIgnoreCase(c.pinyin, filterString)
						|| this.adapter.startsWithIgnoreCase(c.cityName, filterString)
						|| this.adapter.startsWithIgnoreCase(c.cityCode, filterString)) {
					list.add(c);
				}
			}

			// 没有匹配时按电报码搜索
			if (list.size() < 1) {
				// teleCode uses a contains test, not a prefix test, so it can match text anywhere
				// in the code.
				for (RailwayCity c : this.adapter.cities) {
					if (this.adapter.containsText(c.teleCode, filterString)) 
						list.add(c);				
				}
			}
		}
		// count mirrors the list size so publishResults can choose between a refresh and an
		// invalidation.
		results.values = list;
		results.count = list.size();

		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// The list is replaced even when empty; an empty result invalidates the rows shown.
		this.adapter.filteredCities = (ArrayList<RailwayCity>) results.values;
		// 有结果时刷新
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			// Invalidation tells the list its data is no longer valid, not just changed.
			adapter.notifyDataSetInvalidated();
		}
	}

}
