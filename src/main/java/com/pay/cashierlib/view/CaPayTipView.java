/*
 * Pay bar showing a price, a pay button and a details toggle. initViews inflates ca_view_pay_tip
 * into this layout and binds the child views by resource name. DetailToggleListener and
 * PayButtonClickListener read the package-private listener, detailExpanded, detailImage and
 * context fields at click time, so a PayTipListener can be set at any point after construction.
 */
package com.pay.cashierlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.cashierlib.flow.ResourceHelper;

public class CaPayTipView extends RelativeLayout {
   Context context;
   PayTipListener listener;
   private TextView priceText;
   private Button payButton;
   ImageView detailImage;
   /**
    * Whether details are shown. It starts false and DetailToggleListener flips it.
    */
   boolean detailExpanded;

   public CaPayTipView(Context context) {
      super(context);
      this.detailExpanded = false;
      this.context = context;
      this.initViews();
   }

   public CaPayTipView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.detailExpanded = false;
      this.context = context;
      this.initViews();
   }

   private void initViews() {
      LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
      View view = inflater.inflate(ResourceHelper.getResId(this.context, "layout", "ca_view_pay_tip"), this);
      this.priceText = (TextView) view.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_pay_price"));
      this.payButton = (Button) view.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_pay_btn"));
      this.detailImage = (ImageView) view.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_pay_all_info"));
      this.detailImage.setOnClickListener(new DetailToggleListener(this));
      this.payButton.setOnClickListener(new PayButtonClickListener(this));
   }

   public ImageView getmShowPayInfoBtn() {
      return this.detailImage;
   }

   /**
    * Only false has an effect: it resets the state to collapsed and restores the hide icon. True
    * leaves both unchanged.
    */
   public void setImageStatus(boolean detailBtnImgId) {
      if (!detailBtnImgId) {
         this.detailExpanded = false;
         this.detailImage.setImageResource(ResourceHelper.getResId(this.context, "drawable", "ca_pay_tip_hide_detail_img"));
      }
   }

   /**
    * Any object is shown through String.valueOf, so a null price shows as "null".
    */
   public void setPayPrice(Object price) {
      this.priceText.setText(String.valueOf(price));
   }

   public void setmPayClickListener(PayTipListener mPayClickListener) {
      this.listener = mPayClickListener;
   }

   /**
    * Swaps only the reference that setImageStatus and DetailToggleListener draw into; the click
    * listener stays on the image bound in initViews.
    */
   public void setmShowPayInfoBtn(ImageView mShowPayInfoBtn) {
      this.detailImage = mShowPayInfoBtn;
   }
}
