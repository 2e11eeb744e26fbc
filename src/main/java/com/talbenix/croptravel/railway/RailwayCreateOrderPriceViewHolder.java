/*
 * Groups the seat-type layout and the seat category and price text views shown on the order page,
 * with a reference to the owning activity.
 */
package com.talbenix.croptravel.railway;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 创建订单页中的视图
 */
class RailwayCreateOrderPriceViewHolder {
    RelativeLayout seatTypeLay;
    TextView seatCategoryTv;

    TextView seatPriceTv;
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderPriceViewHolder(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }
}
