// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not served by the registry: extra splash
// options.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;

    public void setDisableShakeStatus(boolean disable) {
        disableShakeStatus = disable;
    }
}
