/*
 * Measures how long the service stays alive and, when it is destroyed, posts that duration in
 * whole seconds together with the saved login phone. The clock starts in onCreate; removing the
 * task stops the service, which leads to onDestroy and the upload.
 */
package com.example.flybby.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.example.flybby.constant.ModelConstant;
import com.example.flybby.constant.NetConstant;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 应用在前台时运行，停止或任务被移除时上报本次游戏时长（秒）
 */
public class CheckExitService extends Service {
    private static final String TAG = "CHECK_EXIT_SERVICE";
    /**
     * Set once in onCreate; every duration is measured from this point.
     */
    private long startTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // duration cannot go negative from a clock edit.
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it runs only as a started service.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // stopSelf leads to onDestroy, where the duration is sent.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Integer division drops the remainder: 125,900 ms gives 125 seconds.
        long duration = (SystemClock.elapsedRealtime() - startTime) / 1000;
        // An empty phone is sent when no login is saved.
        String phone = getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE).getString("phone", "");
        // Sent asynchronously from onDestroy; the result is only logged and never retried.
        XHttp.post(NetConstant.getGameDurationUpdateURL())
                .params("memberPhone", phone)
                .params("duration", duration)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "游戏时长上报成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "游戏时长上报失败： " + e.getMessage());
                    }
                });
    }
}
