/*
 * Keeps a single tab content view visible in TabLayoutActivity by hiding the view stored in
 * mLastView, showing the TabHost's current content view and remembering it for the next change.
 */
package com.talbenix.croptravel.view;

import android.widget.FrameLayout;
import android.widget.TabHost;

/*********************************************描述************************************************
 * 功能模块：标签页改变监听器
 *************************************************************************************************/
class TabChangeListener implements TabHost.OnTabChangeListener {
	final TabLayoutActivity tabLayoutActivity;

	TabChangeListener(TabLayoutActivity tabhostactivity) {
		this.tabLayoutActivity = tabhostactivity;
	}

	public void onTabChanged(String tabId) {

		// Hiding is skipped only while mLastView is null.
		if (tabLayoutActivity.mLastView != null || tabLayoutActivity.mLastView != null && tabLayoutActivity.mLastView.getVisibility() == FrameLayout.VISIBLE) {
			tabLayoutActivity.mLastView.setVisibility(FrameLayout.GONE);
		}
		FrameLayout newView = tabLayoutActivity.mTabHost.getTabContentView();
		newView.setVisibility(FrameLayout.VISIBLE);
		tabLayoutActivity.mLastView = newView;

	}
}
