/*
 * Reads and writes boolean settings in the CONFIG preferences file.
 */
package com.example.flybby.util;

import android.content.Context;

import com.example.flybby.constant.ModelConstant;

/**
 * 配置存储（ModelConstant.CONFIG）
 */
public class SharedPreferencesUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key has never been written.
        return context.getSharedPreferences(ModelConstant.CONFIG, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously, so a following read
        // already sees the value.
        context.getSharedPreferences(ModelConstant.CONFIG, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
