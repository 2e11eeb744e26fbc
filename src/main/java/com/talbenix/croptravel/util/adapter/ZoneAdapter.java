/*
 * Lists Zone items using the hotel zone row layout, with a holder cached in the view tag. Each row
 * shows zoneName and a tick icon whose visibility follows the item's selected flag.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Zone;
import com.talbenix.croptravel.R;

public class ZoneAdapter extends BaseListAdapter<Zone> {

	public ZoneAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZoneViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotel_zone_list_item, null);
			holder = new ZoneViewHolder();
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.zoneNameText = (TextView) convertView.findViewById(R.id.text_view);
			convertView.setTag(holder);
		} else {
			holder = (ZoneViewHolder) convertView.getTag();
		}

		if (items.get(position).selected){
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space, so zone names stay aligned
			// whether or not a zone is selected.
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		holder.zoneNameText.setText(items.get(position).zoneName);
		return convertView;
	}
}
