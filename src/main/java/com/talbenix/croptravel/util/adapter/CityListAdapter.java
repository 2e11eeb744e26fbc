/*
 * Shows an alphabetised city list in which each letter heading is drawn inside the first row of
 * its group, not as an item of its own. It also answers section lookups for the pinned header and
 * the section index. The caller supplies parallel data that must agree: a flat city list giving
 * the count, a letter-to-cities map, the letter titles, and the ascending flat start position of
 * each letter. A position maps to a section by binary search over those starts, then to an index
 * in that letter's list by subtracting the section start.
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

import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer , PinnedHeaderListView.PinnedHeaderAdapter {
	private List<City> cities;
	private LayoutInflater inflater;
	
	private Map<String, List<City>> cityMap;		//<字母,城市列表>
	private List<String> sectionTitles;			//组的标题（字母)
	private List<Integer> sectionPositions;		//组标题在listview中的位置
	
	/**
	 * When set, compared by equality with each city's cname to decide which row shows the tick.
	 */
	private String selectedCityName = null;// 当前被选中的市
	
	public CityListAdapter(Context context, List<City> city, Map<String, List<City>> map, List<String> title, List<Integer> titlepos) {
		this.inflater = LayoutInflater.from(context);
		this.cities = city;
		this.cityMap = map;
		this.sectionTitles = title;
		this.sectionPositions = titlepos;
	}
	
	/**
	 * Example: with starts [0, 5, 12], position 7 falls in section 1, which starts at 5, so the
	 * city is element 2 of that letter's list. A position outside 0..count-1 gives section -1, and
	 * sectionTitles.get(-1) throws.
	 */
	public City getCity(int position) {
		int section = getSectionForPosition(position);//根据位置获取
		List<City> list = cityMap.get(sectionTitles.get(section));
		int startPos = getPositionForSection(section);
		City city = list.get(position - startPos);//position-startPos就是其在组中真正的位置
		return city;
	}
	//设置当前选中的城市
	public void setSelectedCity(String cityName){
		selectedCityName = cityName;
	}
	
	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		// The header shows the letter of the section that contains the given top position.
		int section = getSectionForPosition(position);
		String title = (String)getSections()[section];
		TextView titleTxt = (TextView)v.findViewById(R.id.group_title);
		titleTxt.setText(title);
		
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
		return position;
	}
	
	@Override
	public int getPinnedHeaderState(int position) {
        // Returns 0 outside the list, 2 for the last row of a section that has a following
        // section, and otherwise 1. With starts [0, 5, 12], position 4 gives 2 and position 3
        // gives 1. Any position in the last section gives 1, because the next start is -1.
        if (position < 0 || position >= this.getCount()) {
            return 0;
        }
 
        //下一组标题的位置
        int nextSectionPos = getPositionForSection(getSectionForPosition(position) + 1); 

        if (nextSectionPos != -1 && position == nextSectionPos - 1) {
            return 2;
        }
        return 1;
    }
	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections give -1, which getPinnedHeaderState uses to detect the last
		// section.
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
        // Integer elements compare by value, so sectionPositions must be sorted ascending. A miss
        // returns -(insertion point)-1, and -index-2 turns that into the section just before the
        // insertion point. Position 7 with starts [0, 5, 12] yields -3, which becomes 1.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);  
        return index >= 0 ? index : -index - 2;  
	}
	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}
   
	/**
	 * 获取控件
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtn = convertView;
		try {
			int section = getSectionForPosition(position);//根据位置获取
			if (rtn == null) {
				rtn = inflater.inflate(R.layout.select_city_item, null);
			}
			TextView textView = ((TextView)rtn.findViewById(R.id.group_title));//城市组的首字母
			TextView txtCity = ((TextView)rtn.findViewById(R.id.column_title));//城市的名称
			ImageView isSelected = (ImageView)rtn.findViewById(R.id.column_title_imgview);//是否被选中
			
			/*判断此城市是否为首字母组的第一个城市,因为字母组没有独立成一个数据项，所以这样获取*/
			
			if (getPositionForSection(section) == position) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(sectionTitles.get(section));
			} else {
				textView.setVisibility(View.GONE);
			}
			List<City> list = cityMap.get(sectionTitles.get(section));//得到指定组的城市集合
			int startPos = getPositionForSection(section);
			City city = list.get(position - startPos);//position-startPos就是其在组中真正的位置
			txtCity.setText(city.cname);
			// Only the city whose cname equals a non-empty selected name gets the tick; the tick
			// is hidden explicitly on every other row because rows are recycled.
			if(!StringUtils.isEmpty(selectedCityName) && selectedCityName.equals(city.cname)){
				isSelected.setVisibility(View.VISIBLE);
			}else{
				isSelected.setVisibility(View.GONE);
			}
			
			return rtn;
		} catch (Exception e) {
		}
		return rtn;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to reposition; other list views are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
        }
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
