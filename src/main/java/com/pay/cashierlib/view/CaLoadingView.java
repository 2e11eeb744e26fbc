/*
 * Image view that shows and runs a loading animation. Every constructor calls setupLoadingImage.
 * That method loads the ca_banner_loading drawable by name unless an AnimationDrawable is already
 * set, then posts a LoadingAnimationStarter so start() runs from the view's message queue.
 */
package com.pay.cashierlib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pay.cashierlib.flow.ResourceHelper;

public class CaLoadingView extends ImageView {
   public CaLoadingView(Context context) {
      super(context);
      this.setupLoadingImage(context);
   }

   public CaLoadingView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setupLoadingImage(context);
   }

   public CaLoadingView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setupLoadingImage(context);
   }

   private void setupLoadingImage(Context context) {
      if (this.getDrawable() == null || !(this.getDrawable() instanceof AnimationDrawable)) {
         this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         this.setImageResource(ResourceHelper.getResId(context, "drawable", "ca_banner_loading"));
      }

      // The drawable is cast without a check, so the named resource must be an animation list.
      AnimationDrawable animation = (AnimationDrawable) this.getDrawable();
      if (animation != null) {
         // Posting rather than calling start() directly defers it until after the constructor has
         // returned.
         this.post(new LoadingAnimationStarter(this, animation));
      }
   }
}
