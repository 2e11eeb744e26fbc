package com.pay.balance.net;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;
import com.pay.cashierlib.flow.DuplicateCardChecker;

import java.io.IOException;

class RequestTask extends AsyncTask<String, Void, String> {
    private RequestParams request;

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
        } catch (final d_2 e) {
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
        request.listener.onDialog(new Dialog(RequestController.context));
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (!DuplicateCardChecker.isEmpty(result)) {
                PayResult payResult = new PayResult();
                if ("1".equals(result)) {
                    payResult.errMsg = "验证签名失败";
                    request.listener.onResult(payResult);
                } else {
                    e_2 responseParams = a_2.b(result);

                    if ("T".equals(responseParams.l("is_success"))) {
                        request.listener.onSuccess(responseParams.l("business_para"));
                    } else {
                        payResult.errCode = responseParams.l("err");
                        payResult.errMsg = responseParams.l("err_msg");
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
