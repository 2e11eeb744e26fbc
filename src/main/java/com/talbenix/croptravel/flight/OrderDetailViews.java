/*
 * Holds the widgets of the order detail screen, such as the price, status, passenger, address and
 * bottom notice areas, so OrderDetailActivity can reach them through one object. The fields stay
 * null until assigned elsewhere.
 */
package com.talbenix.croptravel.flight;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderDetailViews {
    TextView priceShowText, statusText, numberText, abolishTicketText, nameTelText, priceText, addressText, payTipsText, notifyTicketText;
    TextView extraText;
    LinearLayout voyageLayout, passengersLayout, abolishTicketLayout, addressLayout, frameLayout;
    RelativeLayout backmealLayout;
    RelativeLayout btmNotifyLayout;
    final OrderDetailActivity activity;

    OrderDetailViews(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
