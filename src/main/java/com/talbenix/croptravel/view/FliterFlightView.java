/*
 * Bottom panel that slides by scrolling its own content with a Scroller rather than moving the
 * view. It starts with the content offset by the screen height. show() and dismiss() animate the
 * scroll between -D and 0, where D is FlightListActivity.sortStateUnused. Each flips isShow when
 * the animation starts and notifies the listener. computeScroll steps each frame and clears
 * isMoving at the end, which lets the next show or dismiss start. Touch handling drags the shown
 * panel down and settles it on release.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.talbenix.croptravel.flight.FlightListActivity;
import com.talbenix.croptravel.util.ScreenUtils;

/**
 * 可从底部滑入/滑出的航班筛选面板
 */
public class FliterFlightView extends RelativeLayout {

    private Scroller mScroller;

    private int mScreenHeigh = 0;  //屏幕高度

    private int downY = 0;
    private int moveY = 0;
    private int scrollY = 0;
    /**
     * True while a Scroller animation runs; show() and dismiss() do nothing while it is set.
     */
    private Boolean isMoving = false;

    /**
     * Set when an animation starts, not when it ends.
     */
    public boolean isShow = false;

    //是否可滑动
    public boolean mEnabled = true;

    //是否点击外部的时候dimiss
    // dimiss when touch outside
    public boolean mOutsideTouchable = true;
    
    private int mDuration = 800;

    public FliterFlightView(Context context) {
        super(context);
        init(context);
    }

    public FliterFlightView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public FliterFlightView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
        init(context);
    }

    private void init(Context context){
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        mScroller = new Scroller(context);
        mScreenHeigh = ScreenUtils.getScreenHeight(context);

        scrollTo(0, mScreenHeigh);
    }

    public void show(){
        if (!isShow      // not shown yet
                && !isMoving ) { // animation is done
            // The scroll jumps to -D and animates back to 0, which brings the content into view.
            startMoveAnim(-FlightListActivity.sortStateUnused, FlightListActivity.sortStateUnused, mDuration);
            isShow = true;
            Log.d("isShow", "true");
            changed();
        }
    }

    public boolean isShow(){
        return isShow;
    }

    public void dismiss(){
        if (isShow      // shown
                && !isMoving){ // animation is done
            startMoveAnim(0, -FlightListActivity.sortStateUnused, mDuration);
            isShow = false;
            changed();
        }
    }

    /**
     * Only records the start position and delta in the Scroller; the movement itself happens in
     * computeScroll after the invalidate below.
     */
    public void startMoveAnim(int etartY, int dy, int duration){
        isMoving = true;
        mScroller.startScroll(0, etartY, 0, dy, duration);
        invalidate(); // 刷新View，触发View的重绘，系统会调用computeScroll()
    }

    //设置显示或者隐藏时状态监听
    public void setOnStatusListener(onStatusListener listener){
        statusListener = listener;
    }
    public onStatusListener statusListener;

    public interface onStatusListener{
        public void onShow();
        public void onDismiss();
    }

    /**
     * Reports the current value of isShow rather than a change, so on ACTION_UP it fires even when
     * the state stayed the same.
     */
    public void changed() {
        if(statusListener != null){
            if(isShow){
                statusListener.onShow();
            }else{
                statusListener.onDismiss();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame scrolls to the Scroller's position and posts another redraw, which calls this
        // method again until the animation finishes.
        if (mScroller.computeScrollOffset()) { // 如果返回true，表示动画还没有结束
            scrollTo ( mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate(); // 告诉UI线程需要刷新
            isMoving = true;
        }else{
            isMoving = false;
        }
        super.computeScroll();
    }

    public boolean isSlidingEnabled() {
        return mEnabled;
    }

    public void setSlidingEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public void setOutsideTouchable(boolean pEnabled) {
        mOutsideTouchable = pEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean f = true;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN :

                downY = (int) event.getY();
                // Consuming the down event while shown makes the following MOVE and UP events
                // arrive here.
                if(isShow){
                    return f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getY();
                scrollY = moveY - downY;

                if(scrollY > 0){  //向下拉动
                    if(isShow){
                        // Moves the content down with the finger, so a 120 px drag downward gives
                        // scroll Y -120.
                        scrollTo(0, -Math.abs(scrollY));
                    }
                }else{              //向上拉动
                    // Upward drags apply only while the panel is hidden and its top is within D of
                    // the screen bottom.
                    if(mScreenHeigh-this.getTop() <= FlightListActivity.sortStateUnused
                            && !isShow){
                        scrollTo(0, Math.abs(FlightListActivity.sortStateUnused - scrollY));
                    }
                }

                break;
            case MotionEvent.ACTION_UP :
                if(isShow){
                    // With D = 600, releasing at scroll Y -200 is above the -300 halfway mark, so
                    // the panel animates back to 0 and stays shown. At or below that mark, it
                    // animates further down and is marked hidden.
                    if(getScrollY()<= -(FlightListActivity.sortStateUnused/2)){
                        startMoveAnim(getScrollY(), - (FlightListActivity.sortStateUnused - getScrollY()), mDuration);
                        isShow = false;
                        Log.d("isShow", "false");
                    }else{
                        startMoveAnim(getScrollY(), - getScrollY(), mDuration);
                        isShow = true;
                        Log.d("isShow", "true");
                    }
                }
                changed();
                break;
        }
        // Every path except a down event on the shown panel returns the superclass result.
        f = super.onTouchEvent(event);
        return f;
    }
}
