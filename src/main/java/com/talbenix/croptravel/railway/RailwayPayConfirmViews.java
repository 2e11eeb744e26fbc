/*
 * Bundles widget references for the railway pay confirmation screen with the activity given to the
 * constructor, and has no behavior of its own.
 */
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

    TextView departDateTv;
    TextView startStationTv;
    TextView stopStationTv;
    TextView departTimeTv;
    TextView arriveTimeTv;
    TextView lineAndFacilityTv;
    TextView arriveDateTv;
    TextView totalPriceTv;
    TextView payPriceTv;
    Button createBtn;
    TextView passengerCountTv;
    TextView passengerNameTv;
    SlideListView payInfoList;
    TextView passengerPhoneTv;
    TextView lastTimeTv;

    RadioGroup payMethodGroup;

    /**
     * Three pay option rows follow, each a RelativeLayout paired with the ImageView declared right
     * after it.
     */
    RelativeLayout zhiLayout;
    ImageView alipayTypeIv;
    RelativeLayout creditLayout;
    ImageView cardTypeIv;
    RelativeLayout yinLayout;
    ImageView bankTypeIv;

    ImageView detailToggleIv;
    LinearLayout detailLayout;
    /**
     * This is the only field fixed at construction, and the constructor stores whatever is passed,
     * null included.
     */
    final RailwayOrderPayConfirmActivity activity;

    RailwayPayConfirmViews(RailwayOrderPayConfirmActivity activity) {
        this.activity = activity;
    }
}
