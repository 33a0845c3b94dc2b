/*
 * Reports ad conversion events to the backend through RREnpcrypRetrofitWrapper, each guarded by a
 * flag in UserDataCacheManager that is set only when the upload succeeds. Every request's
 * Disposable goes into the caller's list, so the caller decides when it is disposed.
 */
package com.weltario.pedometer.util;

import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Ad conversion events (activation, next-day retention, registration, payment), each sent to the
 * backend once per install with the device's OAID. A failed upload is tried again next time.
 */
public class AdCommonBizUtils {

    public static void uploadActive(ArrayList<Disposable> subscriptions) {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        if (!cache.isUploadOppo()) {
            upload(subscriptions, "active", cache::setUploadOppo);
        }
    }

    /**
     * Sent on a day after the first activation day.
     */
    public static void uploadActiveNextDay(ArrayList<Disposable> subscriptions) {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        String today = DateUtils.getCurTodayDateStr();
        // The first call only records today as the install day; e.g. recorded on day A, a later
        // call on day A sends nothing and a call on day B sends "next_day".
        if (cache.getFirstInstallDay().isEmpty()) {
            cache.setFirstInstallDay(today);
        } else if (!cache.isUploadOppoNextDay() && !today.equals(cache.getFirstInstallDay())) {
            upload(subscriptions, "next_day", cache::setUploadOppoNextDay);
        }
    }

    public static void uploadRegister(ArrayList<Disposable> subscriptions) {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        if (!cache.isUploadOppoRegister()) {
            upload(subscriptions, "register", cache::setUploadOppoRegister);
        }
    }

    public static void uploadPay(ArrayList<Disposable> subscriptions) {
        UserDataCacheManager cache = UserDataCacheManager.getInstance();
        if (!cache.isUploadOppoPay()) {
            upload(subscriptions, "pay", cache::setUploadOppoPay);
        }
    }

    /**
     * On error the trace is printed and onDone never runs, so the flag stays unset and the next
     * call uploads again.
     */
    private static void upload(ArrayList<Disposable> subscriptions, String event, Runnable onDone) {
        subscriptions.add(RREnpcrypRetrofitWrapper.getInstance()
                .uploadAdEvent(event, UserDataCacheManager.getInstance().getOaid())
                .subscribe(o -> onDone.run(), Throwable::printStackTrace));
    }
}
