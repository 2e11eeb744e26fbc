/*
 * Shows passenger-list loading progress as a bar, a percentage and a loaded-of-total line. On
 * construction it restores the earlier state from the total count and current page saved in
 * AppConfig. It then registers itself with the owning PassengerListActivity, which pushes later
 * updates through onProgress. For that reason the context passed in must be a
 * PassengerListActivity. The close icon cancels the dialog.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.PassengerListActivity;
import com.talbenix.croptravel.util.AppConfig;

public class LoadingTravlerDialog  extends Dialog implements View.OnClickListener,LoadingTravelerProgress{
	
	private Context context; //上下文
	private ProgressBar loadingProgressBar; //进度条
	private TextView loadingScheduleTv; //已加载比例提示
	private TextView loadingInfoTv; //加载具体数目提示
	private ImageView closeDialogIv; //关闭图标
	
	/**
	 * These hold the values read at construction. onProgress reads the total again rather than
	 * using them.
	 */
	int initTotalSize = 0; //总条数
	int initCurrentPage = 1; //当前加载截至页数
	int initprogress = 0; //百分比进度

	public LoadingTravlerDialog(Context context,int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}
	
	public LoadingTravlerDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView(){
		
		setContentView(R.layout.dialog_loading_travler);
		loadingInfoTv = (TextView)findViewById(R.id.loadingtravler_info_tv);
		loadingScheduleTv = (TextView)findViewById(R.id.loadingtravler_schedule_tv);
		loadingProgressBar = (ProgressBar)findViewById(R.id.loadingtravler_progressBar);
		closeDialogIv = (ImageView)findViewById(R.id.loadingtravler_close_iv);

		initTotalSize = AppConfig.getPassengerTotalCount(context);
		initCurrentPage = AppConfig.getCurrentPage(context);
		// Page 1 means nothing has been restored yet, so the bar stays at zero and a waiting
		// message is shown.
		if (initCurrentPage==1) {
			loadingInfoTv.setText("努力获取数据中，请耐心等待");
			loadingScheduleTv.setText("0%");
		} else {
			// The arithmetic is integer: page 2 with a total of 1000 gives 2*100*100/1000 = 20, so
			// 20%. Math.round receives a value that is already an int.
			initprogress = Math.round(((initCurrentPage*100)*100/initTotalSize));
			// The loaded count shown is the page times 250, so page 2 reads as 500 loaded out of
			// 1000.
			loadingInfoTv.setText(String.format("已更新%d条，共%d条",initCurrentPage*250,initTotalSize));
			loadingScheduleTv.setText(initprogress+"%");
			loadingProgressBar.setProgress(initprogress);
		}
		loadingInfoTv.setTextSize(16);
		
		closeDialogIv.setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);
		
		((PassengerListActivity)context).setLoadingProgress(this);
	}

	@Override
	public void onClick(View arg0) {
		this.cancel();
		
	}

	@Override
	public void onProgress(int curPage) {
		int totalSize = AppConfig.getPassengerTotalCount(context);
		loadingInfoTv.setText(String.format("已更新%d条，共%d条",curPage,totalSize));
		// Unlike the constructor, this uses curPage as the loaded count itself. For example, 300
		// of 1200 gives 25.0, shown as 25%.
		float initprogress = ((float)curPage/(float)totalSize)*100;
		if (Math.round(initprogress)==100) {
			loadingScheduleTv.setText("100%");
			loadingProgressBar.setProgress(100);
			
		} else{
			loadingScheduleTv.setText(Math.round(initprogress)+"%");
			loadingProgressBar.setProgress(Math.round(initprogress));
		}
	}
	
}
