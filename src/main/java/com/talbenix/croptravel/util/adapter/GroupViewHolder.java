/*
 * Caches the group-row name, price and expand-icon views for HotelRoomListAdapter in the row's
 * view tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**缓存viewHolder*/
class GroupViewHolder {
	TextView productNameText;
	TextView productPriceText;
	ImageView productIcon;
	final HotelRoomListAdapter adapter;

	GroupViewHolder(HotelRoomListAdapter adapter) {
		this.adapter = adapter;
	}
}
