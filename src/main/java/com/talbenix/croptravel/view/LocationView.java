/*
 * Shows the user's current city, a retry button and a spinner, driven by a LocationHelper that
 * calls back into onLocationSuccess or onLocationFail. startLocation must run first, because it
 * creates the helper and registers this view as its listener; the retry button then reuses that
 * helper. A found city name is trimmed, looked up in the local city table through CityDaoImpl and
 * handed to the OnSuccessLocation listener, which must be set beforehand. stopLocation ends
 * locating when the host no longer needs it.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.response.City;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.LocationCallback;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.database.CityDaoImpl;

/**
 * 定位
 */
public class LocationView extends LinearLayout implements View.OnClickListener,LocationCallback{

	private LocationHelper mLocationUtil;
	private TextView mTextView;
	private Button mButton;
	private ImageView mLocationIV;
	private ProgressBar mProgressBar;
	Context mContext;
	
	private OnSuccessLocation mOnSuccessLocation;
	
	public interface OnSuccessLocation{
		void successLocation(City c);
	}
	
	/**
	 * This is the positive button of the prompt shown in onClick, and it opens the system GPS
	 * settings.
	 */
	private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			SmsShareUtil.openGpsSettings(mContext);
			
		}
	};
	
	
	public LocationView(Context context) {
		this(context,null);
		
	}

	public LocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		init();
	}
	
	private void init(){
		LayoutInflater inflater =  LayoutInflater.from(mContext);
		// The layout is inflated without a parent and then added with explicit params, so it fills
		// the width and wraps its height.
		View view = inflater.inflate(R.layout.city_location, null);
		
		addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		
		mLocationIV = (ImageView)findViewById(R.id.ic_location);
		mTextView = (TextView)findViewById(R.id.text_view);
		mProgressBar = (ProgressBar)findViewById(R.id.progress_bar);
		mButton = (Button)findViewById(R.id.again_btn);
		mButton.setOnClickListener(this);
		
		
		
	}

	public OnSuccessLocation getOnSuccessLocation() {
		return mOnSuccessLocation;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		
		
		try {
			// Locating is refused only when the network is unavailable and location services are
			// also off. Either one alone is enough to try.
			if(!(DeviceInfoUtil.isNetworkAvailable(mContext) || DeviceInfoUtil.isLocationEnabled())){
				onLocationFail();
				// After the failure state is shown, the user is also asked to turn on GPS.
				DialogUtils.showYesNoDialog(mContext, R.string.hint,
						R.string.please_open_gps, positiveListener, null);
				
			}else {
				mTextView.setText("正在获取您的当前城市");
				mLocationIV.setVisibility(View.GONE);
				mButton.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.VISIBLE);
				mLocationUtil.startLocating();
			}

		} catch (Exception e) {
			// Any exception thrown while checking or starting leads to a log entry and a failure
			// toast. The views keep whatever state they had reached.
			AppLog.logInfoTagged("TL", "onClick: "+e.getMessage());
			DialogUtils.showToastMessage(mContext, "定位失败");
		}
		
		
	}
	
	
	/**
	 * 定位失败
	 */
	@Override
	public void onLocationFail() {
		
		mButton.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mLocationIV.setVisibility(View.GONE);
		mTextView.setText("定位失败，请检查网络");
	}

	@Override
	public void onLocationSuccess(BDLocation location) {
		// A null location is ignored, and the views stay as they were.
		if (location != null) {
			
			try {
				String cityStr = location.getCity();
				// A trailing 市 character is dropped, so the shorter name is both shown and used
				// for the lookup.
				if (cityStr.endsWith("市")) {
					cityStr = cityStr.substring(0,cityStr.length() - 1);
				}
				AppLog.logInfoTagged("TL", "onLocationSuccess: ");
				mButton.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
				mLocationIV.setVisibility(View.VISIBLE);
				mTextView.setText(cityStr);
				CityDaoImpl lookup = new CityDaoImpl(mContext);
				// The row is found by the shortened name and its cname is overwritten with that
				// name. A missing row lands in the catch and shows a failure toast, even though
				// the text view already shows the name.
				City c = lookup.findCityByName(cityStr);
				c.cname = cityStr;

				mOnSuccessLocation.successLocation(c);
				
			} catch (Exception e) {
				ToastUtils.show(mContext, "定位失败");
			}
		}

	}
	
	public void setOnSuccessLocation(OnSuccessLocation onSuccessLocation) {
		this.mOnSuccessLocation = onSuccessLocation;
	}



	/**
	 * 开始定位
	 */
	public void startLocation(){
		try{
			// Each call creates a new helper, so the retry button uses the one from the latest
			// call.
			mLocationUtil = new LocationHelper();
			mLocationUtil.setListener(this);
		
			if(!(DeviceInfoUtil.isNetworkAvailable(mContext) || DeviceInfoUtil.isLocationEnabled())){
				onLocationFail();
			}else {
				mTextView.setText("正在获取您的当前城市");
				mLocationIV.setVisibility(View.GONE);
				mButton.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.VISIBLE);
				mLocationUtil.startLocating();
			}
		} catch (Exception e) {
			DialogUtils.showToastMessage(mContext, "定位失败");
		}
	}
	
	/**
	 * 停止定位
	 */
	public void stopLocation(){
		if(mLocationUtil != null){
			mLocationUtil.stopLocating();
		}
	}

	

}
