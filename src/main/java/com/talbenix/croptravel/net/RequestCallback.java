package com.talbenix.croptravel.net;

import android.app.Dialog;

public interface RequestCallback {

    /**
     * 请求结果返回时回调。
     * 
     * @param status
     */
    default void onResult(ResponseStatus status) { onError(status); }

    /**
     * Receives the shared loading dialog on every sendRequest. It is null before showLoadingDialog
     * runs and after cancelAll.
     */
    void attachDialog(Dialog mLoadingDialog);

    default void onError(String response) { onSuccess(response); }

    /*
     * 成功与失败各有两个名字，回调实现每对中的一个即可：
     * 成功时 RequestTask 调 onSuccess(d)，它转给 onError(String)（多数回调在那里解析回复）；
     * 失败时 ResponseHandler 调 onResult(status)，它转给 onError(ResponseStatus)。
     */
    default void onSuccess(String response) { onError(response); }

    default void onError(ResponseStatus status) { onResult(status); }
}
