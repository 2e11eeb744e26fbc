/*
 * Receives book-button clicks from HotelRoomListAdapter rows through BookClickListener, with the
 * room's base info and the chosen bed offer.
 */
package com.talbenix.croptravel.util.adapter;

import com.talbenix.croptravel.model.HotelRoomBaseInfo;
import com.talbenix.croptravel.model.response.HotelBedInfo;

/**
 * 预订回调监听器
 */
public interface OnBookClickListener {

	void onBookClick(HotelRoomBaseInfo roomBaseInfo, HotelBedInfo bedInfo);
}
