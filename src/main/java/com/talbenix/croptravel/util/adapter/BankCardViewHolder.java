/*
 * Holds the divider and label of one bank row for reuse by BankCardAdapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.TextView;

class BankCardViewHolder {
	View divider;
	TextView label;
}
