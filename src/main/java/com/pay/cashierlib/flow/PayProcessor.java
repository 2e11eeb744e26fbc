/*
 * Drives one payment for an order. start() registers a receiver for order-check broadcasts,
 * assembles the payment parameters from the OrderResult, signs them, and asks PayLauncher for a
 * pay URL through a callback bound to this processor. launchPayment() then reads responseData, the
 * JSON reply: it stores any returned card and opens the Payeco plugin activity with the URL, and
 * the plugin's result arrives on a second receiver. checkAmount() compares the order with
 * pendingOrder, and notifyPriceMismatch() reports a failed price to the merchant. All methods
 * share the context and orderInfo set by start(), so start() must run first.
 */
package com.pay.cashierlib.flow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.cashierlib.PaymentStarter;
import com.pay.cashierlib.crypto.DesUtil;
import com.pay.cashierlib.crypto.RsaUtil;
import com.pay.cashierlib.crypto.SignUtil;
import com.pay.cashierlib.model.OrderResult;
import com.pay.cashierlib.model.PayResult;
import com.pay.cashierlib.model.PayType;
import com.pay.cashierlib.model.Product;
import com.pay.cashierlib.client.PayLauncher;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PayProcessor implements PaymentStarter {
   Context context;
   /**
    * Order being paid. The builders below dereference its merchantInfo, orderInfo and account
    * without null checks, so start() must have set it.
    */
   OrderResult orderInfo;
   BroadcastReceiver orderCheckReceiver;
   BroadcastReceiver payReceiver;
   int pendingState = 0;
   int resultState = 0;
   /**
    * JSON reply that launchPayment parses; it must hold the reply before that method runs.
    */
   String responseData;
   /**
    * Order whose payAmount checkAmount compares with orderInfo's discount.
    */
   OrderResult pendingOrder;

   final void launchPayment() {
      try {
         // The result receiver is created and registered before the plugin activity starts, so it
         // is in place for the broadcast named in the "Broadcast" extra below.
         this.initPayResultReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("com.cashier.yilian");
         filter.addCategory("android.intent.category.DEFAULT");
         this.context.registerReceiver(this.payReceiver, filter);
         JSONObject jobj = JSON.parseObject(this.responseData);
         String cardInfo = jobj.getString("card_info");
         if (!StringUtils.isEmpty(cardInfo)) {
            // card_info decrypts to '^'-separated fields. Index 0 is re-encrypted below, 1 is the
            // name, 2 the value and 3 an integer status. With fewer than four fields the method
            // throws here, and everything after, including the launch, is skipped.
            String uninfo = DesUtil.decryptDes(cardInfo, "KEY_PLACEHOLDER");
            String[] splitinfo = uninfo.split("\\^");
            PayResult payResult = new PayResult();
            // re-encrypted with the first 8 characters of the decoded security code
            payResult.description = DesUtil.encryptDes(splitinfo[0].getBytes("UTF-8"), new String(RsaUtil.decrypt(Base64Util.decode(orderInfo.merchantInfo.securityCode)), "UTF-8").substring(0, 8));
            payResult.name = splitinfo[1];
            payResult.value = splitinfo[2];
            payResult.status = Integer.parseInt(splitinfo[3]);
            BankCardStore.saveBankCard(this.context, payResult);
         }

         // The pay URL arrives URL-encoded. A missing pay_url key makes decode throw, so only an
         // empty value reaches the error branch.
         String payUrl = URLDecoder.decode(jobj.getString("pay_url"), "UTF-8");
         if (StringUtils.isEmpty(payUrl)) {
            String msg = jobj.getString("error_msg");
            // error_msg is read as "code|text", and only the second segment is shown; for example
            // "E01|Declined" shows "Declined". Without a '|' a fixed message about the empty
            // pay_url is shown instead.
            String[] msgSplit = msg.split("\\|");
            if (msgSplit.length >= 2) {
               ToastUtils.showShortToast(this.context, msgSplit[1]);
            } else {
               ToastUtils.showShortToast(this.context, "pay_url不可为空");
            }
         } else {
            Intent intent = new Intent(this.context, PayecoPluginLoadingActivity.class);
            // Broadcast names the same action payReceiver listens on, so the plugin's result comes
            // back to it; upPay.Req carries the decoded URL.
            intent.putExtra("Broadcast", "com.cashier.yilian");
            intent.putExtra("Environment", "01");
            intent.putExtra("upPay.Req", payUrl);
            this.context.startActivity(intent);
         }
      } catch (Exception e2) {
         e2.printStackTrace();
      }
   }

   /**
    * Builds the request object that start() signs. It returns null after a toast when businessId
    * or departId is empty. A null pay_info from buildPayInfo only leaves that key out, and
    * building continues.
    */
   private JSONObject buildPayParams() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      JSONObject jobj = new JSONObject();
      if (StringUtils.isEmpty(this.orderInfo.merchantInfo.businessId)) {
         ToastUtils.showShortToast(this.context, "BuinessId获取失败");
         return null;
      } else {
         jobj.put("business_id", this.orderInfo.merchantInfo.businessId);
         jobj.put("pay_type_id", this.orderInfo.account.name);
         String imei = DeviceUtils.getDeviceId(this.context);
         if (!StringUtils.isEmpty(imei)) {
            // The first character of the device ID is dropped before sending, so "X12345" becomes
            // "12345" and a one-character ID becomes an empty string.
            imei = imei.substring(1);
            jobj.put("IMEI", imei);
         }

         String payInfo = this.buildPayInfo();
         if (payInfo != null) {
            jobj.put("pay_info", payInfo);
         }

         // total_fee is the order's discount, formatted without trailing zeros. checkAmount
         // compares this same field against pendingOrder's payAmount.
         jobj.put("total_fee", UiUtils.trimTrailingZeros((new StringBuilder(String.valueOf(this.orderInfo.orderInfo.discount))).toString()));
         if (!StringUtils.isEmpty(DeviceUtils.getMacAddress(this.context))) {
            jobj.put("mac", DeviceUtils.getMacAddress(this.context));
         }

         if (!StringUtils.isEmpty(this.orderInfo.orderInfo.bindingPlace)) {
            jobj.put("binging_place", this.orderInfo.orderInfo.bindingPlace);
         }

         String phone = DeviceUtils.getPhoneNumber(this.context);
         if (!StringUtils.isEmpty(phone)) {
            jobj.put("phone_no", phone);
         }

         if (!StringUtils.isEmpty(this.orderInfo.merchantInfo.subject)) {
            jobj.put("subject", this.orderInfo.merchantInfo.subject);
         } else {
            // Falls back to a fixed subject text when the merchant gives none.
            jobj.put("subject", "机票");
         }

         // A location is sent only if at least one coordinate is non-zero, so (0.0, 0.0) counts as
         // no location and both keys are left out.
         if (this.orderInfo.orderInfo.longitude != 0.0 || this.orderInfo.orderInfo.latitude != 0.0) {
            jobj.put("longitude", Double.valueOf(this.orderInfo.orderInfo.longitude));
            jobj.put("latitude", Double.valueOf(this.orderInfo.orderInfo.latitude));
         }

         jobj.put("plat_no", this.orderInfo.merchantInfo.platNo);
         if (StringUtils.isEmpty(this.orderInfo.merchantInfo.departId)) {
            ToastUtils.showShortToast(this.context, "DepId获取失败");
            return null;
         } else {
            // depart_id is sent DES-encrypted under the same fixed key as the card fields in
            // buildCardInfo.
            String depId = DesUtil.encryptDes(this.orderInfo.merchantInfo.departId.getBytes("UTF-8"), "KEY_PLACEHOLDER");
            jobj.put("depart_id", depId);
            jobj.put("card_info", this.buildCardInfo());
            // is_pay carries the order status as an integer; trade_fee carries refundAmount,
            // formatted like total_fee.
            jobj.put("is_pay", Integer.valueOf(this.orderInfo.orderInfo.status));
            jobj.put("trade_fee", UiUtils.trimTrailingZeros((new StringBuilder(String.valueOf(this.orderInfo.orderInfo.refundAmount))).toString()));
            return jobj;
         }
      }
   }

   /**
    * Serializes the payment detail as six '^'-separated fields in fixed order: bank, encrypted
    * number, encrypted branch, encrypted holder, plain address and year. Empty inputs become empty
    * fields so positions never shift; with only bank B and year Y set the result is "B^^^^^Y".
    */
   private String buildCardInfo() {
      StringBuffer cardInfo = new StringBuffer();

      try {
         String name = this.orderInfo.orderInfo.paymentDetail.number;
         String code = "";
         if (!StringUtils.isEmpty(name)) {
            code = DesUtil.encryptDes(name.getBytes("UTF-8"), "KEY_PLACEHOLDER");
         }

         String phone = this.orderInfo.orderInfo.paymentDetail.branch;
         String phoneEn = "";
         if (!StringUtils.isEmpty(phone)) {
            phoneEn = DesUtil.encryptDes(phone.getBytes("UTF-8"), "KEY_PLACEHOLDER");
         }

         String mail = this.orderInfo.orderInfo.paymentDetail.holder;
         String mailEn = "";
         if (!StringUtils.isEmpty(mail)) {
            mailEn = DesUtil.encryptDes(mail.getBytes("UTF-8"), "KEY_PLACEHOLDER");
         }

         String address = this.orderInfo.orderInfo.paymentDetail.address;
         if (StringUtils.isEmpty(address)) {
            address = "";
         }

         cardInfo.append(this.orderInfo.orderInfo.paymentDetail.bank).append("^").append(code).append("^").append(phoneEn).append("^").append(mailEn).append("^").append(address).append("^").append(this.orderInfo.orderInfo.paymentDetail.year);
      } catch (Exception e2) {
         e2.printStackTrace();
      }

      return cardInfo.toString();
   }

   /**
    * Returns '|'-joined product records. It returns null after a toast when no country or notify
    * value is found, or when a product lacks a name or description or has a type other than 1 or
    * 2.
    */
   private String buildPayInfo() {
      StringBuffer payInfo = new StringBuffer();
      ArrayList<Product> products = this.orderInfo.merchantInfo.products;
      ArrayList<PayType> accounts = this.orderInfo.merchantInfo.payTypes;
      String country = "";
      String notifyUrl = "";

      int i;
      String[] split;
      // the selected pay type carries "first^...|second^..." in its notify field
      for(i = 0; i < accounts.size(); ++i) {
         // Pay types are matched on payTypeId against account.name. A matching entry whose notify
         // field is empty is passed over, and the scan continues.
         if (accounts.get(i).payTypeId.equals(this.orderInfo.account.name)) {
            String addtion = accounts.get(i).notifyUrl;
            if (!StringUtils.isEmpty(addtion)) {
               split = addtion.split("\\|");
               String[] splitCountry = split[0].split("\\^");
               // Only the first '^' field of each segment is kept. "a^b|c^d" gives "a" and "c",
               // while "a^b" with no '|' gives "a" and "".
               String[] splitNotify = split.length > 1 ? split[1].split("\\^") : new String[]{""};
               country = splitCountry[0];
               notifyUrl = splitNotify[0];
               break;
            }
         }
      }

      // Either value alone is enough to go on. With an empty product list the result is an empty
      // string, not null.
      if (!StringUtils.isEmpty(country) || !StringUtils.isEmpty(notifyUrl)) {
         for(i = 0; i < products.size(); ++i) {
            if (StringUtils.isEmpty(products.get(i).name)) {
               ToastUtils.showShortToast(this.context, "订单号不可为空");
               return null;
            }

            payInfo.append(products.get(i).name).append("^");
            if (StringUtils.isEmpty(products.get(i).description)) {
               ToastUtils.showShortToast(this.context, "SubBuinessType-子业务类型不可为空");
               return null;
            }

            payInfo.append(products.get(i).description).append("^");
            payInfo.append(products.get(i).price).append("^");
            // The product type picks the fourth field: type 1 gets the first value, type 2 the
            // second.
            if (products.get(i).type == 1) {
               payInfo.append(country).append("^");
            } else if (products.get(i).type == 2) {
               payInfo.append(notifyUrl).append("^");
            } else {
               ToastUtils.showShortToast(this.context, "交易类型不可为" + products.get(i).type);
               return null;
            }

            // Adds an empty fifth field, and quantity 1 puts "M" in the sixth. Name n, description
            // d, price p, type 1 and quantity 1 give "n^d^p^a^^M".
            payInfo.append("^");
            if (products.get(i).quantity == 1) {
               payInfo.append("M");
            }

            // The separator goes only between records, never after the last one.
            if (i != products.size() - 1) {
               payInfo.append("|");
            }
         }

         return payInfo.toString();
      } else {
         ToastUtils.showShortToast(this.context, "通知地址不可为空！");
         return null;
      }
   }

   private void initPayResultReceiver() {
      this.payReceiver = new YilianResultReceiver(this);
   }

   /**
    * Returns true only when pendingOrder's payAmount is non-zero and exactly equal (double ==) to
    * orderInfo's discount. For example, 100.0 against 100.0 passes. 100.0 against 99.9 shows a
    * toast and closes the cashier. A zero amount shows a toast but leaves the cashier open.
    */
   final boolean checkAmount() {
      boolean result = false;
      if (this.pendingOrder.orderInfo.payAmount == 0.0) {
         ToastUtils.showShortToast(this.context, "支付总价不能为零");
      } else if (this.orderInfo.orderInfo.discount != this.pendingOrder.orderInfo.payAmount) {
         ToastUtils.showShortToast(this.context, "支付总价验证不通过，请重新创单");
         CashierController.getInstance().close();
      } else {
         result = true;
      }

      return result;
   }

   private void initOrderCheckReceiver() {
      this.orderCheckReceiver = new CheckOrderReceiver(this);
   }

   /**
    * Broadcasts JSON on the merchant's resultAction under the PayResult extra, with orderNo,
    * orderPrice (the discount) and result "2222", then closes the cashier.
    */
   final void notifyPriceMismatch() {
      ToastUtils.showShortToast(this.context, "预支付价格不正确，请重新创单！");
      Intent intent = new Intent(this.orderInfo.merchantInfo.resultAction);
      JSONObject jobj = new JSONObject();
      jobj.put("orderNo", this.orderInfo.account.orderNo);
      jobj.put("orderPrice", (Object)this.orderInfo.orderInfo.discount);
      jobj.put("result", "2222");
      intent.putExtra("PayResult", jobj.toJSONString());
      this.context.sendBroadcast(intent);
      CashierController.getInstance().close();
   }

   @Override
   public void start(Context context, OrderResult orderResult) {
      this.context = context;
      this.orderInfo = orderResult;
      this.initOrderCheckReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.cashier.check.order");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         this.context.registerReceiver(this.orderCheckReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
      } else {
         this.context.registerReceiver(this.orderCheckReceiver, filter);
      }

      try {
         JSONObject actParam = this.buildPayParams();
         String queryParams = UiUtils.buildQueryString(actParam);
         // This check runs after the parameters are built, so their toasts can appear before this
         // one.
         if (StringUtils.isEmpty(this.orderInfo.merchantInfo.securityCode)) {
            ToastUtils.showShortToast(this.context, "安全码不可为空");
            return;
         }

         // The signing key is the Base64-decoded, RSA-decrypted security code. The signature
         // covers the query string with the key appended. signContent is added after the query
         // string was built, so it is not itself signed.
         String key = new String(RsaUtil.decrypt(Base64Util.decode(this.orderInfo.merchantInfo.securityCode)), "UTF-8");
         String sign = SignUtil.sign(String.valueOf(queryParams) + key);
         actParam.put("signContent", sign);
         // The request is sent as "pay_url_get", and the reply goes to a ProcessorPayUrlCallback
         // bound to this processor.
         PayLauncher.pay(this.context, actParam.toString(), "pay_url_get", new ProcessorPayUrlCallback(this));
      } catch (Exception e2) {
         e2.printStackTrace();
      }
   }
}
