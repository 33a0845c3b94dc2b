package com.weltario.pedometer.util;

import android.content.Context;

import com.weltario.pedometer.act.user.LoginActivity;
import com.weltario.pedometer.common.UserDataCacheManager;

/**
 * Checks shared by the screens.
 */
public class CommonBizUtils {

    /**
     * The login gate: true when the user is logged in; otherwise the login screen opens and the
     * caller stops with false.
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        LoginActivity.startActivity(context);
        return false;
    }
}
