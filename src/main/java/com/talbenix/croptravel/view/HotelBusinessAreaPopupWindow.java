/*
 * Builds a full-width, full-height popup that lists the business areas of a city, read through
 * BusinessAreaDao, headed by a 全部 entry whose zone id is empty. The constructor stores its
 * arguments and then calls init. init inflates the layout, sizes the window, builds the list,
 * flags the entry matching the current area and installs the adapter. A tap dismisses the popup
 * and hands the tapped item to the optional listener.
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.HotelBusinessArea;
import com.talbenix.croptravel.model.HotelCity;
import com.talbenix.croptravel.util.adapter.BusinessAreaAdapter;
import com.talbenix.croptravel.util.database.BusinessAreaDaoImpl;
import com.talbenix.croptravel.util.database.BusinessAreaDao;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class HotelBusinessAreaPopupWindow extends PopupWindow {

	public interface OnBusinessAreaItemClickListener {
		void onBusinessAreaItemClick(HotelBusinessArea businessArea);
	}

	/**
	 * Optional; the click handler checks it for null before calling it.
	 */
	OnBusinessAreaItemClickListener mClickListener;
	private Context mContext;
	private HotelCity mCity;
	/**
	 * The current selection. When it is null, init replaces it with the 全部 entry, so the matching
	 * loop always has an id to compare.
	 */
	private HotelBusinessArea mBusinessArea;

	public HotelBusinessAreaPopupWindow(Context context) {
		// With everything null, there is no callback, the list is just 全部, and that entry ends up
		// flagged as selected.
		this(context, null, null, null);
	}

	/**
	 * context must be an Activity for the width lookup and the adapter. When city is null, only
	 * the 全部 entry is listed.
	 */
	public HotelBusinessAreaPopupWindow(Context context, OnBusinessAreaItemClickListener listener, HotelCity city, HotelBusinessArea businessArea) {
		super(context);
		this.mClickListener = listener;
		this.mContext = context;
		this.mCity = city;
		this.mBusinessArea = businessArea;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.hotel_business_ared_popup_window, null);
		ListView listView = (ListView) v.findViewById(R.id.list_view);
		listView.setOnItemClickListener(listener);

		// Uses the width of the Activity's default display, so the popup spans the whole screen
		// horizontally.
		int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		setContentView(v);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// Sets a non-null, almost fully transparent background, which PopupWindow needs for
		// outside touches to dismiss it.
		setBackgroundDrawable(new ColorDrawable(0x01000000));
		setAnimationStyle(R.style.AnimationLeftInAndRightLeft);

		HotelBusinessArea all = new HotelBusinessArea();
		// The empty id is what a null selection is matched against, so 全部 is flagged when no area
		// was passed in.
		all.zoneId = "";
		all.zoneName = "全部";
		if (mBusinessArea == null) {
			mBusinessArea = all;
		}

		BusinessAreaDao businessAreaSource = new BusinessAreaDaoImpl(mContext);
		ArrayList<HotelBusinessArea> list = new ArrayList<HotelBusinessArea>();
		list.add(all);
		// 所有的区域
		if (mCity != null) {
			// Areas are appended after 全部, so position 0 is always 全部.
			list.addAll(businessAreaSource.getBusinessAreasByCity(mCity.cityID));
		}

		// Only the first entry whose zoneId equals the current one is flagged; if none match,
		// nothing is flagged. For example, a current id of "" flags position 0.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).zoneId.equals(mBusinessArea.zoneId)) {
				list.get(i).selected = true;
				break;
			}
		}

		BusinessAreaAdapter adapter = new BusinessAreaAdapter((Activity) mContext);
		adapter.setItems(list);
		listView.setAdapter(adapter);

	}

	/**
	 * As a field initializer, this runs before the constructor body calls init, so it is already
	 * non-null when init attaches it to the ListView.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The callback gets the adapter's item, which may be the 全部 entry. With no listener the
			// tap only dismisses.
			dismiss();
			HotelBusinessArea zone = (HotelBusinessArea) parent.getItemAtPosition(position);
			if (mClickListener != null) {
				mClickListener.onBusinessAreaItemClick(zone);
			}
		}

	};
}
