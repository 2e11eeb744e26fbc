package com.talbenix.croptravel.net;

import android.app.Dialog;

public interface RequestCallback {

    /**
     * 请求结果返回时回调。
     * 
     * @param status
     */
    void onResult(ResponseStatus status);

    /**
     * Receives the shared loading dialog on every sendRequest. It is null before showLoadingDialog
     * runs and after cancelAll.
     */
    void attachDialog(Dialog mLoadingDialog);

    void onError(String resopnse);
}
