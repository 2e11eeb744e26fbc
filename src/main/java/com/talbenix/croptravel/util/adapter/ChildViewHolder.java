/*
 * Holds the child-row views of HotelRoomListAdapter, looked up once when a row is inflated and
 * kept in the view tag so recycled rows skip the lookup.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**缓存viewHolder*/
class ChildViewHolder{
	TextView breakfastNetworkText;
	TextView bedSizeText;
	TextView priceText;
	TextView payTypeText;
	TextView privilegeText;
	TextView broadbandText;
	View divider;
	Button bookButton;
	final HotelRoomListAdapter adapter;

	ChildViewHolder(HotelRoomListAdapter adapter) {
		this.adapter = adapter;
	}
}
