package com.weltario.pedometer.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.weltario.pedometer.common.UserDataCacheManager;

import java.util.List;

/**
 * The app's CSJ ads: the information-flow ad in a frame of the home and Mine tabs, the
 * interstitial between idiom levels and the full-screen ad that pays an idiom hint. With closeTA
 * an information-flow ad or an interstitial is skipped while the last one is less than five
 * minutes old. The full-screen ad is one the user asked for, so it is never skipped.
 */
public class ADCallBackUtils {
    public static final String TAG = "ADCallBackUtils";
    private static final String INFO_AD_CODE_ID = "CSJ_INFO_AD_CODE_ID";
    private static final long AD_INTERVAL = 1000 * 60 * 5;
    //信息流广告上一次加载的时间
    private static long lastInfoShow = 0;

    /**
     * 信息流: the ad fills flAd; when none comes the frame is emptied and hidden.
     */
    public static void showInfoCSJAD(Context mContext, final FrameLayout flAd, boolean closeTA, boolean isShow) {
        if (!isShow) {
            return;
        }
        if (closeTA) {
            long now = System.currentTimeMillis();
            if (lastInfoShow != 0 && now - lastInfoShow < AD_INTERVAL) {
                return;
            }
            lastInfoShow = now;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(INFO_AD_CODE_ID).build();
        TTAdSdk.getAdManager().createAdNative(mContext).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "showInfoCSJAD onError " + code + message);
                flAd.removeAllViews();
                flAd.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                flAd.removeAllViews();
                flAd.addView(ad.getExpressAdView());
                flAd.setVisibility(View.VISIBLE);
                ad.render();
            }
        });
    }

    /**
     * 插屏: the interstitial, a CSJ full-screen ad of the interstitial kind (its codeId tells).
     */
    public static void loadCSJInteractionCSJAd(Context mContext, String codeId, long feedId, ADCallBack adCallBack, boolean closeTA) {
        if (closeTA) {
            long now = System.currentTimeMillis();
            long lastShow = UserDataCacheManager.getInstance().getChaPingShowTime();
            if (lastShow != 0 && now - lastShow < AD_INTERVAL) {
                return;
            }
            UserDataCacheManager.getInstance().setChaPingShowTime(now);
        }
        loadFullScreenAd(mContext, codeId, adCallBack);
    }

    /**
     * 全屏视频: adCallBack.onClose runs when the user has closed the ad.
     */
    public static void loadCSJInteractionCSJAdFull(Context mContext, String codeId, long feedId, ADCallBack adCallBack, boolean closeTA) {
        loadFullScreenAd(mContext, codeId, adCallBack);
    }

    private static void loadFullScreenAd(final Context mContext, String codeId, final ADCallBack adCallBack) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(mContext).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "loadFullScreenAd onError " + code + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adCallBack != null) {
                            adCallBack.onClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adCallBack != null) {
                            adCallBack.onClose();
                        }
                    }
                });
                // mContext must be an Activity, as for every ad shown over a screen.
                ad.showFullScreenVideoAd((Activity) mContext);
            }
        });
    }
}
