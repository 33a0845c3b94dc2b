/*
 * Wraps the parent's two-callback listener in a single-callback one, so a caller handling only the
 * exchange need not implement cancel. Cancel is then dropped.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;

/**
 * Asks whether to exchange the day's usable steps for distance in a route challenge.
 */
public class RouteActiveChangeStepDialogView extends DoubleTipsDialogView {

    /**
     * The count goes into the message as given, e.g. 5000 reads 今日可用步数5000步.
     */
    public RouteActiveChangeStepDialogView(Context context, int availableSteps) {
        super(context, "今日可用步数" + availableSteps + "步，是否全部兑换为里程？", "兑换");
    }

    public void setOnClickSubmitListener(final SubmitListener submitListener) {
        super.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                submitListener.onClickSubmit();
            }

            // The parent has already closed the dialog on cancel, so nothing more is done.
            @Override
            public void onClickCancel() {
            }
        });
    }

    public interface SubmitListener {
        void onClickSubmit();
    }
}
