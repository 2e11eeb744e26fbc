/*
 * Home screen with menu tiles, an auto-rotating two-image banner, a location lookup that picks the
 * weather city, and the start of background services. onCreate runs initView, which sets the
 * layout and wires the tiles, then initBanner, which needs the pager and views initView found. It
 * then watches connectivity if the network is down, starts PhoneNumberService, initializes the
 * push SDK and feedback, and loads the quiet-update settings. Location starts in onResume and
 * stops in onStop, and its callbacks write the city into the "weather" preferences, falling back
 * to 北京. The banner page index lives in the atomic currentIndex, which advanceBanner moves and the
 * handler reads.
 */
package com.talbenix.croptravel.flight;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.igexin.sdk.PushManager;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.service.PhoneNumberService;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.InsuranceConfig;
import com.talbenix.croptravel.util.LocationCallback;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.PreferenceHelper;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.download.CheckAppVersionService;
import com.talbenix.croptravel.util.download.QuietUpdateService;
import com.talbenix.croptravel.util.location.LocationHolder;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 首页
 */

public class MainActivity extends BaseActivity implements View.OnTouchListener, LocationCallback {

	// 布局服务
	private LinearLayout bookLayout, orderLayout, opinionLayout,
			userCenterLayout, myMsgLayout, weatherLayout;

	/**
	 * Swapped to icon_my_msg1 in initView when AppConfig.isRead is true.
	 */
	private ImageView msgIcon;
	private PreferenceHelper weatherPrefs;
	/**
	 * Created and registered only when no network was available at start; otherwise it stays null.
	 */
	public NetConnChangeReceiver netConnReceiver;

	// 轮播广告语
	ImageView[] dotViews = null;
	private ImageView dotView = null;

	ViewPager adPager = null;
	List<View> views;
	/**
	 * Atomic because advanceBanner changes it and the handler reads it, and these can run on
	 * different threads.
	 */
	AtomicInteger currentIndex = new AtomicInteger(0);
	boolean isContinue = true;
	private ImageView imageView;
	private LocationHelper locationHelper = null;

	public FeedbackAgent agent = null;

	@SuppressLint("HandlerLeak")
	private Handler feedbackHandler = new MainSyncHandler(this);

	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				int i = currentIndex.get();

				// Index 0 is set without smooth scrolling, so the wrap from the last page back to
				// the first jumps instead of sliding back across pages. Other indexes animate.
				if (i == 0) {
					adPager.setCurrentItem(0, false);
				} else
					adPager.setCurrentItem(i);

				break;
			}
		}

	};

	/**
	 * 开启反馈意见服务
	 */
	private void startFeedback() {

		try {
			// SuggestActivity.isVisible is reset before the agent is created and message 1 is sent
			// to MainSyncHandler.
			SuggestActivity.isVisible = false;
			agent = new FeedbackAgent(this);
			Log.e("", "startFeedBackMessage start");
			feedbackHandler.sendEmptyMessage(1);
			Log.e("", "startFeedBackMessage sleep");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取友盟在线配置参数
	 */
	private void loadUmengConfig() {
		try {
			// quietState takes the remote value, and an empty value becomes "1". quietMode parses
			// the enable flag and defaults to 1 when it is empty. A non-numeric flag throws, and
			// the catch resets both fields to those defaults.
			String quietState = QuietUpdateService.quietState = InsuranceConfig
					.getQuietDownload(activity);
			if (StringUtils.isEmpty(quietState)) {
				QuietUpdateService.quietState = "1";
			}
			AppLog.logInfoTagged("ljz",
					"getUmengData IS_QUIET_DOWNLOAD="
							+ QuietUpdateService.quietState);
			String enable = InsuranceConfig
					.getQuietDownloadEnabled(activity);
			AppLog.logInfoTagged("ljz", "getUmengData enable=" + enable);
			if (StringUtils.isEmpty(enable)) {
				QuietUpdateService.quietMode = 1;
			} else {
				QuietUpdateService.quietMode = Integer.parseInt(enable);
			}
		} catch (Exception e) {
			e.printStackTrace();
			QuietUpdateService.quietState = "1";
			QuietUpdateService.quietMode = 1;
		}

	}

	/**
	 * 初始化布局
	 */
	private void initView() {

		setContentView(R.layout.activity_main);
		titleBar.setLeftBtnUnVisible();
		setTitleBarHidden(true);

		views = new ArrayList<View>();
		imageView = (ImageView) findViewById(R.id.home_default_image);
		adPager = (ViewPager) findViewById(R.id.adv_pager);

		bookLayout = (LinearLayout) findViewById(R.id.home_layout_book);
		orderLayout = (LinearLayout) findViewById(R.id.home_layout_order);
		opinionLayout = (LinearLayout) findViewById(R.id.home_layout_opinion);
		userCenterLayout = (LinearLayout) findViewById(R.id.home_layout_usercenter);
		myMsgLayout = (LinearLayout) findViewById(R.id.home_layout_my_msg);
		weatherLayout = (LinearLayout) findViewById(R.id.home_weather_layout);

		View.OnClickListener clickListener = new MainMenuClickListener(MainActivity.this);

		bookLayout.setOnTouchListener(this);
		orderLayout.setOnTouchListener(this);
		userCenterLayout.setOnTouchListener(this);
		myMsgLayout.setOnTouchListener(this);
		opinionLayout.setOnTouchListener(this);
		weatherLayout.setOnTouchListener(this);

		bookLayout.setOnClickListener(clickListener);
		orderLayout.setOnClickListener(clickListener);
		opinionLayout.setOnClickListener(clickListener);
		userCenterLayout.setOnClickListener(clickListener);
		myMsgLayout.setOnClickListener(clickListener);
		weatherLayout.setOnClickListener(clickListener);

		msgIcon = (ImageView) findViewById(R.id.imageView1);

		// When isRead is true the message icon is swapped; otherwise the layout's icon stays.
		if (AppConfig.isRead(activity)) {
			msgIcon.setImageResource(R.drawable.icon_my_msg1);
		}
	}

	/**
	 * 注册监听网络变化的广播接收者
	 */
	private void registerNetReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netConnReceiver = new NetConnChangeReceiver();
		registerReceiver(netConnReceiver, mFilter);
	}

	/**
	 * 设置Banner
	 */
	private void initBanner() {
		// The static default image is hidden and the pager takes its place.
		imageView.setVisibility(View.GONE);
		adPager.setVisibility(View.VISIBLE);
		// 设置广告滚动条

		ImageView netView = new ImageView(this);
		netView.setBackgroundResource(R.drawable.home_log1);
		views.add(netView);
		netView.setOnClickListener(new MainNoOpClickListener(MainActivity.this));

		ImageView shareImage = new ImageView(this);

		shareImage.setBackgroundResource(R.drawable.home_log3);

		views.add(shareImage);

		shareImage.setOnClickListener(new MainNoOpClickListenerAlt(MainActivity.this));

		ViewGroup adImageViewGroup = (ViewGroup) findViewById(R.id.viewGroup);

		// The dots are sized from views, so two pages give two dots, and a page added above gets a
		// dot automatically.
		dotViews = new ImageView[views.size()];

		// LayoutParams and setMargins take raw pixels, so the 13 by 13 dots and their margins are
		// not scaled for screen density.
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(13,
				13);
		// 给每个小标记之间设置间距
		dotParams.setMargins(5, 0, 5, 1);

		for (int i = 0; i < views.size(); i++) {

			dotView = new ImageView(this);

			dotView.setLayoutParams(dotParams);

			dotViews[i] = dotView;

			// The first dot starts focused, matching currentIndex 0.
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.item_focus);
			} else {

				dotViews[i].setBackgroundResource(R.drawable.item_unfocus);
			}

			adImageViewGroup.addView(dotViews[i]);
		}

		adPager.setAdapter(new MainPagerAdapter(MainActivity.this,views));

		// paper滑动事件
		adPager.setOnPageChangeListener(new MainPageChangeListener(MainActivity.this));

		adPager.setOnTouchListener(new MainTouchListener(MainActivity.this));

		// 轮播图
		new Thread(new MainPollingRunnable(MainActivity.this)).start();
	}

	/**
	 * 轮播流程
	 */
	final void advanceBanner() {

		// Worked case with two pages: 0 becomes 1; the next call gives 2, which is above length-1
		// = 1, so it resets to 0. The 12-second sleep blocks the calling thread, so this must not
		// be called on the main thread.
		currentIndex.incrementAndGet();
		if (currentIndex.get() > dotViews.length - 1)
			currentIndex.set(0);

		try {
			// 设置暂停12秒
			Thread.sleep(12000);
		} catch (InterruptedException e) {
			// An interrupted sleep is reported and the method returns early, with the index
			// already advanced.
			AnalyticsHelper.reportException(activity, e);
		}
	}

	/**
	 * 开启定位服务
	 */
	private void startLocation() {

		// weatherPrefs is created before the try, so the location callbacks have it even if
		// setting up the helper throws.
		weatherPrefs = new PreferenceHelper(activity, "weather");
		try {
			AppLog.logWarn("TL", "天气：准备定位");
			locationHelper = new LocationHelper();
			locationHelper.setListener(this);
			// It fails at once only when both location and network are off; either one is enough
			// to start locating.
			if (!DeviceInfoUtil.isLocationEnabled()
					&& !DeviceInfoUtil.isNetworkConnected()) {
				// This direct call writes the fallback city synchronously.
				onLocationFail();
			} else {
				AppLog.logWarn("TL", "天气：开始定位");
				locationHelper.startLocating();
			}

		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logWarn("TL", "天气：定位失败");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void startPhoneService() {

		// Uses an explicit intent; a start while the service is already running is delivered to
		// the running instance.
		Intent startServiceIntent = new Intent(this,
				PhoneNumberService.class);
		this.startService(startServiceIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			initView();
			initBanner();
			// Connectivity changes are watched only when the network is unavailable at start.
			boolean netChecked = HttpRequestClient.isNetworkAvailable(MainActivity.this);
			if (!netChecked) {
				registerNetReceiver();
			}

			startPhoneService();
			PushManager.getInstance().initialize(this.getApplicationContext());
			startFeedback();
			loadUmengConfig();
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsHelper.reportException(activity, e);
		}
	}

	@Override
	public void onLocationFail() {
		weatherPrefs = new PreferenceHelper(activity,
				"weather");
		// The fallback city is written unconditionally and replaces any stored city.
		weatherPrefs.putString("currentCity", "北京");
	}

	@Override
	public void onLocationSuccess(BDLocation location) {
		try {
			if (location == null) {
				AppLog.logWarn("TL", "天气：定位失败");
			} else {
				String locationCity = location.getCity();
				// An empty city is ignored. A city is stored only when none is stored yet, so the
				// first located city stays, while LocationHolder.lastLocation is updated on every
				// success with a city.
				if (!StringUtils.isEmpty(locationCity)) {
					if (StringUtils.isEmpty(weatherPrefs.getString(
							"currentCity", ""))) {
						AppLog.logWarn("TL", "天气：定位成功" + locationCity);
						weatherPrefs = new PreferenceHelper(activity,
								"weather");
						weatherPrefs.putString("currentCity",
								locationCity);
					}
					LocationHolder.lastLocation = location;
				}
			}
		} catch (Exception e) {
			// On an exception the city falls back to 北京, as in onLocationFail.
			e.getStackTrace();
			AppLog.logInfoTagged("TL", e.getMessage());
			weatherPrefs = new PreferenceHelper(activity,
					"weather");
			weatherPrefs.putString("currentCity", "北京");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocation();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationHelper != null) {
			locationHelper.stopLocating();
		}
	}

	/*
	 * 按钮动画实现
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		Animation a = null;
		// Pressing shrinks the view to 92% width and 93% height around its centre over 300 ms and
		// holds it there. Releasing scales it back to full size over 200 ms.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			a = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.93f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			a.setDuration(300);
			a.setFillAfter(true);
			v.startAnimation(a);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 放大
			a = new ScaleAnimation(0.92f, 1f, 0.93f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			a.setDuration(200);
			a.setFillAfter(true);
			v.startAnimation(a);
		}
		// Returns the activity's onTouchEvent result. When that is false, the event goes on to the
		// view's own handling, so the click listener still fires.
		return super.onTouchEvent(event);
	}

	/**
	 * Static nested receiver, so it holds no reference to the activity.
	 */
	public static class NetConnChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo gprs = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = manager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// 设备可能没有移动网络或WIFI，此时对应的NetworkInfo为null
			if ((gprs == null || !gprs.isConnected())
					&& (wifi == null || !wifi.isConnected())) {
				Toast.makeText(context, "网络已经断开", Toast.LENGTH_LONG).show();
			} else {
				Intent startServiceIntent = new Intent(context,
						CheckAppVersionService.class);
				context.startService(startServiceIntent);
				Toast.makeText(context, "网络已经连接", Toast.LENGTH_LONG).show();
			}
		}

	}

}
