/*
 * Empty implementation of all four xUtils request callbacks, so a subclass overrides only the ones
 * it needs; ResultType is the type the response is converted to.
 */
package com.example.ersanli.utils;

import org.xutils.common.Callback;

public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
