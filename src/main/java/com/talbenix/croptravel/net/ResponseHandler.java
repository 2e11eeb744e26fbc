/*
 * Turns a finished request's outcome, posted to NetRequestManager.handler, into a ResponseStatus
 * for that request's callback. Message what 0 carries a server code in arg1, which may trigger an
 * automatic resend through NetRequestManager.sendRequest instead of a callback. Other what values
 * are local network or parse failures mapped to fixed string resources. Resends and error mapping
 * read and update NetRequestManager's shared context and retryCount.
 */
package com.talbenix.croptravel.net;

import android.os.Handler;
import android.os.Message;

import com.talbenix.croptravel.model.NetRequestReponse;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.R;

/**
 * Runs on the looper thread that created NetRequestManager.handler. msg.obj must be a
 * NetRequestReponse.
 */
class ResponseHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {

        AppLog.logInfoTagged("NetworkUtils", "mTaskHandler:" + Thread.currentThread().getName());
        AppLog.logInfoTagged("NetworkUtils", "mTaskHandler  msg.what=" + msg.what);
        // For what 0, res.mErrorMsg carries the server's message text, which handleErrorCode
        // prefers over its own.
        NetRequestReponse res = (NetRequestReponse) msg.obj;
        NetRequest request = res.mRequest;
        // The case 0 fallback replaces this object with the one handleErrorCode builds.
        ResponseStatus rs = new ResponseStatus();
        AppLog.logInfoTagged("NetworkUtils", "mTaskHandler  request.action=" + request.action);
        switch (msg.what) {
        case 0:
            // With fewer than 3 resends, 7, 65 or 10 for a logged-out user clears the token and
            // resends. 65 or 8 otherwise re-saves the current token and resends. A resend skips
            // onResult for this attempt.
            if (NetRequestManager.retryCount < 3
                    && (msg.arg1 == 7 || msg.arg1 == 65 || msg.arg1 == 10)
                    && !AppConfig.isUserLogin(NetRequestManager.context)) {
                // The counter rises before each resend. With retryCount at 2, one more resend
                // happens, and a later 7 or 65 then goes to handleErrorCode instead.
                NetRequestManager.retryCount++;
                AppConfig.saveToken(NetRequestManager.context, "", false);
                // The resend reuses the original params, action and callback, so the callback
                // hears only the final attempt.
                NetRequestManager.sendRequest(NetRequestManager.context,
                        request.params, request.action, request.callback);
                return true;
            } else if (NetRequestManager.retryCount < 3
                    && (msg.arg1 == 65 || msg.arg1 == 8)) {
                NetRequestManager.retryCount++;
                AppConfig.saveToken(NetRequestManager.context, AppConfig.getTokenWithDefault(NetRequestManager.context), false);
                NetRequestManager.sendRequest(NetRequestManager.context,
                        request.params, request.action, request.callback);
                return true;
            } else {
                // Any other server code is mapped, and may be toasted, by handleErrorCode.
                rs = NetRequestManager.handleErrorCode(request, msg.arg1, res.mErrorMsg);
            }
            break;
        case 1001: // 网络异常
            rs.code = 1001;
            rs.message = NetRequestManager.context.getResources().getString(R.string.no_network);
            ToastUtils.show(NetRequestManager.context, rs.message);
            break;

        case 1002: //超时
            rs.code = 1002;
            rs.message = NetRequestManager.context.getResources().getString(R.string.network_timeout);
            ToastUtils.show(NetRequestManager.context, rs.message);
            break;
        // 1003 and 1005 set a message but show no toast, unlike the other local codes.
        case 1003: // 返回数据为空
            rs.code = 1003;
            rs.message = NetRequestManager.context.getResources().getString(R.string.response_null);
            break;
        case 1004: // 解析返回格式不对
            rs.code = 1004;
            rs.message = NetRequestManager.context.getResources().getString(R.string.json_parse_fail);
            ToastUtils.show(NetRequestManager.context, R.string.json_parse_fail);
            break;
        case 1005: // 请求数据异常
            rs.code = 1005;
            rs.message = NetRequestManager.context.getResources().getString(R.string.client_params_error);
            break;
        case 1007:
            rs.code = 1007;
            rs.message = NetRequestManager.context.getResources().getString(R.string.flight_net_error_string);
            ToastUtils.show(NetRequestManager.context, rs.message);
            break;
        default:
            break;
        }
        // Unknown what values still reach onResult, with code 0 and no message.
        request.callback.onResult(rs);
        // Returning true on every path marks each message as handled.
        return true;
    }
}
