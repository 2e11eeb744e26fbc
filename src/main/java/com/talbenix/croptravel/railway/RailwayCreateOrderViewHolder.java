/*
 * Gathers the order page's controls for adding, listing and counting passengers, the contact name
 * and phone inputs, the save checkbox, the delete icon and the price view into one holder tied to
 * the owning activity.
 */
package com.talbenix.croptravel.railway;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.view.RailwayOrderPriceView;

/**
 * 创建订单页中的视图
 */
class RailwayCreateOrderViewHolder {
    ImageView addContactsIv;
    LinearLayout passengersLay;
    ImageView addPassengerIv;
    ImageView deleteInfoIv;
    CheckBox saveCheckBox;
    TextView passengerSumTv;
    RailwayOrderPriceView priceView;
    RelativeLayout passengerLay;
    EditText contactsEt;
    EditText phoneEt;
    final RailwayCreateOrderActivity createOrderActivity;

    RailwayCreateOrderViewHolder(RailwayCreateOrderActivity createOrderActivity) {
        this.createOrderActivity = createOrderActivity;
    }
}
