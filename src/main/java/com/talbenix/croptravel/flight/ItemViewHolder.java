/*
 * Holds the icon, title, subtitle and container views of one suggestion row, plus the
 * SuggestAdapter that created it.
 */
package com.talbenix.croptravel.flight;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {

    final SuggestAdapter owner;

    ItemViewHolder(SuggestAdapter owner) {
        this.owner = owner;
    }

    ImageView icon;
    TextView title;
    TextView subtitle;
    RelativeLayout container;
}
