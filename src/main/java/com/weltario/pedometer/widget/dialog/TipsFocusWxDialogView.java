/*
 * Shows the dialog_tips_focus_wx layout. Its copy button puts the app name from R.string.app_name
 * on the clipboard and closes the dialog. It then opens WeChat through the app-wide WeChat API
 * from MApp, or only shows a toast when WeChat is not installed. The close button only dismisses.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;

import cn.weltario.baselib.utils.ToastUtil;

/**
 * Customer service: follow the app's WeChat official account and leave a message there. Copy puts
 * the account's name on the clipboard and opens WeChat.
 */
public class TipsFocusWxDialogView extends CenterPopupView {

    public TipsFocusWxDialogView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tips_focus_wx;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.dialog_tips_focus_wx_tv_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label "wx" is not what gets pasted; the copied text is the app's name.
                clipboard.setPrimaryClip(ClipData.newPlainText("wx", getContext().getString(R.string.app_name)));
                dismiss();
                IWXAPI api = MApp.getInstance().getWxapi();
                // The name is already copied before this check, so the user keeps it even when
                // WeChat cannot be opened.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showMidleToast("公众号名称已复制，请先安装微信客户端！");
                    return;
                }
                ToastUtil.showMidleToast("公众号名称已复制");
                api.openWXApp();
            }
        });
        findViewById(R.id.dialog_tips_focus_wx_tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
