/*
 * Groups the widgets of one passenger row on the order detail screen; the fields are assigned by
 * other code, and the owning activity is fixed at construction.
 */
package com.talbenix.croptravel.flight;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderDetailSubViews {
    TextView idNumText, ticketNumText, nameText, typeText, idTypeText;
    LinearLayout ticketLayout;
    final OrderDetailActivity activity;

    OrderDetailSubViews(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
