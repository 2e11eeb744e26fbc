package com.na517.croptravel.util.adapter;

import com.na517.croptravel.model.HotelRoomBaseInfo;
import com.na517.croptravel.model.response.HotelBedInfo;

/**
 * 预订回调监听器
 */
public interface OnBookClickListener {

	/**
	 * Called with the room's base info and the chosen bed entry when a row's book button is
	 * tapped.
	 */
	void onBookClick(HotelRoomBaseInfo roomBaseInfo, HotelBedInfo bedInfo);
}
