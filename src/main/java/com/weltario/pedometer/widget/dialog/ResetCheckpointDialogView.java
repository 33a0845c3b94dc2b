package com.weltario.pedometer.widget.dialog;

import android.content.Context;

/**
 * After a wrong full board of the idiom game: pay to play the level again, or cancel.
 */
public class ResetCheckpointDialogView extends DoubleTipsDialogView {

    public ResetCheckpointDialogView(Context context, String msg) {
        super(context, msg, "继续闯关");
    }
}
