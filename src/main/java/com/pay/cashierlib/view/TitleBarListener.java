/*
 * Callbacks that CaTitleBar raises for taps on its back area and on its right button.
 */
package com.pay.cashierlib.view;

public interface TitleBarListener {
   void onBackClick();

   void onRightClick();
}
