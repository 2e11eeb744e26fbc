/*
 * Keeps the local frequent-passenger store in step with the server from a background Android
 * service. onCreate opens a PassengerStoreImpl and, unless the login type is 1, starts a
 * LocalSyncThread that gets this service. updatePassengers asks for changes since the stored last
 * modify time, checkPassengersConsistency sends the encrypted local modify time, and
 * syncPassengersToServer uploads a pending list. Each request is posted as JSON through ApiClient,
 * and its reply goes to a callback class that holds this service. finishUpdate ends a run by
 * updating prefs, stopping the service and broadcasting the result.
 */
package com.talbenix.croptravel.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.api.ApiClient;
import com.talbenix.croptravel.model.Passenger;
import com.talbenix.croptravel.model.SimplePassenger1;
import com.talbenix.croptravel.uas.UasTracker;
import com.talbenix.croptravel.util.crypt.PasswordEncryptor;
import com.talbenix.croptravel.util.db.PassengerDao;
import com.talbenix.croptravel.util.db.PassengerStoreImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PassengersService extends Service {
    /**
     * The service itself as a Context, passed to UserPrefs, the store and ApiClient.
     */
    Context context = PassengersService.this;
    PassengerDao timeProvider;
    /**
     * finishUpdate broadcasts passengerCount and updateSuccess as they stand when it runs, so both
     * must be set before it is called.
     */
    int passengerCount = 0;
    boolean updateSuccess = false;
    ArrayList<Passenger> passengers = new ArrayList<Passenger>();
    ArrayList<Passenger> frequentPassengers = new ArrayList<Passenger>();
    ArrayList<Passenger> pendingPassengers = new ArrayList<Passenger>();
    ArrayList<SimplePassenger1> simplePassengers = new ArrayList<SimplePassenger1>();
    ArrayList<SimplePassenger1> pendingSimplePassengers = new ArrayList<SimplePassenger1>();
    /**
     * Built during construction, so its messages are handled on the thread that creates the
     * service.
     */
    Handler handler = new Handler(new PassengersHandlerCallback(this));

    final void syncPassengersToServer(ArrayList<Passenger> pendingPassengers) {
        try {
            LogUtil.debug("TAG", "正在同步本地常旅客至服务器");
            if (UserPrefs.isLogin(context)) {
                JSONObject obj = new JSONObject();
                // fastjson turns the list into a string, and org.json reparses it so it can be
                // nested under FrequentTravellerList.
                JSONArray arr = new JSONArray(com.alibaba.fastjson.JSON.toJSONString(pendingPassengers));
                obj.put("FrequentTravellerList", arr);
                obj.put("LastModifyTime", DateUtils.getNow());
                obj.put("UserName", UserPrefs.getUserName(context));
                ApiClient.post(context, obj.toString(),
                        "AddOrUpdatePassengers",
                        new AddOrUpdatePassengersCallback(this));

            }

        } catch (JSONException e) {
            // A JSON failure ends the run as unsuccessful and reports the exception.
            e.printStackTrace();
            updateSuccess = false;
            finishUpdate();
            UasTracker.recordError(context, e);
        }
    }


    private void startLocalSync() {
        new LocalSyncThread(this).start();
    }
    /**
     * 比较 上次更新时间 获取常旅客
     */
    final void updatePassengers() {
        // Login type 1 without a login calls stopSelf but not finishUpdate, so no broadcast is
        // sent and the updating flag stays as it was.
        if (UserPrefs.getLoginType(context) == 1
                && !UserPrefs.isLogin(context)) {
            LogUtil.debug("TAG", "更新常旅客Service执行,用户没有登录");
            stopSelf();
            return;
        } else {
            LogUtil.debug("TAG", "更新常旅客Service执行，正在更新常旅客");
        }
        JSONObject obj = new JSONObject();
        try {

            obj.put("LastModiTime", timeProvider.getLastModifyTime());
            obj.put("CurrentPage", 1);
            // Every request asks for page 1, with at most 100 passengers.
            obj.put("PageSize", 100);
            obj.put("UserName", UserPrefs.getUserName(context));
            ApiClient.post(context, obj.toString(), "Passengers",
                    new PassengersCallback(this));
        } catch (JSONException e) {
            UasTracker.recordError(context, e);
            e.printStackTrace();
        }
    }

    final void checkPassengersConsistency() {
        try {
            LogUtil.debug("TAG", "正在校验客户端与客户端数据一致性");
            String modifyTime = timeProvider.getModifyTime();
            LogUtil.info("TAG", "Time Length:  "+modifyTime.length());
            // An empty local modify time leaves nothing to compare, so the run ends as successful
            // without a request.
            if (StringUtil.isEmpty(modifyTime)) {
                updateSuccess = true;
                finishUpdate();
            } else {
                JSONObject obj = new JSONObject();
                obj.put("UserName", UserPrefs.getUserName(context));
                // The encrypted modify time goes under ModifyTimeMD5, and ConsistencyCheckCallback
                // handles the reply.
                obj.put("ModifyTimeMD5", PasswordEncryptor.encrypt(modifyTime));
                ApiClient.post(context, obj.toString(),
                        "IsPassengersConsistent",
                        new ConsistencyCheckCallback(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.info("TAG", "校验常旅客一致性出错");
            updateSuccess = false;
            finishUpdate();
            UasTracker.recordError(context, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Na517CropTravelApp.getInstance().registerService(this);
        timeProvider = new PassengerStoreImpl(context);
        // Login type 1 stops the service right after it is created, so no local sync runs for that
        // type.
        if (UserPrefs.getLoginType(context) == 1) {
            LogUtil.debug("TAG", "更新常旅客Service执行");
            stopSelf();
            return;
        } else {
            startLocalSync();
        }

    }

    final void finishUpdate() {
        // Prefs change before stopSelf and the broadcast, so receivers already see the updating
        // flag cleared.
        UserPrefs.markPassengersUpdated(context);
        UserPrefs.setPassengersUpdating(context, false);
        stopSelf();
        Intent in = new Intent();
        LogUtil.info("TAG", "updateTotals:=========="+passengerCount);
        in.putExtra("updatePassengerSize", passengerCount);
        in.putExtra("success", updateSuccess);
        // Receivers filter on UPDATE_PASSENGER and read updatePassengerSize and success.
        in.setAction("UPDATE_PASSENGER");
        sendBroadcast(in);
    }

    public void fetchPassengersFromServer(){
        LogUtil.debug("TAG", "PassengerService常旅客数据不一致，正在从服务器获取。。。");
        // The fetch runs on FetchPassengersThread, so this call returns at once.
        new FetchPassengersThread(this).start();
    }
}
