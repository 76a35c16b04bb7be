/*
 * Drives the login screen: it shows a one-time notice after registration, underlines the link
 * texts, then asks the server for the current app version before the user can continue. If the
 * server version differs from the installed version name, only the update panel is shown, and its
 * button fetches the download info and hands it to AppInnerDownLoder. If the versions match,
 * checkToYueDu applies the agreement gate and autoLogin replays the phone and password stored in
 * the LOGIN_INFO preferences. A manual login posts to the same endpoint with type "login", saves
 * phone and password on success and opens MainActivity.
 */
package com.example.flybby.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.example.flybby.R;
import com.example.flybby.bean.AppearMessage;
import com.example.flybby.bean.UpdateModel;
import com.example.flybby.constant.ModelConstant;
import com.example.flybby.constant.NetConstant;
import com.example.flybby.databinding.ActivityLoginBinding;
import com.example.flybby.util.APKVersionCodeUtils;
import com.example.flybby.util.AppInnerDownLoder;
import com.example.flybby.util.SharedPreferencesUtils;
import com.example.flybby.util.ValidUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    //记住密码
    SharedPreferences sp;
    /**
     * sp and editor are assigned only inside the manual-login success callback and are null before
     * a login succeeds.
     */
    SharedPreferences.Editor editor;

    /**
     * Holds the article number last sent to ArticleActivity: 1 for the tv_service_agreement link,
     * 2 for the tv_service1_agreement link.
     */
    private int id;
    //自动登录状态
    private boolean isLogin = false;

    //读写控制
    private ActivityLoginBinding loginBinding;

    //日志TAG
    private final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreenConfig();
        // The binding must exist before any loginBinding access below, because setContentView both
        // inflates the layout and attaches it to the activity.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        //注册成功后回填账号并提示
        if(AppearMessage.isAppear()) {
            // The phone extra is read only when AppearMessage reports a fresh registration, and
            // getStringExtra returns null if the starting intent did not carry it.
            String phoneInIntent = getIntent().getStringExtra("phone");
            loginBinding.etAccount.setText(phoneInIntent);
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            toast.setText("恭喜您注册成功,请登录您的账号");
            toast.show();
            // Resetting the flag limits the prefill and toast to the first LoginActivity start
            // after a registration.
            AppearMessage.setAppear(false);
        }

        //立即注册
        TextView registerText = findViewById(R.id.tv_to_register);
        // setFlags replaces every paint flag, which also drops anti-aliasing, so anti-aliasing is
        // switched back on afterwards.
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerText.getPaint().setAntiAlias(true);
        //服务条款
        TextView serviceAgreementText = findViewById(R.id.tv_service_agreement);
        TextView service1AgreementText = findViewById(R.id.tv_service1_agreement);
        // The same replace-then-restore order is needed here as for the register link.
        serviceAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service1AgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceAgreementText.getPaint().setAntiAlias(true);
        service1AgreementText.getPaint().setAntiAlias(true);

        //判断APP更新
        checkAppEdition();
        //设置事件
        setOnClickListener();
        //设置焦点改变错误信息
        setOnFocusChangeErrMsg(loginBinding.etAccount, "phone", "手机号格式不正确");
        setOnFocusChangeErrMsg(loginBinding.etPassword, "password", "密码必须不少于6位");
    }

    private void setOnClickListener() {
        loginBinding.btLogin.setOnClickListener(this);
        loginBinding.tvToRegister.setOnClickListener(this);
        loginBinding.tvServiceAgreement.setOnClickListener(this);
        loginBinding.tvService1Agreement.setOnClickListener(this);
        loginBinding.btnTongYi.setOnClickListener(this);
        loginBinding.btnAppUpdate.setOnClickListener(this);

    }

    /**
     * Validation runs only when the field loses focus (hasFocus false); inputType picks the
     * ValidUtils check, and any other value does nothing.
     */
    private void setOnFocusChangeErrMsg(EditText editText, String inputType, String errMsg) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String input = editText.getText().toString();
                if (!hasFocus){
                    switch (inputType) {
                        case "phone":
                            if (!ValidUtils.isPhoneValid(input)) {
                                editText.setError(errMsg);
                            }
                            break;
                        case "password":
                            if (!ValidUtils.isPasswordValid(input)) {
                                editText.setError(errMsg);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    //登录、注册和同意协议按钮的点击事件
    @Override
    public void onClick(View v) {
        // Both fields are read on every click, even for buttons that ignore them; account is also
        // forwarded to RegisterActivity.
        String account = loginBinding.etAccount.getText().toString();
        String password = loginBinding.etPassword.getText().toString();
        switch (v.getId()) {
            case R.id.bt_login:
                //清除焦点并登录
                loginBinding.etPassword.clearFocus();
                // Invalid input never reaches the server, and one combined toast covers a bad
                // phone, a bad password or both.
                if (ValidUtils.isPhoneValid(account) && ValidUtils.isPasswordValid(password)) {
                    //请求登录
                    asyncLoginWithXHttp2(account, password);
                } else {
                    Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
                    toast.setText("账号或密码错误");
                    toast.show();
                }
                break;
            case R.id.tv_to_register:
                //点击立即注册，进入注册页面
                Intent toRegister = new Intent(this,RegisterActivity.class);
                toRegister.putExtra("account",account);
                startActivity(toRegister);
                // Finishing removes the login screen from the back stack, so pressing back in
                // RegisterActivity does not return here.
                finish();
                break;
            case R.id.btn_tongYi:
                // Storing false under FIRST_YUE makes checkToYueDu skip the agreement overlay on
                // later launches; the toggles below match its else branch.
                SharedPreferencesUtils.putBoolean(this,ModelConstant.FIRST_YUE,false);
                loginBinding.blackYueDu.setVisibility(View.GONE);
                loginBinding.yueDu.setVisibility(View.GONE);
                loginBinding.btLogin.setVisibility(View.VISIBLE);
                loginBinding.tvToRegister.setVisibility(View.VISIBLE);
                loginBinding.tvServiceAgreement.setVisibility(View.VISIBLE);
                loginBinding.tvService1Agreement.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_service_agreement:
                id = 1;
                Intent yongHu = new Intent(this,ArticleActivity.class);
                yongHu.putExtra("id",id);
                startActivity(yongHu);
                break;
            case R.id.tv_service1_agreement:
                id = 2;
                Intent yinSi = new Intent(this,ArticleActivity.class);
                yinSi.putExtra("id",id);
                startActivity(yinSi);
                break;
            case R.id.btn_appUpdate:
                // The panel is hidden while the download info loads, and forceUpdate's error
                // callback shows it again so the user can retry.
                loginBinding.lotAppUpdate.setVisibility(View.GONE);
                //请求下载并安装APP
                forceUpdate();
                break;
            default:
                break;
        }
    }

    //登录请求
    private void asyncLoginWithXHttp2(final String phone, final String password) {
        // The type parameter "login" separates this request from the "autoLogin" request that
        // posts to the same URL.
        XHttp.post(NetConstant.getMemberLoginURL())
                .params("phone", phone)
                .params("password", password)
                .params("type", "login")
                .syncRequest(false)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        Log.d(TAG, "请求URL成功,登录成功");
                        //登录成功
                        //保存帐号和密码
                        sp = getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putString("phone", phone);
                        editor.putString("password",password);
                        // commit writes synchronously and reports success, so MainActivity, which
                        // reads the phone back from LOGIN_INFO, is opened only after the values
                        // are stored.
                        if(editor.commit()){
                            // 界面跳转
                            //成功保存帐号和密码后
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finish();
                        }else{
                            //此时无法记住密码
                            showToastInThread(LoginActivity.this,"账号密码保存失败，请重新登录");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        //登录失败
                        showToastInThread(LoginActivity.this,e.getMessage());
                    }
                });

    }

    //检查APP版本
    private void checkAppEdition(){
        // The installed version name is compared to the server's appEdition by exact string
        // equality, so for example "1.0" against "1.0.0" counts as different and shows the update
        // panel.
        String verEdition = APKVersionCodeUtils.getVerName(this);
        XHttp.get(NetConstant.getAppDownloadURL())
                .syncRequest(false)
                .execute(new SimpleCallBack<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel updateModel) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        if(!updateModel.getAppEdition().equals(verEdition)){
                            // In update mode the login, register and agreement controls are
                            // hidden, which leaves the update button as the only way forward.
                            loginBinding.blackYueDu.setVisibility(View.VISIBLE);
                            loginBinding.lotAppUpdate.setVisibility(View.VISIBLE);
                            loginBinding.btLogin.setVisibility(View.GONE);
                            loginBinding.tvToRegister.setVisibility(View.GONE);
                            loginBinding.tvServiceAgreement.setVisibility(View.GONE);
                            loginBinding.tvService1Agreement.setVisibility(View.GONE);

                        }else{
                            // autoLogin is started whichever branch checkToYueDu takes, so a
                            // successful auto-login leaves this screen even while the agreement
                            // overlay is shown.
                            checkToYueDu();
                            autoLogin();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        showToastInThread(LoginActivity.this,e.getMessage());
                    }
                });
    }

    //判断是否要阅读
    private void checkToYueDu(){
        // FIRST_YUE defaults to true, so the agreement overlay appears until btn_tongYi stores
        // false.
        if(SharedPreferencesUtils.getBoolean(this,ModelConstant.FIRST_YUE,true)){
            loginBinding.blackYueDu.setVisibility(View.VISIBLE);
            loginBinding.yueDu.setVisibility(View.VISIBLE);
            loginBinding.btLogin.setVisibility(View.GONE);
            loginBinding.tvToRegister.setVisibility(View.GONE);
            loginBinding.tvServiceAgreement.setVisibility(View.GONE);
            loginBinding.tvService1Agreement.setVisibility(View.GONE);

        }else{
            loginBinding.blackYueDu.setVisibility(View.GONE);
            loginBinding.yueDu.setVisibility(View.GONE);
            loginBinding.btLogin.setVisibility(View.VISIBLE);
            loginBinding.tvToRegister.setVisibility(View.VISIBLE);
            loginBinding.tvServiceAgreement.setVisibility(View.VISIBLE);
            loginBinding.tvService1Agreement.setVisibility(View.VISIBLE);
        }
    }

    //安装app
    private void forceUpdate(){
        // The download info is fetched again here instead of reusing the result of
        // checkAppEdition.
        XHttp.get(NetConstant.getAppDownloadURL())
                .syncRequest(false)
                .execute(new SimpleCallBack<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel model) throws Throwable {
                        Log.d(TAG, "请求URL成功,获取数据成功");
                        // The download starts only when both the URL and the name are present;
                        // otherwise nothing happens and the update panel stays hidden.
                        if(model.getAppDownload() != null && model.getAppName() != null){
                            AppInnerDownLoder.downLoadApk(LoginActivity.this,model.getAppDownload(),model.getAppName());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.d(TAG, "请求URL失败： " + e.getMessage());
                        loginBinding.lotAppUpdate.setVisibility(View.VISIBLE);
                        showToastInThread(LoginActivity.this,e.getMessage());
                    }
                });
    }

    //自动登录
    private void autoLogin(){
        // With nothing stored, both values default to "" and the request is still sent; a failure
        // is only logged.
        SharedPreferences sp = getSharedPreferences(ModelConstant.LOGIN_INFO, MODE_PRIVATE);
        String phoneInSP = sp.getString("phone","");
        String passwordInSP = sp.getString("password","");
        asyncValidateWithXHttp2(phoneInSP,passwordInSP);
    }

    /**
     * 异步验证
     */
    private void asyncValidateWithXHttp2(String phone, String password) {
        XHttp.post(NetConstant.getMemberLoginURL())//URL地址
                .params("phone", phone)//参数
                .params("password", password)
                .params("type", "autoLogin")
                .syncRequest(false)//异步请求
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object response) throws Throwable {
                        // Unlike the manual login, no phone extra is passed, and MainActivity
                        // reads the phone from LOGIN_INFO instead.
                        isLogin = true;
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                        Log.d(TAG, "请求URL成功,自动登录成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the user stays on this screen with whatever controls
                        // checkToYueDu left visible.
                        Log.d(TAG, "请求URL异常,自动登录失败" + e.toString());
                    }
                });
    }


}
