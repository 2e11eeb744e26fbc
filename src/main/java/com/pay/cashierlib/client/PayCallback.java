/*
 * Callbacks a PayTask invokes: a dialog hand-off before the request, then success data or an
 * error.
 */
package com.pay.cashierlib.client;

import android.app.Dialog;

/**
 * 结果回调
 */
public interface PayCallback 
{
	//在异步提交发新请求前，回调loadingDialog一个对象，业务层可通过其设置关闭方式等其他状态显示
	void onDialogReady(Dialog loadingDialog);
	void onSuccess(String data);
	void onError(ResultMessage resultMessage);
}
