/*
 * Shows the dialog_zfb_red layout with open and close buttons. Both go first through exit, which
 * dismisses the dialog and tells the listener. Open then asks the package manager for a launch
 * intent for the Alipay package and starts it, or shows a toast when there is none.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.R;

import cn.weltario.baselib.utils.ToastUtil;

/**
 * The Alipay red-packet popup of the home and Mine tabs: it tells how to get the red packet and
 * opens the Alipay app. Leaving it either way tells the listener's exit().
 */
public class ZFBRedDialogView extends CenterPopupView {
    /**
     * Used only to look up the app's launch intent.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private ClickListener clickListener;

    public ZFBRedDialogView(Context context) {
        super(context);
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_zfb_red;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.dialog_zfb_red_tv_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // exit runs first, so the listener hears of leaving even when the app cannot be
                // launched.
                exit();
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE);
                // Null means there is no launchable app under that package, e.g. when the app is
                // not installed.
                if (intent == null) {
                    ToastUtil.showMidleToast("请先安装支付宝客户端！");
                    return;
                }
                getContext().startActivity(intent);
            }
        });
        findViewById(R.id.dialog_zfb_red_tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    private void exit() {
        dismiss();
        if (clickListener != null) {
            clickListener.exit();
        }
    }

    public interface ClickListener {
        void exit();
    }
}
