/*
 * Relays pay-button taps to the tip view's PayTipListener, passing the clicked view; taps are
 * dropped while none is set.
 */
package com.pay.cashierlib.view;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
   final CaPayTipView tipView;

   PayButtonClickListener(CaPayTipView tipView) {
      this.tipView = tipView;
   }

   @Override
   public void onClick(View v) {
      if (this.tipView.listener != null) {
         this.tipView.listener.onPayClick(v);
      }
   }
}
