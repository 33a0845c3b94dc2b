/*
 * Converts dp to whole pixels, rounding to nearest: 1.5 dp at density 3 gives 5.
 */
package cn.weltario.baselib.view.viewpagerindicator.buildins;

import android.content.Context;

/**
 * Sizes for the tab strip.
 */
public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
