/*
 * Full-width popup listing a city's zones, read through ZoneDao, below an "all" entry whose zoneId
 * is empty. Everything is built in the constructor. The entry whose zoneId equals the given zone's
 * is flagged as selected. Tapping an entry closes the popup and passes that entry to the listener
 * if one was given.
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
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

@SuppressLint("InlinedApi")
public class HotelZonePopupWindow extends PopupWindow {

	/**
	 * Must be an Activity, because init casts it to read the display and to build the adapter.
	 */
	private Context mContext;
	private HotelCity mCity;
	private Zone mZone;

	public HotelZonePopupWindow(Context mContext) {
		this(mContext,null,null,null);
	}
	
	/**
	 * city may be null, in which case only the "全部" entry is listed. zone may be null.
	 */
	public HotelZonePopupWindow(Context mContext,
			OnZoneItemClickListener listener,HotelCity city, Zone zone) {
		super(mContext);
		this.mClickListener = listener;
		this.mContext = mContext;
		mCity = city;
		mZone = zone;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
	    View view = inflater.inflate(R.layout.hotel_zone_popup_window,null);
		ListView listView = (ListView) view.findViewById(R.id.list_view);
		// The listener field is initialised before the constructor body runs, so it is already set
		// when init attaches it here.
		listView.setOnItemClickListener(listener);
		

		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		int screenWidth = display.getWidth();

		// 设置弹出窗体的宽和高
		this.setContentView(view);
		this.setWidth(screenWidth);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		// 设置窗口的背景透明
		ColorDrawable bgColor = new ColorDrawable(0x01000000);
		this.setBackgroundDrawable(bgColor);
		this.setAnimationStyle(R.style.AnimationRightInAndRightOut);
		
		Zone all = new Zone();
		all.zoneId = "";
		all.zoneName = "全部";
		
		// A null zone selects the "all" entry, since its empty zoneId is matched below.
		if(mZone == null){
			mZone = all;
		}
		
		ZoneProvider zoneSource = new ZoneDao(mContext);
		ArrayList<Zone> data = new ArrayList<Zone>();
		data.add(all);
		if (mCity != null) {
			data.addAll(zoneSource.queryZones(mCity.cityID));
		}
		
		int size = data.size();
		// Only the first entry with an equal zoneId is flagged, and each entry's zoneId must be
		// non-null for equals. For example, with no zone given, index 0 ("all") matches and the
		// loop stops.
		for (int i = 0; i < size; i++) {
			if(data.get(i).zoneId.equals(mZone.zoneId)){
				data.get(i).selected = true;
				break;
			}
		}

		ZoneAdapter mAdapter = new ZoneAdapter((Activity) mContext);
		mAdapter.setItems(data);
		listView.setAdapter(mAdapter);
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The popup is closed before the listener is called.
			dismiss();
			Zone zone = (Zone)parent.getItemAtPosition(position);
			// mClickListener may be null (one-argument constructor). It can receive the "全部" entry,
			// whose zoneId is empty.
			if (mClickListener != null) {
				mClickListener.onZoneItemClick(zone);
			}
		}
	}; 
	
	
	/**
	 * null when the one-argument constructor is used, because that constructor passes null
	 * through.
	 */
	OnZoneItemClickListener mClickListener;
	
	public interface OnZoneItemClickListener {
		public void onZoneItemClick(Zone zone);
	}
}
