/*
 * Caches the three text views of a seat type row and is kept in the row's tag between getView
 * calls.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class SeatTypeViewHolder {
    final SeatTypeAdapter adapter;
    
    TextView seatTypeView;
    TextView leftTicketsView;
    TextView priceView;
    
    SeatTypeViewHolder(SeatTypeAdapter adapter){
        this.adapter = adapter;
    }
}
