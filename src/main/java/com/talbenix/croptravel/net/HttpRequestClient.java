/*
 * Sends one POST per call to the configured base URL plus the action name, using a single Apache
 * HttpClient built once in the static initializer. executeRequest asks buildRequestParams for an
 * envelope that wraps the caller's JSON with a counter, device id, token, action, MD5 signature,
 * app version, agent id and user. It sends the envelope as a Base64 body. The reply is undone in
 * reverse: gunzip, Base64 decode, then UTF-8 text. requestCounter and timeoutMillis are static
 * state shared by every caller.
 */
package com.talbenix.croptravel.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.crypt.Base64Codec;
import com.talbenix.croptravel.util.crypt.GzipDecompressor;
import com.talbenix.croptravel.util.crypt.Md5Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestClient {

    /**
     * Shared by all callers; its thread-safe connection manager lets concurrent executeRequest
     * calls use the same client.
     */
    private static HttpClient httpClient;

    /**
     * Milliseconds, used by createHttpClient for the connect timeout, the socket read timeout and
     * the wait for a pooled connection.
     */
    private static int timeoutMillis = 40000;

    /** 一次发送请求加1 */
    public static int requestCounter = 0;

    /**
     * Builds the client with HTTP/1.1, UTF-8 content charset and no Expect: 100-continue, plain
     * http on port 80, and https on 443 through registerHttpsScheme.
     */
    private static HttpClient createHttpClient() {
        HttpParams httpparams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpparams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpparams, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(httpparams, false);

        // 设置user agent
        HttpProtocolParams
                .setUserAgent(
                        httpparams,
                        "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

        HttpConnectionParams.setConnectionTimeout(httpparams, timeoutMillis);
        HttpConnectionParams.setSoTimeout(httpparams, timeoutMillis);
        ConnManagerParams.setTimeout(httpparams, timeoutMillis);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        ClientConnectionManager connectionManager;

        // A pooled, thread-safe manager is needed because the one static client serves requests
        // from several threads at once.
        connectionManager = new ThreadSafeClientConnManager(httpparams, schemeRegistry);

        DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpparams);

        // 禁用重试
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));

        // Runs after the client is constructed because it registers https in that client's own
        // connection manager registry.
        registerHttpsScheme(httpClient);

        return httpClient;
    }

    // 静态block
    static {
        // Runs once when the class loads, so the client exists before any static method here is
        // used.
        httpClient = createHttpClient();
    }

    public static void setTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    /**
     * Adds https on port 443, backed by LenientSslSocketFactory, to the registry the client
     * already uses.
     */
    private static void registerHttpsScheme(HttpClient httpClient) {
        // 注册ssl
        LenientSslSocketFactory socketFactory = new LenientSslSocketFactory();
        httpClient.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", socketFactory, 443));
    }

    /**
     * 判断是否有网络连接
     * 
     * @param context
     */
    public static boolean isNetworkAvailable(Context context) {
        // The context argument is not read; the answer comes from DeviceInfoUtil alone.
        return DeviceInfoUtil.isNetworkConnected();
    }

    /**
     * @param context
     * @param params 请求参数
     * @param actionName 请求接口名称
     * @return
     * @throws JSONException
     */
    @SuppressLint("DefaultLocale")
    private static JSONObject buildRequestParams(Context context, String params, String actionName)
            throws JSONException {
        JSONObject jsonParam = null;
        // params must be a JSON object string; anything else throws JSONException before the
        // counter is incremented.
        jsonParam = new JSONObject(params);

        JSONObject json = new JSONObject();

        String param = jsonParam.toString();
        AppLog.logInfoTagged("NetworkUtils", "s:" + param + ";UUID=" + NetRequestManager.uuid);
        // The signature is the MD5 of the serialized parameters plus ";UUID=" plus the current
        // uuid; for {"a":1} and uuid abc, the hashed text is {"a":1};UUID=abc.
        String md5Str = Md5Util.md5(param + ";UUID=" + NetRequestManager.uuid);
        // Post-increment: the first envelope sends n=0 and the next sends n=1.
        json.put("n", requestCounter++);
        json.put("m", DeviceInfoUtil.getUniqueId());
        // Log uploads send an empty token; every other action sends the stored token, or
        // AppConfig's default.
        if (actionName.equals("UPostLog") || actionName == "UPostLog") {
            // 上传日志时无需token
            json.put("t", "");
        } else {
            json.put("t", AppConfig.getTokenWithDefault(Na517CropTravelApp.getInstance()));
        }
        json.put("a", actionName);
        json.put("s", md5Str);
        json.put("v", AppUtils.getAppVersion() + "");
        json.put("at", 1);
        json.put("p", "" + AppUtils.getMetaData(context, "AGENT_PID"));
        // The caller's parameters are nested under "d" as a JSON object, not as a string.
        json.put("d", jsonParam);

        String userName = AppConfig.getUserPhoneNum(context);
        // "u" is added only when the user is logged in and the stored phone number is non-empty;
        // otherwise the key is absent.
        if (!AppConfig.isUserLogin(context) || StringUtils.isEmpty(userName)) {
        } else {
            json.put("u", userName);
        }

        AppLog.logInfoTagged("NetworkUtils", "timeout:" + timeoutMillis);
        AppLog.logInfoTagged("NetworkUtils", "uuid:" + NetRequestManager.uuid);
        AppLog.logDebugTagged("NetworkUtils",
                "sign:"
                        + Md5Util.md5(jsonParam.toString() + ";UUID="
                        + NetRequestManager.uuid));
        // 日志中不输出token
        JSONObject logJson = new JSONObject(json.toString());
        // The copy is parsed from the serialized envelope, so removing the token for the log
        // leaves the returned object intact.
        logJson.remove("t");
        AppLog.logDebugTagged("NetworkUtils", "param:" + logJson.toString());

        return json;
    }

    /**
     * 给服务器发送请求并返回解析后的结果
     * 
     * @param context
     * @param params 请求参数
     * @param actionName 请求接口名称
     * @return
     */
    public static String executeRequest(Context context, String params, String actionName) throws IOException, org.json.JSONException {
        // Returns the decoded reply text. It returns null on a non-200 status, a missing entity,
        // or when decompression yields null. I/O and parse errors are rethrown unchanged through
        // sneakyThrow; the checked ones that the callers catch are declared.
        try {
            String result = null;
            HttpPost post = null;
            try {
                // Config is initialized on every call so config.urlPath is set before the action
                // name is appended to it.
                AppConfig.initConfig(context);
                String url = Na517CropTravelApp.config.urlPath + actionName;
                post = new HttpPost(url);
                AppLog.logDebugTagged("NetworkUtils", post.getURI().toString());

                JSONObject jsonParam = buildRequestParams(context, params, actionName);

                // The body is the Base64 of the envelope's bytes in the platform default charset.
                String encodedStr = new String(Base64Codec.encode(jsonParam.toString().getBytes()));

                // 设置请求参数实体
                StringEntity entity = new StringEntity(encodedStr, "UTF-8");
                post.setEntity(entity);

                HttpResponse res = httpClient.execute(post);
                int statusCode = res.getStatusLine().getStatusCode();
                // Only status 200 can produce a result; any other status aborts the post to
                // release its connection and returns null.
                if (statusCode == 200) {
                    HttpEntity _entity = res.getEntity();
                    if (_entity != null) {
                        byte[] raw = EntityUtils.toByteArray(_entity);
                        byte[] back = GzipDecompressor.decompressGzip(raw);// 解压缩
                        if (back != null) {
                            // Reading the gunzipped bytes as ISO-8859-1 maps each byte to one char
                            // for the Base64 decoder; the decoded bytes are then read as UTF-8.
                            String outstr = new String(back, "ISO-8859-1");

                            back = Base64Codec.decode(outstr);

                            result = new String(back, "UTF-8");
                            
                            AppLog.logWarn("LOGTIME", actionName + "--请求网络结束解析时间： " + System.currentTimeMillis());

                            AppLog.logDebugTagged("NetworkUtils", "action: " + actionName + "---result:" + result);
                            if (actionName.equals("UOnline")) {
                                AppLog.logDebugTagged("HY", "action: " + actionName + "---result:" + result);
                            }
                        }
                    }
                } else {
                    if (post != null) {
                        post.abort();
                    }
                }
                return result;
            } catch (UnsupportedEncodingException e) {
                if (post != null) {
                    post.abort();
                }
                // Each catch aborts the post so its pooled connection is released, then rethrows
                // the same exception.
                throw e;
            } catch (ParseException e) {
                if (post != null) {
                    post.abort();
                }
                throw e;
            } catch (IOException e) {
                if (post != null) {
                    post.abort();
                }
                throw e;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and t
            // leaves unchanged and unwrapped.
            throw HttpRequestClient.<RuntimeException>sneakyThrow(t);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so any Throwable, checked or not,
        // propagates as itself.
        throw (T) thrown;
    }
}
