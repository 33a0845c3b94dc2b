/*
 * Shows a title and loads a web address, both taken from the starting intent. startActivity puts
 * the two extras under the same keys that initView and initData read.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.RRStatusBarUtil;

/**
 * A web page of the app (user agreement, privacy policy) under its title.
 */
public class WebYXActivity extends AbsActivity {

    @BindView(R.id.act_yx_webView)
    WebView mWebView;
    @BindView(R.id.act_yx_tvTitle)
    TextView tvTitle;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_web_yx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // With a plain WebViewClient, links inside the page load in this WebView instead of being
        // handed to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.act_yx_iv_back})
    public void onClickedView(View view) {
        finish();
    }
}
