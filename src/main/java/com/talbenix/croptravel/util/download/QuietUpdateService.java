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
import com.talbenix.croptravel.util.LogUtil;
import com.talbenix.croptravel.util.PhoneUtil;
import com.talbenix.croptravel.util.StringUtil;
import com.talbenix.croptravel.util.UserPrefs;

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
        LogUtil.debug("QuietUpdateService", "startDownLoadTask mRemoutMsg="+remoteMsg);
        bundle.putInt("UpdateCode", toUpdateCode);
        bundle.putString("remoutMsg", remoteMsg);//升级提示信息
        gisIntent.putExtras(bundle);
        gisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(gisIntent);

        serviceRunning = false; //更新结束，可以开始下次下载
    }

    final void startDownloadTask(final QuietInfo quietInfo, final String savePath, final String remoteAppUrl,final String remoteMsg) {
        LogUtil.debug("QuietUpdateService", "startDownLoadTask START");
        Thread t = new Thread(new QuietDownloadTask(this,remoteAppUrl,quietInfo,savePath,remoteMsg));
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        LogUtil.debug("QuietUpdateService", "startDownLoadTask END");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug("QuietUpdateService", "onCreate GIS_START_SERVICE="+serviceRunning);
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
        LogUtil.debug("QuietUpdateService", "onStartCommand start");
        //比较 现有App版本与静默下载版本的差别
        try {
            String quietInfoJson = null;
            QuietInfo quietInfo = null;
            boolean isUpdateForce = false;
            if (intent == null) {
                LogUtil.debug("QuietUpdateService", "onStartCommand intent == null ");
                serviceRunning = false; //出现异常不运行下载。
                return super.onStartCommand(intent, flags, startId);
            }
            remoteMsg = intent.getStringExtra("remoutMsg");
            remoteAppUrl = intent.getStringExtra("remoteAppUrl");
            toUpdateCode = intent.getIntExtra("toUpdateCode", 0);
            if (StringUtil.isEmpty(remoteAppUrl)|| toUpdateCode == 0) {
                LogUtil.debug("QuietUpdateService", "onStartCommand mRemoteAppUrl|mToUpdateCode == null");
                stopSelf();
                serviceRunning = false; //出现异常不运行下载。
                return super.onStartCommand(intent, flags, startId);
            }

            quietInfoJson = UserPrefs.getQuietInfoJson(context); //保存到本地的JsonStr
            File savefile = new File(Environment.getExternalStorageDirectory(),
                    "//517na/" + toUpdateCode + ".apk");

            if (!StringUtil.isEmpty(quietInfoJson)) {
                quietInfo = com.alibaba.fastjson.JSON.parseObject(quietInfoJson, QuietInfo.class);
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
                LogUtil.debug("QuietUpdateService", "onStartCommand 1 quietInfo != null && savefile != null && savefile.exists()");
                UserPrefs.setQuietInfoJson(context, "");
                savefile.delete();
                quietInfo = null;
            } else if (quietInfo != null && savefile != null && savefile.exists() == false) {
                LogUtil.debug("QuietUpdateService", "onStartCommand  2 quietInfo != null && savefile != null && savefile.exists() == false");
                UserPrefs.setQuietInfoJson(context, "");
                quietInfo = null;
            } else if (quietInfo == null && savefile != null && savefile.exists()) {
                savefile.delete();
            }

            if (!isUpdateForce  && PhoneUtil.getNetworkType(context) == 2) {
                if (quietInfo == null) {
                    quietInfo = new QuietInfo();
                    quietInfo.isDownloadFinshTips = "1";
                    quietInfo.sizeDownLoaded = 0;
                    quietInfo.sizeTotal = 0;
                    quietInfo.url = remoteAppUrl;
                    quietInfo.versionCode = toUpdateCode;
                }
                if (savefile == null || !savefile.exists()) {
                    savefile.getParentFile().mkdirs();
                    savefile.createNewFile();
                }
                startDownloadTask(quietInfo, savefile.getAbsolutePath(),remoteAppUrl,remoteMsg);
            }

        } catch (Exception e) {
            serviceRunning = false; //出现异常不运行下载。
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
