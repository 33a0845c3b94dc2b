package com.weltario.pedometer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.common.Constants;

/**
 * Where WeChat delivers its answer to a request of this app (login, share): the SDK reads the
 * answer from the intent, it goes out on RxBus "WX_CALLBACK" to the screen that asked, and this
 * screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** An intent that is no answer from WeChat only closes the screen. */
    private void handleIntent(Intent intent) {
        if (!MApp.getInstance().getWxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        RxBus.get().post(Constants.WX_CALLBACK, baseResp);
        finish();
    }
}
