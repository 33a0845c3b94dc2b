package com.weltario.pedometer.http;

import android.content.Context;

import com.weltario.pedometer.http.req.LoginRequest;
import com.weltario.pedometer.http.resp.InitResp;
import com.weltario.pedometer.http.resp.LoginResp;

import io.reactivex.Observable;

/**
 * The backend calls of the app (skeleton: the HTTP layer is being written).
 */
public class RREnpcrypRetrofitWrapper {
    private static final RREnpcrypRetrofitWrapper INSTANCE = new RREnpcrypRetrofitWrapper();

    public static RREnpcrypRetrofitWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<InitResp> init() {
        return Observable.error(new RRRetrofitUtil.APIException("-1", "offline"));
    }

    public Observable<LoginResp> doLogin(LoginRequest request) {
        return Observable.error(new RRRetrofitUtil.APIException("-1", "offline"));
    }

    public Observable<Object> uploadChannelInfo(Context context) {
        return Observable.error(new RRRetrofitUtil.APIException("-1", "offline"));
    }

    public Observable<Object> uploadAdEvent(String event, String oaid) {
        return Observable.error(new RRRetrofitUtil.APIException("-1", "offline"));
    }
}
