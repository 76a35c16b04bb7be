/*
 * Tracks whether the app is in the foreground by counting activities between onStart and onStop: a
 * change from 0 to 1 notifies listeners of foreground, from 1 to 0 of background. init creates and
 * registers a new static instance each call; get returns whatever init last stored, or null before
 * the first init.
 */
package com.example.flybby.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用进入前台、退到后台（以处于启动状态的Activity数量判断）
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;
    /**
     * Copy-on-write, so listeners added while a notification loop runs do not disturb the
     * iteration.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of started activities; changed on the main thread by the lifecycle callbacks.
     */
    private int started = 0;

    public static ForegroundCallbacks init(Application application) {
        instance = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static ForegroundCallbacks get() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value: at 0 listeners fire and the count becomes 1; at 1
        // nothing fires.
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement fires only on reaching 0; switching screens keeps it above 0 because the
        // next activity starts before the previous one stops.
        if (--started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
