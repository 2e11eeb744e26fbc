/*
 * Builds a full-screen popup listing the administrative zones of a city, queried through a
 * ZoneProvider, with a 全部 entry whose id is empty at the top. The constructor stores its arguments
 * and calls init, which inflates and sizes the window, assembles the list, flags the entry
 * matching the current zone and attaches a ZoneAdapter. A tap closes the popup and passes the
 * tapped item to the listener, if one is set.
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
import com.talbenix.croptravel.model.HotelCity;
import com.talbenix.croptravel.model.Zone;
import com.talbenix.croptravel.util.adapter.ZoneAdapter;
import com.talbenix.croptravel.util.database.ZoneDao;
import com.talbenix.croptravel.util.database.ZoneProvider;

import java.util.ArrayList;

/**
 * context must be an Activity; when city is null only the 全部 entry is listed.
 */
@SuppressLint("InlinedApi")
public class HotelCommentPopupWindow extends PopupWindow {

	public interface OnItemClickListener {
		void onItemClick(Zone zone);
	}

	/**
	 * May be null; the click handler checks it before calling.
	 */
	OnItemClickListener mClickListener;
	private Context mContext;
	private HotelCity mCity;
	/**
	 * The current zone. When it is null, it becomes the 全部 entry, so the matching loop always has
	 * an id to compare.
	 */
	private Zone mZone;

	public HotelCommentPopupWindow(Context context) {
		this(context, null, null, null);
	}

	public HotelCommentPopupWindow(Context context, OnItemClickListener listener, HotelCity city, Zone zone) {
		super(context);
		this.mClickListener = listener;
		this.mContext = context;
		this.mCity = city;
		this.mZone = zone;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.hotel_zone_popup_window, null);
		ListView listView = (ListView) v.findViewById(R.id.list_view);
		listView.setOnItemClickListener(listener);

		// The window width is taken from the Activity's default display.
		int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
		setContentView(v);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A non-null, near-transparent background lets outside touches dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x01000000));
		setAnimationStyle(R.style.AnimationRightInAndRightOut);

		Zone all = new Zone();
		// An empty id, so a null current zone matches this entry and flags it.
		all.zoneId = "";
		all.zoneName = "全部";
		if (mZone == null) {
			mZone = all;
		}

		ZoneProvider zoneSource = new ZoneDao(mContext);
		ArrayList<Zone> list = new ArrayList<Zone>();
		list.add(all);
		// 所有的行政区
		if (mCity != null) {
			// Zones follow 全部, so position 0 is always 全部.
			list.addAll(zoneSource.queryZones(mCity.cityID));
		}

		// Flags only the first entry whose zoneId equals mZone's; if none match, no row is
		// flagged.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).zoneId.equals(mZone.zoneId)) {
				list.get(i).selected = true;
				break;
			}
		}

		ZoneAdapter adapter = new ZoneAdapter((Activity) mContext);
		adapter.setItems(list);
		listView.setAdapter(adapter);

	}

	/**
	 * This field is initialized before the constructor body runs init, so the ListView receives a
	 * non-null listener.
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Dismisses before notifying; the zone passed may be the 全部 entry. With no listener the
			// tap only dismisses.
			dismiss();
			Zone zone = (Zone) parent.getItemAtPosition(position);
			if (mClickListener != null) {
				mClickListener.onItemClick(zone);
			}
		}

	};
}
