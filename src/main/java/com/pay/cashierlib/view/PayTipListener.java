/*
 * Callbacks from CaPayTipView: a pay-button tap, and the details toggle with its new expanded
 * state.
 */
package com.pay.cashierlib.view;

import android.view.View;

public interface PayTipListener {
   void onPayClick(View v);

   void onDetailToggled(boolean expanded);
}
