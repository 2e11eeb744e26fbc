/*
 * Static start-up helpers, each working on its own: one sets analytics logging and crash-capture
 * flags, one makes sure a local config.txt exists before AppConfig loads it, one puts the shared
 * static fields in the network and update classes back to their starting values, and one copies an
 * online parameter into LocationConfig.locationMode. Three of the four methods catch every
 * exception and print its stack trace, so a failure there does not reach the caller.
 */
package com.talbenix.croptravel.util;

import android.content.Context;

import com.talbenix.croptravel.net.HttpRequestClient;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.download.QuietUpdateService;
import com.talbenix.croptravel.util.location.LocationConfig;
import com.na517.log.AnalyticsAgent;
import com.umeng.analytics.MobclickAgent;

public class AppInitializer {
    /**
     * 关闭调试日志与友盟异常捕获，再按日志模式开启对应功能
     *
     * @param context
     */
    public static void configureLogging(Context context) {
        // Debug mode, log output and MobclickAgent uncaught-exception capture are all switched off
        // first, and the switch then turns one feature back on. Its selector is the constant 4, so
        // only the case 4 branch runs, which enables crash reporting through AnalyticsHelper.
        try {
            AnalyticsAgent.setDebugMode(context, false);
            MobclickAgent.setCatchUncaughtExceptions(false);
            AnalyticsAgent.setLogEnabled(context, false);
            MobclickAgent.setDebugMode(false);
            switch (4) {
                case 1:
                    AnalyticsAgent.setDebugMode(context, true);
                    break;
                case 4:
                    AnalyticsHelper.setCrashReportingEnabled(context, true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * config.txt配置文件初始化
     * 如果该文件已经存在并且不是第一次打开应用,继续完成配置...
     *
     * @param context
     */
    public static void initConfigFile(Context context) {
        try {
            // The bundled asset config.txt is copied over the local file when getFirstOpen returns
            // 7 or less, or when the local file is missing; otherwise the local file is kept.
            // initConfig runs in both cases, after any copy.
            if (AppConfig.getFirstOpen(context) <= 7
                    || !FileUtils.checkFileExists(context, "config.txt")) {
                //预定义初始化配置文件
                FileUtils.writeLocalFile(
                        context,
                        "config.txt",
                        FileUtils.readAssetFile(context, "config.txt").getBytes());
            }
            AppConfig.initConfig(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置全局信息
     *
     * @param context
     */
    public static void resetGlobalState(Context context) {
        // Sets the shared request state back to its start: no uuid, online mode on, no queued
        // requests, a request counter of zero and the quiet update service marked as not running.
        NetRequestManager.uuid = null;
        NetRequestManager.onlineMode = true;
        NetRequestManager.pendingRequests.clear();

        HttpRequestClient.requestCounter = 0;
        QuietUpdateService.serviceRunning = false;
        QuietUpdateService.quietUpdateCode = 0;
    }

    /**
     * 设置在线参数
     *
     * @param context
     */
    public static void initOnlineType(Context context) {
        try {
            MobclickAgent.updateOnlineConfig(context);
            String ONLINE_TYPE = MobclickAgent.getConfigParams(context, "OnlineType");
            // An empty or missing parameter leaves locationMode unchanged. A value that is not an
            // integer makes parseInt throw, and the catch then sets locationMode to 1.
            if (!StringUtils.isEmpty(ONLINE_TYPE)) {
                LocationConfig.locationMode = Integer.parseInt(ONLINE_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LocationConfig.locationMode = 1;
        }
        // AppLog.logInfoTagged has an empty body, so this line produces no output.
        AppLog.logInfoTagged("dev", "initOnlineType Appconfig.ONLINE_TYPE=" + LocationConfig.locationMode);
    }

}
