/*
 * Abstract LinearLayout base for popup views; each subclass decides how setPreferValue applies a
 * preferred string value.
 */
package com.pay.cashierlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class CaPopupView extends LinearLayout {
   public CaPopupView(Context context) {
      super(context);
   }

   public CaPopupView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public abstract void setPreferValue(String value);
}
