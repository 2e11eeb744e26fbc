/*
 * Title bar with a back area, a title and an optional right button, inflated from
 * ca_view_title_bar by resource name. Taps go through BackClickListener and
 * RightButtonClickListener. Both read the package-private listener field at click time, so
 * setOnTitleBarClickListener may be called at any time, and taps before it are ignored.
 */
package com.pay.cashierlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.cashierlib.flow.ResourceHelper;

public class CaTitleBar extends LinearLayout {
   private Context context;
   private TextView titleText;
   private LinearLayout backButton;
   private Button rightButton;
   /**
    * Read by both click listeners; null means taps do nothing.
    */
   TitleBarListener listener;

   public CaTitleBar(Context context) {
      super(context);
      this.context = context;
      this.initViews();
   }

   public CaTitleBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.initViews();
   }

   private void initViews() {
      LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
      inflater.inflate(ResourceHelper.getResId(this.context, "layout", "ca_view_title_bar"), this);
      this.titleText = (TextView) this.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_title_tv"));
      this.backButton = (LinearLayout) this.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_back_btn"));
      this.rightButton = (Button) this.findViewById(ResourceHelper.getResId(this.context, "id", "ca_view_title_right_btn"));
      this.backButton.setOnClickListener(new BackClickListener(this));
      this.rightButton.setOnClickListener(new RightButtonClickListener(this));
   }

   public void setOnTitleBarClickListener(TitleBarListener onTitleBarClickListener) {
      this.listener = onTitleBarClickListener;
   }

   /**
    * Uses GONE rather than INVISIBLE, so a hidden button takes no layout space.
    */
   public void setRightButtonVivible(boolean rightVisible) {
      if (rightVisible) {
         this.rightButton.setVisibility(View.VISIBLE);
      } else {
         this.rightButton.setVisibility(View.GONE);
      }
   }

   public void setTitle(String title) {
      this.titleText.setText(title);
   }
}
