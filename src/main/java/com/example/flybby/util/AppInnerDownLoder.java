/*
 * Downloads an APK into the app's external files directory on a background thread while a
 * non-cancelable dialog shows percent progress. All dialog and toast work is posted to the main
 * looper. When the download finishes the dialog is dismissed and the system installer is opened
 * through a FileProvider URI; on an IOException a toast shows the error instead.
 */
package com.example.flybby.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用内下载更新包并调起系统安装
 */
public class AppInnerDownLoder {

    public static void downLoadApk(final Context context, final String url, final String appName) {
        // Non-cancelable, so the dialog only closes through the handler posts below.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载更新");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        // Bound to the main looper because the dialog and toast must be touched on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Named appName plus ".apk"; an existing file of that name is overwritten by the output
        // stream.
        final File file = new File(context.getExternalFilesDir(null), appName + ".apk");
        new Thread(() -> {
            try {
                download(url, file, dialog, handler);
                handler.post(() -> {
                    dialog.dismiss();
                    installApk(context, file);
                });
            } catch (IOException e) {
                handler.post(() -> {
                    dialog.dismiss();
                    Toast.makeText(context, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private static void download(String url, File file, ProgressDialog dialog, Handler handler) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            // getContentLength gives -1 when the size is unknown, so progress then stays at 0.
            long total = conn.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // long arithmetic keeps done times 100 from overflowing; 4,096 of 16,384 bytes
                // gives 25.
                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // One post per chunk read, each carrying its own progress value.
                handler.post(() -> dialog.setProgress(progress));
            }
        } finally {
            // The connection is closed even on failure, after try-with-resources has closed both
            // streams.
            conn.disconnect();
        }
    }

    private static void installApk(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the URI; NEW_TASK allows starting from a context
        // that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
