/*
 * Holds the single text view of an SmsDetailAdapter row, set when the row is first inflated and
 * reused through its tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

public class SmsDetailViewHolder {
    final SmsDetailAdapter owner;

    public SmsDetailViewHolder(SmsDetailAdapter adapter) {
        owner = adapter;
    }
	TextView contentView;
}
