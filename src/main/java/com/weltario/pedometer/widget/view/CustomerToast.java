package com.weltario.pedometer.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.weltario.pedometer.http.RRRetrofitUtil;

/**
 * The app's own toast in the middle of the screen: green for a success, dark for a failure or a
 * notice.
 */
public class CustomerToast {

    public static void showToast(Context context, String msg, boolean isSuccess) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(msg);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(isSuccess ? 0xE010C988 : 0xE0333333);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A failed call: the backend's text, or else the error's own message. */
    public static void showError(Context context, Throwable e) {
        showToast(context, e instanceof RRRetrofitUtil.APIException ? ((RRRetrofitUtil.APIException) e).message
                : e.getMessage(), false);
    }
}
