// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not served by the registry: the
// mediation data of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
