/*
 * Cached icon and label of one sort row, stored in the row's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SortViewHolder {
    ImageView selectedIcon;
    TextView label;
}
