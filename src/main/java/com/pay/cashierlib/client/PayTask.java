/*
 * Runs one PayRequest on a background thread and reports the outcome through the request's
 * callback. onPreExecute hands the caller a new Dialog, doInBackground posts the request through
 * PubPayClient, and onPostExecute parses the reply on the UI thread. A failure seen in the
 * background is stored in errorMessage, so the foreground step does not report it a second time.
 */
package com.pay.cashierlib.client;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.flow.StringUtils;

import java.io.IOException;

class PayTask extends AsyncTask {

    private Message errorMessage;
    private PayRequest request;

    public PayTask(PayRequest request) {
        this.request = request;
    }

    /**
     * An IOException posts code 1002 at once; any other exception is only logged, which leaves
     * info null, so handleResponse later posts 1003.
     */
    protected String doRequest(String... params) {
        String info = null;
        try {
            info = PubPayClient.post(PayLauncher.context, request.params, request.action, ApiConfig.serverUrl);
        } catch (IOException e) {
            // 1002: 网络超时
            errorMessage = PayLauncher.handler.obtainMessage(1002, request);
            errorMessage.sendToTarget();
        } catch (Exception e) {
            System.out.println();
            Log.e("DW", String.valueOf(e.getMessage()));
        }
        return info;
    }

    protected void handleResponse(String info) {
        try {
            if (errorMessage != null) {
                // 1002 has already been posted for this request
            } else if (StringUtils.isEmpty(info)) {
                // 1003: 返回为空
                PayLauncher.handler.obtainMessage(1003, request).sendToTarget();
            } else {
                JSONObject responJson = JSON.parseObject(info);
                // The reply is JSON: an r of 1 means success and d is passed on; any other value
                // sends err_msg to onError.
                int resultCode = responJson.getInteger("r");
                if (resultCode == 1) {
                    request.callback.onSuccess(responJson.getString("d"));
                } else {
                    ResultMessage result = new ResultMessage();
                    result.message = responJson.getString("err_msg");
                    request.callback.onError(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }

    @Override
    protected void onPreExecute() {
        request.callback.onDialogReady(new Dialog(PayLauncher.context));
    }
}
