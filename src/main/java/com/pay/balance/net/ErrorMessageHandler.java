/*
 * Turns request failure codes posted to RequestController.handler into a PayResult for the
 * caller's listener. Each code chooses a string resource by name through ResourceHelper, using the
 * context stored by the last startRequest. The text is then delivered through onResult with an
 * empty errCode.
 */
package com.pay.balance.net;

import android.os.Handler;
import android.os.Message;

import com.pay.cashierlib.flow.ResourceHelper;

class ErrorMessageHandler implements Handler.Callback {
    public static final int ERROR_NONET = 1001;
    public static final int ERROR_TIMEOUT = 1002;
    public static final int ERROR_SREVERRES_NULL = 1003;
    public static final int ERROR_CLIENT_PARAM = 1005;

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be the RequestParams of the failed request, because its listener receives
        // the result.
        RequestParams params = (RequestParams) msg.obj;
        String errMsg = "";

        // For example, ERROR_TIMEOUT (1002) loads ca_network_timeout. Any code other than these
        // four leaves errMsg empty, but onResult is still called.
        switch (msg.what) {
            case ERROR_NONET:
                errMsg = RequestController.context.getResources().getString(
                        ResourceHelper.getResId(RequestController.context, "string", "ca_no_network"));
                break;
            case ERROR_TIMEOUT:
                errMsg = RequestController.context.getResources().getString(
                        ResourceHelper.getResId(RequestController.context, "string", "ca_network_timeout"));
                break;
            case ERROR_SREVERRES_NULL:
                errMsg = RequestController.context.getResources().getString(
                        ResourceHelper.getResId(RequestController.context, "string", "ca_response_null"));
                break;
            case ERROR_CLIENT_PARAM:
                errMsg = RequestController.context.getResources().getString(
                        ResourceHelper.getResId(RequestController.context, "string", "ca_client_params_error"));
                break;
            default:
                break;
        }

        PayResult payResult = new PayResult();
        payResult.errMsg = errMsg;

        params.listener.onResult(payResult);

        // Returning true marks the message as handled, so the Handler's own handleMessage is
        // skipped.
        return true;
    }

}
