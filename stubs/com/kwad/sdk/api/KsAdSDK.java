// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not served by the registry. It acts as an ad
// network with nothing to show: init and start succeed, and once initialised its load manager
// answers every splash request with onError (no fill), posted on the main looper as a network
// would.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        loadManager = new KsLoadManager() {
            @Override
            public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(40003, "no fill");
                    }
                });
            }
        };
        final KsInitCallback callback = sdkConfig.initCallback;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public static void start() {
        final KsInitCallback callback = config == null ? null : config.startCallback;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null until init has been called. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
