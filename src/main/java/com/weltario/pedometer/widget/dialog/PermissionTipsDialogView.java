/*
 * Shows the dialog_permission_tips layout with two links and two buttons. The links open the
 * agreement and privacy pages in WebYXActivity without closing the dialog. Agree and close both
 * dismiss it and then call the optional SubmitListener. Only agree writes the first-run flag
 * through UserDataCacheManager.setFirst; closing records nothing.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.user.WebYXActivity;
import com.weltario.pedometer.common.UserDataCacheManager;

/**
 * The first-run dialog: the user agreement and privacy policy, with agree and close. Agreeing is
 * remembered, so that later starts skip it.
 */
public class PermissionTipsDialogView extends CenterPopupView {
    private SubmitListener submitListener;

    public PermissionTipsDialogView(Context context) {
        super(context);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_tips;
    }

    @Override
    protected void onCreate() {
        // Neither link calls dismiss, so the dialog is still showing behind the opened page.
        findViewById(R.id.dialog_permission_tips_tv_agreement).setOnClickListener(v -> WebYXActivity.startActivity(getContext(),
                "用户协议", "http://www.app-host.example/app/rrsportuserAgreement.html"));
        findViewById(R.id.dialog_permission_tips_tv_privacy).setOnClickListener(v -> WebYXActivity.startActivity(getContext(),
                "隐私策略", "http://www.app-host.example/app/rrsportprivacy.html"));
        findViewById(R.id.dialog_permission_tips_tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismiss and the callback, so it is recorded even when
                // no listener is set.
                UserDataCacheManager.getInstance().setFirst();
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
            }
        });
        findViewById(R.id.dialog_permission_tips_tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close writes no flag; what declining means is left to the listener's
                // onClickClose.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
            }
        });
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickClose();
    }
}
