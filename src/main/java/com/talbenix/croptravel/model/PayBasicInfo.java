package com.talbenix.croptravel.model;

/**
 * Holds key strings as plain fields. This class is not Serializable.
 */
public class PayBasicInfo {
    public String NotifyUrl;// 服务端回调接口
    public String SellerAccount;// 商户卖家账号
    public String Patenr;// 合作者身份ID
    public String RSAPrivate;// 商家签名RSA私钥
    public String RSAPublic;// 支付宝返回公钥
}
