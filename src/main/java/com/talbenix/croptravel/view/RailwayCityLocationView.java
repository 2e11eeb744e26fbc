/*
 * Shows the device's current city and turns it into a RailwayCity for the host. startLocation
 * creates the LocationHelper and registers this view as its callback. When location or network is
 * available, it switches to the loading state and starts locating; otherwise it goes straight to
 * the failure state. The helper answers through onLocationSuccess or onLocationFail, and the retry
 * button runs onClick to try again with the same helper. On success the trimmed city name is
 * looked up in the stored railway cities and the record goes to OnSuccessLocation, which must be
 * set before a result arrives, or the failure toast is shown instead.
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
import com.talbenix.croptravel.model.RailwayCity;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.SmsShareUtil;
import com.talbenix.croptravel.util.LocationCallback;
import com.talbenix.croptravel.util.LocationHelper;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.database.RailwayCityDaoImpl;

/**
 * 定位当前城市定位view
 *
 */
public class RailwayCityLocationView extends LinearLayout implements View.OnClickListener, LocationCallback {
    /**
     * Called only from onLocationSuccess after the lookup; onLocationFail never calls it.
     */
    public interface OnSuccessLocation {
        /**
         * 在匹配历史交通城市表完成之后调用
         * @param city 返回的城市对象
         */
        void successLocation(RailwayCity city);
    }

    /** 定位成功要得到的对象 */
    private OnSuccessLocation mOnSuccessLocation;
    /** 定位错误后显示的控件 */
    private Button mButton;
    /** 定位时候显示的加载控件 */
    private ProgressBar mProgressBar;
    /** 定位图标 */
    private ImageView mLocationIV;
    /** 城市名文本 */
    private TextView mTextView;

    /** 百度定位服务 */
    private LocationHelper mLocationUtil;

    /** 定位提示对话框的确定监听事件 */
    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        // Runs from the positive button of the dialog that onClick shows when both location and
        // network are off.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SmsShareUtil.openGpsSettings(mContext);
        }
    };

    Context mContext;

    public RailwayCityLocationView(Context context) {
        this(context, null);
    }

    public RailwayCityLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with a null root drops the layout's own root parameters, so explicit
        // full-width, wrap-height parameters are supplied when adding it.
        addView(LayoutInflater.from(mContext).inflate(R.layout.city_location, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 定位时候显示的图片
        mLocationIV = (ImageView) findViewById(R.id.ic_location);
        // 定位时候显示的文本
        mTextView = (TextView) findViewById(R.id.text_view);
        // 异步进入时候显示的加载环
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // 定位错误后显示的控件
        mButton = (Button) findViewById(R.id.again_btn);
        // The button is only made visible in the failure state, so taps here act as retries.
        mButton.setOnClickListener(this);
    }

    public OnSuccessLocation getOnSuccessLocation() {
        return mOnSuccessLocation;
    }

    /**
     * Uses the mLocationUtil made by startLocation; a tap before that throws inside the try and
     * only shows the failure toast. The dialog appears only when both location and network are
     * off, which is the reverse of the condition startLocation uses to begin locating.
     */
    @Override
    public void onClick(View v) {
        try {
            // 消息通知定位，当前状态是定位失败显示出一个按钮让用户继续定位
            if (!DeviceInfoUtil.isLocationEnabled() && !DeviceInfoUtil.isNetworkConnected()) {
                onLocationFail();
                DialogUtils.showYesNoDialog(mContext, R.string.hint, R.string.please_open_gps,
                        positiveListener, null);
            } else {
                mTextView.setText("正在获取您的当前城市");
                mLocationIV.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mLocationUtil.startLocating();
            }
        } catch (Exception ex) {
            DialogUtils.showToastMessage(mContext, "定位失败");
        }
    }

    @Override
    public void onLocationFail() {
        mButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLocationIV.setVisibility(View.GONE);
        mTextView.setText("定位失败，请检查网络");
    }

    /**
     * A null location is ignored, leaving the loading state on screen.
     */
    @Override
    public void onLocationSuccess(BDLocation location) {
        if(null != location) {
            try {
                // Any exception from here on, such as a null city name, no stored match or no
                // OnSuccessLocation set, ends in the failure toast. When it comes after setText,
                // the city name is already on screen.
                String city = location.getCity();
                
                // 截去最后一个字
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }

                mButton.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mLocationIV.setVisibility(View.VISIBLE);
                mTextView.setText(city);

                RailwayCityDaoImpl store = new RailwayCityDaoImpl(mContext);
                RailwayCity curCity = store.findByCityName(city);
                // Sets the name on the returned record to the trimmed, located name before handing
                // it on.
                curCity.cityName = city;
                mOnSuccessLocation.successLocation(curCity);
                
            } catch (Exception e) {
                DialogUtils.showToastMessage(mContext, "定位失败");
            }
        }
    }

    /**
     * 设置定位成功的回调监听
     */
    public void setOnSuccessLocation(OnSuccessLocation onSuccessLocation) {
        mOnSuccessLocation = onSuccessLocation;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Builds a new helper on every call, and stopLocation then reaches only the newest one.
        try {
            mLocationUtil = new LocationHelper();
            mLocationUtil.setListener(this);

            if (DeviceInfoUtil.isLocationEnabled() || DeviceInfoUtil.isNetworkConnected()) {
                mTextView.setText("正在获取您的当前城市");
                mLocationIV.setVisibility(View.GONE);
                mButton.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mLocationUtil.startLocating();
            } else {
                onLocationFail();
            }
            
        } catch (Exception e) {
            DialogUtils.showToastMessage(mContext, "定位失败");
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Does nothing if startLocation has never run.
        if (null != mLocationUtil)
            mLocationUtil.stopLocating();
    }
    
}
