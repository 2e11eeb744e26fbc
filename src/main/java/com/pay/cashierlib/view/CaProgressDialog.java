/*
 * Dialog that ignores outside touches, shows a layout found by name and puts the stored message in
 * its hint_tv text view.
 */
package com.pay.cashierlib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pay.cashierlib.flow.ResourceHelper;

public class CaProgressDialog extends Dialog {
   private String message;
   private Context context;
   private TextView hintText;

   public CaProgressDialog(Context context, int theme, String message) {
      super(context, theme);
      this.message = "正在获取数据";
      this.context = context;
      this.message = message;
   }

   public void setMessage(String message) {
      // The text is applied only in onCreate, so a change after the dialog is created does not
      // show.
      this.message = message;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(ResourceHelper.getResId(this.context, "layout", "ca_progress_dialog"));
      this.setCanceledOnTouchOutside(false);
      // If the layout lacks hint_tv, this lookup is null and setText throws.
      this.hintText = (TextView) this.findViewById(ResourceHelper.getResId(this.context, "id", "hint_tv"));
      this.hintText.setText(this.message);
   }
}
