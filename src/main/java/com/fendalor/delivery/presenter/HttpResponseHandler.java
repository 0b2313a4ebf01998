/*
 * Adapts the xUtils string callback to three abstract hooks: the raw response text is wrapped in a
 * NetMessage before onSuccess, errors lose the isOnCallback flag, and onFinished maps to onFinish.
 */
package com.fendalor.delivery.presenter;

import org.xutils.common.Callback;

public abstract class HttpResponseHandler implements Callback
        .CommonCallback<String>  {
    @Override
    public void onSuccess(String result) {
        NetMessage netMessage = new NetMessage(result);
        onSuccess(netMessage);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        onError(ex);
    }

    /**
     * Cancellation calls none of the abstract hooks.
     */
    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
        onFinish();
    }

    /*
    成功回调函数
     */
    public abstract void onSuccess(NetMessage netMessage);
    /*
    失败回调函数
     */
    public abstract void onError(Throwable throwable);
    /*
    结束回调函数
     */
    public abstract void onFinish();

}
