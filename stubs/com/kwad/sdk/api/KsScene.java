// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not served by the registry: the ad position
// to load, with its splash options.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

public class KsScene {
    private final long posId;
    private SplashAdExtraData splashExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public void setSplashExtraData(SplashAdExtraData splashExtraData) {
        this.splashExtraData = splashExtraData;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
