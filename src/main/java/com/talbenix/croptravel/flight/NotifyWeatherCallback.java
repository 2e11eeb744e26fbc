/*
 * Request callback for the weather lookup behind NotifyPassengerActivity. Attaching a dialog shows
 * a loading dialog through NetRequestManager, and every result path ends by cancelling pending
 * requests. onError parses its string argument as JSON. When Result is 1, it stores MessageContent
 * as the footer text, turns weather on and calls onWeatherLoaded; any other Result only logs
 * ErrorMsg.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;

class NotifyWeatherCallback implements RequestCallback {
    final NotifyPassengerActivity activity;

    NotifyWeatherCallback(NotifyPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachDialog(Dialog dialog) {
        // The dialog passed in is ignored; NetRequestManager shows its own loading dialog with the
        // R.string.loging text.
        NetRequestManager.showLoadingDialog(R.string.loging);
    }

    @Override
    public void onResult(final ResponseStatus responseStatus) {
        NetRequestManager.cancelRequests();
        AppLog.logInfoTagged("TL", responseStatus.message);
    }

    @Override
    public void onError(String jsonStr) {
        // A null or malformed string, or a missing Result field, throws and lands in the catch,
        // which still cancels requests and logs the exception message.
        try {
            // 解析数据
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSON
                    .parseObject(jsonStr);
            if (1 == js.getInteger("Result")
                    .intValue()) {
                AppLog.logWarn(
                        "TL",
                        "天气提示："
                                + js.getString("MessageContent"));

                activity.footerText = js.getString("MessageContent");
                activity.showWeather = true;
                activity.onWeatherLoaded();
            } else {
                AppLog.logWarn("TL",
                        js.getString("ErrorMsg"));
            }

            NetRequestManager.cancelRequests();
        } catch (Exception e) {

            NetRequestManager.cancelRequests();
            AppLog.logInfoTagged("TL", e.getMessage());
        }
    }

}
