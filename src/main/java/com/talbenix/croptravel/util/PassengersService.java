/*
 * Keeps the user's frequent-traveller list in step between the local database and the server, then
 * stops itself and announces the result. onCreate opens the DAO and starts a background load of
 * local passengers. The steps that follow are add, update, compare and fetch requests, each sent
 * with a callback holding this service. They share the repository, the updatedCount and success
 * fields, and the handler. Every failure path shown here ends in finishSync, which stops the
 * service and broadcasts UPDATE_PASSENGER with the count and outcome.
 */
package com.talbenix.croptravel.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SimplePassengerAction;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.util.database.PassengerDao;
import com.talbenix.croptravel.util.database.PassengerDaoImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常旅客管理服务
 * 
 */
public class PassengersService extends Service {

    /**
     * The service itself is the Context passed to the config, DAO, network and broadcast calls.
     */
    Context context = this;
    // 记录更新的常旅客数量
    int updatedCount = 0;

    // 记录是否更新成功
    boolean success = false;
    /**
     * Set only in onCreate, so syncFromServer and verifyConsistency must not run before it.
     */
    PassengerDao repository;
    ArrayList<Passenger> passengersType1 = new ArrayList<Passenger>();
    ArrayList<Passenger> passengersType2 = new ArrayList<Passenger>();
    ArrayList<Passenger> passengersType3 = new ArrayList<Passenger>();
    ArrayList<SimplePassengerAction> simplePassengers = new ArrayList<SimplePassengerAction>();
    ArrayList<SimplePassengerAction> pendingSimplePassengers = new ArrayList<SimplePassengerAction>();

    /**
     * Handler(Callback) binds to the looper of the constructing thread; a service is constructed
     * on the main thread, so its messages run there.
     */
    Handler handler = new Handler(new PassengersMessageHandler(this));

    /**
     * 将本地常旅客同步至服务器
     */
    final void uploadPassengers(ArrayList<Passenger> passengers) {

        try {

            AppLog.logInfoTagged("TAG", "正在同步本地常旅客至服务器");

            if (AppConfig.isUserLogin(context)) {
                JSONObject params = new JSONObject();
                // fastjson serializes the list to text, and org.json parses it back so
                // PassengerList is nested as an array rather than as a quoted string.
                params.put("PassengerList", new JSONArray(com.alibaba.fastjson.JSON.toJSONString(passengers)));
                params.put("UserName", AppConfig.getUserName(context));
                NetRequestManager.sendRequest(context, params.toString(), "UpdateCropTravelPassengers",
                        new SyncPassengersCallback(this));
            }

        } catch (JSONException e) {
            // A build error marks the sync failed and ends it at once, so listeners still get a
            // broadcast with success false.
            e.printStackTrace();
            success = false;
            finishSync();
            AnalyticsHelper.reportException(context, e);
        }

    }

    /**
     * 添加常旅客至服务器
     */
    final void addPassengers(ArrayList<Passenger> passengers, ArrayList<Passenger> needUpdatePass) {

        try {

            AppLog.logInfoTagged("TAG", "正在同步本地常旅客至服务器");

            if (AppConfig.isUserLogin(context)) {

                // With nothing new to add, the add step is skipped and the passengers needing
                // update go straight to the update request.
                if (passengers.size() != 0) {

                    // 深度拷贝
                    ArrayList clonePassengers = (ArrayList) CityListHelper.copyList(passengers);
                    // 本地生成的keyId发送空值给服务端
                    for (int i = 0, size = passengers.size(); i < size; i++) {
                        // The copy was taken before this loop. With passengers A (server key) and
                        // B (locally generated key), the server gets B with keyId "", while the
                        // callback still holds B's local key.
                        if (PassengerUtils.hasGeneratedKeyId(passengers.get(i)))
                            passengers.get(i).keyId = "";
                    }

                    JSONObject params = new JSONObject();
                    params.put("PassengerList", new JSONArray(com.alibaba.fastjson.JSON.toJSONString(passengers)));
                    params.put("UserName", AppConfig.getUserName(context));
                    NetRequestManager.sendRequest(context, params.toString(), "AddCropTravelPassengers",
                            new AddPassengersCallback(this, clonePassengers, needUpdatePass));
                } else {
                    // 上传剩余
                    uploadPassengers(needUpdatePass);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
            finishSync();
            AnalyticsHelper.reportException(context, e);
        }

    }

    /**
     * 读取本地常旅客
     */
    private void loadLocalPassengers() {
        new LoadPassengersThread(this).start();
    }

    /**
     * 从服务器更新常旅客信息
     */
    final void syncFromServer() {

        // Begin fetch from server.
        if (AppConfig.getIsAvailableData(context) == 1 && !AppConfig.isUserLogin(context)) {
            AppLog.logInfoTagged("TAG", "更新常旅客Service执行,用户没有登录");
            // Stops without sending a broadcast.
            PassengersService.this.stopSelf();
        } else {
            AppLog.logInfoTagged("TAG", "更新常旅客Service执行，正在更新常旅客");
            JSONObject params = new JSONObject();
            try {
                // Asks only for records changed since the newest local modify time, and only the
                // first page of ten.
                params.put("LastModifyTime", repository.getLastModifyTime());
                params.put("CurrentPage", 1);
                params.put("PageSize", 10);
                params.put("UserName", AppConfig.getUserName(context));
                NetRequestManager.sendRequest(context, params.toString(), "GetCropTravelPassengers",
                        new FetchPassengersCallback(this));
            } catch (JSONException e) {
                AnalyticsHelper.reportException(context, e);
                e.printStackTrace();
            }
        }

    }

    final void verifyConsistency() {

        try {

            AppLog.logInfoTagged("TAG", "正在校验客户端与客户端数据一致性");

            String modifyTimes = repository.getModifyTimes();
            AppLog.logWarn("TAG", "Time Length:  " + modifyTimes.length());
            // No local modify times means there is nothing to compare, so the sync counts as
            // successful.
            if (StringUtils.isEmpty(modifyTimes)) {

                success = true;
                finishSync();

            } else {
                JSONObject params = new JSONObject();
                params.put("UserName", AppConfig.getUserName(context));
                // One MD5 of the joined modify times stands for the whole list;
                // ComparePassengersCallback receives the server's reply to this comparison.
                params.put("PassengersMD5", Md5Util.md5(modifyTimes));
                NetRequestManager.sendRequest(context, params.toString(), "CompareCropTravelPassengers",
                        new ComparePassengersCallback(this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.logWarn("TAG", "校验常旅客一致性出错");
            success = false;
            finishSync();
            AnalyticsHelper.reportException(context, e);
        }
    }

    /**
     * 同步结束并发广播
     */
    final void finishSync() {

        // Mark the last operate timestamp.
        AppConfig.setPassengerUpdateTimestamp(context);
        // Reset the flag that should update.
        AppConfig.setPassengerRefresh(context, false);
        // stopSelf only schedules destruction, so the broadcast below is still sent.
        PassengersService.this.stopSelf();
        Intent intent = new Intent();
        AppLog.logWarn("TAG", "updateTotals:==========" + updatedCount);
        // Receivers read the count under updatePassengerSize and the outcome under success.
        intent.putExtra("updatePassengerSize", updatedCount);
        intent.putExtra("success", success);
        intent.setAction("UPDATE_PASSENGER");
        PassengersService.this.sendBroadcast(intent);

    }

    public void fetchFromServer() {

        AppLog.logInfoTagged("TAG", "PassengerService常旅客数据不一致，正在从服务器获取。。。");
        // The fetch runs on its own thread, off the main looper.
        new PassengerKeyIdThread(this).start();

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null makes this a started-only service that cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Na517CropTravelApp.getInstance().registerService(this);
        repository = new PassengerDaoImpl(context);

        // A stored flag of 1 ends the service before any local load or network work.
        if (AppConfig.getIsAvailableData(context) == 1) {
            AppLog.logInfoTagged("TAG", "更新常旅客Service停止执行");
            PassengersService.this.stopSelf();
        } else {
            // 读取本地常旅客
            loadLocalPassengers();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        Na517CropTravelApp.getInstance().unregisterService(this);
    }

}
