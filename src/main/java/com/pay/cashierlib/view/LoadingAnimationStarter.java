/*
 * Runnable that CaLoadingView posts to start its AnimationDrawable from the view's message queue;
 * the view reference is only held.
 */
package com.pay.cashierlib.view;

import android.graphics.drawable.AnimationDrawable;

class LoadingAnimationStarter implements Runnable {
   private final AnimationDrawable drawable;
   final CaLoadingView view;

   LoadingAnimationStarter(CaLoadingView view, AnimationDrawable drawable) {
      this.view = view;
      this.drawable = drawable;
   }

   @Override
   public void run() {
      this.drawable.start();
   }
}
