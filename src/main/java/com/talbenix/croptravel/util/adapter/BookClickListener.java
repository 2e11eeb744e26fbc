/*
 * Click handler for a room offer's book button. It keeps the adapter, room and bed captured when
 * the row was bound, and on click passes the room's hotelRoomBaseInfo and that bed to the
 * adapter's bookListener.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;

import com.talbenix.croptravel.model.response.HotelBedInfo;
import com.talbenix.croptravel.model.response.HotelRoomInfo;

/**
 * 预订按钮监听
 */
class BookClickListener implements View.OnClickListener {

	final HotelRoomListAdapter adapter;
	private final HotelRoomInfo roomInfo;
	private final HotelBedInfo bedInfo;

	BookClickListener(HotelRoomListAdapter adapter, HotelRoomInfo roomInfo, HotelBedInfo bedInfo) {
		this.adapter = adapter;
		this.roomInfo = roomInfo;
		this.bedInfo = bedInfo;
	}

	@Override
	public void onClick(View v) {
		adapter.bookListener.onBookClick(roomInfo.hotelRoomBaseInfo, bedInfo);
	}
}
