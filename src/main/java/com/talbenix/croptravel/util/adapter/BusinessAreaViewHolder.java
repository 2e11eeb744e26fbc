/*
 * Holds the check icon and label views of one business area row.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one business area row, kept in the row tag.
 */
class BusinessAreaViewHolder {
	ImageView checkIcon;
	TextView label;
}
