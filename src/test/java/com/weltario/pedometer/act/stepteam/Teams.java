package com.weltario.pedometer.act.stepteam;

import static com.weltario.pedometer.TestBackend.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.resp.LoginResp;

import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** What the team tests share: a login by phone (the seeded team heads) and taps on lists and dialogs. */
final class Teams {

    private Teams() {
    }

    /** init and a login with the SMS code the stand-in sent to the phone. */
    static LoginResp loginByPhone(String phone) {
        RREnpcrypRetrofitWrapper api = RREnpcrypRetrofitWrapper.getInstance();
        UserDataCacheManager.getInstance().setTempAesKey(await(api.init()).aesKey);
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        await(api.sendVerifySms(request));
        request.code = Backend.SMS_INBOX.get(phone);
        LoginResp user = await(api.doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(user);
        return user;
    }

    /** The shown row of a list whose text view (by id) reads text, or null. */
    static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.contentEquals(tv.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether a question dialog is on screen. */
    static boolean asked() {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_double_tips_tv_submit) != null);
    }

    /** Taps the confirm button of the question dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_double_tips_tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the idle that ButterKnife's debouncing waits for. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
