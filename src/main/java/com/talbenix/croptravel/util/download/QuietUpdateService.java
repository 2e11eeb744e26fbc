/*
 * Runs a silent app update. Each start checks the URL and version code passed in, then reconciles
 * the stored QuietInfo progress record with the APK file on external storage. It either opens the
 * update screen when a complete download is already there, or, when DeviceInfoUtil reports network
 * type 2, starts a low-priority QuietDownloadTask thread. The static serviceRunning flag is shared
 * across instances and guards against overlapping runs. It is cleared when the update screen
 * opens, on any failure and on destroy.
 */
package com.talbenix.croptravel.util.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.talbenix.croptravel.flight.CheckAppVersionActivity;
import com.talbenix.croptravel.model.QuietInfo;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;

import java.io.File;

//静默升级Service
public class QuietUpdateService extends Service {

    //是否在运行
    public static boolean serviceRunning = false;
    public static int quietUpdateCode = 0;
    public static String quietState = "1";
    public static int quietMode = 1;
    private String remoteAppUrl = null;
    private String remoteMsg = null;
    int toUpdateCode = 0;
    Context context = this;
    public boolean quietUpdateEnabled = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new QuietUpdateHandler(this);

    //打开升级界面
    final void openUpdateActivity() {
        Intent gisIntent = new Intent(this, CheckAppVersionActivity.class);
        Bundle bundle = new Bundle();
        AppLog.logInfoTagged("QuietUpdateService", "startDownLoadTask mRemoutMsg="+remoteMsg);
        bundle.putInt("UpdateCode", toUpdateCode);
        // remoutMsg is spelled the same as the extra read in onStartCommand.
        bundle.putString("remoutMsg", remoteMsg);//升级提示信息
        gisIntent.putExtras(bundle);
        // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK, because there
        // is no calling activity task.
        gisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(gisIntent);

        // Clearing the flag lets a later onCreate pass its guard, even while this instance may
        // still be alive.
        serviceRunning = false; //更新结束，可以开始下次下载
    }

    final void startDownloadTask(final QuietInfo quietInfo, final String savePath, final String remoteAppUrl,final String remoteMsg) {
        AppLog.logInfoTagged("QuietUpdateService", "startDownLoadTask START");
        Thread t = new Thread(new QuietDownloadTask(this,remoteAppUrl,quietInfo,savePath,remoteMsg));
        // The parameters shadow the fields of the same names, and the values passed in are the
        // ones used. Minimum priority keeps the download from competing with UI work.
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        AppLog.logInfoTagged("QuietUpdateService", "startDownLoadTask END");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.logInfoTagged("QuietUpdateService", "onCreate GIS_START_SERVICE="+serviceRunning);
        // Because the flag is static, a second create while a run is active stops at once.
        if (serviceRunning) {
            stopSelf();
            return;
        } else {
            serviceRunning = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceRunning = false; //Service被杀死
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.logInfoTagged("QuietUpdateService", "onStartCommand start");
        //比较 现有App版本与静默下载版本的差别
        try {
            String quietInfoJson = null;
            QuietInfo quietInfo = null;
            boolean isUpdateForce = false;
            // The default return value is START_STICKY, so after the process is killed the system
            // can restart the service with a null intent. That case only clears the flag.
            if (intent == null) {
                AppLog.logInfoTagged("QuietUpdateService", "onStartCommand intent == null ");
                serviceRunning = false; //出现异常不运行下载。
                return super.onStartCommand(intent, flags, startId);
            }
            remoteMsg = intent.getStringExtra("remoutMsg");
            remoteAppUrl = intent.getStringExtra("remoteAppUrl");
            toUpdateCode = intent.getIntExtra("toUpdateCode", 0);
            // A missing URL, or a code of 0 (the getIntExtra default), aborts the run.
            if (StringUtils.isEmpty(remoteAppUrl)|| toUpdateCode == 0) {
                AppLog.logInfoTagged("QuietUpdateService", "onStartCommand mRemoteAppUrl|mToUpdateCode == null");
                stopSelf();
                serviceRunning = false; //出现异常不运行下载。
                return super.onStartCommand(intent, flags, startId);
            }

            quietInfoJson = AppConfig.getQuietUpdateInfo(context); //保存到本地的JsonStr
            // The file name is the target version code. For example, code 120 gives 517na/120.apk
            // under the external storage root.
            File savefile = new File(Environment.getExternalStorageDirectory(),
                    "//517na/" + toUpdateCode + ".apk");

            if (!StringUtils.isEmpty(quietInfoJson)) {
                quietInfo = com.alibaba.fastjson.JSON.parseObject(quietInfoJson, QuietInfo.class);
                // A stored record counts as complete only when it names the same version, its
                // downloaded size has reached its total, and the file length equals that total.
                // The user is then prompted, and isUpdateForce blocks a new download.
                if (quietInfo.versionCode == toUpdateCode
                        && quietInfo.sizeDownLoaded >= quietInfo.sizeTotal
                        && savefile != null && savefile.exists() && quietInfo.sizeTotal == savefile.length()) {
                    isUpdateForce = true;
                    //如果一样需要弹出对话框提示。
                    openUpdateActivity();
                }
            }

            //判断本地的是否跟SD卡的apk 一样.
            if (quietInfo != null &&
                    savefile != null && savefile.exists() &&
                    quietInfo.sizeDownLoaded != savefile.length()) {
                AppLog.logInfoTagged("QuietUpdateService", "onStartCommand 1 quietInfo != null && savefile != null && savefile.exists()");
                AppConfig.setQuietUpdateInfo(context, "");
                savefile.delete();
                quietInfo = null;
            } else if (quietInfo != null && savefile != null && savefile.exists() == false) {
                AppLog.logInfoTagged("QuietUpdateService", "onStartCommand  2 quietInfo != null && savefile != null && savefile.exists() == false");
                AppConfig.setQuietUpdateInfo(context, "");
                quietInfo = null;
            } else if (quietInfo == null && savefile != null && savefile.exists()) {
                savefile.delete();
            }

            // A fresh record starts at 0 of 0 bytes and holds the current URL and code. An
            // existing record is reused so the task can continue from it.
            if (!isUpdateForce  && DeviceInfoUtil.getNetworkType(context) == 2) {
                if (quietInfo == null) {
                    quietInfo = new QuietInfo();
                    quietInfo.isDownloadFinshTips = "1";
                    quietInfo.sizeDownLoaded = 0;
                    quietInfo.sizeTotal = 0;
                    quietInfo.url = remoteAppUrl;
                    quietInfo.versionCode = toUpdateCode;
                }
                // Parent folders and an empty file are created when none exists, so the path
                // passed to the task always exists.
                if (savefile == null || !savefile.exists()) {
                    savefile.getParentFile().mkdirs();
                    savefile.createNewFile();
                }
                startDownloadTask(quietInfo, savefile.getAbsolutePath(),remoteAppUrl,remoteMsg);
            }

        } catch (Exception e) {
            // Any failure clears the flag so a later start can try again. This includes bad stored
            // JSON or an I/O error from createNewFile.
            serviceRunning = false; //出现异常不运行下载。
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
