package com.talbenix.croptravel.railway;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.view.SlideListView;

/**
 * This holds the pay confirmation screen's views for the activity. Nothing here assigns them, so
 * they stay null until set elsewhere.
 */
class RailwayPayConfirmViews {

    TextView agreementText;
    TextView departStation;
    TextView arriveStation;
    TextView departTime;
    TextView arriveTime;
    TextView trainNo;
    TextView seatType;
    TextView price;
    TextView payAmount;
    Button payButton;
    TextView ticketCount;
    TextView passengerName;
    SlideListView passengerList;
    TextView totalAmount;
    TextView notice;

    RadioGroup payTypeGroup;

    RelativeLayout balancePayLayout;
    ImageView balanceIcon;
    RelativeLayout cardPayLayout;
    ImageView cardIcon;
    RelativeLayout thirdPayLayout;
    ImageView thirdIcon;

    ImageView statusIcon;
    LinearLayout passengerContainer;
    final RailwayOrderPayConfirmActivity activity;

    RailwayPayConfirmViews(RailwayOrderPayConfirmActivity activity) {
        this.activity = activity;
    }
}
