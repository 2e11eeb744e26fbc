/*
 * Runs one HttpSignUtil.sendRequest off the main thread and turns the outcome into a PayCallback
 * call. Failures thrown in the background are posted to RequestController.handler at once and
 * recorded in msg, after which onPostExecute stays silent. Otherwise the reply chooses between
 * onSuccess, a signature-failure onResult, a server-error onResult and ERROR_SREVERRES_NULL.
 */
package com.pay.balance.net;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.flow.StringUtils;

import java.io.IOException;

class RequestTask extends AsyncTask<String, Void, String> {
    private RequestParams request;

    /**
     * Becomes non-null once an error message has been posted for this task.
     */
    private Message msg;

    public RequestTask(RequestParams request) {
        this.request = request;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;

        try {
            // sendRequest 会抛出未声明的 IOException，此处让编译器允许捕获它
            if (false) {
                throw new IOException();
            }
            result = HttpSignUtil.sendRequest(RequestController.context, request.params, request.action, ApiConfig.baseUrl);
        } catch (final IOException e) {
            msg = RequestController.handler.obtainMessage(ErrorMessageHandler.ERROR_TIMEOUT, request);
            msg.sendToTarget();
        } catch (final JSONException e) {
            msg = RequestController.handler.obtainMessage(ErrorMessageHandler.ERROR_CLIENT_PARAM, request);
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();

            Log.e("LF", "doInBackground Exception : " + e.getMessage());
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the request. The Dialog passed on is a new one built on
        // the shared context, not the loading dialog.
        request.listener.onDialog(new Dialog(RequestController.context));
    }

    @Override
    protected void onPostExecute(String result) {
        if (msg != null) {
            return; // 1002/1005 has already been posted for this request
        }
        try {
            if (!StringUtils.isEmpty(result)) {
                PayResult payResult = new PayResult();
                if ("1".equals(result)) {
                    payResult.errMsg = "验证签名失败";
                    request.listener.onResult(payResult);
                } else {
                    JSONObject responseParams = JSON.parseObject(result);

                    // When is_success is "T", business_para is passed on as raw JSON text. Any
                    // other value copies err and err_msg into the result instead.
                    if ("T".equals(responseParams.getString("is_success"))) {
                        request.listener.onSuccess(responseParams.getString("business_para"));
                    } else {
                        payResult.errCode = responseParams.getString("err");
                        payResult.errMsg = responseParams.getString("err_msg");
                        request.listener.onResult(payResult);
                    }
                }
            } else {
                RequestController.handler.obtainMessage(ErrorMessageHandler.ERROR_SREVERRES_NULL, request).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
