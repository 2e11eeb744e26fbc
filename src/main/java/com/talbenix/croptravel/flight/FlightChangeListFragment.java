/*
 * Hosts a pull-to-refresh list of flight change records backed by the changes list and
 * FlightChangeAdapter, and a tapped row opens FlightChangeDetailActivity. onCreateView picks the
 * returned view by login state: a logged-in user gets the no-more-data layout, and others get the
 * list layout with the empty text shown. handleBackKey lets the host activity pass key events in,
 * and onRefresh resets pageIndex to 1.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.FightChangeInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.adapter.FlightChangeAdapter;
import com.talbenix.croptravel.view.DropDownListView;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class FlightChangeListFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,DropDownListView.OnPullDownListener
{
	/*** 行程改变单列表控件 ***/
	private DropDownListView listView;
	/*** 加载listview的内部容器 ***/
	private ListView innerListView;
	/** 返回键可用 */
	private boolean backEnabled = true;

	private FlightChangeAdapter adapter;
	
	private ArrayList<FightChangeInfo> changes=new ArrayList<>();
	private int pageIndex=1;
	
	/**文字提示*/
	private TextView emptyView;
	/**通用网络错误图片提示*/
	private LinearLayout networkErrorLayout;
	
	/**
	 * Cancels pending requests on every event passed in and always returns true, so the caller
	 * treats the key as consumed. While backEnabled is false, a back press stops there. Otherwise
	 * a back press from a logged-in user shows the network-error layout.
	 */
	public boolean handleBackKey(KeyEvent event)
	{
		NetRequestManager.cancelRequests();
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!backEnabled) {
				return true;
			}
		}

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			//重试按钮
			if(AppConfig.isUserLogin(getActivity()))
			{
				Log.d("YL","OK");
				networkErrorLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			}
		}
		return true;
	}

	@Override
	public void onClick(View v)
	{
		// Retry button handler: it shows the list and hides the error layout, without sending a
		// request.
		listView.setVisibility(View.VISIBLE);
		networkErrorLayout.setVisibility(View.GONE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated with the container but not attached. The field views are looked up here even
		// when a different layout is returned below.
		View view =inflater.inflate(R.layout.fragment_flight_change_list, container, false);
		listView = (DropDownListView) view.findViewById(R.id.list_view);
		listView.setOnPullDownListener(this);
		// The load-more footer is hidden from the start.
		listView.setHideFooter();
		
		emptyView = (TextView) view.findViewById(R.id.tv_empty);
		networkErrorLayout = (LinearLayout) view.findViewById(R.id.network_failed);
		
		innerListView = listView.getListView();
		innerListView.setOnItemClickListener(this);
		
		adapter = new FlightChangeAdapter(getActivity());
		adapter.setItems(changes);
		innerListView.setAdapter(adapter);
		
		Button retryButton = (Button) networkErrorLayout
				.findViewById(R.id.net_error_btn_retry);
		retryButton.setOnClickListener(this);
		// A logged-in user gets a freshly inflated no-more-data layout, so the list and adapter
		// set up above are not on screen.
		if(AppConfig.isUserLogin(getActivity()))
		{
			LinearLayout inflate = (LinearLayout)inflater.inflate(R.layout.item_no_more_data, null);
			inflate.setVisibility(View.VISIBLE);
			return inflate;
		}else{
			emptyView.setVisibility(View.VISIBLE);
			networkErrorLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			return view;
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(getActivity(), FlightChangeDetailActivity.class);

		AppLog.logWarn("YL","position: "+position);
		// position - 1 skips one leading row of the inner list, so position 1 opens
		// changes.get(0). The record travels as the ChangeInfo extra, which needs FightChangeInfo
		// to be Serializable or Parcelable.
		AppLog.logWarn("YL","passengers: "+ changes.get(position - 1).passengers);
		intent.putExtra("ChangeInfo", changes.get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onRefresh()
	{
		
		pageIndex=1;//手动刷新加载第一页
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The app-wide tokenExpired flag is cleared only once the user is logged in again. While
		// still logged out, it stays set.
		if(Na517CropTravelApp.tokenExpired)
		{
			if(AppConfig.isUserLogin(getActivity()))
			{
				Na517CropTravelApp.tokenExpired=false;
			}
		}
	}

	@Override
	public void onMore()
	{
		
	}

}
