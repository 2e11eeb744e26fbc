package com.talbenix.croptravel.view;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：标签页视图
 *************************************************************************************************/
public class TabLayoutActivity extends TabActivity {
	TabHost mTabHost = null;
	/**
	 * Read and written by TabChangeListener through package access.
	 */
	View mLastView;

    private TextView mTvUnread;
    private View mView;

    /**
     * Static, and replaced on every setBottomMenuAndIntent call, so it always refers to the latest
     * order tab badge.
     */
    public static BadgeView badgeView;
	
	private TabHost.TabSpec buildTabSpec(String tag, View view, Intent intent) {
        return mTabHost.newTabSpec(tag).setIndicator(view).setContent(intent);
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tabhost);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // The listener is attached before any tab is added.
        mTabHost.setOnTabChangedListener(new TabChangeListener(this));
    }
    
    /**
     * The arrays are parallel and walked by tabid.length, so the other three must be at least as
     * long. Does nothing if mTabHost is null. Icons are set only for positions 0 to 4; later tabs
     * keep the layout default.
     */
    public void setBottomMenuAndIntent(int[] tabid, int[] tabimgid, int[] tabstrid, Intent[] tabintent) {
        if(mTabHost != null) {
            for(int i = 0; i < tabid.length; i++) {
            // mView ends up holding the last tab's view, which getView1 returns.
            mView = View.inflate(this, R.layout.tab_item, null) ;
                   /********** 订单Tab初始化消息个数 ****************/
            if (i == 0) {
                ImageView   tabImageviewIcon = (ImageView) mView.findViewById(R.id.tab_imageview_icon) ;
                tabImageviewIcon.setImageResource(R.drawable.home_tab_order);
                badgeView = new BadgeView(this, tabImageviewIcon);
                //这里进行消息个数的设置
                int msgSum = AppConfig.getNotifyMsgSum(this);
                AppLog.logInfoTagged("tab", "setBottomMenuAndIntent msgSum="+msgSum);
                badgeView.setText(msgSum + "");
                badgeView.setBadgePosition(2);
                // The badge text is always set, but it is shown only when the stored count is at
                // least 1.
                if (msgSum >= 1) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
            if (i == 1) {
                ImageView   tabImageviewIcon = (ImageView) mView.findViewById(R.id.tab_imageview_icon) ;
                tabImageviewIcon.setImageResource(R.drawable.home_tab_book);
            }
            if (i == 2) {
                ImageView   tabImageviewIcon = (ImageView) mView.findViewById(R.id.tab_imageview_icon) ;
                tabImageviewIcon.setImageResource(R.drawable.home_tab_home);
            }
            if (i == 3) {
                ImageView   tabImageviewIcon = (ImageView) mView.findViewById(R.id.tab_imageview_icon) ;
                tabImageviewIcon.setImageResource(R.drawable.home_tab_opinion);
            }
            if (i == 4) {
                ImageView   tabImageviewIcon = (ImageView) mView.findViewById(R.id.tab_imageview_icon) ;
                tabImageviewIcon.setImageResource(R.drawable.home_tab_usercenter);
            }
            TextView  tabComponent = (TextView) mView.findViewById(R.id.tab_textview_title);
            tabComponent.setText(tabstrid[i]);
            // The tag is tabid[i] as a string, which startIabIntent matches against.
            mTabHost.addTab(buildTabSpec(tabid[i] + "", mView, tabintent[i])); 
            }
            
        }
    }

    /**
     * Selects by tag, so index must be a tabid value that was passed in, not a position.
     */
    public void startIabIntent(int index) {
        mTabHost.setCurrentTabByTag(index + "");
    }

    public void setCurrentTab(int index) {
        // This sets the selected indicator on the TabWidget; TabHost's own current tab is not
        // changed here.
        mTabHost.getTabWidget().setCurrentTab(index);
    }
    
    public TabHost getmTabHost() {
        return mTabHost;
    }
    
    /**
     * 设置未读消息个数图标
     * @param orderIndex 位置
     * @param numBgID 背景图片
     * @param unreadNum 消息个数
     */
    public void setTipStr(int orderIndex,int numBgID, int unreadNum) {
        // orderIndex is 1-based, so valid input runs from 1 to tabCount. Larger values fall back
        // to the first tab: with 3 tabs, 2 maps to child 1 and 5 maps to child 0.
        TabWidget tabWidget = getmTabHost().getTabWidget();
        int tabCount = tabWidget.getChildCount();
        if (tabCount > 0) {
            if (orderIndex > tabCount) {
                orderIndex = 0;
            } else {
                orderIndex = orderIndex -1;
            }
            mTvUnread = (TextView) tabWidget.getChildAt(orderIndex).findViewById(R.id.tab_textview_unread);
            mTvUnread.setVisibility(TextView.VISIBLE);
            // A numBgID of 0 keeps the existing background.
            if (numBgID!=0 && getResources().getDrawable(numBgID) instanceof Drawable) {
                mTvUnread.setBackgroundResource(numBgID);
            }
            mTvUnread.setText(unreadNum+"");
        }
    }
    
    /**
     * 隐藏未读消息个数图标
     * @param orderIndex 位置
     */
    public void hideTipStr(int orderIndex) {
        // Uses the same index mapping as setTipStr.
        TabWidget tabWidget = getmTabHost().getTabWidget();
        int tabCount = tabWidget.getChildCount();
        if (tabCount > 0) {
            if (orderIndex > tabCount) {
                orderIndex = 0;
            } else {
                orderIndex = orderIndex -1;
            }
            mTvUnread = (TextView) tabWidget.getChildAt(orderIndex).findViewById(R.id.tab_textview_unread);
            mTvUnread.setVisibility(TextView.GONE);
        }
    }
    
    /**
     * 获取最后创建的标签项View
     * @return View
     */
    public View getView1(){
        return mView;
    }
    
    /**
     * 设置底部页面背景
     * @param colorId 背景资源ID
     */
    public void setTabBackground(int colorId) {
        mTabHost.getTabWidget().setBackgroundResource(colorId);
    }

    /**
     * 是否隐藏底部栏
     * @param isHide true 隐藏 false 显示
     */
    public void hideBottomMenu(boolean isHide) {
        if (isHide) {
            mTabHost.getTabWidget().setVisibility(View.GONE);
        }else {
            mTabHost.getTabWidget().setVisibility(View.VISIBLE);
        }

    }
    
}
