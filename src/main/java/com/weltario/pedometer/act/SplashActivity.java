/*
 * Runs the app's launch screen. It renews the encryption key and server config when the cached key
 * is close to expiry, and on first install it shows a consent popup. It then tries to show a
 * splash ad before opening MainActivity. Control moves through callbacks and RxJava timers:
 * getConfig, showFirstDialog, loadAdWithCallback, delayLoadAd, loadAd, then a chain of splash
 * providers where each failure hands off to the next (AdSplashManager, then KsAdSDK, then
 * SplashAD). Shared boolean flags keep the ad load and the jump to MainActivity from running twice
 * when timers and callbacks race, and timer subscriptions are collected so onDestroy can dispose
 * them.
 */
package com.weltario.pedometer.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.weltario.baselib.act.AbsActivity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.config.TTAdManagerHolder;
import com.weltario.pedometer.config.UIUtils;
import com.weltario.pedometer.config.manager.AdSplashManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.resp.InitResp;
import com.weltario.pedometer.step.TodayStepManager;
import com.weltario.pedometer.util.AdCommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.PermissionTipsDialogView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * The layout comes from getChildLayoutRes, and the base class drives initView and initData. The
 * bound views are the container that hosts whichever splash ad view is shown, and the step
 * progress bar.
 */
public class SplashActivity extends AbsActivity {

    private static final String TAG = "SplashTwoActivity";
    /**
     * Host for each provider's splash view. The render paths either clear it first or append to
     * it.
     */
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;

    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;

    /**
     * Primary splash request built in loadSplashAdGroMore. It is held in a field so the request
     * and its listeners stay referenced while the ad loads and shows.
     */
    private AdSplashManager mAdSplashManager ;
    /**
     * Used only by loadSplashAdGroMore2. Its failures fall through to requestSplashScreenGDTAdTwo
     * instead of the Kuaishou chain.
     */
    private AdSplashManager mAdSplashManager2 ;
    /**
     * Created once; a non-null value stops showFirstDialog from stacking a second consent popup.
     */
    private PermissionTipsDialogView permissionTipsDialogView;

    private final boolean mForceLoadBottom = true;

    /**
     * The RxJava subscriptions started here go into this list, and onDestroy disposes them so
     * those callbacks do not run after the activity is gone.
     */
    protected ArrayList<io.reactivex.disposables.Disposable> mSubscriptions = new ArrayList<>();

    /**
     * Set by toJumpMain on its first call, after which later calls return at once. This way
     * MainActivity is started once even if several ad callbacks end the splash.
     */
    private boolean isJumpMain = false;

    /**
     * Guards goToMainActivity only. A path that calls toJumpMain directly does not set it, but
     * toJumpMain's own flag still blocks a second launch.
     */
    private boolean isCSJJump = false;

    /**
     * Last value the backup SplashAD listener passed to onADTick. It stays 0 if no tick arrived,
     * which sends onADDismissed down the goToMainActivity branch.
     */
    private long onADTick = 0;

    /**
     * Set by delayLoadAd so loadAd runs once. The 100 ms timer, the 300 ms fallback timer and both
     * branches of mSettingConfigCallback can all call delayLoadAd.
     */
    private boolean isLoad = false;

    @Override
    protected void initData() {
        // Starts the launch flow. Every path through getConfig ends in showFirstDialog, including
        // a null or failed init response.
        getConfig();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the display awake while the splash ad plays, since no user input is expected here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RRStatusBarUtil.setTransparentForImageView(this,null);
    }

    private void getConfig(){
        // The key time is stored in milliseconds and the expiry is treated as seconds, with one
        // hour taken off so the key is renewed early. Example: an expiry of 7200 gives a limit of
        // (7200 − 3600) × 1000 = 3,600,000 ms. So a key saved more than one hour ago triggers the
        // init request, and otherwise the dialog step runs at once.
        if (System.currentTimeMillis() - UserDataCacheManager.getInstance().getAesKeyTime()
                > (UserDataCacheManager.getInstance().getAesKeyTimeExpiresInTime() - (60 * 60L)) * 1000L) {
            Log.i("tttt", "time:" + System.currentTimeMillis());
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().init().subscribe(new Consumer<InitResp>() {
                @Override
                public void accept(InitResp s) throws Exception {
                    Log.i("tttt", "time1:" + System.currentTimeMillis());
                    // A null response skips all caching but still continues to showFirstDialog, so
                    // launch does not stall on the server.
                    if(s!=null){
                        if(s.configure!=null){
                            MApp.getInstance().setConfigureItems(s.configure);
                        }
                        MApp.getInstance().setAeskey(s.aesKey);
                        UserDataCacheManager.getInstance().setTempAesKey(s.aesKey);
                        // Written in milliseconds to match the refresh check above. expiresIn is
                        // stored for the next launch's comparison.
                        UserDataCacheManager.getInstance().setAesKeyTime(System.currentTimeMillis());
                        UserDataCacheManager.getInstance().setAesKeyTimeExpiresInTime(s.expiresIn);
                        // Clock offset in seconds between device and server. With device time
                        // 1,000,100 and server timestamp 1,000,000, the stored diff is 100.
                        Long nowSeconds = System.currentTimeMillis() / 1000;
                        Long diff = nowSeconds - s.timestamp;
                        MApp.getInstance().setDiffTime(diff);
                    }
                    showFirstDialog();
                }
            }, new Consumer< Throwable >() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed init still continues with whatever key is cached, so the user is
                    // not left on the splash.
                    throwable.printStackTrace();
                    showFirstDialog();
                }
            }));
        }else{
            showFirstDialog();
        }

    }

    private void showFirstDialog(){
        // Decides whether consent must be given before any config init or ad load happens.
        if(UserDataCacheManager.getInstance().isFirst()){//首次安装
            if(permissionTipsDialogView == null){
                permissionTipsDialogView = new PermissionTipsDialogView(mContext);
                permissionTipsDialogView.setOnClickSubmitListener(new PermissionTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        // A 100 ms timer on the io scheduler, observed on the main thread, defers
                        // the work until after the click handler returns. It is kept in
                        // mSubscriptions so leaving the screen cancels it.
                        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // Runs only after the user accepts, and before loadAdWithCallback,
                                // so the ad path starts after it.
                                MApp.getInstance().initAllConfig();
                                loadAdWithCallback();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
                    }

                    @Override
                    public void onClickClose() {
                        // Declining finishes the activity without starting MainActivity, so the
                        // app closes.
                        Toast.makeText(getApplicationContext(),"阅读并同意协议后才能正常使用",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                new XPopup.Builder(mContext).asCustom(permissionTipsDialogView).show();
            }
        }else{//非首次安装
            loadAdWithCallback();
        }
    }


    /**
     * Shows a fixed 2 of 10 on the bar. The attached check avoids touching the bound view before
     * it is in a window.
     */
    private void showpbStep(){
        if(pbStep!=null && pbStep.isAttachedToWindow()) {
            pbStep.setMax(10);
            pbStep.setProgress(2);
        }
    }

    /**
     * Checks isCanAd again because it runs later than the first check. When ads are off, it leaves
     * through goToMainActivity's guards.
     */
    private void loadAd(){
        if(MApp.getInstance().isCanAd(true)) {
            loadSplashAdGroMore();
        } else {
            goToMainActivity();
        }
    }

    /**
     * Two timers race. At 100 ms it loads at once if TTAdManagerHolder reports init success, or
     * else registers mSettingConfigCallback. At 300 ms, if init has still not succeeded, it loads
     * anyway. Example: init completes at 200 ms, so the callback calls delayLoadAd, and the 300 ms
     * timer then sees success and does nothing.
     */
    private void loadAdWithCallback() {
        showpbStep();
        if(MApp.getInstance().isCanAd(true)) {
            // The step service starts only when ads are allowed, matching the same check used for
            // the ad path.
            TodayStepManager.startTodayStepService(this.getApplication());//计步。
        }
        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if(MApp.getInstance().isCanAd(true)) {
                    AdCommonBizUtils.uploadActiveNextDay(mSubscriptions);//上报次留
                    //穿山甲信息
                    if (TTAdManagerHolder.isIsInitSuccess()) {//穿山甲初始化后才能显示广告
                        Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                        delayLoadAd();
                    } else {//加载gro more配置和广告
                        Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                        // The callback later calls delayLoadAd on both success and failure, so the
                        // ad path proceeds either way.
                        TTAdManagerHolder.setInitCallback(mSettingConfigCallback);
                    }
                }else{
                    goToMainActivity();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {//穿山甲仍未初始化时的兜底处理
                // Does anything only if init has not succeeded yet; otherwise the 100 ms branch or
                // mSettingConfigCallback has already handled loading.
                if (!TTAdManagerHolder.isIsInitSuccess()) {
                    if(MApp.getInstance().isCanAd(true)) {
                        delayLoadAd();
                    }else{
                        goToMainActivity();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * First provider in the primary chain. A load or render failure passes to
     * requestSplashScreenKSAdOne, a rendered ad replaces the container contents, and closing the
     * ad leads to MainActivity.
     */
    private void loadSplashAdGroMore() {
        Log.i(TAG, "loadSplashAdGroMore");
        mAdSplashManager = new AdSplashManager(this,new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                Log.i(TAG, "onSplashLoadFail");
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess");
                View view = ad.getSplashView();
                // Detaches the view from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has one.
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad,CSJAdError adError) {
                Log.i(TAG, "onSplashRenderFail");
                requestSplashScreenKSAdOne();
            }
        },new CSJSplashAd.SplashAdListener(){
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdShow");
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpm = showEcpm.getEcpm();
                        if (!TextUtils.isEmpty(ecpm)) {
                            // Both rounds are applied in turn. Example: "1234.5" parses to 1234.5,
                            // rounds to 1235, divides to 12.35 and rounds to a stored 12.
                            MApp.getInstance().setAdECPM(Math.round(Math.round(Float.parseFloat(ecpm)) / 100f));
                            String customerVersionCode = MApp.getInstance().getCustomerVersionCode();
                            int ecpmb = 100;
                            try {
                                ecpmb = Integer.parseInt(customerVersionCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d("ttttt", "getAdECPM: "+MApp.getInstance().getAdECPM());
                            Log.d("ttttt", "ecpmb: "+ecpmb);
                            // The threshold comes from getCustomerVersionCode, falling back to 100
                            // when it does not parse. With a stored 12 against 100, no activation
                            // report is sent.
                            if (MApp.getInstance().getAdECPM() >= ecpmb) {
                                AdCommonBizUtils.uploadActive(mSubscriptions);//上报激活预估
                            }
                        }
                    }
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad,int closeType) {
                Log.i(TAG, "onSplashAdClose" + closeType);
                // Close type 1 goes straight to toJumpMain and skips isFinish. Any other type goes
                // through goToMainActivity, which may only finish this activity.
                if (closeType == 1) {
                    toJumpMain();
                } else {
                    goToMainActivity();
                }
            }
        });
        mAdSplashManager.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");
    }


    /**
     * Entry to the second chain (Kuaishou, then requestSplashScreenGDTAdTwo) when ads are allowed;
     * otherwise it jumps straight to MainActivity.
     */
    private void load2ad(){
        if(MApp.getInstance().isCanAd(true)) {
            requestSplashScreenKSAd();
        }else{//跳转主页
            toJumpMain();
        }
    }
    /**
     * Mirrors loadSplashAdGroMore through mAdSplashManager2, but failures go to
     * requestSplashScreenGDTAdTwo and every close uses toJumpMain.
     */
    private void loadSplashAdGroMore2() {
        Log.i(TAG, "loadSplashAdGroMore2");
        mAdSplashManager2 = new AdSplashManager(this,new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess2");
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                Log.i(TAG, "onSplashLoadFail2");
                requestSplashScreenGDTAdTwo();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                View view = ad.getSplashView();
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad,CSJAdError adError) {
                Log.i(TAG, "onSplashRenderFail2");
                requestSplashScreenGDTAdTwo();
            }
        },new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        String ecpm = showEcpm.getEcpm();
                        if (!TextUtils.isEmpty(ecpm)) {
                            // Rounded the same way as the primary eCPM. Here the comparison sits
                            // inside the try, so a threshold that does not parse skips both
                            // reports instead of falling back to 100.
                            MApp.getInstance().setAdECPM2(Math.round(Math.round(Float.parseFloat(ecpm)) / 100f));
                            int appVersionCode = 100;
                            String customerMiniAppVersionCode = MApp.getInstance().getCustomerMiniAppVersionCode();
                            try {
                                appVersionCode = Integer.parseInt(customerMiniAppVersionCode);
                                if (MApp.getInstance().getAdECPM2() >= appVersionCode) {
                                    AdCommonBizUtils.uploadRegister(mSubscriptions);//上报注册预估
                                    AdCommonBizUtils.uploadPay(mSubscriptions);//上报付费
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad,int closeType) {
               toJumpMain();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

        });
        mAdSplashManager2.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");
    }

    /**
     * isFinish runs first. When this activity sits above an existing task and was started by the
     * launcher's MAIN intent, it just finishes and MainActivity is not started again. Otherwise
     * only the first call gets past isCSJJump to toJumpMain.
     */
    private void goToMainActivity() {
        if(isFinish()){
            return;
        }
        if(isCSJJump) return;
        isCSJJump = true;

        toJumpMain();
    }
    /**
     * Single entry for starting the ad load; callers may race, as described at isLoad.
     */
    private void delayLoadAd(){
        if(!isLoad){
            isLoad = true;
            loadAd();
        }
    }


    /**
     * 快手 开屏
     *
     */
    public void requestSplashScreenKSAdOne() {
        // Second step of the primary chain. A load error, a show error or a null load manager
        // passes to requestSplashScreenGDTAdOne. The end of the show goes through
        // goToMainActivity, while a skip goes straight to toJumpMain.
        SplashAdExtraData request = new  SplashAdExtraData();
        request.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(0L /* Kuaishou splash position id */).build();
        scene.setSplashExtraData(request);
        if (null != KsAdSDK.getLoadManager()) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + message);
                    requestSplashScreenGDTAdOne();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    Log.e(TAG, "load feed ks ad error :开屏\u2f34告\u2f34告请求填充 "  + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    View view = ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdShowStart() {

                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            requestSplashScreenGDTAdOne();
                        }

                        @Override
                        public void onAdShowEnd() {
                            goToMainActivity();
                        }

                        @Override
                        public void onSkippedAd() {
                            toJumpMain();
                        }
                    });
                    // -1 is MATCH_PARENT for both width and height, so the ad view fills the
                    // container.
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    mSplashContainer.addView(view);
                }
            });
        }else{
            requestSplashScreenGDTAdOne();
        }
    }
    //加載開屏廣告
    public void requestSplashScreenKSAd() {

        // First step of the second chain. It reports from the eCPM as soon as the ad loads, before
        // it shows, and load or show errors and a null load manager pass to
        // requestSplashScreenGDTAdTwo.
        SplashAdExtraData request = new  SplashAdExtraData();
        request.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(0L /* Kuaishou splash position id */).build();
        scene.setSplashExtraData(request);
        if (null != KsAdSDK.getLoadManager()) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                    requestSplashScreenGDTAdTwo();
                }

                @Override
                public void onRequestResult(int i) {
                    Log.e(TAG, "load feed ks ad error :开屏\u2f34告\u2f34告请求填充 "  + i);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {

                    if(ksSplashScreenAd!=null){
                        try{
                            // Example: a getECPM of 25000 becomes 250.0 and rounds to 250, which
                            // meets a threshold of 100, so register and pay are reported. A
                            // threshold that does not parse throws inside the try, and nothing is
                            // sent.
                            MApp.getInstance().setAdECPM2(Math.round(ksSplashScreenAd.getECPM()/100f));
                            String customerMiniAppVersionCode = MApp.getInstance().getCustomerMiniAppVersionCode();
                            int appVersionCode = Integer.parseInt(customerMiniAppVersionCode);
                            if (MApp.getInstance().getAdECPM2() >= appVersionCode) {
                                AdCommonBizUtils.uploadRegister(mSubscriptions);//上报注册预估
                                AdCommonBizUtils.uploadPay(mSubscriptions);//上报付费
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    View view = ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onDownloadTipsDialogShow() {
                            // do nothing
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            // do nothing
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                            // do nothing
                        }

                        @Override
                        public void onAdClicked() {
                            // do nothing
                        }

                        @Override
                        public void onAdShowStart() {
                            // do nothing
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            requestSplashScreenGDTAdTwo();
                        }

                        @Override
                        public void onAdShowEnd() {
                            toJumpMain();
                        }

                        @Override
                        public void onSkippedAd() {
                            toJumpMain();
                        }
                    });
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    mSplashContainer.addView(view);
                }
            });
        }else{
            requestSplashScreenGDTAdTwo();
        }

    }
    /**
     * Finishes after starting MainActivity so Back from there does not return to the splash.
     */
    private void toJumpMain(){
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Has the side effect of finishing the activity when it returns true, so callers must stop
     * there. The case covered is a launcher tap that places this activity on top of a task that
     * already has a root.
     */
    public boolean isFinish(){
        boolean flag = false;
        // 如果当前Activity不在栈底  并且  Intent拥有LAUNCHER和Action
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending timers and requests so their callbacks cannot touch finished views
        // or start MainActivity late.
        if(mSubscriptions!=null){
            for (io.reactivex.disposables.Disposable disposable : mSubscriptions) {
                if(disposable!=null && !disposable.isDisposed()) disposable.dispose();
            }
            mSubscriptions.clear();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing Back keeps the user on the splash until an ad callback or the consent popup
        // moves the flow on.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }






    /****************备用广点通*********************/
    public void requestSplashScreenGDTAdOne() {
        // Last step of the primary chain. It clears the container before showAd so an earlier
        // provider's view is not left underneath.
        SplashAD splashAD = new SplashAD(mContext,"YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADDismissed() {
                // Example: a last tick of 3000 is over 1000 and goes straight to toJumpMain. A
                // last tick of 800, or no tick at all (0), goes through goToMainActivity with its
                // isFinish check.
                if (onADTick > 1000) {
                    toJumpMain();
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void onADTick(long l) {
                onADTick = l;
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "全屏视频\u2f34告请求失败" + adError.getErrorCode()
                        + adError.getErrorMsg());
                // Having no backup ad ends the chain, so the flow moves on to MainActivity.
                goToMainActivity();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

        }, 0);
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);

    }
    /**
     * Last step of the second chain. Dismissal and no-fill both end in toJumpMain, so this path
     * always leaves the splash.
     */
    public void requestSplashScreenGDTAdTwo() {
        SplashAD splashAD = new SplashAD(mContext,"YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADDismissed() {
                toJumpMain();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "全屏视频\u2f34告请求失败" + adError.getErrorCode()
                        + adError.getErrorMsg());
                toJumpMain();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

        }, 0);
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);

    }



    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_splash;
    }




    private String getToken() {
        return null;
    }


    /**
     * Registered by loadAdWithCallback when init has not finished. Both success and fail wait 10
     * ms and switch to the main thread through observeOn before delayLoadAd, so loading and view
     * work run on the UI thread whatever thread calls back. A failed init still tries loading, and
     * its failures then move down the provider chain.
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
        @Override
        public void success() {
            Log.i(TAG, "mSettingConfigCallback success");
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    delayLoadAd();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }));

        }

        @Override
        public void fail(int code, String msg) {
            Log.e(TAG, "init fail" + code + msg);
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    delayLoadAd();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    };


}
