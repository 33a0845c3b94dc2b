/*
 * Resets a password through SMS verification. getCode checks the phone number, asks the server to
 * send a code, and starts a countdown on the code button, remembering the number in codePhone.
 * findPwd requires that the phone field still matches codePhone and that the two passwords are
 * identical, then sends the phone, the code and a lowercased MD5 hash of the password. Every text
 * field's watcher calls setBtEnable, so the reset button is enabled only while all four fields are
 * non-empty. The counter is created in initView and cancelled in onDestroy.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.utils.PhoneNumberUtils;
import cn.weltario.baselib.utils.system.Md5Encrypt;
import cn.weltario.baselib.utils.system.TimeCounter;

import com.weltario.pedometer.R;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class RRFindPwdActivity extends AbsActivity {
    @BindView(R.id.act_find_pwd_tv_findPwd)
    TextView tvLogin;//找回密码
    @BindView(R.id.act_find_pwd_et_phone)
    EditText etPhone;//手机号
    @BindView(R.id.act_find_pwd_et_code)
    EditText etCode;
    @BindView(R.id.act_find_pwd_et_newPwd)
    EditText etNewPwd;//新密码
    @BindView(R.id.act_find_pwd_et_surePwd)
    EditText etSurePwd;//确认密码

    @BindView(R.id.act_find_pwd_tv_getCode)
    TextView getCodeTv;//获取验证码

    private String phone = "";
    /**
     * The number the last code request was sent for; it starts as "", so a reset is refused until
     * getCode has run for the same trimmed number now in the phone field.
     */
    private String codePhone = "";

    private TimeCounter mTimeCounter;//计时器

    public static void startActivity(Context context){
        Intent intent = new Intent(context,RRFindPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_find_pwd;
    }

    /**
     * The reset text view and the get-code text view share this handler; the reset view can be
     * clicked only while setBtEnable has enabled it.
     */
    @OnClick({R.id.act_find_pwd_tv_findPwd,
            R.id.act_find_pwd_tv_getCode})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.act_find_pwd_tv_findPwd:
                findPwd();
                break;
            case R.id.act_find_pwd_tv_getCode:
                getCode();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // Passes 1000 * 60 = 60000 as the span and 1000 as the step, and ties the countdown to the
        // get-code text view.
        mTimeCounter = new TimeCounter(getCodeTv, 1000 * 60, 1000);
        // All four watchers do the same thing: any edit re-runs setBtEnable.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSurePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtEnable();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any countdown still running after the screen closes; nulling it makes a
        // repeat call skip the block.
        if (null != mTimeCounter) {
            mTimeCounter.cancelCounter();
            mTimeCounter = null;
        }
    }
    /**
     * 获取验证码
     */
    private void getCode(){
        // Saved before validation, so a rejected number still replaces the earlier value and makes
        // findPwd refuse the reset until a valid request is made.
        codePhone = etPhone.getText().toString().trim();
        // Empty input is checked first, so the cell-phone check only sees non-empty text.
        if (!TextUtils.isEmpty(codePhone) && PhoneNumberUtils.isCellPhone(codePhone)) {
            LoginRequest mRefCodeRequest = new LoginRequest();
            mRefCodeRequest.phone = codePhone;
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().sendVerifySms(mRefCodeRequest).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The countdown starts only after the server accepts the request, not when the
                    // button is tapped.
                    mTimeCounter.startCount();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure the counter's onFinish runs before the error toast, ending any
                    // countdown state instead of waiting out the minute.
                    mTimeCounter.onFinish();
                    if (throwable instanceof RRRetrofitUtil.APIException) {
                        CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                    } else {
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }
            }));
        }else{
            CustomerToast.showToast(mContext,"手机号格式不正确",false);
        }
    }
    /**
     * 找回密码
     */
    private void findPwd(){
        String mobile = etPhone.getText().toString().trim();
        // The code and both passwords are not trimmed, so surrounding spaces count; for example,
        // "abc " and "abc" fail the equality check below.
        String mVerifyCode = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();
        // Compares the trimmed current phone with the number the code was sent to; editing the
        // phone after requesting a code blocks the reset.
        if (!codePhone.equals(mobile)){
            CustomerToast.showToast(mContext,"手机号与验证手机号不一致",false);
            return;
        }
        if (!newPwd.equals(surePwd)){
            CustomerToast.showToast(mContext,"两次输入的密码不一致",false);
            return;
        }
        // Only the hash leaves the device. Since surePwd equals newPwd at this point, either could
        // be hashed, and Locale.ROOT keeps the lowercasing independent of the device's language
        // rules.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().updatePassByPhoneCode(mobile,mVerifyCode, Md5Encrypt.md5(surePwd).toLowerCase(Locale.ROOT))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CustomerToast.showToast(mContext,"密码找回成功！",true);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure leaves the screen open with all fields filled; success shows a
                        // toast and closes the screen.
                        mTimeCounter.onFinish();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));

    }

    /**
     * Checks only that each field is non-empty; the phone format, matching passwords and matching
     * numbers are checked later in getCode and findPwd.
     */
    private void setBtEnable(){
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String surePwd = etSurePwd.getText().toString();

        boolean enable = !TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(newPwd)&&!TextUtils.isEmpty(surePwd);
        tvLogin.setEnabled(enable);
    }

}
