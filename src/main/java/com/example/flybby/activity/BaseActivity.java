/*
 * Base for full-screen, title-less activities that also offers a toast helper callable from any
 * thread.
 */
package com.example.flybby.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseActivity extends Activity {

    //全屏无标题，需在setContentView之前调用
    protected void fullScreenConfig() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //在UI线程中提示
    public void showToastInThread(Context context, String msg) {
        // runOnUiThread runs the toast at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
