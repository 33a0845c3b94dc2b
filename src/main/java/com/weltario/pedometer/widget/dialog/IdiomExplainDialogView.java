package com.weltario.pedometer.widget.dialog;

import android.content.Context;

/**
 * The idiom just solved with its explanation; submit goes on to the next level.
 */
public class IdiomExplainDialogView extends DoubleTipsDialogView {

    public IdiomExplainDialogView(Context context, String idiom, String explain) {
        super(context, idiom + "\n" + explain, "下一关");
    }
}
