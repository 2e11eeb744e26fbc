/*
 * Holds the four views of one bank card row, together with the adapter that created it. The
 * adapter fills the view fields right after inflating.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one bank_card_item row, kept in the row's tag.
 */
class BankCardInfoViewHolder {
    /**
     * Set once, in the constructor.
     */
    final BankCardInfoAdapter owner;

    BankCardInfoViewHolder(BankCardInfoAdapter adapter) {
        owner = adapter;
    }

    TextView bankNameView;
    TextView cardStartView;
    TextView cardEndView;
    ImageView bankIconView;
}
