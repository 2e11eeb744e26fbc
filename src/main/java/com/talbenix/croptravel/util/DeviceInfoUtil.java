/*
 * Gathers device, network and configuration facts for the app: identifiers, MAC and IP addresses,
 * connectivity state, location providers, model name, DNS server and service phone number. Methods
 * without a Context argument reach system services through Na517CropTravelApp.getInstance().
 * getUniqueId tries a stored AppConfig id first, then the DeviceId file read by
 * readDeviceIdFromFile, then getDeviceId. getDeviceId in turn prefers the IMEI, then ANDROID_ID,
 * then a random UUID, and tags the result with a one-letter prefix. Exceptions from I/O and
 * network calls are printed and turned into empty or null results rather than thrown.
 */
package com.talbenix.croptravel.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talbenix.croptravel.Na517CropTravelApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Enumeration;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 系统属性管理类
 */
public final class DeviceInfoUtil {


    /**
     * 随机生成 UUID.
     *
     * @return
     */
    public static String generateUuid() {
        // Returns a random 36-character UUID with dashes; getDeviceId strips the dashes out.
        return UUID.randomUUID().toString();
    }

    /**
     * IP转换为xxxx.xxx.xxx.xxx字符串格式
     *
     * @param i
     * @return
     */
    private static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 获取WiFi mac地址
     *
     * @param context
     * @return
     */
    public static String getWifiMacAddress(Context context) {
        // Returns the Wi-Fi MAC with its colons removed, so "a1:b2:c3:d4:e5:f6" becomes
        // "a1b2c3d4e5f6". It returns null when the WifiManager, the connection info or the address
        // is missing.
        WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanage != null) {
            WifiInfo info = wifimanage.getConnectionInfo();
            if (info != null) {
                String macAdd = info.getMacAddress() != null ? info.getMacAddress().replace(":",
                        "") : null;
                return macAdd;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 校验手机号码 < 以1开头的11位数字 >
     *
     * @param phoneStr
     * @return
     */
    public static boolean isMobileNumber(String phoneStr) {
        // Accepts exactly eleven digits that start with 1, such as "13912345678". matches() must
        // cover the whole string, so a leading +86 or any space fails. Null or empty input returns
        // false.
        if (TextUtils.isEmpty(phoneStr))
            return false;
        else
            return phoneStr.matches("^1\\d{10}");
    }


    /**
     * Get Device ID
     */
    public static String getDeviceId(Context mContext) {

        String deviceId = "";
        // 获取国际移动设备身份码
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is used only when it is non-null, not a single space, non-empty, and no
        // character occurs more than ten times. Fifteen 1s, for example, give a repeat count of 15
        // and fall through to ANDROID_ID.
        if (tm.getDeviceId() != null && !" ".equals(tm.getDeviceId()) && !StringUtils.isEmpty(tm.getDeviceId()) && maxRepeatedCharCount(tm.getDeviceId()) <= 10) {
            // The prefix letters I, A, U and H record which source produced the id and keep ids
            // from different sources apart.
            deviceId = "I" + tm.getDeviceId();//I关键字：标志IMEI设备号
        } else {
            //获取android_id
            String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (android_id != null) {
                deviceId = "A" + android_id;//A关键字：标志android_id
            } else {
                //获取uuid
                String uuid = DeviceInfoUtil.generateUuid();
                if (uuid != null) {
                    //替换掉-
                    deviceId = "U" + uuid.replace("-", "");
                } else {
                    //获取设备信息，拼装设备码
                    try {
                        // This fallback is built from Build field lengths. If it throws, deviceId
                        // stays the empty string.
                        deviceId = "H" + DeviceInfoUtil.buildPseudoDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return deviceId;

    }


    /**
     * Does the same check as isNetworkAvailable but always uses the application context. It is
     * true only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkConnected() {
        Context context = Na517CropTravelApp.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * 是否手机号码
     *
     * @param phoneStr
     * @return
     */
    public static boolean isPhoneNumber(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr))
            return false;
        return phoneStr.matches("^1\\d{10}");
    }

    /**
     * 字符串内相同字符的个数中的最大值
     *
     * @return
     */
    public static int maxRepeatedCharCount(String str) {
        // max starts at 1, so an empty or one-character string returns 1. For each position the
        // loop counts equal characters from there to the end, so the first occurrence of each
        // character yields its total count. For example, "a1a2a" gives 3.
        int max = 1;
        for (int i = 0; i < str.length() - 1; i++) {
            int temp = 1;
            for (int j = i + 1; j < str.length(); j++) {
                if (str.charAt(i) == str.charAt(j)) {
                    temp++;
                }
            }
            if (max < temp) {
                max = temp;
            }
        }
        return max;
    }

    /**
     * 读取当前设备电话号码
     *
     * @return
     */
    public static String getPhoneNumber() {
        TelephonyManager telMgr = (TelephonyManager) Na517CropTravelApp.getInstance().
                getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever getLine1Number reports, which can be null or empty when the SIM does
        // not expose its number.
        String phoneNumber = telMgr.getLine1Number();
        return phoneNumber;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文对象
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        if (context != null) { // 获取网络连接管理的对象
            ConnectivityManager cmgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 根据对象获得网络连接的信息
            NetworkInfo network = cmgr.getActiveNetworkInfo();
            if (network != null) {
                // 判断是否连接
                return network.isConnected();
            }
        }
        return false;
    }

    /**
     * 判断上网类型
     *
     * @return
     */
    public static int getNetworkType(Context mContext) {

        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is checked first, so a device with both mobile and Wi-Fi up reports 1. The codes
        // are 1 for mobile, 2 for Wi-Fi and 0 for neither, and CONNECTING counts the same as
        // CONNECTED. A device with no mobile NetworkInfo is treated as having mobile disconnected.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            return 1; //手机
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return 2; //无线
        } else {
            return 0; //未联网
        }

    }


    /**
     * 是否开启定位
     *
     * @return
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager = ((LocationManager) Na517CropTravelApp.getInstance().
                getSystemService(Context.LOCATION_SERVICE));
        boolean gpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS provider or the network location provider is enabled.
        return gpsProvider || networkProvider;
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String deviceModel = "";
        // Avoids writing the maker name twice. Manufacturer "Acme" with model "Acme Z1" gives
        // "Acme Z1", and model "Z1" also gives "Acme Z1", with each result passed through
        // StringUtils.capitalize.
        if (model.startsWith(manufacturer)) {
            deviceModel = StringUtils.capitalize(model);
        } else {
            deviceModel = StringUtils.capitalize(manufacturer) + " " + model;
        }
        return deviceModel;
    }

    /**
     * 获取IP地址
     *
     * @param mContext
     * @return
     */
    public static String getLocalIpAddress(Context mContext) {
        String ip = "";
        try {
            // The Wi-Fi path reads the address from WifiInfo; the mobile path scans the network
            // interfaces. Network type 0, or any exception, leaves the empty string.
            if (getNetworkType(mContext) == 2) { //无线
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return intToIp(wifiInfo.getIpAddress());
            } else if (getNetworkType(Na517CropTravelApp.getInstance()) == 1) { //手机
                // Walks every interface and each of its addresses in enumeration order and returns
                // the first non-loopback one, which can be an IPv6 address.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
                return ip;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * 获取公网IP地址
     *
     * @return
     */
    public static String getPublicIp() {
        // Makes a blocking HTTP GET to a public IP lookup service. On the Android main thread the
        // request throws, and the method returns the empty string.
        String url = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
        String result = "";
        try {
            // 公网ip地址
            URL url1 = new URL(url);
            HttpURLConnection httpUrlConn = (HttpURLConnection) url1
                    .openConnection();
            httpUrlConn.setUseCaches(false);

            // A non-200 response, a "code" other than "0", a missing JSON key or any I/O failure
            // each leave result as the empty string.
            if (httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) { //连接成功
                // 将返回的输入流转换成字符串
                InputStream inputStream = httpUrlConn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String temp = null;
                while (null != (temp = bufferedReader.readLine())) {
                    stringBuilder.append(temp + "\n");
                }
                result = stringBuilder.toString();

                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("0".equals(code)) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String ip = jsonData.getString("ip");//外网IP
                    String country = jsonData.getString("country");//国家
                    String area = jsonData.getString("area");//区域
                    String region = jsonData.getString("region");//地区
                    String city = jsonData.getString("city");//城市
                    String isp = jsonData.getString("isp");//运营商
                    // Puts the IP first and the location and carrier in parentheses, with "区"
                    // inserted after area. For example, ip A, country B, area C, region D, city E
                    // and isp F give "A(BC区DEF)".
                    result = ip + "(" + country + area + "区" + region + city + isp
                            + ")";
                    AppLog.logInfoTagged("提示", "您的IP地址是：" + result);
                } else {
                    result = "";
                    AppLog.logInfoTagged("提示", "IP接口异常，无法获取IP地址！");
                }
            } else {
                result = "";
                AppLog.logInfoTagged("提示", "网络连接异常，无法获取IP地址！");

            }
        } catch (Exception e) {
            result = "";
            AppLog.logInfoTagged("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    public static String getServiceNumber(Context mContext) {
        String serviceTel = null;

        // The number configured in AppConfig takes priority. When it is empty, the SERVICE_TEL
        // config entry is tried, and if both give null the result becomes the empty string, so
        // callers never receive null.
        serviceTel = AppConfig.getServiceNum(mContext);

        if (StringUtils.isEmpty(serviceTel)) {
            AppLog.logWarn("TL", "serviceNum为默认值");
            serviceTel = getServiceTel(mContext);
        }

        if (serviceTel == null) {
            serviceTel = "";
        }

        return serviceTel;
    }

    public static String getDnsServer() {
        String dns = "";
        try {
            // Runs the getprop command and returns whatever StringUtils.streamToString reads from
            // its output. An IOException leaves the empty string.
            Process p = Runtime.getRuntime().exec("getprop net.dns1");
            InputStream is = p.getInputStream();
            dns = StringUtils.streamToString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dns;
    }

    public static String getServiceTel(Context mContext) {
        String serviceTel = null;
        try {
            // Keeps the second colon-separated field, so "tel:4001234567" gives "4001234567". A
            // value without a colon throws on tels[1], and the whole unsplit value is returned. A
            // null value throws on split and returns null.
            serviceTel = (String) AppUtils.getConfigValue(mContext, "SERVICE_TEL");
            String[] tels = serviceTel.split(":");
            serviceTel = tels[1];
        } catch (Exception e) {
            AppLog.logWarn("TL", "获取号码出错了！！" + e.getMessage());
        }

        return serviceTel;
    }

    public static String getUniqueId() {
        // The file is read on every call, even when the stored id is used. When the stored id and
        // the file are both empty, a new getDeviceId value is returned but not saved here.
        String uniquqId = AppConfig.getUniqueDeviceId(Na517CropTravelApp.getInstance());
        String fileId = readDeviceIdFromFile();

        if (StringUtils.isEmpty(uniquqId)) {
            if (fileId == null || StringUtils.isEmpty(fileId)) {
                uniquqId = getDeviceId(Na517CropTravelApp.getInstance());
            } else {
                uniquqId = fileId;
            }
        }
        return uniquqId;
    }

    /**
     * Produces "35" followed by 13 single digits, 15 characters in all. Concatenation starts from
     * the string "35", so each int is appended as text rather than added. Each digit is a Build
     * field's length modulo 10, so a MODEL of "Pixel 7" (7 characters) contributes 7. Devices
     * whose field lengths match get the same id.
     */
    private static String buildPseudoDeviceId() {
        // "35"前缀 + 各项Build属性长度的个位数
        String devId = "35" +
                // 主板
                (Build.BOARD.length() % 10) +

                // 品牌
                (Build.BRAND.length() % 10) +

                // CPU指令集
                (Build.CPU_ABI.length() % 10) +

                // 设备
                (Build.DEVICE.length() % 10) +

                // 显示版本号
                (Build.DISPLAY.length() % 10) +

                // 构建主机
                (Build.HOST.length() % 10) +

                // 构建ID
                (Build.ID.length() % 10) +

                // 制造商
                (Build.MANUFACTURER.length() % 10) +

                // 设备型号
                (Build.MODEL.length() % 10) +

                // 产品名
                (Build.PRODUCT.length() % 10) +

                // 系统构建标签
                (Build.TAGS.length() % 10) +

                // 构建类型
                (Build.TYPE.length() % 10) +

                // 构建用户
                (Build.USER.length() % 10); //13 digits
        return devId;
    }

    /**
     * 读取文件
     *
     * @return
     */
    private static String readDeviceIdFromFile() {
        String filePath;
        String SDCard_STATUS = Environment.MEDIA_MOUNTED; // SDCard状态：已经挂接

        String storageState = Environment.getExternalStorageState();

        // Uses external storage when it is mounted and its root exists, otherwise the app's
        // internal files directory. Either way the path ends in 517na/croptravel/DeviceId, and
        // java.io.File collapses the doubled slash.
        if (SDCard_STATUS.equals(storageState)
                && Environment.getExternalStorageDirectory().exists()) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/517na/croptravel/" + "/DeviceId";
        } else {
            File f = Na517CropTravelApp.getInstance().getFilesDir();
            filePath = f.getAbsolutePath() + "/517na/croptravel/" + "/DeviceId";
        }
        File f = new File(filePath);
        // Creates any missing parent directories; the DeviceId file itself is never created here.
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
            filePath = f.getAbsolutePath();// 获取绝对路径

        }

        String contents = "";
        if (f.exists()) {
            try {
                FileInputStream inStream = new FileInputStream(f);
                // Sizes the buffer with available() and reads once, decoding the bytes as UTF-8. A
                // missing file or a read error returns the empty string.
                byte[] buffer = new byte[inStream.available()];
                inStream.read(buffer);
                contents = EncodingUtils.getString(buffer, "UTF-8");
                inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return contents;
    }

}
