/*
 * Builds a centred popup from the dialog_double_tips layout that shows a message and wires its
 * cancel and confirm buttons to an optional SubmitListener. Three public constructors funnel into
 * one private one, defaulting the confirm text to null and dismissOnSubmit to true. Every field
 * they set is read only when the popup library calls onCreate. A listener set at any time before a
 * click is the one that click reaches.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.R;

/**
 * A question with a cancel and a confirm button. Both close the dialog, except that a dialog
 * built with dismissOnSubmit false stays open on confirm until its caller calls toDismiss (e.g.
 * once a permission is granted).
 */
public class DoubleTipsDialogView extends CenterPopupView {
    private final String msg;
    /**
     * Null or empty keeps whatever confirm label the layout itself defines.
     */
    private final String submitText;
    private final boolean dismissOnSubmit;
    /**
     * Optional; when null, clicks still close the dialog as dismissOnSubmit says, but nobody is
     * told.
     */
    private SubmitListener submitListener;

    public DoubleTipsDialogView(Context context, String msg) {
        this(context, msg, null, true);
    }

    public DoubleTipsDialogView(Context context, String msg, String submitText) {
        this(context, msg, submitText, true);
    }

    public DoubleTipsDialogView(Context context, String msg, boolean dismissOnSubmit) {
        this(context, msg, null, dismissOnSubmit);
    }

    private DoubleTipsDialogView(Context context, String msg, String submitText, boolean dismissOnSubmit) {
        super(context);
        this.msg = msg;
        this.submitText = submitText;
        this.dismissOnSubmit = dismissOnSubmit;
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * The way to close a dialog built with dismissOnSubmit false, whose confirm button leaves it
     * open.
     */
    public void toDismiss() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_double_tips;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_double_tips_tv_msg)).setText(msg);
        TextView tvSubmit = findViewById(R.id.dialog_double_tips_tv_submit);
        if (!TextUtils.isEmpty(submitText)) {
            tvSubmit.setText(submitText);
        }
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs. With dismissOnSubmit false only the
                // callback runs, and the dialog stays up until toDismiss.
                if (dismissOnSubmit) {
                    dismiss();
                }
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
            }
        });
        findViewById(R.id.dialog_double_tips_tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ignores dismissOnSubmit and always closes first, then calls
                // onClickCancel.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
            }
        });
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }
}
