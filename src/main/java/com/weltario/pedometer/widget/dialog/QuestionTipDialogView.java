/*
 * Fills the dialog_question_tip layout with the caller's title and content and routes its three
 * buttons. Ad and submit each close the popup and then call the matching SubmitListener method;
 * cancel only closes it. Whether the ad button shows is decided once in onCreate from
 * MApp.isCanAd(true), so a later change does not update an open dialog.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;

/**
 * A hint of the idiom game: paid in points (submit) or, while ads are allowed, by watching an ad.
 * Each button closes the dialog.
 */
public class QuestionTipDialogView extends CenterPopupView {
    private final String title;
    private final String content;
    /**
     * Optional; without it, submit and ad still close the dialog.
     */
    private SubmitListener submitListener;

    public QuestionTipDialogView(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_question_tip;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_question_tip_tv_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_question_tip_tv_content)).setText(content);
        View tvAd = findViewById(R.id.dialog_question_tip_tv_ad);
        // GONE rather than INVISIBLE, so a hidden ad button takes no space in the layout.
        tvAd.setVisibility(MApp.getInstance().isCanAd(true) ? VISIBLE : GONE);
        tvAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmitAd();
                }
            }
        });
        findViewById(R.id.dialog_question_tip_tv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
            }
        });
        findViewById(R.id.dialog_question_tip_tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel tells no listener, since SubmitListener has no cancel method.
                dismiss();
            }
        });
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickSubmitAd();
    }
}
