/*
 * Holds the request endpoint and the action names for the balance API. Every request is posted to
 * baseUrl, and the chosen action string is sent as the service field of the envelope that
 * HttpSignUtil builds.
 */
package com.pay.balance.net;

public class ApiConfig {
    /**
     * RequestTask reads this on every request. The field is static and not final, so assigning a
     * new value changes the target of the next request.
     */
    public static String baseUrl = "https://gateway.example/AppDockingInterface.do";           // 交易服务器url

    /**
     * The action constants are passed to RequestController.startRequest as its action argument.
     */
    public static String getOrderIdPayInfoAction = "GetOrderIdPayInfo";         // 收银台信息接口
    public static String sendPayRequestAction = "SendPayRequest";               // 支付申请接口
    public static String getSmsCodeInfoAction = "GetSmsCodeInfo";               // 获取手机验证码接口
    public static String bindAccountInfoAction = "BindAccountInfo";             // 绑定账户接口
    public static String updatePayPwdAction = "UpdatePayPwd";                   // 修改支付密码的接口
    public static String verifyLoginPwdAction = "VerifyLoginPwd";               // 验证登录密码的接口
    public static String getAccountInfoAction = "GetAccountInfo";               // 获取余额帐户信息
    public static String verifyPhoneCodeAction = "VerifyPhoneCode";             // 验证手机验证码的接口
    public static String openAccountAction = "OpenAccount";                     // 开通余额账号
    public static String queryBindStatusAction = "QueryBindStatus";             // 查询账户绑定状态

    public static String paycodeVerifyKey = "veri_account_paycode";             // 支付密码是否需要验证
    public static String pwdVerifyKey = "veri_account_pwd";                     // 登录密码是否需要验证
}
