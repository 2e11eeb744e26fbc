/*
 * Registers the app with the WeChat open SDK whenever this receiver gets a broadcast.
 */
package com.talbenix.croptravel.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.util.crypt.Na517Crypt;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The app id is kept encrypted in the shared config and decrypted for each call, and false
        // turns off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Na517Crypt.decrypt(Na517CropTravelApp.config.tencentAppId), false);
        api.registerApp(Na517Crypt.decrypt(Na517CropTravelApp.config.tencentAppId));
    }
}
