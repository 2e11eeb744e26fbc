package com.na517.croptravel.flight;

import android.app.Dialog;

import com.a.a.a_2;
import com.a.a.b_2;
import com.na517.croptravel.model.ContactInfo;
import com.na517.croptravel.net.RequestCallback;
import com.na517.croptravel.net.ResponseStatus;
import com.na517.croptravel.util.AddressManager;
import com.na517.croptravel.util.AppConfig;

/**
 * Saves the delivery addresses returned for the service's user, then stops the service.
 */
class SyncAddressCallback implements RequestCallback {

    final SyncAddressService service;

    SyncAddressCallback(SyncAddressService service) {
        this.service = service;
    }

    /**
     * Failures are ignored, and the service is not stopped here.
     */
    @Override
    public void onResult(ResponseStatus status) {
    }

    @Override
    public void onError(String reponse) {
        b_2 array = a_2.b(reponse).e("DeliveryList");
        int number = array.size();
        AddressManager manager = AddressManager.getInstance(service);
        // An empty DeliveryList saves nothing but still marks the user as synced below.
        for (int i = 0; i < number; i++) {
            ContactInfo address = new ContactInfo();
            address = a_2.a(array.get(i).toString(), ContactInfo.class);
            manager.saveAddress(address, service);
        }
        // The user is marked as synced only after every address has been saved.
        AppConfig.setSyncAddr(service, service.userName);
        service.stopSelf();

    }

    @Override
    public void attachDialog(Dialog dia) {
    }
}
