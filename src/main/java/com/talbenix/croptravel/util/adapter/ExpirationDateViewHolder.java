/*
 * Caches one label TextView so a list row need not look it up again.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class ExpirationDateViewHolder {
	TextView label;
}
