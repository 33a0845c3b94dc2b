// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by the registry: a
// loaded information-flow ad (this stand-in never loads one).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
