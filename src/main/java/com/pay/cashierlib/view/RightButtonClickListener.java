/*
 * Forwards taps on the title bar's right button to its TitleBarListener; with no listener set the
 * tap is ignored.
 */
package com.pay.cashierlib.view;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
   final CaTitleBar titleBar;

   RightButtonClickListener(CaTitleBar titleBar) {
      this.titleBar = titleBar;
   }

   @Override
   public void onClick(View v) {
      if (this.titleBar.listener != null) {
         this.titleBar.listener.onRightClick();
      }
   }
}
