/*
 * Runs WeChat sign-in. Ticking the agreement checkbox unlocks the login row, which sends an auth
 * request through the API held by MApp. The answer arrives later as an RxBus event tagged
 * "WX_CALLBACK", received only while registered between initView and onDestroy. On success the
 * code goes to the server login call, the result is cached, channel info is uploaded and
 * MainActivity replaces the task; denial, cancel or a server error hides the dialog and shows a
 * toast.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.utils.ToastUtil;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.resp.LoginResp;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

public class WXLoginActivity extends AbsActivity {

    @BindView(R.id.act_wx_login_cb_agree)
    CheckBox checkBox;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WXLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏适配
        RRStatusBarUtil.setTransparentForImageView(WXLoginActivity.this,null);

        // Registration must come before any auth request is sent, or the WX_CALLBACK event has no
        // subscriber.
        RxBus.get().register(this);//注册事件订阅
    }


    /**
     * One handler serves all five clickable views and tells them apart by id; the close and
     * phone-login views both just finish this activity.
     */
    @OnClick({R.id.act_wx_login_iv_close,R.id.act_wx_login_ll,R.id.act_wx_login_xy,R.id.act_wx_login_yinsi,R.id.act_wx_login_phone_login})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.act_wx_login_iv_close:
                finish();
                break;
            case R.id.act_wx_login_xy:
                WebYXActivity.startActivity(mContext,"用户协议","http://www.app-host.example/app/rrsportuserAgreement.html");
                break;
            case R.id.act_wx_login_yinsi:
                WebYXActivity.startActivity(mContext,"隐私策略","http://www.app-host.example/app/rrsportprivacy.html");
                break;
            case R.id.act_wx_login_phone_login:
                finish();
                break;
            // The login row is the only action gated on the checkbox; if it is unchecked, a toast
            // asks the user to accept the privacy terms and nothing is sent.
            case R.id.act_wx_login_ll:
                if (!checkBox.isChecked()) {
                    ToastUtil.showMidleToast("请先阅读并同意隐私协议！");
                    return;
                }
                signIn();
                break;
            default:
                break;
        }
    }

    private void signIn() {
        wxSignIn();
    }

    private void wxSignIn() {
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtil.showMidleToast("请先安装微信客户端再授权登录！");
            return;
        }
        // The loading dialog stays up until onWxCallBack or the login result hides it; it is
        // hidden here at once only when sendReq reports the request was not sent.
        showLoadDialog();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean wxAppSupportAPI = MApp.getInstance().getWxapi().sendReq(req);
        if (!wxAppSupportAPI) {
            hideLoadDialog();
        }
    }

    /**
     * Delivered on the main thread, so dialogs and toasts can be touched directly; only ERR_OK,
     * ERR_AUTH_DENIED and ERR_USER_CANCEL are acted on, and a null response does nothing.
     */
    @Subscribe(tags = {@Tag("WX_CALLBACK")}, thread = EventThread.MAIN_THREAD)
    public void onWxCallBack(BaseResp baseResp) {
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    hideLoadDialog();
                    CustomerToast.showToast(mContext, "登录被拒绝", false);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    hideLoadDialog();
                    CustomerToast.showToast(mContext, "登录被取消", false);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // On ERR_OK the response is cast to SendAuth.Resp, and its code is the only
                    // value copied into the LoginRequest.
                    String code = ((SendAuth.Resp) baseResp).code;
                    LoginRequest loginRequest1 = new LoginRequest();
                    loginRequest1.code = code;
                    mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doLogin(loginRequest1).subscribe(new Consumer<LoginResp>() {
                        @Override
                        public void accept(LoginResp loginResp) throws Exception {
                            onLoginSuccess(loginResp);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // APIException carries the server's own code and message; any other
                            // throwable, such as a network failure, is reported with code "-1" and
                            // its own message.
                            if (throwable instanceof RRRetrofitUtil.APIException) {
                                onLoginFail(((RRRetrofitUtil.APIException) throwable).code, ((RRRetrofitUtil.APIException) throwable).message);
                            } else {
                                onLoginFail("-1", throwable.getMessage());
                            }

                        }
                    }));
                    break;
            }
        }
    }

    private void onLoginFail(String errCode, String message) {
        hideLoadDialog();
        CustomerToast.showToast(mContext, message, false);
    }

    /**
     * Caches the login response and sets the phone flag to false before starting MainActivity.
     * NEW_TASK with CLEAR_TASK removes every activity in the current task, so pressing back in
     * MainActivity cannot return here.
     */
    private void onLoginSuccess(LoginResp loginResp) {
        hideLoadDialog();
        UserDataCacheManager.getInstance().saveLoginInfo(loginResp);
        UserDataCacheManager.getInstance().setPhone(false);
        uploadChannelInfo();
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Both the result and any error are ignored, so a failed channel upload neither blocks nor
     * undoes the login.
     */
    private void uploadChannelInfo() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().uploadChannelInfo(mContext).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        // Unregistering stops RxBus from delivering later WX_CALLBACK events to a destroyed
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_wx_login;
    }
}
