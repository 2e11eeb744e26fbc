/*
 * Shows railway cities grouped under section titles in a PinnedHeaderListView, with the same
 * section arithmetic as the passenger index: section starts are binary-searched to turn a flat
 * position into a section and an offset into that section's city list. It extends BaseAdapter
 * directly and counts rows from the flat cities list, so that list's size must equal the sum of
 * the group sizes. An optional search keyword marks the row whose city name equals it exactly.
 */
package com.talbenix.croptravel.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 火车站点Adapter
 */
public class RailwayCityAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

	private LayoutInflater inflater;

	/**
	 * Used only for getCount; rows are read through cityGroups.
	 */
	private List<RailwayCity> cities;
	private Map<String, List<RailwayCity>> cityGroups;
	private List<Integer> sectionPositions;
	private List<String> sectionTitles;
	/**
	 * Null by default, so no row shows the marker until setSearchKeyword is given a non-empty
	 * value.
	 */
	private String searchKeyword = null;

	public RailwayCityAdapter(Context context, 
			List<RailwayCity> cities, 
			Map<String, List<RailwayCity>> cityGroups, 
			List<String> sectionTitles, 
			List<Integer> sectionPositions) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.cityGroups = cityGroups;
		this.sectionTitles = sectionTitles;
		this.sectionPositions = sectionPositions;
	}

	/**
	 * Example: with starts [0, 2], position 3 lands in section 1 and maps to item 3 - 2 = 1 of
	 * that group.
	 */
	public RailwayCity getCity(int position) {
		int currentSection = getSectionForPosition(position);
		int currentItem = position - getPositionForSection(currentSection);
		return cityGroups.get(sectionTitles.get(currentSection)).get(currentItem);
	}

	public void setSearchKeyword(String keyword){
		this.searchKeyword = keyword;
	}

	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		// No exception is caught here, so the position must lie inside the list for the section
		// lookup to give a valid index.
		int section = this.getSectionForPosition(position);
		String sectionTitle = (String) getSections()[section];
		TextView tv = (TextView) v.findViewById(R.id.group_title);
		tv.setText(sectionTitle);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The flat position serves as the id, so an id follows the row slot rather than the city.
		return position;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Same states as the passenger index: 0 outside the list, 2 on a section's last row when
		// another section follows, 1 otherwise.
		if (position < 0 || position >= this.getCount()) {
			return 0;
		}

		// 下一组的起始位置，-1 表示没有下一组
		int nextSectionPosition = this.getPositionForSection(this.getSectionForPosition(position) + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		}
		return 1;
	}

	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}

		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// Example with starts [0, 4, 9]: position 9 is an exact hit and gives section 2; position
		// 6 gives -3, and 3 - 2 = 1.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View item = view;
		int sectionNumber;
		TextView tv;
		// Exceptions are swallowed without output, and the row is returned as far as it was bound.
		try {
			sectionNumber = this.getSectionForPosition(position);
			// Only a missing view is inflated; with no holder, every bind looks its children up
			// again.
			if (item == null)
				item = inflater.inflate(R.layout.select_city_item, null);
			tv = (TextView) item.findViewById(R.id.group_title);
			TextView columnTitle = (TextView) item.findViewById(R.id.column_title);
			ImageView columnTitleImageView = (ImageView) item.findViewById(R.id.column_title_imgview);

			// Only a section's first row shows the group title; the others hide it with GONE.
			if (this.getPositionForSection(sectionNumber) == position) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(sectionTitles.get(sectionNumber));
			} else {
				tv.setVisibility(View.GONE);
			}

			RailwayCity c = cityGroups.get(sectionTitles.get(sectionNumber))
					.get(position - this.getPositionForSection(sectionNumber));
			columnTitle.setText(c.cityName);
			// The marker shows only when the keyword is non-empty and equals the city name
			// exactly, case included.
			if(com.talbenix.croptravel.util.StringUtils.isEmpty(searchKeyword) || (!(searchKeyword.equals(c.cityName)))){
				columnTitleImageView.setVisibility(View.GONE);
			}else{
				columnTitleImageView.setVisibility(View.VISIBLE);
			}

		} catch (Exception ex) {
		}
		return item;	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the first visible position so the list can set up its pinned header for the
		// section in view.
		if (view instanceof PinnedHeaderListView)
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
