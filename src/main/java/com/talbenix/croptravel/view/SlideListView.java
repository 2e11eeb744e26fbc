/*
 * Makes a ListView measure itself tall enough to show all its rows at once, instead of a
 * scrollable window.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/*********************************************描述************************************************
 * 功能模块：完整展开全部条目的列表
 *************************************************************************************************/
public class SlideListView extends ListView {
	
	public SlideListView(Context context) {
		super(context);
	}
	
	public SlideListView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	public SlideListView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 gives the largest size that fits beside the two mode bits of a
        // MeasureSpec. With AT_MOST, the list measures every row and reports their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
