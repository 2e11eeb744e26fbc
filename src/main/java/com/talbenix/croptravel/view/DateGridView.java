/*
 * Grid view whose measured height covers all of its rows, instead of scrolling within a bounded
 * height.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DateGridView extends GridView {

    public DateGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, which leaves 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
