// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served by the registry: dp to
// px from the system display metrics.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
