/*
 * Caches the eight text views and two icons of one trip row. TripsAdapter stores it as the row's
 * tag, so recycled rows skip repeated findViewById lookups.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class TripsViewHolder {
    final TripsAdapter adapter;
    
    TextView trainNoView;
    TextView leftTicketsView;
    TextView startTimeView;
    TextView startStationView;
    TextView durationView;
    TextView feeView;
    TextView endTimeView;
    TextView endStationView;
    ImageView startIconView;
    ImageView endIconView;
    
    public TripsViewHolder(TripsAdapter adapter){
        this.adapter = adapter;
    }
}
