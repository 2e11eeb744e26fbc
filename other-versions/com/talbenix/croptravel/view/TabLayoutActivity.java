package com.talbenix.croptravel.view;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.UserPrefs;

/**
 * Hosts the bottom tab bar. Each tab starts the activity in its Intent, and its tag is the decimal
 * string of its tagList value.
 */
public class TabLayoutActivity extends TabActivity {
    TabHost mTabHost;

    View mLastView;
    private View mView;

    /**
     * Null until setBottomMenuAndIntent builds the first tab. Each call replaces it with a badge
     * on that tab's icon.
     */
    public static BadgeView badgeView;//第一个tab上的消息个数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tabhost);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // 底部tabhost栏目改变
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {
                // mLastView is null on the first tab change, so nothing is hidden then.
                if (mLastView != null
                        || (mLastView != null && mLastView.getVisibility() == View.VISIBLE)) {
                    mLastView.setVisibility(View.GONE);
                }
                FrameLayout layout = mTabHost.getTabContentView();
                layout.setVisibility(View.VISIBLE);
                mLastView = layout;
            }
        });

    }

    private TextView mTvUnread;

    /**
     * 设置提示字符串
     */
    public void setTipStr(int tabIndex, int backgroundResId, int tipNum) {
        TabWidget tabWidget = getmTabHost().getTabWidget();
        int children = tabWidget.getChildCount();
        if (children > 0) {
            // tabIndex is 1-based. With 5 tabs, tabIndex 5 selects child 4, and tabIndex 6 falls
            // back to child 0.
            mTvUnread = (TextView) tabWidget.getChildAt(
                    tabIndex > children ? 0 : tabIndex - 1).findViewById(
                    R.id.tab_textview_unread);
            mTvUnread.setVisibility(View.VISIBLE);

            // A resource id of 0 keeps the badge's current background.
            if (backgroundResId != 0
                    && getResources().getDrawable(backgroundResId) instanceof Drawable) {
                mTvUnread.setBackgroundResource(backgroundResId);
            }
            // The count is shown as a plain decimal. A count of 0 still shows the badge.
            mTvUnread.setText(tipNum + "");
        }
    }

    // 隐藏提示字符串
    public void hideTipStr(int tabIndex) {
        TabWidget tabWidget = getmTabHost().getTabWidget();
        int children = tabWidget.getChildCount();
        if (children > 0) {
            // Uses the same 1-based mapping as setTipStr, and also falls back to child 0.
            mTvUnread = (TextView) tabWidget.getChildAt(
                    tabIndex > children ? 0 : tabIndex - 1).findViewById(
                    R.id.tab_textview_unread);
            mTvUnread.setVisibility(View.GONE);
        }
    }

    //是否隐藏底部menu,true为隐藏，false为不隐藏
    public void hideBottomMenu(boolean b) {
        if (b) {
            mTabHost.getTabWidget().setVisibility(View.GONE);
        } else {
            mTabHost.getTabWidget().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置底部菜单和界面跳转
     *
     * @param tagList 设置了标记，menu点击时根据标记来确定好页面
     * @param drawbles 底部图标（整个）
     * @param textAry 底部title
     * @param intent 点击后的意图
     */

    public void setBottomMenuAndIntent(int[] tagList, int[] drawbles,
                                       int[] textAry, Intent[] intent) {
        // Does nothing before onCreate has set mTabHost. textAry and intent need at least
        // tagList.length entries.
        if (mTabHost != null) {
            for (int i = 0; i < tagList.length; i++) {
                // mView is left holding the last tab's view, which getView1 returns.
                mView = View.inflate(this, R.layout.tab_item, null);
                // Icons come from fixed resources by position 0 to 4. Later positions keep the
                // layout's default icon.
                if (i == 0) {// 我的订单
                    final ImageView tabImage = (ImageView) mView
                            .findViewById(R.id.tab_imageview_icon);
                    tabImage.setImageResource(R.drawable.home_tab_order);
                    badgeView = new BadgeView(this, tabImage);
                    int msgSum = UserPrefs.getMsgCount(this);
                    LogUtil.log("tabhost", "setBottomMenuAndIntent msgSum=" + msgSum);
                    badgeView.setText(msgSum + "");
                    badgeView.setBadgePosition(2);
                    // The badge shows only when the stored message count is at least 1.
                    if (msgSum >= 1) {
                        badgeView.show();
                    } else {
                        badgeView.hide();
                    }

                }
                if (i == 1) {// 订机票
                    final ImageView tabImage = (ImageView) mView
                            .findViewById(R.id.tab_imageview_icon);
                    tabImage.setImageResource(R.drawable.home_tab_book);
                }
                if (i == 2) {// 首页
                    final ImageView tabImage = (ImageView) mView
                            .findViewById(R.id.tab_imageview_icon);
                    tabImage.setImageResource(R.drawable.home_tab_home);
                }
                if (i == 3) {// 意见
                    final ImageView tabImage = (ImageView) mView
                            .findViewById(R.id.tab_imageview_icon);
                    tabImage.setImageResource(R.drawable.home_tab_opinion);
                }
                if ((i == 4)) {// 个人中心
                    final ImageView tabImage = (ImageView) mView
                            .findViewById(R.id.tab_imageview_icon);
                    tabImage.setImageResource(R.drawable.home_tab_usercenter);
                }

                TextView tabText = (TextView) mView
                        .findViewById(R.id.tab_textview_title);
                tabText.setText(textAry[i]);
                // startIabIntent must pass this same tagList value to reach this tab.
                mTabHost.addTab(buildTabSpec("" + tagList[i], mView, intent[i]));
            }
        }
    }

    /**
     * 设置当前选中的tab
     *
     * @param index
     */
    public void setCurrentTab(int index) {
        // Works on the tab widget, not the TabHost. index is a 0-based position.
        mTabHost.getTabWidget().setCurrentTab(index);
    }

    public void setTabBackground(int drawable) {
        mTabHost.getTabWidget().setBackgroundResource(drawable);
    }

    private TabHost.TabSpec buildTabSpec(String tagstr, View view, Intent intent) {
        return mTabHost.newTabSpec(tagstr).setIndicator(view).setContent(
                intent);
    }

    public TabHost getmTabHost() {
        return mTabHost;
    }

    /**
     * 按标记切换到对应的页面
     *
     * @param index
     */
    public void startIabIntent(int index) {
        // index is a tagList value given to setBottomMenuAndIntent, not a tab position.
        mTabHost.setCurrentTabByTag("" + index);

    }

    /**
     * Null before setBottomMenuAndIntent. Afterwards it is the last tab's item view.
     */
    public View getView1() {
        return mView;
    }

}
