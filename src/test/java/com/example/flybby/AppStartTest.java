/*
 * Checks that the application object is App, that the launcher intent targets LoginActivity, and
 * that the login screen starts CheckExitService on setup and stops it once paused and stopped.
 * Robolectric only records those start and stop requests, so the test then runs the service's
 * create and destroy by hand with the virtual clock moved forward. It then polls the server until
 * the stored play time has grown by the same number of seconds.
 */
package com.example.flybby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.flybby.activity.LoginActivity;
import com.example.flybby.application.App;
import com.example.flybby.service.CheckExitService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsFromManifestAndReportsForegroundTime() throws Exception {
        assertTrue(context() instanceof App);
        // Saves credentials and marks the agreement as accepted, so the login screen skips the
        // agreement panel; the password differs from the "123456" that logs in elsewhere.
        loggedIn(PHONE, "wrong-password");
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        ShadowApplication app = shadowOf((Application) context());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals(CheckExitService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        login.pause().stop();
        assertEquals(CheckExitService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        //Robolectric 只记录启停，服务的生命周期在这里手动走一遍
        String total = "memberPhone=" + PHONE + "&duration=0";
        // The reply to a zero-second update is the baseline: every non-digit is stripped from it
        // below, so a reply whose only digits are 120 gives an expected 162.
        String before = call("/game/updateGameDuration", total);
        ServiceController<CheckExitService> service = Robolectric.buildService(CheckExitService.class).create();
        // The virtual clock moves 42 seconds between create and destroy, the amount the service is
        // expected to add on destroy.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(42));
        service.destroy();
        long expected = Long.parseLong(before.replaceAll("\\D", "")) + 42;
        // The report arrives asynchronously, so the server is polled until the new total appears
        // in double quotes in the reply.
        waitFor(() -> {
            try {
                return call("/game/updateGameDuration", total).contains("\"" + expected + "\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
