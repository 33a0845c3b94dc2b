package com.weltario.pedometer.widget.dialog;

import android.content.Context;

/**
 * Asks whether to pick another route, the current one having been taken down.
 */
public class SwitchRouteDialogView extends DoubleTipsDialogView {

    public SwitchRouteDialogView(Context context) {
        super(context, "该路线已下架，是否切换其他路线？", "切换路线");
    }
}
