/*
 * Flips the tip view's expanded flag on each tap, swaps the icon to match and reports the new
 * state. From collapsed, a tap sets true, shows ca_pay_tip_show_detail_img and calls
 * onDetailToggled(true).
 */
package com.pay.cashierlib.view;

import android.view.View;

import com.pay.cashierlib.flow.ResourceHelper;

class DetailToggleListener implements View.OnClickListener {
   final CaPayTipView tipView;

   DetailToggleListener(CaPayTipView tipView) {
      this.tipView = tipView;
   }

   @Override
   public void onClick(View v) {
      this.tipView.detailExpanded = !this.tipView.detailExpanded;
      if (this.tipView.detailExpanded) {
         this.tipView.detailImage.setImageResource(ResourceHelper.getResId(this.tipView.context, "drawable", "ca_pay_tip_show_detail_img"));
      } else {
         this.tipView.detailImage.setImageResource(ResourceHelper.getResId(this.tipView.context, "drawable", "ca_pay_tip_hide_detail_img"));
      }

      if (this.tipView.listener != null) {
         this.tipView.listener.onDetailToggled(this.tipView.detailExpanded);
      }
   }
}
