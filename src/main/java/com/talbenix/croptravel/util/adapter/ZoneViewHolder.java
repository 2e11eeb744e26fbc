/*
 * Caches a zone name label and a selection icon for one list row.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ZoneViewHolder {
	TextView zoneNameText;
	ImageView selectedIcon;
}
