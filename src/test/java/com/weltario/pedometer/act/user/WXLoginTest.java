/*
 * Drives WeChat login end to end under Robolectric. openLogin walks from a bare Activity's login
 * gate through LoginActivity to WXLoginActivity. tapLogin sets the agreement box and taps the
 * login row. requestToWeChat captures the request sent to WeChat's package, and answer feeds a
 * SendAuth response back through MMessageActV2 into WXEntryActivity. Tests that reach the server
 * call startBackend first so encrypted calls have their AES key. The shared `login` controller is
 * set by openLogin and torn down after each test, so every test must call openLogin before
 * anything else.
 */
package com.weltario.pedometer.act.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login. The host has no WeChat: a test installs its package (with WeChat's signing
 * certificate, which the SDK checks) and answers as WeChat does, through the SDK's message channel
 * to this app's WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class WXLoginTest {
    /**
     * Hex text of the certificate's bytes, the form the Signature(String) constructor parses; the
     * concatenated pieces must stay one unbroken string.
     */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * The application Robolectric built; its shadow records each started activity, and
     * getNextStartedActivity pops them in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WXLoginActivity> login;

    @After
    public void closeLogin() {
        // `login` is only set by openLogin, so a test that skipped it would fail here with a null
        // controller.
        login.pause().stop().destroy();
    }

    /** WeChat's package on this host, signed as WeChat is (the quotation share test uses it too). */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        // Installing through the shadow package manager makes the package and its signature
        // visible to lookups made through the application's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The login gate of a logged-out user opens the phone login, whose 微信登录 opens this screen. */
    private void openLogin() {
        // A plain Activity is enough: the assertFalse below both checks the user is logged out and
        // runs the gate, whose started LoginActivity intent is popped next.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(CommonBizUtils.isLogin(screen));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Each screen is built from the intent the previous one started, so it gets exactly the
        // extras the app passed.
        Robolectric.buildActivity(LoginActivity.class, intent).setup().get().findViewById(R.id.act_login_tv_wx).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Kept as a controller rather than an activity so closeLogin can drive its lifecycle to
        // destroy.
        login = Robolectric.buildActivity(WXLoginActivity.class, intent).setup();
    }

    private void tapLogin(boolean agree) {
        // The click handler checks this box before it checks for WeChat, as
        // noRequestWithoutTheAgreementOrWeChat shows.
        login.get().checkBox.setChecked(agree);
        login.get().findViewById(R.id.act_wx_login_ll).performClick();
        // Runs the main-looper work the click posted, so toasts and started activities are
        // recorded before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** WeChat's answer, sent the way WeChat sends it: the response's bundle from WeChat's package to WXEntryActivity. */
    private WXEntryActivity answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields (errCode, code, state) into the bundle that
        // WXEntryActivity will parse.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Only the package name is overridden, so the message carries WeChat as its sender while
        // everything else goes to app, whose shadow records the started intent.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the start, so the entry activity is built by hand from that
        // intent.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Lets the response handling posted to the main looper run, so its toasts and finish
        // happen before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return entry;
    }

    private void startBackend() throws Exception {
        TestBackend.start();
        // init is awaited for the server's AES key, which must be cached before any later
        // encrypted request.
        UserDataCacheManager.getInstance().setTempAesKey(TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
    }

    /** A login request handed to WeChat, as the SDK hands it over. */
    private SendAuth.Req requestToWeChat() {
        // Installed before the tap so the WeChat check passes and the request actually leaves the
        // app.
        installWeChat();
        tapLogin(true);
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilding the request from the intent's extras lets the test read the scope and state
        // the app really sent.
        return new SendAuth.Req(toWeChat.getExtras());
    }

    @Test
    public void weChatLoginLogsInAndOpensMain() throws Exception {
        startBackend();
        openLogin();
        SendAuth.Req req = requestToWeChat();
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-login";
        // The response echoes the request's state, as WeChat does.
        resp.state = req.state;
        assertTrue(answer(resp).isFinishing());
        Intent[] main = new Intent[1];
        // MainActivity starts only after the server's reply, so it is polled; the one-element
        // array carries the intent out of the lambda.
        TestBackend.waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(login.get().isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isLogin());
        assertTrue(UserDataCacheManager.getInstance().getUserInfo().id > 0);
        // Distinguishes a WeChat session from one made by the phone login.
        assertFalse(UserDataCacheManager.getInstance().isPhoneLogin());
        assertTrue(CommonBizUtils.isLogin(login.get()));
    }

    @Test
    public void noRequestWithoutTheAgreementOrWeChat() {
        // Neither the backend nor WeChat is set up, so the second tap fails on the missing client.
        openLogin();
        tapLogin(false);
        assertEquals("请先阅读并同意隐私协议！", ShadowToast.getTextOfLatestToast());
        tapLogin(true);
        assertEquals("请先安装微信客户端再授权登录！", ShadowToast.getTextOfLatestToast());
        // Neither tap started anything, including a request to WeChat.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedCancelledOrRefusedLoginsStayLoggedOut() throws Exception {
        startBackend();
        openLogin();
        // The request's state is ignored here, so these responses carry none.
        requestToWeChat();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answer(resp);
        // Denial and cancel are answered from the toast alone, with no server call, so they read
        // synchronously after answer.
        assertEquals("登录被拒绝", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(resp);
        assertEquals("登录被取消", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        answer(resp); // no code: the server refuses
        // The refusal comes back from the server asynchronously, so its toast is polled.
        TestBackend.waitFor(() -> "登录失败：缺少授权码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // After a failed login the login screen stays open for another try.
        assertFalse(login.get().isFinishing());
    }
}
