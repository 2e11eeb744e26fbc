/*
 * Filters the adapter's full city list on a worker thread and hands the result back on the UI
 * thread, where it replaces the list the adapter shows.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.Filter;

import com.talbenix.croptravel.model.response.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 根据城市名称、简拍检索
 */
class CitySearchFilter extends Filter {
	final CitySearchAdapter owner;

	CitySearchFilter(CitySearchAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence chars) {
		String prefix = chars.toString().toUpperCase(Locale.getDefault());

		FilterResults filterResults = new FilterResults();
		final List<City> filtered = new ArrayList<City>();

		// The first pass keeps cities whose jpy, qyp, cname or ename starts with the query; a null
		// or empty city list yields an empty result.
		if (this.owner.cities != null && this.owner.cities.size() != 0) {
			for (City city : this.owner.cities) {
				if (this.owner.matchesPrefix(city.jpy, prefix)
						|| this.owner.matchesPrefix(city.qyp, prefix)
						|| this.owner.matchesPrefix(city.cname, prefix)
						|| this.owner.matchesPrefix(city.ename, prefix)) {
					filtered.add(city);
				}
			}
			
			// 没有匹配的城市时按机场名称检索
			if (filtered.size() < 1) {
				for (City city : this.owner.cities) {
					if (this.owner.containsText(city.airport, prefix))
						filtered.add(city);
				}
			}

		}

		filterResults.values = filtered;
		filterResults.count = filtered.size();

		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// The cast holds because performFiltering always stores an ArrayList. Zero results
		// invalidate the data set instead of only notifying a change.
		this.owner.filteredCities = (ArrayList<City>) results.values;

		if (results.count > 0) {
			this.owner.notifyDataSetChanged();
		} else {
			this.owner.notifyDataSetInvalidated();
		}
	}

}
