/*
 * Plain holder that RailwayPassengerAdapter.getView fills when it inflates a row and reads back
 * from the row tag on reuse. adapter is the adapter that created it.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

/**
 * Caches one passenger row's child views. It is kept in the row's tag so the lookups run once per
 * inflated row.
 */
class RailwayPassengerViewHolder {
    final RailwayPassengerAdapter adapter;
    TextView nameView;
    TextView idTypeView;
    TextView idView;
    TextView insuranceView;
    TextView seatView;
    
    RailwayPassengerViewHolder(RailwayPassengerAdapter adapter){
        this.adapter = adapter;
    }
}
