/*
 * Caches a mail row's label and radio image for MailAdapter, so recycled rows skip findViewById.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 缓存viewHolder */
class MailViewHolder {
	TextView mailText;
	ImageView selectImage;
	final MailAdapter adapter;

	MailViewHolder(MailAdapter adapter) {
		this.adapter = adapter;
	}
}
