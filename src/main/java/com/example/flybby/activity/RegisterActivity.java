/*
 * Registers a member. The phone field is prefilled from the "account" extra; on the button click
 * the inputs are checked in a fixed order and, if all pass, posted to the register URL. On success
 * it sets the AppearMessage flag, opens LoginActivity with the phone and finishes; on error it
 * stays so the user can correct the form.
 */
package com.example.flybby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.example.flybby.R;
import com.example.flybby.bean.AppearMessage;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.util.ValidUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 会员注册
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "REGISTER_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        setContentView(R.layout.activity_register);

        EditText etPhone = findViewById(R.id.et_registerPhone);
        EditText etPassword = findViewById(R.id.et_registerPassword);
        EditText etNickname = findViewById(R.id.et_registerNickname);
        EditText etInviter = findViewById(R.id.et_registerInviter);
        //登录页输入的账号回填
        etPhone.setText(getIntent().getStringExtra("account"));

        findViewById(R.id.btn_register).setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            String password = etPassword.getText().toString();
            // Only the nickname is trimmed; phone, password and inviter are used as typed, so a
            // trailing space makes a phone fail its pattern.
            String nickname = etNickname.getText().toString().trim();
            String inviter = etInviter.getText().toString();
            // Checks run in order and only the first failure is toasted; for example "12345678901"
            // fails here because the second digit must be 3 to 9.
            if (!ValidUtils.isPhoneValid(phone)) {
                showToastInThread(this, "手机号格式不正确");
            } else if (!ValidUtils.isPasswordValid(password)) {
                showToastInThread(this, "密码必须不少于6位");
            } else if (nickname.isEmpty()) {
                showToastInThread(this, "昵称不能为空");
            } else if (!inviter.isEmpty() && !ValidUtils.isPhoneValid(inviter)) {
                showToastInThread(this, "邀请人手机号格式不正确");
            } else {
                asyncRegister(phone, password, nickname, inviter);
            }
        });
    }

    //注册请求
    private void asyncRegister(String phone, String password, String nickname, String inviter) {
        XHttp.post(NetConstant.getMemberRegisterURL())
                .params("phone", phone)
                .params("password", password)
                .params("nickname", nickname)
                .params("inviter", inviter)
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,注册成功");
                        // The flag is set before LoginActivity starts, so it is already in place
                        // when that screen is created.
                        AppearMessage.setAppear(true);
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        // The registered phone goes to the login screen under the "phone" extra,
                        // not the "account" key this screen reads.
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        // No navigation on failure; the form keeps its values for another attempt.
                        showToastInThread(RegisterActivity.this, e.getMessage());
                    }
                });
    }
}
