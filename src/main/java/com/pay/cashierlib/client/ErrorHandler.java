/*
 * Turns error codes posted to PayLauncher.handler into a ResultMessage and passes it to the
 * request's onError callback. The message's obj must be the PayRequest, and PayLauncher.context
 * must already be set by pay, because each known code looks up its text as a string resource by
 * name through that context.
 */
package com.pay.cashierlib.client;

import android.os.Handler;
import android.os.Message;

import com.pay.cashierlib.flow.ResourceHelper;

class ErrorHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        String message = "";
        PayRequest payRequest = (PayRequest) msg.obj;
        switch (msg.what) {

            case 1001:
                message = PayLauncher.context.getResources().getString(ResourceHelper.getResId(PayLauncher.context, "string", "ca_no_network"));
                break;

            case 1002:

                message = PayLauncher.context.getResources().getString(ResourceHelper.getResId(PayLauncher.context, "string", "ca_network_timeout"));
                break;

            case 1005:
                message = PayLauncher.context.getResources().getString(ResourceHelper.getResId(PayLauncher.context, "string", "ca_client_params_error"));
                break;

            case 1003:

                message = PayLauncher.context.getResources().getString(ResourceHelper.getResId(PayLauncher.context, "string", "ca_response_null"));
                break;

            // Unknown codes still reach onError, with an empty message.
            default:
                break;
        }

        ResultMessage resultMessage = new ResultMessage();
        resultMessage.message = message;
        payRequest.callback.onError(resultMessage);
        return true;
    }

}
