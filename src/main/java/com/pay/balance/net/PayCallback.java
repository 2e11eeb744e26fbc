/*
 * Receives a request's outcome. onDialog comes first, from RequestTask.onPreExecute. Then either
 * onSuccess is called with the reply's business_para text, or onResult is called with an error.
 */
package com.pay.balance.net;

import android.app.Dialog;

public interface PayCallback {
    /**
     * 在加载对话框出现的时候调用，任务监听器可以执行一些其他的事情 如隐藏其他的不必要的对话框
     *
     * @param mdialog 正在被出现的对话框
     */
    void onDialog(Dialog mdialog);

    /**
     * 当应用支付订单的时候调用，当支付正常（验证签名正确和订单处理正常并且没有错误代码和提示信息）
     *
     * @param params 应用支付订单后服务器的返回数据
     */
    void onSuccess(String params);

    /**
     * 当应用支付订单的时候调用，当支付出错的时候调用（验证签名信息出错和订单处理出错都会返回错误代码和错误提示信息
     *
     * @param payResult 支付失败后的结果
     */
    void onResult(PayResult payResult);

}
