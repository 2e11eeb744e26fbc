/*
 * Caches one insurance row's price, tip and selection-icon views in the view tag for reuse.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 缓存viewHolder */
class InsuranceViewHolder {
	TextView priceText;
	ImageView selectImage;
	TextView tipText;
	final InsuranceAdapter adapter;

	InsuranceViewHolder(InsuranceAdapter adapter) {
		this.adapter = adapter;
	}
}
