/*
 * Divider and text views that ChangeRuleAdapter caches in each recycled row's tag.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.TextView;

class RuleViewHolder {
	View divider;
	TextView textView;
}
