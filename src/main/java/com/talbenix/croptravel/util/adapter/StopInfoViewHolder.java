package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**
 * Caches one stop row's child views. It is kept in the row tag for reuse.
 */
public class StopInfoViewHolder {
    final StopInfoAdapter adapter;
    
    TextView stationNoView;
    TextView stationNameView;
    TextView arrTimeView;
    TextView setOffTimeView;
    TextView stayTimeView;
    
    public StopInfoViewHolder(StopInfoAdapter adapter){
        this.adapter = adapter;
    }
}
