/*
 * Plain holder that SeatTypeSelectAdapter.getView fills when it inflates a row and reads back from
 * the row tag on reuse. It has no methods.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one item_seat_type_info row, stored in the row's tag. owner is the adapter that made
 * the holder.
 */
class SeatTypeSelectViewHolder {
    final SeatTypeSelectAdapter owner;

    SeatTypeSelectViewHolder(SeatTypeSelectAdapter adapter) {
        owner = adapter;
    }
    TextView seatTypeView;
    TextView leftTicketsView;
    TextView priceView;
    ImageView seatIconView;
}
