/*
 * Reply handler for SyncAddressService that copies the server's delivery addresses into local
 * storage. onError reads the DeliveryList array from the JSON body, converts each element to
 * ContactInfo and saves it through AddressManager. It then records the service's userName as
 * synced and stops the service. onResult does nothing, so a failed request records no sync and
 * does not stop the service from here.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talbenix.croptravel.model.ContactInfo;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AddressManager;
import com.talbenix.croptravel.util.AppConfig;

class SyncAddressCallback implements RequestCallback {

    final SyncAddressService service;

    SyncAddressCallback(SyncAddressService service) {
        this.service = service;
    }

    @Override
    public void onResult(ResponseStatus status) {
    }

    @Override
    public void onError(String reponse) {
        JSONArray array = JSON.parseObject(reponse).getJSONArray("DeliveryList");
        int number = array.size();
        AddressManager manager = AddressManager.getInstance(service);
        for (int i = 0; i < number; i++) {
            ContactInfo address = new ContactInfo();
            address = JSON.parseObject(array.get(i).toString(), ContactInfo.class);
            manager.saveAddress(address, service);
        }
        AppConfig.setSyncAddr(service, service.userName);
        service.stopSelf();

    }

    @Override
    public void attachDialog(Dialog dia) {
    }
}
