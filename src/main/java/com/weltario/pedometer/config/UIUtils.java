package com.weltario.pedometer.config;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the ad screens.
 */
public class UIUtils {

    /**
     * Detaches a view from its parent, so that it can be added to another container.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
