/*
 * Signs a user in with a phone number and password, then restarts the app at MainActivity. Three
 * buttons share onClick: forget opens the password reset, the WeChat button opens WXLoginActivity,
 * and the login button runs login. login checks both fields, hashes the password and sends the
 * request. On success it stores the response in UserDataCacheManager before clearing the task.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.utils.system.Md5Encrypt;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.resp.LoginResp;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Phone login with the password, sent as RRFindPwdActivity sets it (lowercase MD5). It leads to
 * the password reset and to the WeChat login, whose 手机号登录 returns here.
 */
public class LoginActivity extends AbsActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPwd;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        etPhone = findViewById(R.id.act_login_et_phone);
        etPwd = findViewById(R.id.act_login_et_pwd);
        findViewById(R.id.act_login_tv_login).setOnClickListener(this);
        findViewById(R.id.act_login_tv_forget).setOnClickListener(this);
        findViewById(R.id.act_login_tv_wx).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_tv_forget:
                RRFindPwdActivity.startActivity(mContext);
                break;
            case R.id.act_login_tv_wx:
                WXLoginActivity.startActivity(mContext);
                break;
            // The default case handles the login button. Any button registered in initView without
            // its own case would also start a login.
            default:
                login();
                break;
        }
    }

    private void login() {
        LoginRequest request = new LoginRequest();
        // Only the phone number is trimmed. The password is hashed exactly as typed, including any
        // spaces.
        request.phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(request.phone) || TextUtils.isEmpty(pwd)) {
            // If both fields are empty, the phone message is shown, because the phone is checked
            // first.
            CustomerToast.showToast(mContext, TextUtils.isEmpty(request.phone) ? "请输入手机号" : "请输入密码", false);
            return;
        }
        // Locale.ROOT keeps the case mapping of the hash independent of the device language.
        request.password = Md5Encrypt.md5(pwd).toLowerCase(Locale.ROOT);
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doLogin(request).subscribe(new Consumer<LoginResp>() {
            @Override
            public void accept(LoginResp loginResp) throws Exception {
                hideLoadDialog();
                UserDataCacheManager.getInstance().saveLoginInfo(loginResp);
                UserDataCacheManager.getInstance().setPhone(true);
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity below, including this
                // one, so Back from MainActivity cannot return to the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Hides the dialog before reporting the error, so after a failed login the form
                // can be used for another try.
                hideLoadDialog();
                CustomerToast.showError(mContext, throwable);
            }
        }));
    }
}
