// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: a full-width popup shown at the
// bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
