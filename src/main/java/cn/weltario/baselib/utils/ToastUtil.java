package cn.weltario.baselib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts shown with the application context set once at start.
 */
public class ToastUtil {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A short toast in the middle of the screen.
     */
    public static void showMidleToast(String msg) {
        if (mContext == null) {
            return;
        }
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
