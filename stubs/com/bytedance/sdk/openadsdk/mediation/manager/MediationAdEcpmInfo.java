// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by the registry: the
// eCPM of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private String ecpm;

    public String getEcpm() {
        return ecpm;
    }
}
