/*
 * Compound sort button that inflates a layout with a title, a subtitle and an arrow icon, then
 * lets callers set both texts, flip the arrow between down and up, and show or hide the sort area
 * without changing its size.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

/**
 * @description 订单按钮控件
 */
public class OrderButton extends LinearLayout {
    /** 标题和副标题 */
    private TextView tipTV, orderTV;
    /** 上下箭头图标 */
    private ImageView orderIV;

    private Context mContext;
    private LinearLayout mSortLayout;

    public OrderButton(Context context) {
        this(context, null);
    }

    public OrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_button, null);
        // The layout is inflated without a parent, so its root takes these params here; it must be
        // added before the lookups below, because findViewById searches this view's children.
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tipTV = (TextView) findViewById(R.id.tip_tv);
        orderTV = (TextView) findViewById(R.id.order_tv);
        orderIV = (ImageView) findViewById(R.id.order_iv);
        mSortLayout = (LinearLayout) findViewById(R.id.order_btn_sort);
    }

    /**
     * 设置上箭头或者下箭头
     *
     * @param orderType 箭头状态
     */
    public void setIcon(int orderType) {
        // Only 0 shows the down arrow; any other value, such as 1 or -1, shows the up arrow.
        if (orderType == 0) {
            orderIV.setImageResource(R.drawable.down);
        } else {
            orderIV.setImageResource(R.drawable.up);
        }
    }

    public void setLayoutVisible(boolean isVisiable) {
        if (isVisiable) {
            mSortLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the area but keeps its space, so the layout around it does not
            // shift.
            mSortLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setSecondTitle(String title) {
        orderTV.setText(title);
    }

    public void setTitle(String title) {
        tipTV.setText(title);
    }
}
