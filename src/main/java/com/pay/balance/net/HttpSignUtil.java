/*
 * Makes one blocking API call on the caller's thread, which is why RequestTask calls it from
 * doInBackground. The business parameters are wrapped with the service name, version code and a
 * digest signature. That JSON is encrypted by BalanceCipher and Base64-encoded as the POST body.
 * The reply is decoded, decrypted and its signature checked. Checked exceptions escape through
 * rethrow without being declared.
 */
package com.pay.balance.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.balance.crypto.BalanceCipher;
import com.pay.cashierlib.crypto.Base64Util;
import com.pay.balance.crypto.DigestUtil;
import com.pay.cashierlib.flow.AppInfo;
import com.pay.cashierlib.flow.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class HttpSignUtil {
    /**
     * Appended as a literal suffix to the string passed to DigestUtil.digest, both when signing
     * the request and when checking the reply.
     */
    private static String signType = "MD5";

    /**
     * Builds the envelope with service, v, business_para and sign. params must be JSON object
     * text; otherwise fastjson throws JSONException, which RequestTask reports as
     * ERROR_CLIENT_PARAM.
     */
    private static JSONObject buildSignedParams(String params, String action, Context context) throws UnsupportedEncodingException {
        JSONObject signedParams = new JSONObject();

        JSONObject bussnessParams = JSON.parseObject(params);
        signedParams.put("service", action);
        signedParams.put("v", Integer.valueOf(AppInfo.getVersionCode(context)));

        Set<String> entryPackageSet = bussnessParams.keySet();
        List<String> entryPackageList = new ArrayList<String>();
        for (String entryInfoPackage : entryPackageSet) {
            entryPackageList.add(entryInfoPackage);
        }

        String[] ids = new String[entryPackageList.size()];
        entryPackageList.toArray(ids);
        // Sorting the keys makes the signed string independent of the key order inside the JSON
        // object.
        sortKeys(ids);

        signedParams.put("business_para", bussnessParams);

        int idsLen = ids.length;
        StringBuffer sbBefore = new StringBuffer();
        // Keys whose value StringUtils.isEmpty rejects are left out of the signed string but stay
        // in business_para. For example, {"b":"2","a":"1"} signs "a=1&b=2MD5".
        for (int i = 0; i < idsLen; i++) {
            if (!StringUtils.isEmpty(bussnessParams.getString(ids[i]))) {
                String str = ids[i] + "=" + bussnessParams.getString(ids[i]);
                if (sbBefore.length() > 0) {
                    sbBefore.append("&" + str);
                } else {
                    sbBefore.append(str);
                }
            }
        }

        // 生成摘要
        StringBuffer sbAfter = sbBefore.append(signType);
        String source = new String(sbAfter.toString().getBytes(), "UTF-8");

        signedParams.put("sign", DigestUtil.digest(source));

        return signedParams;
    }

    public static String sendRequest(Context context, String params, String action, String url) {
        // Stays empty when the status is not 200 or the body is missing, and RequestTask then
        // reports ERROR_SREVERRES_NULL.
        String result = "";
        // 与服务器通讯，发送请求
        try {
            // 构造请求url
            HttpPost httpPost = new HttpPost(url);

            // 组合参数并签名
            JSONObject signedParams = buildSignedParams(params, action, context);

            String requestStr = signedParams.toString();
            Log.i("Cashier", "url：" + url + "  action:" + action);
            // 加密
            byte[] encryptedData = BalanceCipher.encrypt(requestStr.getBytes("UTF-8"));
            String str = Base64Util.encode(encryptedData);

            httpPost.setEntity(new StringEntity(str));

            HttpClient httpClient = HttpClientHolder.client;
            // Blocks until the server answers. Network failures and timeouts surface as
            // IOException.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 取出应答字符串
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    String strResult = EntityUtils.toString(entity);
                    // 解密
                    byte[] decryptedData = BalanceCipher.decrypt(Base64Util.decode(strResult));
                    result = new String(decryptedData, "UTF-8");
                    if (verifySign(result)) {
                        Log.i("Cashier", "结果：" + result);
                    } else {
                        // RequestTask turns this "1" marker into a signature-failure result.
                        result = "1";
                    }
                } else {
                    if (httpPost != null) {
                        httpPost.abort();
                    }
                }
            }
        } catch (final Throwable e) {
            // IOException and JSONException leave unchanged, so RequestTask's catch blocks can
            // tell them apart. The throw keyword only satisfies the compiler, because rethrow
            // never returns.
            throw rethrow(e);
        }

        return result;
    }

    private static void sortKeys(String[] keys) {

        // Uses English collation rather than String.compareTo order. Signing and checking both
        // call this, so the two sides order keys alike.
        Arrays.sort(keys, Collator.getInstance(Locale.ENGLISH));
    }

    //验证是否有网络连接
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as unavailable.
        if (netinfo != null && netinfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Recomputes the reply's digest from business_para in the same way as buildSignedParams,
     * except that every key is included whatever its value. The result is compared with the
     * reply's sign field, and a missing sign fails the check when business_para is present.
     */
    private static boolean verifySign(String result) throws UnsupportedEncodingException {
        JSONObject json = JSON.parseObject(result);
        String signResult = json.getString("sign");
        JSONObject mbusiness_para = json.getJSONObject("business_para");
        if (mbusiness_para != null) {
            Set<String> entryPackageSet = mbusiness_para.keySet();
            List<String> entryPackageList = new ArrayList<String>();
            for (String entryInfoPackage : entryPackageSet) {
                entryPackageList.add(entryInfoPackage);
            }

            String[] ids = new String[entryPackageList.size()];
            entryPackageList.toArray(ids);

            sortKeys(ids);

            int idsLen = ids.length;
            StringBuffer sbBefore1 = new StringBuffer();
            for (int i = 0; i < idsLen; i++) {
                String str = ids[i] + "=" + mbusiness_para.getString(ids[i]);
                // The & goes only between pairs; keys x and y give "x=..&y=.." followed by the
                // suffix.
                if (i != idsLen - 1) {
                    sbBefore1.append(str + "&");
                } else {
                    sbBefore1.append(str);
                }
            }
            StringBuffer sbAfter1 = sbBefore1.append(signType);
            String source1 = new String(sbAfter1.toString().getBytes(),
                    "UTF-8");
            String signPass = DigestUtil.digest(source1);

            return signPass.equals(signResult);
        }

        // With no business_para, the expected sign is the digest of the suffix alone.
        return signResult.equals(DigestUtil.digest(signType));
    }

    // 将受检异常原样抛出，不在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
