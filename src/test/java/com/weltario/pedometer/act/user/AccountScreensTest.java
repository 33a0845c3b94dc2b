/*
 * Drives the phone login, password reset, profile settings, account deletion, about page and
 * personal-info list through Robolectric; tests that call TestBackend.start send real requests to
 * that server. Screens are reached the way the app starts them: open takes the next intent the
 * application recorded, checks its target class and builds that screen from the same intent. tap
 * idles the main looper after each click, and asynchronous results are polled with
 * TestBackend.waitFor rather than assumed. Login state lives in the UserDataCacheManager
 * singleton, which the assertions read directly.
 */
package com.weltario.pedometer.act.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.CommonBizUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;

import server.Backend;

/**
 * The phone login and the account screens after login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The Robolectric application whose shadow is read for the next started activity by open and
     * by the waits below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tap, then the looper runs ButterKnife's re-enable task so the next tap counts. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Pops the next started intent and fails if it targets another class, so an earlier unread
     * start breaks the check. The screen is built from that same intent so its extras reach it.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The login gate opens the phone login; the password it refuses is reset by SMS code, then logs in. */
    @Test
    public void passwordResetBySmsCodeThenPhoneLogin() throws Exception {
        TestBackend.start();
        // Stores the session AES key from init before any screen sends a request, as loginByPhone
        // also does; no user is logged in yet.
        UserDataCacheManager.getInstance().setTempAesKey(TestBackend.await(RREnpcrypRetrofitWrapper.getInstance().init()).aesKey);
        // A fresh plain activity reports no login, and the same check starts LoginActivity, which
        // open picks up next.
        assertFalse(CommonBizUtils.isLogin(Robolectric.buildActivity(Activity.class).setup().get()));
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.act_login_et_phone, "13800000001");
        type(login, R.id.act_login_et_pwd, "walk123");
        // The login with this password is refused, and the toast only comes after the request
        // returns, hence the wait.
        tap(login, R.id.act_login_tv_login);
        TestBackend.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The forget link starts the reset screen; the login screen stays alive with its fields
        // filled for the final login.
        tap(login, R.id.act_login_tv_forget);
        RRFindPwdActivity find = open(RRFindPwdActivity.class);
        TextView getCode = find.findViewById(R.id.act_find_pwd_tv_getCode);
        type(find, R.id.act_find_pwd_et_phone, "13800000001");
        tap(find, R.id.act_find_pwd_tv_getCode);
        // The test takes the disabled code button as the sign that the code request went through,
        // then reads the code from Backend.SMS_INBOX.
        TestBackend.waitFor(() -> !getCode.isEnabled());
        type(find, R.id.act_find_pwd_et_code, Backend.SMS_INBOX.get("13800000001"));
        type(find, R.id.act_find_pwd_et_newPwd, "walk123");
        // Submit stays disabled while the confirmation field is empty, even with phone, code and
        // new password filled.
        assertFalse(find.findViewById(R.id.act_find_pwd_tv_findPwd).isEnabled());
        type(find, R.id.act_find_pwd_et_surePwd, "walk123");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        // The screen finishes after a successful reset, so isFinishing marks the end of the
        // request.
        TestBackend.waitFor(find::isFinishing);
        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast());
        // Sixty seconds of looper time run the code button's countdown out. Afterwards it is
        // enabled again and shows its starting label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        // The login screen still holds the phone and the same password, which the reset has just
        // set, so this tap now logs in.
        tap(login, R.id.act_login_tv_login);
        Intent[] main = new Intent[1];
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals. The poll stops at the first started activity.
        TestBackend.waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The cache holds the logged-in user, id 1 for this phone, and records that the login was
        // by phone.
        assertEquals(1, UserDataCacheManager.getInstance().getUserInfo().id);
        assertTrue(UserDataCacheManager.getInstance().isPhoneLogin());
    }

    @Test
    public void passwordResetRefusesABadPhoneOrDifferentEntries() {
        // No server is started, and each toast is asserted right after its tap without waiting, so
        // these refusals come from checks on the screen itself.
        RRFindPwdActivity find = Robolectric.buildActivity(RRFindPwdActivity.class).setup().get();
        // A seven-digit phone is refused when asking for a code.
        type(find, R.id.act_find_pwd_et_phone, "1380000");
        tap(find, R.id.act_find_pwd_tv_getCode);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // With the full phone, a code and two different passwords, the refusal asserted is the
        // phone-mismatch toast, not the password one.
        type(find, R.id.act_find_pwd_et_phone, "13800000001");
        type(find, R.id.act_find_pwd_et_code, "123456");
        type(find, R.id.act_find_pwd_et_newPwd, "walk123");
        type(find, R.id.act_find_pwd_et_surePwd, "walk124");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("手机号与验证手机号不一致", ShadowToast.getTextOfLatestToast());
        // With the phone back at the number typed for the code request, the refusal moves on to
        // the differing passwords.
        type(find, R.id.act_find_pwd_et_phone, "1380000");
        tap(find, R.id.act_find_pwd_tv_findPwd);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refusals closes the screen.
        assertFalse(find.isFinishing());
    }

    /** The first text field of a dialog. */
    private static EditText field(View view) {
        // Depth-first search: returns the view itself if it is an EditText, otherwise the first
        // match among its children in order, or null when the tree has no field.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the row's edit dialog and confirms. */
    private static void edit(Activity screen, int row, String text) {
        // The row tap is expected to open an appcompat AlertDialog; the cast fails if the latest
        // dialog is another kind.
        tap(screen, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(text);
        // No looper idle follows the confirm, so callers wait on the cache or a toast for the
        // outcome.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The settings edit the profile and log out; StepFragmentTest switches the step service. */
    @Test
    public void settingsEditTheProfileAndLogOut() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-settings");
        RRUserSetActivity set = Robolectric.buildActivity(RRUserSetActivity.class).setup().get();
        TextView name = set.findViewById(R.id.act_rruser_set_tv_name);
        // Before any edit, the name label mirrors the nickname cached at login.
        assertEquals(UserDataCacheManager.getInstance().getUserInfo().nickname, name.getText().toString());
        edit(set, R.id.act_rruser_set_ll_name, "走路达人");
        // The wait ends when the cached nickname changes, and the label is then expected to show
        // it too.
        TestBackend.waitFor(() -> "走路达人".equals(UserDataCacheManager.getInstance().getUserInfo().nickname));
        assertEquals("走路达人", name.getText().toString());

        // Logout starts SplashActivity and clears the cached login, both checked right after the
        // tap.
        tap(set, R.id.act_rruser_set_tv_logout);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
    }

    @Test
    public void settingsShowTheSavedProfileWhenAnEditIsRefused() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-settings-refused");
        RRUserSetActivity set = Robolectric.buildActivity(RRUserSetActivity.class).setup().get();
        // 200 lies outside 1 to 120, the range the refusal toast names.
        edit(set, R.id.act_rruser_set_ll_age, "200");
        TestBackend.waitFor(() -> "年龄应在1到120之间".equals(ShadowToast.getTextOfLatestToast()));
        // The age label stays empty rather than showing the refused 200.
        assertEquals("", ((TextView) set.findViewById(R.id.act_rruser_set_tv_age)).getText().toString());
    }

    @Test
    public void settingsHeadImageGoesToTheStorageAndBecomesTheAvatar() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-settings-avatar");
        RRUserSetActivity set = Robolectric.buildActivity(RRUserSetActivity.class).setup().get();
        // The row tap starts a picker for result, which the test answers with a file URI.
        tap(set, R.id.act_rruser_set_ll_headImg);
        Intent pick = shadowOf(set).getNextStartedActivityForResult().intent;
        File image = new File(app.getCacheDir(), "head.jpg");
        // A four-byte file whose length is checked again after the upload.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The wait ends once the cached profile carries an avatar URL.
        TestBackend.waitFor(() -> UserDataCacheManager.getInstance().getUserInfo().avatarUrl != null);
        URLConnection stored = new URL(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).openConnection();
        // Reading the URL directly must return four bytes, the same length as the picked file.
        assertEquals(4, stored.getInputStream().readAllBytes().length);
    }

    @Test
    public void accountDeletionAfterConfirmLogsOut() throws Exception {
        TestBackend.start();
        // The id is kept to compare with a later login under the same key.
        int id = TestBackend.login("wx-deletion").id;
        RRAccountCancellationActivity cancel = Robolectric.buildActivity(RRAccountCancellationActivity.class).setup().get();
        // Submit is disabled until the agree box is ticked.
        assertFalse(cancel.findViewById(R.id.act_account_cancellation_btn_submit).isEnabled());
        tap(cancel, R.id.act_account_cancellation_cb_agree);
        tap(cancel, R.id.act_account_cancellation_btn_submit);
        // Confirms in the question dialog; the deletion request then runs in the background, so
        // the next start is polled for.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        Intent[] next = new Intent[1];
        // Same one-element holder as in the login test, filled by the first started activity.
        TestBackend.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertTrue(TestBackend.login("wx-deletion").id != id); // the server forgot the account
    }

    @Test
    public void aboutAndItsAgreementPage() {
        RRAboutActivity about = Robolectric.buildActivity(RRAboutActivity.class).setup().get();
        // The about screen shows the app name from resources.
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.act_about_tv_name)).getText().toString());
        tap(about, R.id.act_about_tv_xieyi);
        WebYXActivity web = open(WebYXActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.act_yx_tvTitle)).getText().toString());
        // The agreement tap opens WebYXActivity with the agreement title, and its WebView has
        // loaded the agreement address.
        assertEquals("http://www.appsite.example/app/rrsportuserAgreement.html",
                shadowOf((WebView) web.findViewById(R.id.act_yx_webView)).getLastLoadedUrl());
        tap(web, R.id.act_yx_iv_back);
        // The back button finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void personalInfoListShowsWhatIsCollected() {
        // Only a nickname is set on the cached user; no login or server is involved.
        UserInfo user = new UserInfo();
        user.nickname = "步友1001";
        UserDataCacheManager.getInstance().saveUserInfo(user);
        UserInfoListActivity list = Robolectric.buildActivity(UserInfoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_userinfo_list_rvList);
        // A measure and a layout at 1080 by 1920 make the RecyclerView bind its rows. Without
        // them, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserInfoListDesActivity des = open(UserInfoListDesActivity.class);
        assertEquals("昵称", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_title)).getText().toString());
        // Row 0 is the nickname entry: a count of one, then the nickname itself on the next line.
        assertEquals("已收集1条\n步友1001", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_detail)).getText().toString());
        // Row 2 shows a count of 0 for this user, whose only set field is the nickname.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        des = open(UserInfoListDesActivity.class);
        assertEquals("已收集0条", ((TextView) des.findViewById(R.id.act_userinfo_list_des_tv_detail)).getText().toString());
    }
}
