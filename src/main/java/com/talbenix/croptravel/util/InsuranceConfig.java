/*
 * Looks up string settings by key, from Umeng online parameters or from OnlineConfigManager,
 * depending on LocationConfig.locationMode as set by AppInitializer.initOnlineType. Each public
 * getter fixes one key and an empty default, then goes through getConfigValue. A change of mode
 * therefore switches every getter at once. refreshConfig only fetches new Umeng values and never
 * changes the mode.
 */
package com.talbenix.croptravel.util;

import android.content.Context;

import com.talbenix.croptravel.util.location.LocationConfig;
import com.talbenix.croptravel.util.onlineconfig.OnlineConfigManager;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: InsuranceConfig
 */
public class InsuranceConfig {

    private static String typeKey = "insurance_type";
    private static String tipKey = "insurance_tip";
    private static String infoKey = "insurance_info";

    /**
     * Mode 1 reads Umeng online parameters and ignores defaultValue. Mode 2 reads
     * OnlineConfigManager with defaultValue. Any other mode returns "".
     */
    private static String getConfigValue(Context context, String key, String defaultValue) {
        String value = "";
        switch (LocationConfig.locationMode) {
            case 1:
                value = MobclickAgent.getConfigParams(context, key);
                break;

            case 2:
                value = OnlineConfigManager.getConfigParam(context, key, defaultValue);
                break;
        }
        return value;
    }

    /**
     * Only mode 1 has a refresh step. Mode 2 reads OnlineConfigManager directly on each lookup.
     */
    public static void refreshConfig(Context context) {
        switch (LocationConfig.locationMode) {
            case 1:
                MobclickAgent.updateOnlineConfig(context);
                break;
            default:
                break;
        }
    }

    /**
     * Reads "IsQuietDownload", which is a different key from "EnableQuietDownLoad" read by
     * getQuietDownloadEnabled. Keys are matched exactly as written, including case.
     */
    public static String getQuietDownload(Context context) {
        return getConfigValue(context, "IsQuietDownload", "");
    }

    public static String getCabinTimeout(Context context) {
        return getConfigValue(context, "ValidCabinTimeOut", "");
    }

    public static String getQuietDownloadEnabled(Context context) {
        return getConfigValue(context, "EnableQuietDownLoad", "");
    }

    /**
     * 获取保险提示
     *
     * @param context
     * @return
     */
    public static String getInsuranceTip(Context context) {
        // Reads the key held in tipKey, which is "insurance_tip".
        return getConfigValue(context, tipKey, "");
    }

    public static String getAirLineInfo(Context context) {
        return getConfigValue(context, "AirLineInfo", "");
    }

}
