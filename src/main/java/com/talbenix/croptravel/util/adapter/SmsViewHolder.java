/*
 * Holds an SmsAdapter row's title, content and date text views, created with the row and reused
 * through its tag on recycling.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

public class SmsViewHolder {
    final SmsAdapter owner;

    public SmsViewHolder(SmsAdapter adapter) {
        owner = adapter;
    }
	TextView titleView;
	TextView contentView;
	TextView dateView;
}
