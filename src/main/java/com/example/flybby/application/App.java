/*
 * Sets up process-wide services when the app starts: the XHttp client and its base URL, foreground
 * tracking that runs CheckExitService only while the app is in the foreground, and the ad SDK.
 */
package com.example.flybby.application;

import android.app.Application;
import android.content.Intent;

import com.example.flybby.config.TTAdManagerHolder;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.service.CheckExitService;
import com.example.flybby.util.ForegroundCallbacks;
import com.xuexiang.xhttp2.XHttpSDK;

public class App extends Application {


    /**
     * One Intent is shared by both callbacks, so stopService targets the same service that
     * startService started.
     */
    private Intent intent;

    @Override
    public void onCreate() {
        super.onCreate();

        XHttpSDK.init(this);

        // 设置请求基地址
        XHttpSDK.setBaseUrl(NetConstant.baseService);

        ForegroundCallbacks.init(this);

        // 应用在前台时运行 CheckExitService，进入后台时停止
        intent = new Intent(this, CheckExitService.class);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                // This runs on each move to the foreground; a service that is already running gets
                // another onStartCommand call rather than a second instance.
                App.this.getApplicationContext().startService(intent);
            }

            @Override
            public void onBecameBackground() {
                App.this.getApplicationContext().stopService(intent);
            }
        });

        //穿山甲广告
        TTAdManagerHolder.init(this);


    }
}
