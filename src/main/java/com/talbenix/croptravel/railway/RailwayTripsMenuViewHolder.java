/*
 * Holds the trips screen's menu and state views: time and sort panels, empty layout, hint text,
 * confirm and cancel buttons, and filter controls. Listeners reach them through one object, and
 * only tripsListActivity is set in the constructor.
 */
package com.talbenix.croptravel.railway;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车次列表页中的视图
 */
class RailwayTripsMenuViewHolder {
    LinearLayout timeLayout;
    LinearLayout sortLayout;
    LinearLayout emptyLayout;
    TextView hintText;
    Button confirmButton;
    Button cancelButton;
    /** 网络失败面板、错误提示、重试按钮（活动里这样叫） */
    LinearLayout filterLayout;
    TextView sortText;
    Button filterButton;
    final RailwayTripsListAcitivity tripsListActivity;

    RailwayTripsMenuViewHolder(RailwayTripsListAcitivity tripsListActivity) {
        this.tripsListActivity = tripsListActivity;
    }
}
