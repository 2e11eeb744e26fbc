/*
 * Divider and text views that StringSelectAdapter caches in each recycled row's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.TextView;

/** 缓存viewHolder */
class SelectViewHolder {
	View divider;
	TextView textView;
}
