// Plain stand-in: the Pangle (穿山甲) ad SDK is not served and ad services are not rebuilt,
// so this does nothing but log that ads are not available.
package com.example.flybby.config;

import android.content.Context;
import android.util.Log;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    public static void init(Context context) {
        Log.d(TAG, "Ads are not available (Pangle ad SDK not included)");
    }
}
