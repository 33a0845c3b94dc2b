/*
 * Makes the app's backend calls through RREnpcrypRetrofitWrapper and UserDataCacheManager, the way
 * the screens do, and checks both the replies and what the app stores. Each test starts
 * TestBackend, then either logs in through TestBackend.login or gets a key with init, because the
 * calls rely on the key and token kept in the shared cache. await blocks on an Observable and
 * rethrows a server refusal as RRRetrofitUtil.APIException, which refusal turns into a value the
 * tests can assert on.
 */
package com.weltario.pedometer.http;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.act.MainActivity;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.act.user.WXLoginActivity;
import com.weltario.pedometer.bean.SportRankingItem;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.bean.idiom.UserIdiomInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.req.QuestionCheckpointRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Observable;

/**
 * The app's backend calls against the stand-in server, as the app makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Both are singletons, the same instances the app uses, so a key or token set on cache here is
     * what api's calls send.
     */
    private final RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    /**
     * Returns the exception the call ends with; if the call succeeds, the test fails with an
     * AssertionError, so an accepted call can never pass as a refusal.
     */
    private static RRRetrofitUtil.APIException refusal(Observable<?> call) {
        try {
            await(call);
        } catch (RRRetrofitUtil.APIException e) {
            return e;
        }
        throw new AssertionError("the call succeeded");
    }

    @Test
    public void splashStoresTheKeyAndTimeOfInit() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen's init reply arrives asynchronously; an empty key means it has not
        // come back yet.
        waitFor(() -> !cache.getTempAesKey().isEmpty());
        assertEquals(16, MApp.getInstance().getAeskey().length());
        assertEquals(7200, cache.getAesKeyTimeExpiresInTime());
        // The stored key time is the device clock at the time of storing, so it lies within 10
        // seconds of now.
        assertTrue(Math.abs(System.currentTimeMillis() - cache.getAesKeyTime()) < 10_000);
        assertTrue(Math.abs(MApp.getInstance().getDiffTime()) <= 1);
        // the stored key is the one the server decrypts with
        await(api.getTodayStepRankLike("1", "20"));
    }

    @Test
    public void weChatLoginSavesTheUser() {
        cache.setTempAesKey(await(api.init()).aesKey);
        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class).setup();
        WXLoginActivity screen = controller.get();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-login-test";
        // Posts the reply the WeChat SDK would deliver to the login screen's WX_CALLBACK
        // subscriber; ERR_OK with a code means the user authorised the login.
        RxBus.get().post("WX_CALLBACK", answer);
        waitFor(cache::isLogin);
        UserInfo user = cache.getUserInfo();
        // A new user gets a generated nickname that begins with 步友.
        assertTrue(user.nickname.startsWith("步友"));
        assertFalse(cache.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the same WeChat user logs in as the same user
        assertEquals(user.id, login("wx-login-test").id);
        // unsubscribes from WX_CALLBACK, which later tests' answers would otherwise reach
        controller.destroy();
    }

    @Test
    public void stepUploadShowsInTheDayRanking() {
        int me = login("wx-ranking-test").id;
        assertEquals(8000, await(api.updateTodayStep("8000")).stepNumber);
        // orElseThrow fails the test if this user is not among the first 100 rows.
        SportRankingItem row = await(api.getTodayStepRankLike("1", "100")).stream()
                .filter(r -> r.customerId == me).findFirst().orElseThrow(AssertionError::new);
        assertEquals(8000, row.step);
        // The row's position matches the rank that today's step info reports.
        assertEquals(await(api.getTodayStepInfo()).rankNum, row.number);
    }

    @Test
    public void faultyStepCountIsRefusedWithTheServerText() {
        login("wx-faulty-test");
        // A count of 60000 is refused, and the exception carries the server's text in both its
        // message field and getMessage.
        RRRetrofitUtil.APIException e = refusal(api.updateTodayStep("60000"));
        assertEquals("当天数据存在异常", e.getMessage());
        assertEquals(e.message, e.getMessage());
    }

    @Test
    public void bodyNotEncryptedWithTheIssuedKeyIsRefused() {
        await(api.init());
        // A 16-character key that the server did not issue; the server answers with code 400.
        cache.setTempAesKey("0123456789abcdef");
        assertEquals("400", refusal(api.getTodayStepRankLike("1", "20")).code);
    }

    @Test
    public void deletedAccountLogsTheAppOut() {
        login("wx-cancel-test");
        // After cancelling the account, the next call gets 401, and the app reacts by logging out
        // and opening LoginActivity from the application context.
        await(api.cancellation());
        assertEquals("401", refusal(api.getUserInfo()).code);
        assertFalse(cache.isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routeGoSpendsTheUnspentStepsAndNeedsAHundred() {
        login("wx-route-test");
        await(api.updateTodayStep("150"));
        await(api.doRAddRoute("3"));
        // Going spends the 150 unspent steps: 150 × 0.6 / 1000 = 0.09 comes off 20, leaving 19.91.
        assertEquals(20.0 - 150 * 0.6 / 1000, await(api.doRGoRoute("3")).surplusMileage, 1e-9);
        assertEquals(150, await(api.getTodayStepInfo()).consumeStepNumber);
        // The day's total rises to 249, but 150 are already consumed, so only 99 are left, under
        // the 100 needed.
        await(api.updateTodayStep("249"));
        assertEquals("可用步数不足100步，再走走吧", refusal(api.doRGoRoute("3")).message);
    }

    @Test
    public void idiomPrizeIsPaidOnceAndHelpIsPaidInPoints() {
        login("wx-idiom-test");
        QuestionCheckpointRequest solved = new QuestionCheckpointRequest();
        // Reports level 1 as solved and asks for the next level.
        solved.checkpoint = 1;
        solved.isNext = true;
        UserIdiomInfo next = await(api.getIdiomInfo(solved));
        assertEquals(Long.valueOf(2), next.id);
        assertEquals(Long.valueOf(20), next.prizeWisdom);
        // Reporting the same level again returns a prize of 0, so the reward is paid only once.
        assertEquals(Long.valueOf(0), await(api.getIdiomInfo(solved)).prizeWisdom);
        // 300 to start, plus the 20 prize, minus 200 for the answer, gives 120.
        assertEquals(Long.valueOf(320 - 200), await(api.postQuestionAnswer()).wisdom);
        // A hint takes 100 more, leaving 20, so the next hint is refused.
        assertEquals(Long.valueOf(20), await(api.postQuestionTip()).wisdom);
        assertEquals("智慧币不足", refusal(api.postQuestionTip()).message);
    }
}
