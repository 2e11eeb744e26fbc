package com.talbenix.croptravel.flight;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for the order detail screen. Its fields stay null until the activity assigns them.
 */
class OrderDetailViews {
    TextView titleText, statusText, codeText, dateText, timeText, priceText, remarkText, flightText, nameText;
    TextView extraText;
    LinearLayout voyageLayout, passengerLayout, insuranceLayout, contactLayout, extraLayout;
    RelativeLayout footerLayout;
    RelativeLayout headerLayout;
    final OrderDetailActivity activity;

    OrderDetailViews(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
