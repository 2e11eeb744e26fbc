/*
 * Drives one cashier payment. start registers a receiver for the order-check broadcast, then sends
 * a signed request: for a pay URL, or for a password-verification signature when the order status
 * is 2. Two results must both succeed before the flow continues. The network callback
 * (PayUrlCallback or VerifyCallback) sets remoteStatus, and PayFlowOrderReceiver sets localStatus,
 * each to 1 on failure or 2 on success. Whichever side reaches 2 second checks the amount, then
 * opens the pay dialog or the password screen from payUrlResponse. A price mismatch broadcasts a
 * failure result to the merchant's resultAction and closes the cashier screens.
 */
package com.pay.cashierlib.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.balance.activity.NaAccountSecurityActivity;
import com.pay.balance.activity.NaPayDialogActivity;
import com.pay.balance.activity.NaVerifyPwdActivity;
import com.pay.cashierlib.PaymentStarter;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.crypto.RsaUtil;
import com.pay.cashierlib.crypto.SignHelper;
import com.pay.cashierlib.crypto.SignUtil;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayParams;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.model.Product;

import java.util.ArrayList;

public class PayFlow implements PaymentStarter {
  /**
   * Raw JSON from the successful request; showPayResult and openVerifyPassword parse it.
   */
  String payUrlResponse;
  /**
   * Set while building the verify-sign request and later copied into PayParams by
   * openVerifyPassword, so that request must run first.
   */
  private String notifyUrl;
  /**
   * 0 until the network callback answers, then 1 for an error or 2 for success.
   */
  int remoteStatus = 0;
  Context context;
  OrderResult orderModel;
  /**
   * Order carried by the check broadcast; its payAmount is compared with orderModel's discount.
   */
  OrderResult receivedOrderModel;
  /**
   * 0 until the check broadcast arrives, then 1 when the check failed or 2 when it passed.
   */
  int localStatus = 0;
  /**
   * Registered in start and set to null by the receiver itself once it has unregistered.
   */
  BroadcastReceiver orderReceiver;

  /**
   * Builds the pay parameters, signs them and requests the pay URL; a null parameter set or a
   * signing failure shows a toast and sends nothing.
   */
  private void requestPayUrl() {
    JSONObject params = this.buildPayParams();
    if (params != null) {
      // The signature covers this query string, built before signContent is added, followed by the
      // decrypted key text; the key itself is not put in the params.
      String paramsStr = UiUtils.buildQueryString(params);

      try {
        if (StringUtils.isEmpty(this.orderModel.merchantInfo.securityCode)) {
          ToastUtils.showShortToast(this.context, "安全码不可为空");
          return;
        }

        // The security code is Base64-decoded, RSA-decrypted and read as UTF-8 text; a failure in
        // any step lands in the catch.
        String key = new String(RsaUtil.decrypt(Base64Util.decode(this.orderModel.merchantInfo.securityCode)), "UTF-8");
        String str = paramsStr + key;
        String signContent = SignHelper.sign(str);
        params.put("signContent", signContent);
      } catch (Exception e) {
        ToastUtils.showShortToast(this.context, "签名失败");
        e.printStackTrace();
        return;
      }

      PayLauncher.pay(this.context, params.toString(), "pay_url_get", new PayUrlCallback(this));
    }
  }

  /**
   * Builds and signs the verify_psw_sign request used for status-2 orders; the reply goes to
   * VerifyCallback.
   */
  private void requestVerifySign(Context ctx) {
    JSONObject params = new JSONObject();
    params.put("business_id", this.orderModel.merchantInfo.businessId);
    params.put("pay_type_id", this.orderModel.account.name);
    params.put("plat_no", this.orderModel.merchantInfo.platNo);
    params.put("out_trade_no", this.orderModel.account.orderNo);
    params.put("amount", UiUtils.trimTrailingZeros(this.orderModel.orderInfo.discount + ""));
    ArrayList payTypeList = this.orderModel.merchantInfo.payTypes;

    int i;
    // Finds the pay type whose id equals account.name and keeps the text before the first | and
    // then before the first ^ of its notifyUrl; for u1^a|u2^b that is u1. With no match, notifyUrl
    // keeps its earlier value.
    for (i = 0; i < payTypeList.size(); ++i) {
      if (((PayType) payTypeList.get(i)).payTypeId.equals(this.orderModel.account.name)) {
        String noticeurl = ((PayType) payTypeList.get(i)).notifyUrl;
        if (!StringUtils.isEmpty(noticeurl)) {
          String[] array = noticeurl.split("\\|");
          String[] nut = array[0].split("\\^");
          this.notifyUrl = nut[0];
          break;
        }
      }
    }

    params.put("notify_url", this.notifyUrl);
    String paramsStr = UiUtils.buildQueryString(params);

    try {
      if (StringUtils.isEmpty(this.orderModel.merchantInfo.securityCode)) {
        ToastUtils.showShortToast(this.context, "安全码不可为空");
        return;
      }

      String key = new String(RsaUtil.decrypt(Base64Util.decode(this.orderModel.merchantInfo.securityCode)), "UTF-8");
      String str = paramsStr + key;
      // This request is signed with SignUtil, while the pay URL request uses SignHelper.
      String signContent = SignUtil.sign(str);
      params.put("signContent", signContent);
    } catch (Exception e) {
      ToastUtils.showShortToast(this.context, "签名失败");
      e.printStackTrace();
      return;
    }

    PayLauncher.pay(this.context, params.toJSONString(), "verify_psw_sign", new VerifyCallback(this));
  }

  /**
   * Returns null after a toast when businessId or departId is empty. Optional fields such as IMEI,
   * mac, phone_no, binging_place and pay_info are added only when present, so a null from
   * buildPayInfo still lets the request go out without pay_info.
   */
  private JSONObject buildPayParams() {
    JSONObject params = new JSONObject();
    if (StringUtils.isEmpty(this.orderModel.merchantInfo.businessId)) {
      ToastUtils.showShortToast(this.context, "BuinessId获取失败");
      return null;
    } else {
      params.put("business_id", this.orderModel.merchantInfo.businessId);
      params.put("pay_type_id", this.orderModel.account.name);
      String paySdkIMEI = DeviceUtils.getDeviceId(this.context);
      if (!StringUtils.isEmpty(paySdkIMEI)) {
        paySdkIMEI = paySdkIMEI.substring(1);
        params.put("IMEI", paySdkIMEI);
      }

      String payInfo = this.buildPayInfo();
      if (payInfo != null) {
        params.put("pay_info", payInfo);
      }

      params.put("total_fee", UiUtils.trimTrailingZeros(this.orderModel.orderInfo.discount + ""));
      if (!StringUtils.isEmpty(DeviceUtils.getMacAddress(this.context))) {
        params.put("mac", DeviceUtils.getMacAddress(this.context));
      }

      if (!StringUtils.isEmpty(this.orderModel.orderInfo.bindingPlace)) {
        params.put("binging_place", this.orderModel.orderInfo.bindingPlace);
      }

      String phoneNumber = DeviceUtils.getPhoneNumber(this.context);
      if (!StringUtils.isEmpty(phoneNumber)) {
        params.put("phone_no", phoneNumber);
      }

      if (!StringUtils.isEmpty(this.orderModel.merchantInfo.subject)) {
        params.put("subject", this.orderModel.merchantInfo.subject);
      } else {
        params.put("subject", "机票");
      }

      // Coordinates are sent only when at least one is non-zero; a 0,0 position is left out.
      if (this.orderModel.orderInfo.longitude != 0.0D || this.orderModel.orderInfo.latitude != 0.0D) {
        params.put("longitude", Double.valueOf(this.orderModel.orderInfo.longitude));
        params.put("latitude", Double.valueOf(this.orderModel.orderInfo.latitude));
      }

      params.put("plat_no", this.orderModel.merchantInfo.platNo);
      if (StringUtils.isEmpty(this.orderModel.merchantInfo.departId)) {
        ToastUtils.showShortToast(this.context, "DepId获取失败");
        return null;
      } else {
        params.put("is_pay", Integer.valueOf(this.orderModel.orderInfo.status));
        params.put("trade_fee", UiUtils.trimTrailingZeros(this.orderModel.orderInfo.refundAmount + ""));
        return params;
      }
    }
  }

  /**
   * Reads payUrlResponse and does one of three things: routes an account error to
   * NaAccountSecurityActivity, toasts the error text, or opens NaPayDialogActivity with the pieces
   * of pay_url.
   */
  final void showPayResult(Context context, OrderResult pay) {
    Intent intent = new Intent();
    JSONObject payUrlParams = JSON.parseObject(this.payUrlResponse);
    // An empty-string pay_url signals an error. BUYER_NO_PWD opens the account screen with
    // is_exist T, BUYER_ACCOUNT_NOT_EXIST opens it with is_exist F, and any other error_msg is
    // toasted.
    if ("".equals(payUrlParams.getString("pay_url"))) {
      if (payUrlParams.getString("error_msg").contains("BUYER_NO_PWD")) {
        ToastUtils.showShortToast(context, "您还未开通账户！");
        Bundle bundle = new Bundle();
        bundle.putString("is_exist", "T");
        intent.putExtras(bundle);
        intent.putExtras(bundle);
        intent.setClass(this.context, NaAccountSecurityActivity.class);
        context.startActivity(intent);
      } else if (payUrlParams.getString("error_msg").contains("BUYER_ACCOUNT_NOT_EXIST")) {
        ToastUtils.showShortToast(context, "您还未设置密码！");
        Bundle bundle = new Bundle();
        bundle.putString("is_exist", "F");
        intent.putExtras(bundle);
        intent.setClass(this.context, NaAccountSecurityActivity.class);
        context.startActivity(intent);
      } else {
        ToastUtils.showShortToast(context, payUrlParams.getString("error_msg"));
      }
    } else {
      Bundle bundle = new Bundle();
      String pay_url = payUrlParams.getString("pay_url");
      String[] array;
      // Reached when pay_url is missing or otherwise counted empty; the toast shows the part of
      // error_msg after the first |, so a|b shows b.
      if (StringUtils.isEmpty(pay_url)) {
        array = payUrlParams.getString("error_msg").split("\\|");
        if (array.length >= 2) {
          ToastUtils.showShortToast(this.context, array[1]);
        } else {
          ToastUtils.showShortToast(this.context, "pay_url不可为空");
        }
      } else {
        // pay_url must split into more than three ^ parts; for p^q^r^s the dialog gets payId p,
        // pid q and sign r. Three or fewer parts open nothing.
        array = pay_url.split("\\^");
        if (array.length > 3) {
          bundle.putString("payId", array[0]);
          bundle.putString("sign", array[2]);
          bundle.putString("pid", array[1]);
          bundle.putSerializable("CaOrderAndPayModel", pay);
          bundle.putString("orderNo", pay.account.orderNo);
          bundle.putString("orderPrice", UiUtils.trimTrailingZeros(pay.orderInfo.discount + ""));
          intent.setClass(this.context, NaPayDialogActivity.class);
          intent.putExtras(bundle);
          context.startActivity(intent);
        }
      }
    }

  }

  /**
   * Builds pay_info as one entry per product, name^description^price^extra^^, with M appended when
   * quantity is 1, and entries joined by |. Type 1 products take the text before the first ^ of
   * the matched notifyUrl; type 2 products take the text before the first ^ after its first |. So
   * notifyUrl u1^a|u2^b with a type 2, quantity 1 product gives name^desc^price^u2^^M. It returns
   * null after a toast for an unknown type, an empty name or description, or when both extras are
   * empty. An empty product list returns an empty string.
   */
  private String buildPayInfo() {
    StringBuffer payInfo = new StringBuffer();
    ArrayList product = this.orderModel.merchantInfo.products;
    String paySdkExtra = "";
    String paySdkExtraa = "";
    ArrayList payTypeList = this.orderModel.merchantInfo.payTypes;

    int i;
    for (i = 0; i < payTypeList.size(); ++i) {
      if (((PayType) payTypeList.get(i)).payTypeId.equals(this.orderModel.account.name)) {
        String k = ((PayType) payTypeList.get(i)).notifyUrl;
        if (!StringUtils.isEmpty(k)) {
          String[] array = k.split("\\|");
          String[] jsArr = array[0].split("\\^");
          // A notifyUrl without | leaves the second extra empty, and type 2 products then get an
          // empty extra field.
          String[] jsArray = array.length > 1 ? array[1].split("\\^") : new String[]{""};
          paySdkExtra = jsArr[0];
          paySdkExtraa = jsArray[0];
          break;
        }
      }
    }

    if (StringUtils.isEmpty(paySdkExtra) && StringUtils.isEmpty(paySdkExtraa)) {
      ToastUtils.showShortToast(this.context, "通知地址不可为空！");
      return null;
    }

    for (i = 0; i < product.size(); ++i) {
      if (StringUtils.isEmpty(((Product) product.get(i)).name)) {
        ToastUtils.showShortToast(this.context, "订单号不可为空");
        return null;
      }

      payInfo.append(((Product) product.get(i)).name).append("^");

      if (StringUtils.isEmpty(((Product) product.get(i)).description)) {
        ToastUtils.showShortToast(this.context, "SubBuinessType-子业务类型不可为空");
        return null;
      }

      payInfo.append(((Product) product.get(i)).description).append("^");
      payInfo.append(((Product) product.get(i)).price).append("^");
      if (((Product) product.get(i)).type == 1) {
        payInfo.append(paySdkExtra).append("^");
      } else {
        if (((Product) product.get(i)).type != 2) {
          ToastUtils.showShortToast(this.context, "交易类型不可为" + ((Product) product.get(i)).type);
          return null;
        }

        payInfo.append(paySdkExtraa).append("^");
      }

      payInfo.append("^");
      if (((Product) product.get(i)).quantity == 1) {
        payInfo.append("M");
      }

      if (i != product.size() - 1) {
        payInfo.append("|");
      }
    }

    return payInfo.toString();
  }

  /**
   * Opens the password screen with a PayParams built from orderModel, notifyUrl, and the pid and
   * sign in payUrlResponse; if either pid or sign is empty, the response's error_msg is toasted
   * instead.
   */
  final void openVerifyPassword() {
    JSONObject jsonObject = JSON.parseObject(this.payUrlResponse);
    String pid = jsonObject.getString("pid");
    String sign = jsonObject.getString("sign");
    if (!StringUtils.isEmpty(pid) && !StringUtils.isEmpty(sign)) {
      Bundle bundle = new Bundle();
      PayParams payParams = new PayParams();
      payParams.amount = this.orderModel.orderInfo.discount;
      payParams.notifyUrl = this.notifyUrl;
      payParams.orderId = this.orderModel.account.orderNo;
      payParams.partnerId = pid;
      payParams.sign = sign;
      payParams.platNo = this.orderModel.merchantInfo.platNo;
      payParams.resultAction = this.orderModel.merchantInfo.resultAction;
      bundle.putSerializable("model", payParams);
      bundle.putString("orderNo", this.orderModel.account.orderNo);
      bundle.putString("orderPrice", UiUtils.trimTrailingZeros(this.orderModel.orderInfo.discount + ""));
      Intent intent = new Intent();
      intent.setClass(this.context, NaVerifyPwdActivity.class);
      intent.putExtras(bundle);
      this.context.startActivity(intent);
    } else {
      ToastUtils.showShortToast(this.context, jsonObject.getString("error_msg"));
    }
  }

  private void initOrderReceiver() {
    this.orderReceiver = new PayFlowOrderReceiver(this);
  }

  /**
   * First rejects a zero payAmount from the broadcast, then requires it to equal orderModel's
   * discount exactly as doubles; only the mismatch case also closes all cashier screens.
   */
  final boolean isAmountValid() {
    if (this.receivedOrderModel.orderInfo.payAmount == 0.0D) {
      ToastUtils.showShortToast(this.context, "支付总价不能为零");
      return false;
    } else if (this.orderModel.orderInfo.discount != this.receivedOrderModel.orderInfo.payAmount) {
      ToastUtils.showShortToast(this.context, "支付总价验证不通过，请重新创单");
      CashierController.getInstance().finishAll();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Toasts, broadcasts result 2222 with the order number and price to the merchant's resultAction,
   * then closes the cashier screens.
   */
  final void notifyPriceMismatch() {
    ToastUtils.showShortToast(this.context, "预支付价格不正确，请重新创单！");
    Intent intentFail = new Intent(this.orderModel.merchantInfo.resultAction);
    JSONObject paramFail = new JSONObject();
    paramFail.put("orderNo", this.orderModel.account.orderNo);
    paramFail.put("orderPrice", Double.valueOf(this.orderModel.orderInfo.discount));
    paramFail.put("result", "2222");
    intentFail.putExtra("PayResult", paramFail.toJSONString());
    this.context.sendBroadcast(intentFail);
    CashierController.getInstance().finishAll();
  }

  @Override
  public void start(Context context, OrderResult model) {
    // context and orderModel must be set first, because the receiver, the request builders and the
    // callbacks all read them.
    this.context = context;
    this.orderModel = model;
    // The receiver is registered before any request is sent, so a check broadcast that arrives
    // while the request is in flight is still caught.
    this.initOrderReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.cashier.check.order");
    // From API 33 the receiver must declare its export state; it is registered as not exported, so
    // broadcasts from other apps do not reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      this.context.registerReceiver(this.orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      this.context.registerReceiver(this.orderReceiver, filter);
    }
    // Status 2 orders go through the verify-sign request and the password screen; all others go
    // through the pay URL request.
    if (this.orderModel.orderInfo.status == 2) {
      this.requestVerifySign(this.context);
    } else {
      this.requestPayUrl();
    }

  }
}
