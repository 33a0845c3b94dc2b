/*
 * Builds a modal loading dialog in code: a white, padded vertical column with a spinner above an
 * optional text line. show(msg) sets or hides that line before showing.
 */
package cn.weltario.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the base screens: a spinner with an optional message. It cannot be
 * cancelled by the user; the screen hides it when its request ends.
 */
public class DataLoadingDialog extends Dialog {
    private final TextView mMessage;

    public DataLoadingDialog(Context context) {
        super(context);
        // Neither the back key nor a touch outside closes it, so only dismiss or hide removes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp of padding, e.g. 48 px at density 2.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.DKGRAY);
        mMessage.setVisibility(TextView.GONE);
        layout.addView(mMessage);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the white column visible around the
            // content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(String msg) {
        mMessage.setText(msg);
        // A null or empty message hides the text line, so show("") shows the spinner alone.
        mMessage.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        show();
    }
}
