/*
 * Shared base for the Robolectric tests. Before each test it starts a game server from the sample
 * data on a free port and points the app at it through the xhttp.baseUrl system property, and it
 * stops the server afterwards. Helpers seed the saved login, launch the launcher activity and wait
 * for it to settle, and open the activity a screen started. Others pump the main looper until an
 * asynchronous condition or toast appears, and call queries the server directly so tests can check
 * what the app stored there.
 */
package com.example.flybby;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.example.flybby.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import gameserver.GameServer;

/**
 * 每个测试一个新的替身游戏服务器（stubs/server-data.json），应用经 xhttp.baseUrl 连接它
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Phone number of the member most tests log in as.
     */
    protected static final String PHONE = "13800138000";
    protected GameServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server pick a free port, so every URL must read server.port() instead of
        // a fixed number.
        server = GameServer.start(0, "stubs/server-data.json");
        System.setProperty("xhttp.baseUrl", "http://127.0.0.1:" + server.port());
    }

    //用改过的示例数据重启服务器（端口随之改变）
    protected void restartServer(UnaryOperator<String> edit) throws IOException {
        server.stop();
        // The edited copy goes to a temp file, which leaves the shared sample file unchanged for
        // later tests.
        Path data = Files.createTempFile("server-data", ".json");
        Files.writeString(data, edit.apply(Files.readString(Paths.get("stubs/server-data.json"))));
        server = GameServer.start(0, data.toString());
        // Requests made after the restart go to the new port, because the old server is already
        // stopped.
        System.setProperty("xhttp.baseUrl", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    //运行主线程消息，直到条件成立（请求在后台线程完成，回调投递到主线程）
    protected static void waitFor(BooleanSupplier done) {
        // Ten-second deadline on the wall clock rather than Robolectric's virtual clock, since the
        // awaited work runs on real background threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass first runs queued main-thread messages, so callbacks posted from
            // background threads are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here on timeout.
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    //直接请求替身服务器，返回应答正文
    protected String call(String path, String query) throws IOException {
        // Uses the server's own port rather than xhttp.baseUrl, so it reaches the current server
        // even after restartServer; the query is appended as given, unencoded.
        URL url = new URL("http://127.0.0.1:" + server.port() + path + "?" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so an identical toast left from earlier satisfies the
        // wait at once; tests call ShadowToast.reset when that matters.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    //已登录且已同意协议
    protected static void loggedIn(String phone, String password) {
        // commit, not apply, so the values are written before the activity under test reads them.
        context().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putString("phone", phone).putString("password", password).commit();
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("first_yue", false).commit();
    }

    //按启动器意图打开登录页，等版本检查返回（登录控件、协议或更新面板出现）
    protected LoginActivity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> visible(login.findViewById(R.id.bt_login)) || visible(login.findViewById(R.id.yueDu))
                || visible(login.findViewById(R.id.lot_appUpdate)));
        return login;
    }

    //打开某页面启动的下一个页面
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so successive calls check starts in order; a
        // null or a different class fails with the intent printed.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " started, got " + intent);
        }
        // setup runs create through resume, so the returned activity has already begun its startup
        // requests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
