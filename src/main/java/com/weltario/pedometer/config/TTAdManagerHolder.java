package com.weltario.pedometer.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ ad SDK once and tells the splash when it is ready.
 */
public class TTAdManagerHolder {
    private static boolean sInit;
    private static boolean sInitSuccess;
    private static TTAdSdk.Callback sInitCallback;

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        sInit = true;
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_CSJ_APP_ID").build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                sInitSuccess = true;
                if (sInitCallback != null) {
                    sInitCallback.success();
                }
            }

            @Override
            public void fail(int code, String msg) {
                if (sInitCallback != null) {
                    sInitCallback.fail(code, msg);
                }
            }
        });
    }

    public static boolean isIsInitSuccess() {
        return sInitSuccess;
    }

    /**
     * A callback registered after the SDK is already up is answered at once, so that the splash
     * never waits for an init that has passed.
     */
    public static void setInitCallback(TTAdSdk.Callback callback) {
        sInitCallback = callback;
        if (sInitSuccess) {
            callback.success();
        }
    }
}
