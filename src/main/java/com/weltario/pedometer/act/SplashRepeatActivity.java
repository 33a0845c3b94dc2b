/*
 * Shows a full-screen splash ad and finishes the activity once the ad ends or every ad source has
 * failed. initData shows a partial progress bar and, if the app allows ads, requests a CSJ splash
 * through AdSplashManager. A CSJ load or render failure hands off to the Kuaishou request, and a
 * Kuaishou error, show error or missing load manager hands off to the GDT request. Each ad is
 * shown inside the one FrameLayout container. Closing, skipping or ending any ad, or GDT reporting
 * no ad, calls goToMainActivity.
 */
package com.weltario.pedometer.act;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.weltario.baselib.act.AbsActivity;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.config.UIUtils;
import com.weltario.pedometer.config.manager.AdSplashManager;
import com.weltario.pedometer.util.RRStatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRepeatActivity extends AbsActivity {

    private static final String TAG = "SplashTwoActivity";
    private final boolean mForceLoadBottom = true;


    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;
    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;

    /**
     * Released in onDestroy, where each non-null, undisposed entry is disposed and the list is
     * then emptied.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    protected int getChildLayoutRes(){
        return R.layout.act_splash;
    }

    @Override
    protected void initData() {
        loadAdWithCallback();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the display from turning off while the splash ad plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RRStatusBarUtil.setTransparentForImageView(this,null);
    }

    /**
     * Sets the bar to 2 of a maximum 10, so 20% filled; it does nothing when the bar is unbound or
     * not yet attached to a window.
     */
    private void showpbStep() {
        if (pbStep != null&&pbStep.isAttachedToWindow()){
            pbStep.setMax(10);
            pbStep.setProgress(2);
        }
    }

    /**
     * Holds the manager of the latest CSJ request; a new one replaces it each time
     * loadSplashAdGroMore runs.
     */
    private AdSplashManager mAdSplashManager;

    /**
     * Runs from initData: progress first, then the ad chain if MApp allows ads for the true flag,
     * otherwise the activity finishes at once.
     */
    private void loadAdWithCallback() {
        showpbStep();
        if (MApp.getInstance().isCanAd(true)){
            delayLoadAd();
        }else {
            goToMainActivity();
        }
    }

    // Loads the CSJ splash ad first; on failure falls back to Kuaishou, then GDT
    private void loadSplashAdGroMore() {

        // The first listener reports loading and rendering, the second reports user interaction;
        // nothing is shown on load success, only after rendering succeeds.
        mAdSplashManager = new AdSplashManager(this,new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                View splashView = csjSplashAd.getSplashView();
                // A View that still has a parent cannot be added to another ViewGroup, so the
                // splash view is detached before being added.
                UIUtils.removeFromParent(splashView);
                // Empties the container so the CSJ view is its only child.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure takes the same fallback as a load failure.
                requestSplashScreenKSAdOne();
            }
        },
                new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                // Any close, whatever the int reason passed in, ends the splash.
                goToMainActivity();
            }
        }
        );
        mAdSplashManager.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");

    }

    /**
     * Only calls finish(); it starts no activity itself.
     */
    private void goToMainActivity() {
        finish();
    }

    public void requestSplashScreenKSAdOne() {
        SplashAdExtraData extraData = new SplashAdExtraData();
        // Turns off the shake interaction for this splash ad.
        extraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(0L).build();
        scene.setSplashExtraData(extraData);

        // Without a Kuaishou load manager there is nothing to request, so the chain moves straight
        // to GDT.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager()
                    .loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
                            requestSplashScreenGDTAdTwo();
                        }

                        @Override
                        public void onRequestResult(int adNumber) {
                            // Only logs the result count; the flow continues through
                            // onSplashScreenAdLoad or onError.
                            Log.e(TAG, "load feed ks ad error :\u5f00\u5c4f\u2f34\u544a\u2f34\u544a\u8bf7\u6c42\u586b\u5145 " + adNumber);
                        }

                        @Override
                        public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                            // The interaction listener decides what follows: a show error falls
                            // back to GDT, while the ad ending or being skipped finishes the
                            // activity.
                            View view =
                                    ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                                        @Override
                                        public void onAdClicked() {
                                        }

                                        @Override
                                        public void onAdShowError(int code, String msg) {
                                            requestSplashScreenGDTAdTwo();
                                        }

                                        @Override
                                        public void onAdShowStart() {
                                        }

                                        @Override
                                        public void onAdShowEnd() {
                                            goToMainActivity();
                                        }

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
                                        public void onSkippedAd() {
                                            goToMainActivity();
                                        }
                                    });
                            // Both -1 values equal MATCH_PARENT, so the ad view fills the
                            // container in width and height.
                            view.setLayoutParams(
                                    new FrameLayout.LayoutParams(-1, -1));

                            mSplashContainer.addView(view);
                        }
                    });
        } else {
            requestSplashScreenGDTAdTwo();
        }
    }

    /**
     * Checks isCanAd(true) again and then starts the CSJ request directly, with no wait added
     * here.
     */
    private void delayLoadAd() {
        if (MApp.getInstance().isCanAd(true)){
            loadSplashAdGroMore();

        }else {
            goToMainActivity();
        }
    }

    private String getToken(){
        return null;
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
        // Disposes every pending subscription so none outlives the destroyed activity.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
            }
            mSubscriptions.clear();
        }
    }

    // Home and back keys are swallowed while the splash ad is showing
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void requestSplashScreenGDTAdTwo() {
        // Last source in the chain: dismissal and having no ad both finish the activity, so the
        // splash always ends from here.
        SplashAD splashAD = new SplashAD(mContext, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Logs the error code and message, then finishes because no further ad source
                // remains.
                Log.d(TAG, "\u5168\u5c4f\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + adError.getErrorCode() + adError.getErrorMsg());
                goToMainActivity();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADExposure() {}

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {}
        }, 0);
        // Removes any earlier ad view, such as a Kuaishou view that failed to show, before GDT
        // renders into the container.
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }
}
