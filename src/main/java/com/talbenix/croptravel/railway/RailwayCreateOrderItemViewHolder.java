/*
 * Groups one row's delete icon and its name, ID type, ID number and insurance text views on the
 * order page, plus the owning activity.
 */
package com.talbenix.croptravel.railway;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 创建订单页中的视图
 */
class RailwayCreateOrderItemViewHolder {
    ImageView deleteIv;
    TextView nameTv;
    TextView idTypeTv;
    TextView idNumTv;
    TextView insuranceTv;
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderItemViewHolder(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }
}
