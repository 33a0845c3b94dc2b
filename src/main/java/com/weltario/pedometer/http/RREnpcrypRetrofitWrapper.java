/*
 * Wraps each backend call into a typed RxJava Observable. A public method gives its parameters
 * either as alternating name, value arguments, which call puts into an ordered map, or as a
 * request object, and passes them to post; callFrom first appends the device's package, version,
 * model, brand and OS release. post builds the Retrofit request on subscription, encrypts the JSON
 * with encrypt, parses the answer into RRRetrofitUtil.Resp of the method's type and unwraps its
 * data. All calls share one Api, one Gson, the token cache, and MApp's key and time difference;
 * until a key is stored in MApp, every body goes out empty.
 */
package com.weltario.pedometer.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.daivd.chart.entity.StepRecordInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.CustomerAdInfo;
import com.weltario.pedometer.bean.MedaOperationlItem;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.bean.MemberConfignfo;
import com.weltario.pedometer.bean.MonthStepRecordInfo;
import com.weltario.pedometer.bean.RewardConfignfo;
import com.weltario.pedometer.bean.RewardRankingInfo;
import com.weltario.pedometer.bean.RewardTotalMoneyInfo;
import com.weltario.pedometer.bean.Rewardinfo;
import com.weltario.pedometer.bean.RouteGoResp;
import com.weltario.pedometer.bean.RouteRankingItem;
import com.weltario.pedometer.bean.SportRankingItem;
import com.weltario.pedometer.bean.SportRouteItem;
import com.weltario.pedometer.bean.TodayLikeItem;
import com.weltario.pedometer.bean.TodayStepInfo;
import com.weltario.pedometer.bean.UserFocusRecord;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.bean.UserMemberInfo;
import com.weltario.pedometer.bean.active.ActiveItem;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;
import com.weltario.pedometer.bean.active.route.RouteActiveRankingItem;
import com.weltario.pedometer.bean.idiom.QuestionRankingItem;
import com.weltario.pedometer.bean.idiom.UserIdiomInfo;
import com.weltario.pedometer.bean.idiom.UserQuestionInfo;
import com.weltario.pedometer.bean.quotation.Quotation;
import com.weltario.pedometer.bean.route.RoutePrizeResp;
import com.weltario.pedometer.bean.route.RoutePrizeStatusResp;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;
import com.weltario.pedometer.bean.stepteam.StepTeamRankingUserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.req.QuestionCheckpointRequest;
import com.weltario.pedometer.http.resp.ConstantBooleanResp;
import com.weltario.pedometer.http.resp.InitResp;
import com.weltario.pedometer.http.resp.LoginResp;
import com.weltario.pedometer.http.resp.OSSTokenResp;
import com.weltario.pedometer.http.resp.RouteActiveMap;
import com.weltario.pedometer.http.resp.RouteActiveStatus;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The app's backend calls. Each one POSTs to api/{call} at the backend address (R.string.backend_url):
 * its parameters as JSON, AES-encrypted with the key that init issued (MApp.getAeskey), the login
 * token in the "token" header and the server's time (local time less MApp.getDiffTime) in
 * "timestamp". Every Observable already subscribes on io and delivers on the main thread. A failed
 * call ends in RRRetrofitUtil.APIException with the server's code and text; a login the server no
 * longer knows logs the user out to the login screen.
 */
public class RREnpcrypRetrofitWrapper {

    /**
     * One generic endpoint serves every call; with no converter factory added, Retrofit only takes
     * a raw RequestBody and gives back a raw ResponseBody, which is why this class does its own
     * Gson work.
     */
    interface Api {
        /**
         * {call} is filled from the call name and resolved against the base URL, so that URL has
         * to end in a slash for Retrofit to accept it.
         */
        @POST("api/{call}")
        Observable<ResponseBody> post(@Path("call") String call, @Header("token") String token,
                                      @Header("timestamp") long timestamp, @Body RequestBody body);
    }

    /**
     * Created on the first getInstance and shared by every caller afterwards.
     */
    private static RREnpcrypRetrofitWrapper instance;
    private final Api api;
    private final Gson gson = new Gson();

    /**
     * Synchronized so that two threads calling at once cannot each build a Retrofit client; MApp's
     * instance must already exist, since the constructor reads the base URL through it.
     */
    public static synchronized RREnpcrypRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new RREnpcrypRetrofitWrapper();
        }
        return instance;
    }

    private RREnpcrypRetrofitWrapper() {
        api = new Retrofit.Builder()
                .baseUrl(MApp.getInstance().getString(R.string.backend_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Sends one call and turns its answer into T. Subscribers get either the data, an APIException
     * from unwrap, or the network or parse error unchanged.
     */
    private <T> Observable<T> post(String call, Type type, Object params) {
        // type is the shape of the data field and answer wraps it in the envelope: for
        // listOf(StepTeam.class) Gson reads Resp<ArrayList<StepTeam>>, so data arrives as StepTeam
        // objects, not maps. body.string() reads the whole answer; an empty one makes Gson return
        // null, which unwrap turns into code -1.
        Type answer = TypeToken.getParameterized(RRRetrofitUtil.Resp.class, type).getType();
        // The token is read when the Observable is built, not when it is subscribed, so an
        // Observable built before login goes out without the new token.
        String token = UserDataCacheManager.getInstance().getToken();
        // defer builds the request, the timestamp and the encrypted body at each subscription, so
        // a resubscribe gets a fresh timestamp, and a GeneralSecurityException from encrypt
        // reaches the subscriber as an error instead of being thrown here. The timestamp is in
        // seconds: a local clock of 1000 s with a stored difference of 40 sends 960. Network and
        // parsing run on io; the result is delivered on the main thread.
        return Observable.defer(() -> api.post(call, token,
                        System.currentTimeMillis() / 1000 - MApp.getInstance().getDiffTime(), encrypt(gson.toJson(params))))
                .map(body -> RRRetrofitUtil.<T>unwrap(gson.fromJson(body.string(), answer)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // This sits after observeOn, so it runs on the main thread, and it only looks
                    // at the error: the subscriber still receives it. A 401 calls tokenInvalidTip
                    // only when a token was sent, so a call made without a token that gets 401
                    // leaves the user where they are.
                    if (e instanceof RRRetrofitUtil.APIException && "401".equals(((RRRetrofitUtil.APIException) e).code)
                            && !TextUtils.isEmpty(token)) {
                        UserDataCacheManager.getInstance().tokenInvalidTip(MApp.getInstance());
                    }
                });
    }

    /**
     * Turns alternating name, value arguments into the JSON object: call("x", T, "teamId", "7",
     * "type", 1) sends {"teamId":"7","type":1}. The arguments must come in pairs with String
     * names. LinkedHashMap keeps their order in the JSON, a repeated name keeps its last value,
     * and Gson by default leaves out a null value, so getFocusList(null, 1, 20) sends only pageNum
     * and pageSize.
     */
    private <T> Observable<T> call(String call, Type type, Object... keyValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return post(call, type, params);
    }

    /** The body: the JSON encrypted with AES/ECB/PKCS5Padding and the key from init, in Base64 (empty before init). */
    private RequestBody encrypt(String json) throws GeneralSecurityException {
        // Read at every call, so a key is used as soon as MApp holds it.
        String key = MApp.getInstance().getAeskey();
        String body = "";
        // Without a key, the body stays empty rather than carrying plain JSON, so the parameters
        // are not sent at all.
        if (!TextUtils.isEmpty(key)) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the AES key, so they must be 16, 24 or 32 bytes long, or
            // cipher.init throws InvalidKeyException, which reaches the subscriber as an error
            // through defer.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the Base64 on one line, with no newline inserted every 76 characters.
            body = Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        return RequestBody.create(body, MediaType.get("text/plain"));
    }

    /**
     * Gson needs the item class in the type: with a bare ArrayList, each item would be read as a
     * generic map, not as item.
     */
    private static Type listOf(Class<?> item) {
        return TypeToken.getParameterized(ArrayList.class, item).getType();
    }

    /** The device a call comes from, with the given parameters. */
    private <T> Observable<T> callFrom(Context context, String call, Object... keyValues) {
        // If the package lookup fails, appVersion goes out as an empty string rather than being
        // left out.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // sent without a version
        }
        // Five device pairs, read from the package manager and android.os.Build at each call.
        Object[] device = {"packageName", context.getPackageName(), "appVersion", version, "model", Build.MODEL,
                "brand", Build.BRAND, "osVersion", Build.VERSION.RELEASE};
        // The caller's pairs come first and the device pairs after them: addFeedback's four items
        // and these ten make fourteen, seven pairs. A caller name equal to a device name is
        // overwritten by the device value, since call keeps the last one.
        Object[] all = new Object[keyValues.length + device.length];
        System.arraycopy(keyValues, 0, all, 0, keyValues.length);
        System.arraycopy(device, 0, all, keyValues.length, device.length);
        // Object.class leaves data as whatever Gson makes of the JSON; every caller of callFrom
        // returns Observable<Object>.
        return call(call, Object.class, all);
    }

    // Start-up and account

    public Observable<InitResp> init() {
        // No parameters: the body is the encryption of an empty JSON object, or empty while no key
        // is stored.
        return call("init", InitResp.class);
    }

    public Observable<Object> uploadChannelInfo(Context context) {
        // The oaid is read from the user cache at the moment of the call and goes ahead of the
        // device fields.
        return callFrom(context, "uploadChannelInfo", "oaid", UserDataCacheManager.getInstance().getOaid());
    }

    /**
     * As with every Object.class call, unwrap still needs a non-null data, so an answer with code
     * 0 but no data fails with an APIException.
     */
    public Observable<Object> uploadAdEvent(String event, String oaid) {
        return call("uploadAdEvent", Object.class, "event", event, "oaid", oaid);
    }

    public Observable<LoginResp> doLogin(LoginRequest request) {
        // The request object is serialized as it is: its public fields become the JSON keys, and
        // fields left null are not sent, so a password login carries no code key.
        return post("doLogin", LoginResp.class, request);
    }

    public Observable<Object> sendVerifySms(LoginRequest request) {
        return post("sendVerifySms", Object.class, request);
    }

    public Observable<Object> updatePassByPhoneCode(String mobile, String code, String password) {
        return call("updatePassByPhoneCode", Object.class, "mobile", mobile, "code", code, "password", password);
    }

    public Observable<Object> cancellation() {
        return call("cancellation", Object.class);
    }

    public Observable<UserInfo> getUserInfo() {
        return call("getUserInfo", UserInfo.class);
    }

    public Observable<UserInfo> updateDailyGoal(String dailyGoal) {
        return call("updateDailyGoal", UserInfo.class, "dailyGoal", dailyGoal);
    }

    public Observable<UserInfo> getOtherCustomerInfo(String userId) {
        return call("getOtherCustomerInfo", UserInfo.class, "userId", userId);
    }

    public Observable<Object> postFocusUser(String userId) {
        return call("postFocusUser", Object.class, "userId", userId);
    }

    public Observable<OSSTokenResp> getOssSTS() {
        return call("getOssSTS", OSSTokenResp.class);
    }

    public Observable<Object> addFeedback(String content, String imgUrl, Context context) {
        return callFrom(context, "addFeedback", "content", content, "imgUrl", imgUrl);
    }

    // Steps, ranking and likes

    public Observable<TodayStepInfo> getTodayStepInfo() {
        return call("getTodayStepInfo", TodayStepInfo.class);
    }

    public Observable<TodayStepInfo> updateTodayStep(String stepNumber) {
        return call("updateTodayStep", TodayStepInfo.class, "stepNumber", stepNumber);
    }

    public Observable<ArrayList<StepRecordInfo>> getCustomerStepByTime(String startTime, String endTime) {
        return call("getCustomerStepByTime", listOf(StepRecordInfo.class), "startTime", startTime, "endTime", endTime);
    }

    public Observable<ArrayList<StepRecordInfo>> getOtherCustomerStepByTime(String userId, String startTime, String endTime) {
        return call("getOtherCustomerStepByTime", listOf(StepRecordInfo.class), "userId", userId,
                "startTime", startTime, "endTime", endTime);
    }

    /**
     * pageNum and pageSize are Strings here, so they go out as JSON strings, unlike the int paging
     * of the other list calls.
     */
    public Observable<ArrayList<SportRankingItem>> getTodayStepRankLike(String pageNum, String pageSize) {
        return call("getTodayStepRankLike", listOf(SportRankingItem.class), "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<ArrayList<TodayLikeItem>> getMineTodayLikeList() {
        return call("getMineTodayLikeList", listOf(TodayLikeItem.class));
    }

    public Observable<ConstantBooleanResp> doTodayStepRankLikeOrCancel(String customerId) {
        return call("doTodayStepRankLikeOrCancel", ConstantBooleanResp.class, "customerId", customerId);
    }

    // Medals

    public Observable<ArrayList<MedalItem>> getMedals() {
        return call("getMedals", listOf(MedalItem.class));
    }

    public Observable<ArrayList<MedalItem>> getMineReceivedMedal() {
        return call("getMineReceivedMedal", listOf(MedalItem.class));
    }

    public Observable<ArrayList<MedalItem>> getOtherPeopleMedal(String userId) {
        return call("getOtherPeopleMedal", listOf(MedalItem.class), "userId", userId);
    }

    public Observable<MedalItem> checkNSportMedal() {
        return call("checkNSportMedal", MedalItem.class);
    }

    public Observable<MedaOperationlItem> checkHasReceivedMedal(String medalId) {
        return call("checkHasReceivedMedal", MedaOperationlItem.class, "medalId", medalId);
    }

    // Virtual routes

    public Observable<SportRouteItem> getCurRoute() {
        return call("getCurRoute", SportRouteItem.class);
    }

    public Observable<ArrayList<SportRouteItem>> getRRouteList() {
        return call("getRRouteList", listOf(SportRouteItem.class));
    }

    public Observable<SportRouteItem> getRRouteDetailBase(String routeId) {
        return call("getRRouteDetailBase", SportRouteItem.class, "routeId", routeId);
    }

    public Observable<SportRouteItem> getRRouteDetail(String routeId) {
        return call("getRRouteDetail", SportRouteItem.class, "routeId", routeId);
    }

    public Observable<SportRouteItem> getLatLng(String roadId) {
        return call("getLatLng", SportRouteItem.class, "roadId", roadId);
    }

    public Observable<RouteGoResp> doRAddRoute(String routeId) {
        return call("doRAddRoute", RouteGoResp.class, "routeId", routeId);
    }

    public Observable<RouteGoResp> doRGoRoute(String routeId) {
        return call("doRGoRoute", RouteGoResp.class, "routeId", routeId);
    }

    public Observable<RoutePrizeStatusResp> getRRoutePrizeStatus(String roadId) {
        return call("getRRoutePrizeStatus", RoutePrizeStatusResp.class, "roadId", roadId);
    }

    /** Takes a finished route's prize (its medal and gold), as the medal dialog's 领取 does. */
    public Observable<RoutePrizeResp> getRRoutePrize(String roadId) {
        return call("getRRoutePrize", RoutePrizeResp.class, "roadId", roadId);
    }

    // Route challenges

    public Observable<ArrayList<ActiveItem>> getActiveRouteList(int pageNum, int pageSize) {
        return call("getActiveRouteList", listOf(ActiveItem.class), "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<RouteActiveDetailItem> getRouteActiveDetail(String activeId) {
        return call("getRouteActiveDetail", RouteActiveDetailItem.class, "activeId", activeId);
    }

    public Observable<RouteActiveStatus> updateRouteActiveRecord(String activeId, String recordId) {
        return call("updateRouteActiveRecord", RouteActiveStatus.class, "activeId", activeId, "recordId", recordId);
    }

    public Observable<ArrayList<RouteActiveRankingItem>> getActiveRouteRankingList(int pageNum, int pageSize,
                                                                                   String activeId, String type) {
        return call("getActiveRouteRankingList", listOf(RouteActiveRankingItem.class), "pageNum", pageNum,
                "pageSize", pageSize, "activeId", activeId, "type", type);
    }

    public Observable<RouteActiveMap> getActiveRouteMapInfo(String activeId) {
        return call("getActiveRouteMapInfo", RouteActiveMap.class, "activeId", activeId);
    }

    // Teams

    public Observable<StepTeam> getStepTeamInfo(String teamId) {
        return call("getStepTeamInfo", StepTeam.class, "teamId", teamId);
    }

    public Observable<ArrayList<StepTeam>> getStepTeamListByName(String name, int pageNum, int pageSize) {
        return call("getStepTeamListByName", listOf(StepTeam.class), "name", name, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<ArrayList<StepTeamAddUserInfo>> getStepTeamNoAuditMemberList(String teamId, int pageNum, int pageSize) {
        return call("getStepTeamNoAuditMemberList", listOf(StepTeamAddUserInfo.class), "teamId", teamId,
                "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<Object> addTeam(String teamId) {
        return call("addTeam", Object.class, "teamId", teamId);
    }

    public Observable<Object> exitTeam(String teamId) {
        return call("exitTeam", Object.class, "teamId", teamId);
    }

    // Quotations

    public Observable<ArrayList<Quotation>> getMineQuotations(int pageNum, int pageSize) {
        return call("getMineQuotations", listOf(Quotation.class), "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<Object> likeQuotation(Long id) {
        // id is a boxed Long: a null id is left out of the JSON rather than sent as null.
        return call("likeQuotation", Object.class, "id", id);
    }

    public Observable<Object> cacelQuotation(Long id) {
        return call("cacelQuotation", Object.class, "id", id);
    }

    // Idiom levels

    public Observable<UserIdiomInfo> getIdiomInfo(QuestionCheckpointRequest request) {
        // Sent as the request object, so the JSON keys are the field names checkpoint and isNext.
        return post("getIdiomInfo", UserIdiomInfo.class, request);
    }

    public Observable<UserQuestionInfo> postQuestionTip() {
        return call("postQuestionTip", UserQuestionInfo.class);
    }

    public Observable<UserQuestionInfo> postQuestionAnswer() {
        return call("postQuestionAnswer", UserQuestionInfo.class);
    }

    public Observable<UserQuestionInfo> postQuestionCheckPoint() {
        return call("postQuestionCheckPoint", UserQuestionInfo.class);
    }

    // account: the settings screen's profile edits

    /** Sets one field of the user's profile (nickname, des, gender, age, height, weight, city, avatarUrl, noticeFlag). */
    public Observable<UserInfo> updateUserInfo(String field, Object value) {
        // field becomes the JSON key itself: updateUserInfo("age", 30) sends {"age":30}, while a
        // null value sends an empty object.
        return call("updateUserInfo", UserInfo.class, field, value);
    }

    // social: follows and fans (userId null for the logged-in user), step history, membership and tips

    public Observable<ArrayList<UserFocusRecord>> getFocusList(String userId, int pageNum, int pageSize) {
        return call("getFocusList", listOf(UserFocusRecord.class), "userId", userId, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<ArrayList<UserFocusRecord>> getFansList(String userId, int pageNum, int pageSize) {
        return call("getFansList", listOf(UserFocusRecord.class), "userId", userId, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<ArrayList<MonthStepRecordInfo>> getCustomerMonthStep() {
        return call("getCustomerMonthStep", listOf(MonthStepRecordInfo.class));
    }

    public Observable<UserMemberInfo> getUserMemberInfo() {
        return call("getUserMemberInfo", UserMemberInfo.class);
    }

    public Observable<ArrayList<MemberConfignfo>> getMemberConfig() {
        return call("getMemberConfig", listOf(MemberConfignfo.class));
    }

    public Observable<ArrayList<RewardConfignfo>> getRewardConfig() {
        return call("getRewardConfig", listOf(RewardConfignfo.class));
    }

    public Observable<Rewardinfo> createMemberOrder(String title) {
        return call("createMemberOrder", Rewardinfo.class, "title", title);
    }

    public Observable<Rewardinfo> createRewardOrder(Integer money) {
        return call("createRewardOrder", Rewardinfo.class, "money", money);
    }

    public Observable<Rewardinfo> getRewardOrder(String orderNumber) {
        return call("getRewardOrder", Rewardinfo.class, "orderNumber", orderNumber);
    }

    public Observable<ArrayList<RewardRankingInfo>> getRewardRanking() {
        return call("getRewardRanking", listOf(RewardRankingInfo.class));
    }

    public Observable<RewardTotalMoneyInfo> getRewardTotalMoney() {
        return call("getRewardTotalMoney", RewardTotalMoneyInfo.class);
    }

    // home: the app's own ads of a place

    public Observable<ArrayList<CustomerAdInfo>> getCustomerAd(String adPosition) {
        return call("getCustomerAd", listOf(CustomerAdInfo.class), "adPosition", adPosition);
    }

    // routes: a virtual route's walkers, and the route challenges of one kind

    public Observable<ArrayList<RouteRankingItem>> getRRouteRankingList(String routeId) {
        return call("getRRouteRankingList", listOf(RouteRankingItem.class), "routeId", routeId);
    }

    public Observable<ArrayList<ActiveItem>> getActiveListByType(int type, int pageNum, int pageSize) {
        return call("getActiveListByType", listOf(ActiveItem.class), "type", type, "pageNum", pageNum, "pageSize", pageSize);
    }

    // teams: the own team, member rankings, the head's audit, member list and dissolution

    /** The user's own team (status 1 in it, 0 waiting for the audit), which is kept in MApp; none without one. */
    public Observable<StepTeam> getMineStepTeam() {
        // The explicit type argument fixes T as StepTeam so doOnNext can read teamId. An answer
        // whose teamId is null clears MApp's team. A failed call never reaches doOnNext and leaves
        // MApp's team as it was.
        return this.<StepTeam>call("getMineStepTeam", StepTeam.class)
                .doOnNext(team -> MApp.getInstance().setMineStepTeam(team.teamId == null ? null : team));
    }

    /** type 1 ranks by today's steps, 2 by yesterday's, 3 by today's finish rate. */
    public Observable<ArrayList<StepTeamRankingUserInfo>> getStepTeamPeopleRanking(String teamId, int type, int pageNum, int pageSize) {
        // The team ranking pages ask for page 1 with 100 rows and show only that page.
        return call("getStepTeamPeopleRanking", listOf(StepTeamRankingUserInfo.class), "teamId", teamId, "type", type,
                "pageNum", pageNum, "pageSize", pageSize);
    }

    /** type 1 agrees to the request, 2 refuses it. */
    public Observable<Object> auditStepTeamMember(String recordId, int type) {
        return call("auditStepTeamMember", Object.class, "recordId", recordId, "type", type);
    }

    public Observable<ArrayList<StepTeamAddUserInfo>> getStepTeamMemberList(String teamId, int pageNum, int pageSize) {
        return call("getStepTeamMemberList", listOf(StepTeamAddUserInfo.class), "teamId", teamId,
                "pageNum", pageNum, "pageSize", pageSize);
    }

    public Observable<Object> dissolutionTeam(String teamId) {
        return call("dissolutionTeam", Object.class, "teamId", teamId);
    }

    // idiom: the user's question counters and the question ranking

    public Observable<UserQuestionInfo> getUserQuestionInfo() {
        return call("getUserQuestionInfo", UserQuestionInfo.class);
    }

    public Observable<ArrayList<QuestionRankingItem>> getQuestionRankingList(String location, String type) {
        return call("getQuestionRankingList", listOf(QuestionRankingItem.class), "location", location, "type", type);
    }

    // mine: today's quotations

    /** The day's quotations, each marked as liked when the user has saved it. */
    public Observable<ArrayList<Quotation>> getTodayQuotations() {
        return call("getTodayQuotations", listOf(Quotation.class));
    }
}
