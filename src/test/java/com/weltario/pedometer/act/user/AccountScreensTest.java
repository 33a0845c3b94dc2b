package com.weltario.pedometer.act.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Backend;

/**
 * J14 to J18: the account screens after login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tap, then the looper runs ButterKnife's re-enable task so the next tap counts. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void passwordResetBySmsCode() throws Exception {
        TestBackend.start();
        UserDataCacheManager.getInstance().setTempAesKey(TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        RRFindPwdActivity find = Robolectric.buildActivity(RRFindPwdActivity.class).setup().get();
        TextView getCode = find.findViewById(R.id.act_find_pwd_tv_getCode);
        type(find, R.id.act_find_pwd_et_phone, "13800000001");
        tap(find, R.id.act_find_pwd_tv_getCode);
        TestBackend.waitFor(() -> !getCode.isEnabled());
        type(find, R.id.act_find_pwd_et_code, Backend.SMS_INBOX.get("13800000001"));
        type(find, R.id.act_find_pwd_et_newPwd, "walk123");
        assertFalse(find.findViewById(R.id.act_find_pwd_tv_findPwd).isEnabled());
        type(find, R.id.act_find_pwd_et_surePwd, "walk123");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        TestBackend.waitFor(find::isFinishing);
        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void passwordResetRefusesABadPhoneOrDifferentEntries() {
        RRFindPwdActivity find = Robolectric.buildActivity(RRFindPwdActivity.class).setup().get();
        type(find, R.id.act_find_pwd_et_phone, "1380000");
        tap(find, R.id.act_find_pwd_tv_getCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(find, R.id.act_find_pwd_et_phone, "13800000001");
        type(find, R.id.act_find_pwd_et_code, "123456");
        type(find, R.id.act_find_pwd_et_newPwd, "walk123");
        type(find, R.id.act_find_pwd_et_surePwd, "walk124");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("手机号与验证手机号不一致", ShadowToast.getTextOfLatestToast());
        type(find, R.id.act_find_pwd_et_phone, "1380000");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
    }

    @Test
    public void aboutAndItsAgreementPage() {
        RRAboutActivity about = Robolectric.buildActivity(RRAboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.act_about_tv_name)).getText().toString());
        tap(about, R.id.act_about_tv_xieyi);
        WebYXActivity web = open(WebYXActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.act_yx_tvTitle)).getText().toString());
        assertEquals("http://www.appsite.example/app/rrsportprivacy.html",
                shadowOf((WebView) web.findViewById(R.id.act_yx_webView)).getLastLoadedUrl());
        tap(web, R.id.act_yx_iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void personalInfoListShowsWhatIsCollected() {
        UserInfo user = new UserInfo();
        user.nickname = "步友1001";
        UserDataCacheManager.getInstance().saveUserInfo(user);
        UserInfoListActivity list = Robolectric.buildActivity(UserInfoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_userinfo_list_rvList);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserInfoListDesActivity des = open(UserInfoListDesActivity.class);
        assertEquals("昵称", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_title)).getText().toString());
        assertEquals("已收集1条\n步友1001", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_detail)).getText().toString());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        des = open(UserInfoListDesActivity.class);
        assertEquals("已收集0条", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_detail)).getText().toString());
    }
}
