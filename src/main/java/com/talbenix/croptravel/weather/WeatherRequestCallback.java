/*
 * Handles the weather request for WeatherInfoActivity and cancels pending requests on every path.
 * onError parses its string as JSON: a non-empty "ErrorMsg" shows a toast, resets the stored city
 * to the default and closes the screen. Otherwise the same string is parsed as WeatherInfo, bound
 * to the views and cached. onResult binds the cached response for the current city if one exists,
 * and otherwise shows the status message and closes the screen.
 */
package com.talbenix.croptravel.weather;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.model.response.WeatherInfo;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * 机场天气回调
 */
class WeatherRequestCallback implements RequestCallback {
    final WeatherInfoActivity activity;

    WeatherRequestCallback( WeatherInfoActivity activity) {
	    this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog loadingDialog) {
	    // The dialog passed in is not used; the loading dialog is shown through NetRequestManager
	    // with the loading string.
	    NetRequestManager.showLoadingDialog(R.string.loading);
    }

    @Override
    public void onError(String errorMsg) {

	    try {
		    NetRequestManager.cancelRequests();
		    JSONObject params = JSON.parseObject(errorMsg);
		    AppLog.logWarn("TL", "获取到的" + errorMsg);
		    // An empty "ErrorMsg" means the string holds weather data, so it is parsed a second
		    // time as WeatherInfo.
		    if (!"".equals(params.getString("ErrorMsg"))) {
			    ToastUtils.showToast(activity.context, params.getString("ErrorMsg"));
			    // Resetting the stored city makes the next launch without extras start from the
			    // default city.
			    activity.cacheHelper.putString("currentCity", "北京");

			    activity.finish();
		    } else {
			    // 将JSON字符串解析为java类
			    activity.weatherInfo = JSON.parseObject(errorMsg, WeatherInfo.class);
			    if (activity.weatherInfo == null) {
				    ToastUtils.showToast(activity.context, "暂未获取到天气信息");
				    activity.finish();
			    } else {

				    activity.weatherDatas = activity.weatherInfo.weatherDatas;
				    // With no forecast entries, only the current weather is bound and the
				    // three-day button is hidden.
				    if (activity.weatherDatas.size() == 0) {
					    activity.bindCurrentWeather();
					    activity.tvThreeDay.setVisibility(View.GONE);
				    } else {
					    activity.bindCurrentWeather();
					    activity.bindForecast();
				    }

				    // The raw response is cached under the city named in the response, not the
				    // requested name.
				    activity.cacheWeather(errorMsg, activity.weatherInfo.city);

			    }
		    }
	    } catch (Exception e) {

		    // Any exception while parsing or binding is logged and pending requests are cancelled,
		    // but the screen stays open.
		    e.printStackTrace();
		    AppLog.logInfoTagged("TL", e.getMessage());

		    NetRequestManager.cancelRequests();

	    }

    }

    @Override
    public void onResult(ResponseStatus status) {
	    NetRequestManager.cancelRequests();

	    // Cached data for the current city is preferred; the status message is shown only when no
	    // cache entry exists.
	    if (!StringUtils.isEmpty(activity.getCachedWeather(activity.currentCityName))) {
		    activity.weatherInfo = JSON.parseObject(
				    activity.getCachedWeather(activity.currentCityName),
				    WeatherInfo.class);
		    if (activity.weatherInfo == null) {
			    ToastUtils.showToast(activity.context, "暂未获取到天气信息");
			    activity.finish();
		    } else {
			    activity.weatherDatas = activity.weatherInfo.weatherDatas;

			    if (activity.weatherDatas.size() == 0) {
				    activity.bindCurrentWeather();
				    activity.tvThreeDay.setVisibility(View.GONE);
			    } else {
				    activity.bindCurrentWeather();
				    activity.bindForecast();
			    }
		    }

	    } else {
		    ToastUtils.showToast(activity.context, status.message);

		    activity.finish();
	    }

    }

}
