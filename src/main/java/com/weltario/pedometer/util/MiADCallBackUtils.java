/*
 * Loads and shows interstitial and banner ads through the mimo SDK. One live instance of each is
 * kept in static fields, and every new request destroys the previous ad first. Both loaders can
 * enforce a five-minute gap between requests using the timestamp fields. When a mimo load or
 * render fails, both hand off to ADCallBackUtils, subject to MApp.isCanHAd(false). A click on
 * either ad calls AdUtils.openAd2 only when MApp.isCanAd(true) allows it and today's play count is
 * positive. The context passed in must be an Activity, because it is cast for showAd.
 */
package com.weltario.pedometer.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.common.UserDataCacheManager;

import d6.b;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MiADCallBackUtils {

    public static final String TAG = "ADCallBackUtils";
    /**
     * At most one banner and one interstitial are held at a time. The loaders destroy and null the
     * old value before creating a replacement.
     */
    public static BannerAd bannerAd;
    public static InterstitialAd interstitialAd;

    /**
     * 用于管理 Disposable 订阅对象的集合
     */
    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    public static int number = 0;
    //插屏广告上一次加载的时间
    public static long lastInterstitialShow = 0;
    //信息流广告上一次加载的时间
    public static long lastInfoShow = 0;
    public static int lastInfoShowNumber = 0;
    public static int lastInterstitialShowNumber = 0;
    public static b mAdInterstitialFullManagerFull;

    /**
     * Releases both SDK ads but leaves the fields pointing at them. Only a later load replaces
     * those references.
     */
    public static void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * codeId is the mimo slot, while codeId2 and feedId are used only for the ADCallBackUtils
     * fallback. closeTA turns on the five-minute throttle. adCallBack may be null, and it hears
     * only about the mimo ad's close and click; the fallback ad gets an empty callback.
     */
    public static void loadMiInteractionAd(Context mContext, String codeId, String codeId2, long feedId, ADCallBack
            adCallBack, boolean closeTA) {
        if (closeTA) {
            //获取当前系统时间戳，用于记录是否处于间隔时间中
            long lastInterstitialShow1 = System.currentTimeMillis();
            //上一次展示插屏距离此插屏请求超过 5分钟就加载
            if (lastInterstitialShow != 0 && (lastInterstitialShow1 - lastInterstitialShow) < 1000 * 60 * 5) {
                return;
            }
            // The timestamp is stored before loading, so a failed load still starts the gap.
            // Example: a request at 1,000,000 ms is stored. One at 1,200,000 returns, because
            // 200,000 < 300,000. One at 1,300,000 loads, because 300,000 is not less than 300,000.
            // When closeTA is false the timestamp is neither checked nor updated.
            lastInterstitialShow = lastInterstitialShow1;
        }

        // 销毁旧的插屏广告实例
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        //创建插屏广告 InterstitialAd
        interstitialAd = new InterstitialAd();

        ADParams params = new ADParams.Builder().setUpId(codeId).build();

        //加载广告 InterstitialAd
        interstitialAd.loadAd(params, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.i(TAG, "tttttt success: onAdLoadFailed "+i+s);
                // The fallback needs both isCanHAd(false) and a positive play count today.
                // Otherwise the failure ends here and adCallBack is never called.
                if (MApp.getInstance().isCanHAd(false)) {
                    if (UserDataCacheManager.getInstance().getTodayPlayNumber() > 0) {
                        //请求插屏广告
                        ADCallBackUtils.loadCSJInteractionCSJAd(mContext,codeId2,feedId, new ADCallBack() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onClick() {

                            }
                        },  true);
                    }
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // The ad is shown as soon as it loads, inside this callback. If mContext is not an
                // Activity, the cast throws ClassCastException.
                interstitialAd.showAd(((Activity) mContext), new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClosed() {
                        if (null != adCallBack) {
                            adCallBack.onClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        // openAd2 is gated by isCanAd(true) and the play count. The ECPM setters
                        // and the caller's onClick still run on every click.
                        if (MApp.getInstance().isCanAd(true)){
                            if (UserDataCacheManager.getInstance().getTodayPlayNumber() > 0) {
                                AdUtils.openAd2();
                            }
                        }

                        //设置广告的ecpm值
                        MApp.getInstance().setAdECPM(100);
                        MApp.getInstance().setAdECPM2(100);

                        if (null != adCallBack) {
                            adCallBack.onClick();
                        }

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoEnd() {

                    }

                    @Override
                    public void onRenderFail(int i, String s) {
                        // A render failure after a successful load takes the same fallback path,
                        // with the same gates, as a load failure.
                        if (MApp.getInstance().isCanHAd(false)) {
                            if (UserDataCacheManager.getInstance().getTodayPlayNumber() > 0) {
                                //请求插屏广告
                                ADCallBackUtils.loadCSJInteractionCSJAd(mContext,codeId2,feedId, new ADCallBack() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onClick() {

                                    }
                                },  true);
                            }
                        }
                    }
                });
                Log.i(TAG, "tttttt success: onAdLoadSuccess ");
            }

            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "tttttt success: onAdRequestSuccess ");
            }
        });

    }

    /**
     * 信息流
     */
    public static void showInfoCSJAD(Context mContext, String codeId, String codeId2, long feedId,
                                     FrameLayout flAd, boolean closeTA, boolean iSShow) {
        //是否关闭信息流
        if (!iSShow){
            // When iSShow is false the method returns before the throttle. So a suppressed call
            // neither checks nor updates lastInfoShow and does not start a gap.
            return;
        }

        //如果打开了 进行对于间隔策略的判断
        if (closeTA) {
            //获取当前系统时间戳，用于记录是否处于间隔时间中
            long lastInfoShow1 = System.currentTimeMillis();
            //上一次展示信息流距离此次请求超过 5分钟就加载
            if (lastInfoShow > 0 && (lastInfoShow1 - lastInfoShow) < 1000 * 60 * 5) {
                return;
            }
            // This uses the same 300,000 ms window as the interstitial, recorded before loading.
            // Example: with lastInfoShow at 5,000,000, a request at 5,250,000 returns and one at
            // 5,300,000 proceeds.
            lastInfoShow = lastInfoShow1;
        }

        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        //创建信息流 BannerAd
        bannerAd = new BannerAd();

        ADParams params = new ADParams.Builder().setUpId(codeId).build();

        //加载广告 BannerAd
        bannerAd.loadAd(params, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                Log.i(TAG, "tttttt showInfoCSJAD : onBannerAdLoadSuccess ");
                // Each successful load adds a fresh wrapper to flAd, with full width and height
                // fitted to its content. That wrapper is the only view removed on render failure
                // or dismiss, so flAd's other children stay untouched.
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setPadding(0, 0, 0, k5.b.b(10.0F));
                flAd.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT));
                bannerAd.showAd(((Activity) mContext), frameLayout, new BannerAd.BannerInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "tttttt showInfoCSJAD onAdShow  ");
                    }

                    @Override
                    public void onAdClick() {
                        // Same gate as the interstitial click. Unlike there, no ECPM value is set
                        // and there is no caller callback to notify.
                        if (MApp.getInstance().isCanAd(true)){
                            if (UserDataCacheManager.getInstance().getTodayPlayNumber() > 0) {
                                AdUtils.openAd2();
                            }
                        }
                    }

                    @Override
                    public void onRenderSuccess() {
                        Log.i(TAG, "tttttt showInfoCSJAD onRenderSuccess  ");
                    }

                    @Override
                    public void onRenderFail(int i, String s) {
                        Log.i(TAG, "tttttt showInfoCSJAD onRenderFail : onRenderFail "+i+s);
                        // The empty wrapper is removed before the fallback, so a failed render
                        // leaves no blank slot in flAd. The fallback goes to ADCallBackUtils with
                        // both flags true and is not checked against lastInfoShow.
                        flAd.removeView(frameLayout);
                        if (MApp.getInstance().isCanHAd(false)) {
                            ADCallBackUtils.showInfoCSJAD(mContext, flAd, true, true);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        //信息流关闭后移除该广告
                        Log.i(TAG, "tttttt showInfoCSJAD onAdDismiss  ");
                        flAd.removeView(frameLayout);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.i(TAG, "tttttt showInfoCSJAD : onAdLoadFailed "+i+s);
                // No wrapper has been added yet, so there is nothing to remove. Unlike the
                // interstitial path, this fallback is gated only by isCanHAd(false) and ignores
                // the play count.
                if (MApp.getInstance().isCanHAd(false)) {
                    ADCallBackUtils.showInfoCSJAD(mContext, flAd, true, true);
                }
            }
        });

    }
}
