/*
 * Requests one splash ad for a given slot code and passes each of the four load and render
 * outcomes on to the screen's load listener unchanged. The screen's show and close listener is
 * attached to the ad only after rendering succeeds, so it hears nothing from an ad that failed to
 * load or render.
 */
package com.weltario.pedometer.config.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads one CSJ splash ad for a screen and hands its load, render, show and close events to the
 * screen's two listeners.
 */
public class AdSplashManager {
    /**
     * Passed to loadSplashAd as its timeout in milliseconds, so 3500 gives the request 3.5
     * seconds.
     */
    private static final int LOAD_TIMEOUT_MS = 3500;

    private final Activity mActivity;
    private final TTAdNative.CSJSplashAdListener mLoadListener;
    private final CSJSplashAd.SplashAdListener mAdListener;

    public AdSplashManager(Activity activity, TTAdNative.CSJSplashAdListener loadListener,
                           CSJSplashAd.SplashAdListener adListener) {
        this.mActivity = activity;
        this.mLoadListener = loadListener;
        this.mAdListener = adListener;
    }

    public void loadSplashAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        // A new TTAdNative is created for each load and bound to this screen's activity.
        TTAdSdk.getAdManager().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                mLoadListener.onSplashLoadSuccess(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                mLoadListener.onSplashLoadFail(adError);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Attached before the screen learns of the rendered ad, so the listener is already
                // in place whenever the screen shows it.
                ad.setSplashAdListener(mAdListener);
                mLoadListener.onSplashRenderSuccess(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
                mLoadListener.onSplashRenderFail(ad, adError);
            }
        }, LOAD_TIMEOUT_MS);
    }
}
