/*
 * Vertical LinearLayout wrapping a ListView that adds pull-to-refresh and load-more on top of it.
 * dispatchTouchEvent watches drags that begin, or arrive, at the list top. It shows a header row
 * whose text follows the pull distance, and a release past that distance calls showHeadView and
 * onRefresh. The footer row, or reaching the list end when auto-fetch is on, goes through
 * fetchMore to onMore. The refreshing and loadingMore flags block overlapping requests until the
 * caller invokes RefreshComplete, which clears both.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表: 头部下拉松开后回调onRefresh, 底部"加载更多"回调onMore
 */
public class DropDownListView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "查看更多";
	private static final String TEXT_LOADING = "正在加载...";

	private TextView headerView;
	private TextView footerView;
	private ListView listView;
	private OnPullDownListener mListener;

	private boolean headerEnabled = true;
	private boolean footerShown = true;
	private boolean autoFetchMore = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * Y of the point where pull tracking began, or -1 while no pull is being tracked.
	 */
	private float downY = -1;
	private int pullDistance;

	public DropDownListView(Context context) {
		super(context);
		init(context);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// The 50dp header height doubles as the release threshold. At density 2.0 both are 100px.
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		pullDistance = height;
		listView = new ListView(context);
		listView.setOnScrollListener(this);
		// Height 0 with weight 1 makes the list fill whatever the layout has left.
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// 头部是列表的第一项(position 0), 数据项从 position 1 开始
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText(TEXT_PULL);
		headerView.setVisibility(View.GONE);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		listView.addHeaderView(headerView);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinHeight(height);
		footerView.setText(TEXT_MORE);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchMore();
			}
		});
		listView.addFooterView(footerView);
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mListener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * 刷新或加载更多结束后调用, 收起头部并恢复底部文字
	 */
	public void RefreshComplete() {
		refreshing = false;
		loadingMore = false;
		headerView.setText(TEXT_PULL);
		headerView.setVisibility(View.GONE);
		footerView.setText(TEXT_MORE);
	}

	public void setHideFooter() {
		footerShown = false;
		footerView.setVisibility(View.GONE);
	}

	/** 关闭下拉刷新 */
	public void setHideHeader() {
		headerEnabled = false;
		headerView.setVisibility(View.GONE);
	}

	/** 打开下拉刷新 */
	public void setShowHeader() {
		// This only allows pulling again. The header stays hidden until a drag shows it.
		headerEnabled = true;
	}

	/**
	 * 显示正在刷新的头部(代码发起的刷新)
	 */
	public void showHeadView() {
		refreshing = true;
		headerView.setText(TEXT_REFRESHING);
		headerView.setVisibility(View.VISIBLE);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	/**
	 * @param enable 滚到底部时是否自动加载更多
	 * @param index 头部之外的固定项数, 此列表未使用
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		// index is ignored.
		autoFetchMore = enable;
	}

	private void fetchMore() {
		// Runs at most once until RefreshComplete resets loadingMore, so repeated onScroll calls
		// near the end do not trigger onMore again. After setHideFooter, nothing in this class
		// sets footerShown back, so load-more stays off.
		if (!footerShown || loadingMore || refreshing || mListener == null) {
			return;
		}
		loadingMore = true;
		footerView.setText(TEXT_LOADING);
		mListener.onMore();
	}

	private boolean isListAtTop() {
		// An empty list counts as being at the top. Otherwise the first row must be position 0,
		// the header, and must not be scrolled up at all.
		if (listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (headerEnabled && !refreshing && !loadingMore) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag that starts mid-list is not tracked. The MOVE branch begins tracking at
				// the first move once the list has scrolled back to the top.
				downY = isListAtTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY < 0 && isListAtTop()) {
					downY = ev.getY();
				}
				if (downY >= 0) {
					float dy = ev.getY() - downY;
					if (dy > 0) {
						headerView.setVisibility(View.VISIBLE);
						// With a 100px threshold, a 60px pull shows the pull text and a 120px pull
						// shows the release text. Dragging back above the start point hides the
						// header.
						headerView.setText(dy >= pullDistance ? TEXT_RELEASE : TEXT_PULL);
					} else {
						headerView.setVisibility(View.GONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL is handled like UP, so a cancelled gesture past the threshold also
				// refreshes. The event is always passed to super, so the list scrolls during the
				// pull as well.
				if (downY >= 0 && ev.getY() - downY >= pullDistance && mListener != null) {
					showHeadView();
				} else {
					headerView.setVisibility(View.GONE);
				}
				downY = -1;
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the header and footer rows, so this fires once the footer is on
		// screen. For example, first 5 plus 6 visible out of 11 triggers it.
		if (autoFetchMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			fetchMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && autoFetchMore
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			fetchMore();
		}
	}
}
