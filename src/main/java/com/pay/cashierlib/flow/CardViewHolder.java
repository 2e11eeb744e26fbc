/*
 * Caches one card row's text and icon views so BankCardAdapter can refill a recycled row without
 * repeated view lookups.
 */
package com.pay.cashierlib.flow;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
  TextView cardNumEnd;
  TextView cardNumStart;
  TextView bankName;
  ImageView bankIcon;
  final BankCardAdapter adapter;

  CardViewHolder(BankCardAdapter adapter) {
    this.adapter = adapter;
  }
}
