/*
 * Exercises the login screens against the local server. It covers the update panel when the server
 * reports another version, the agreement panel until it is accepted, and successful, refused and
 * automatic login. It also covers registration followed by login, the agreement article links, the
 * installer intent after an update download, and the ValidUtils rules for phone, password, amount
 * and email. Most tests start from launch and follow screens with next, and they edit the sample
 * data with restartServer where a case needs different data.
 */
package com.example.flybby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.flybby.util.ValidUtils.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.example.flybby.activity.ArticleActivity;
import com.example.flybby.activity.LoginActivity;
import com.example.flybby.activity.MainActivity;
import com.example.flybby.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class LoginTest extends AppTestBase {

    @Test
    public void otherServerEditionShowsUpdatePanel() throws Exception {
        // String.replace changes every quoted "1.0" to "2.0", so the server reports a version
        // other than the app's and the login and register controls must stay hidden.
        restartServer(s -> s.replace("\"1.0\"", "\"2.0\""));
        LoginActivity login = launch();
        assertTrue(visible(login.findViewById(R.id.lot_appUpdate)));
        assertFalse(visible(login.findViewById(R.id.bt_login)));
        assertFalse(visible(login.findViewById(R.id.tv_to_register)));
    }

    @Test
    public void agreementShownUntilAgreed() {
        LoginActivity login = launch();
        assertTrue(visible(login.findViewById(R.id.yueDu)));
        assertFalse(visible(login.findViewById(R.id.bt_login)));
        //closed without agreeing: shown again at the next start
        assertTrue(visible(launch().findViewById(R.id.yueDu)));
        // Acceptance happens on the first screen; the launch below checks that it was stored.
        login.findViewById(R.id.btn_tongYi).performClick();
        assertFalse(visible(login.findViewById(R.id.yueDu)));
        assertTrue(visible(login.findViewById(R.id.bt_login)));
        assertTrue(visible(login.findViewById(R.id.tv_to_register)));

        LoginActivity again = launch();
        assertFalse(visible(again.findViewById(R.id.yueDu)));
        assertTrue(visible(again.findViewById(R.id.bt_login)));
    }

    @Test
    public void goodLoginSavesItAndOpensMain() {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_tongYi).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Login completes through a background request, so the test waits for the activity to
        // finish before checking the saved credentials.
        waitFor(login::isFinishing);
        SharedPreferences sp = context().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        assertEquals(PHONE, sp.getString("phone", null));
        assertEquals("123456", sp.getString("password", null));
        next(login, MainActivity.class);
    }

    @Test
    public void badLoginIsRefused() throws Exception {
        //a member with an invalid phone: sent, it would log in
        restartServer(s -> s.replace("13700137000", "12700137000"));
        LoginActivity login = launch();
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_password);
        account.setText("12700137000");
        password.setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Checked at once rather than with waitForToast, which shows the invalid phone is refused
        // on the click itself.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // Clearing the toast keeps the earlier identical message from satisfying the next wait.
        ShadowToast.reset();
        account.setText(PHONE);
        password.setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        // This phone is valid, so the refusal must come from the server and is awaited.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Focus loss is simulated by calling the listener directly: the 11-digit phone gives no
        // error, while the 10-digit phone and the 5-character password do.
        account.getOnFocusChangeListener().onFocusChange(account, false);
        assertNull(account.getError());
        account.setText("1380013800");
        account.getOnFocusChangeListener().onFocusChange(account, false);
        assertNotNull(account.getError());
        password.setText("12345");
        password.getOnFocusChangeListener().onFocusChange(password, false);
        assertNotNull(password.getError());
    }

    @Test
    public void savedLoginLogsInAutomatically() {
        loggedIn(PHONE, "123456");
        LoginActivity login = launch();
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = "13600136000";
        LoginActivity login = launch();
        login.findViewById(R.id.btn_tongYi).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_to_register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        EditText regPhone = reg.findViewById(R.id.et_registerPhone);
        assertEquals(phone, regPhone.getText().toString());

        ((EditText) reg.findViewById(R.id.et_registerPassword)).setText("654321");
        reg.findViewById(R.id.btn_register).performClick();
        // The missing nickname is caught locally, so the toast is there right after the click.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        regPhone.setText(PHONE);
        ((EditText) reg.findViewById(R.id.et_registerNickname)).setText("new");
        reg.findViewById(R.id.btn_register).performClick();
        // PHONE already belongs to a member, so registration is refused, and the server lookup
        // confirms the new phone was not created.
        waitForToast("该手机号已注册");
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(call("/member/getNickname", "phone=" + phone).contains("用户不存在"));

        regPhone.setText(phone);
        ((EditText) reg.findViewById(R.id.et_registerInviter)).setText(PHONE);
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(reg::isFinishing);
        LoginActivity back = next(reg, LoginActivity.class);
        // Registration returns to a new LoginActivity with the new phone already filled in.
        assertEquals("恭喜您注册成功,请登录您的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, ((TextView) back.findViewById(R.id.et_account)).getText().toString());
        assertTrue(call("/member/inviter", "phone=" + phone).contains("小明"));

        ((EditText) back.findViewById(R.id.et_password)).setText("654321");
        back.findViewById(R.id.bt_login).performClick();
        waitFor(back::isFinishing);
        next(back, MainActivity.class);
    }

    @Test
    public void agreementLinksShowArticles() {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_tongYi).performClick();
        // Link order pairs with article ids 1 and 2 and with a phrase expected in each article's
        // text.
        int[] links = {R.id.tv_service_agreement, R.id.tv_service1_agreement};
        String[] texts = {"即表示您同意", "用于登录"};
        for (int i = 0; i < 2; i++) {
            login.findViewById(links[i]).performClick();
            // peek leaves the intent in place so next can consume it and open the article.
            assertEquals(i + 1, shadowOf(login).peekNextStartedActivity().getIntExtra("id", 0));
            ArticleActivity article = next(login, ArticleActivity.class);
            TextView text = article.findViewById(R.id.tv_article);
            String want = texts[i];
            waitFor(() -> text.getText().toString().contains(want));
            // No "<" left means the article markup is rendered rather than shown as raw text.
            assertFalse(text.getText().toString().contains("<"));
            article.findViewById(R.id.btn_articleBack).performClick();
            assertTrue(article.isFinishing());
        }
    }

    @Test
    public void updateButtonDownloadsAndStartsInstaller() throws Exception {
        // The same version change as the panel test, so the update button is shown.
        restartServer(s -> s.replace("\"1.0\"", "\"2.0\""));
        LoginActivity login = launch();
        login.findViewById(R.id.btn_appUpdate).performClick();
        // The download runs in the background; peeking polls without consuming the intent read
        // below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("content", intent.getData().getScheme());
        // The package is handed out as a content URI under the app's FileProvider authority, not
        // as a file path.
        assertEquals("com.example.flybby.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("flybby.apk"));
        File file = new File(context().getExternalFilesDir(null), "flybby.apk");
        // The file in the app's external files directory must hold exactly the text the server
        // served.
        assertEquals("stand-in update file for testing, not a real APK\n", Files.readString(file.toPath()));
    }

    @Test
    public void validationRules() {
        // Phones need exactly 11 digits, and a second digit of 9 passes where 2 fails; null is
        // rejected rather than throwing.
        assertTrue(isPhoneValid("19912345678"));
        assertFalse(isPhoneValid("12912345678"));
        assertFalse(isPhoneValid("1991234567"));
        assertFalse(isPhoneValid("199123456789"));
        assertFalse(isPhoneValid(null));
        // Six characters pass and five fail.
        assertTrue(isPasswordValid("123456"));
        assertFalse(isPasswordValid("12345"));
        assertFalse(isPasswordValid(null));
        // Amounts are non-negative with at most two decimals and at least one digit after a point:
        // 0.55 passes, while 0.555, "1.", "-1" and an empty string fail.
        assertTrue(isNumber("10"));
        assertTrue(isNumber("0.55"));
        assertFalse(isNumber("0.555"));
        assertFalse(isNumber("1."));
        assertFalse(isNumber("-1"));
        assertFalse(isNumber(""));
        // Dots, plus signs, hyphens and multi-part domains are accepted, but the address needs a
        // local part, a dot in the domain and no spaces.
        assertTrue(isEmail("a.b+c@x-y.com.cn"));
        assertFalse(isEmail("a@b"));
        assertFalse(isEmail("@b.com"));
        assertFalse(isEmail("a b@c.com"));
    }
}
