/*
 * Binds WebYXActivity to its layout. The web view and title text are found under the given root
 * and stored in the activity's fields. The back button sends clicks to onClickedView through a
 * debouncing listener, which drops clicks that come too close together. unbind clears both fields
 * and the listener only once; a second call throws.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class WebYXActivity_ViewBinding implements Unbinder {
    private WebYXActivity target;

    private View view7f0901e2;

    /**
     * Defaults the search root to the window's decor view, which holds the content layout once it
     * is set.
     */
    public WebYXActivity_ViewBinding(WebYXActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_yx_webView, "field 'mWebView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_yx_tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_yx_iv_back, "method 'onClickedView'");
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebYXActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tvTitle = null;

        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
    }
}
