/*
 * Presents passengers grouped under section titles in a PinnedHeaderListView, serving as list
 * adapter, section indexer, pinned-header adapter and scroll listener at once. The caller supplies
 * passenger lists keyed by title, the ordered titles and the flat start position of each section.
 * getSectionForPosition binary-searches those starts, and getPassenger, getView and the header
 * methods all turn a flat position into a section and an offset inside it. Scrolling forwards the
 * first visible position to the list so it can set up its header. Starts must be ascending and
 * line up with the titles and the count the base adapter reports.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.view.PinnedHeaderListView;
import com.talbenix.croptravel.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 乘机人索引Adapter
 */
public class PassengerIndexAdapter extends BaseListAdapter<Passenger> implements
		AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
	private LayoutInflater inflater;

	private Map<String, List<Passenger>> passengerGroups;
	private List<Integer> sectionPositions;
	private List<String> sectionTitles;
	private int listType;

	/**
	 * Leaves inflater, groups, titles and positions null; rows and section lookups need the
	 * five-argument constructor.
	 */
	public PassengerIndexAdapter(Activity context) {
		super(context);
	}

	public PassengerIndexAdapter(
			Activity context,
			int listType,
			Map<String, List<Passenger>> passengerGroups,
			List<String> sectionTitles,
			List<Integer> sectionPositions) {
		this(context);
		this.inflater = LayoutInflater.from(context);
		this.passengerGroups = passengerGroups;
		this.sectionTitles = sectionTitles;
		this.sectionPositions = sectionPositions;
		this.listType = listType;
	}


	/**
	 * Example: with section starts [0, 3, 7], position 5 falls in section 1 and maps to item 5 - 3
	 * = 2 of that section's list.
	 */
	public Passenger getPassenger(int position) {
		int currentSection = getSectionForPosition(position);
		int currentItem = position - getPositionForSection(currentSection);
		return passengerGroups.get(sectionTitles.get(currentSection)).get(currentItem);
	}




	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		// Exceptions, such as an index of -1 from an out-of-range position, are printed and leave
		// the header text unchanged.
		try {
			int section = this.getSectionForPosition(position);
			String sectionTitle = (String) getSections()[section];
			TextView tv = (TextView) v.findViewById(R.id.group_title);
			tv.setText(sectionTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}



	}

	@Override
	public Object getItem(int position) {
		return getPassenger(position);
	}

	/**
	 * Returns 0 outside the list, 2 on the last row before the next section starts, and 1
	 * otherwise. Example with starts [0, 3, 7]: position 2 sees next start 3 and returns 2;
	 * position 8 has no following section, gets -1 and returns 1.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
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
		// Out-of-range sections give -1, which getPinnedHeaderState reads as no following section.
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

		// binarySearch returns the index on an exact hit, otherwise minus the insertion point
		// minus one; the extra subtraction picks the section that began earlier. Example with
		// starts [0, 3, 7]: position 5 gives -3, and 3 - 2 = 1.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return sectionTitles.toArray();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionNumber;
		// Any exception while binding is printed and the view is returned as far as it was filled.
		try {
			sectionNumber = this.getSectionForPosition(position);

			PassengerViewHolder holder = null;
			if (null == convertView) {
				// 如果没有，则进行inflater
				convertView = inflater.inflate(R.layout.passenger_list_item, null);
				// 对holder进行赋值
				holder = new PassengerViewHolder();

				holder.itemBackground 		= convertView.findViewById(R.id.item_bg);
				holder.groupTitle 			= (TextView) convertView.findViewById(R.id.group_title);
				holder.nameText 			= (TextView) convertView.findViewById(R.id.tv_name);
				holder.passengerTypeText 	= (TextView) convertView.findViewById(R.id.tv_p_type);
				holder.idTypeText 			= (TextView) convertView.findViewById(R.id.tv_id_type);
				holder.idNumberText 		= (TextView) convertView.findViewById(R.id.tv_id_num);
				holder.phoneTitleText 		= (TextView) convertView.findViewById(R.id.tv_phone_title);
				holder.phoneNumberText 		= (TextView) convertView.findViewById(R.id.tv_phone_num);
				holder.itemLine 			= convertView.findViewById(R.id.item_line);
				holder.checkedView 			= (CheckedTextView)convertView.findViewById(R.id.checked_text_view);

				convertView.setTag(holder);
			} else {
				holder = (PassengerViewHolder) convertView.getTag();
			}



			// listType is fixed at construction, so every row of one adapter takes the same
			// branch.
			if (listType == 4){
				// 列表类型为4时，使用更多图标和列表选择器背景
				holder.checkedView.setCheckMarkDrawable(R.drawable.ic_menu_more_normal);
				holder.itemBackground.setBackgroundResource(R.drawable.passenger_list_selector);
			}

			// Only a section's first row shows the title and its line; the others use GONE so they
			// take no space.
			if (this.getPositionForSection(sectionNumber) == position) {
				holder.groupTitle.setVisibility(View.VISIBLE);
				holder.groupTitle.setText(sectionTitles.get(sectionNumber));
				holder.itemLine.setVisibility(View.VISIBLE);
			} else {
				holder.groupTitle.setVisibility(View.GONE);
				holder.itemLine.setVisibility(View.GONE);
			}

			Passenger p = passengerGroups.get(sectionTitles.get(sectionNumber))
					.get(position - this.getPositionForSection(sectionNumber));

			// Both phone views are hidden for a null or empty number, so a recycled row drops an
			// earlier number.
			if(p.phoneNo != null && p.phoneNo.length() != 0){
				holder.phoneTitleText.setVisibility(View.VISIBLE);
				holder.phoneNumberText.setVisibility(View.VISIBLE);
				holder.phoneNumberText.setText(p.phoneNo);
			}else{
				holder.phoneTitleText.setVisibility(View.GONE);
				holder.phoneNumberText.setVisibility(View.GONE);
			}

			holder.nameText.setText(p.name);
			holder.passengerTypeText.setText(Passenger.getPTypeResId(p.pType));
			holder.idTypeText.setText(Passenger.getIdTypeResId(p.idType));
			holder.idNumberText.setText(p.idNumber);
			// Checked state is set on each bind from the passenger's selected flag, so recycled
			// rows follow the current passenger.
			holder.checkedView.setChecked(p.selected);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Only a PinnedHeaderListView is told about scrolling; other list types are ignored.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView){
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}


	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


}
