/*
 * Binds WXLoginActivity to its layout. The agreement checkbox is found and stored in the
 * activity's checkBox field. Each of five views (phone login, login row, user agreement, close and
 * privacy) gets a debouncing click listener that calls the same onClicked, which tells them apart
 * by view id. Each view is kept in its own field so unbind can detach exactly those listeners.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
    private WXLoginActivity target;

    private View view7f0901da;
    private View view7f0901d9;
    private View view7f0901db;
    private View view7f0901d8;
    private View view7f0901dc;

    /**
     * Searches the window's decor view, so the content layout must be set first; a missing id
     * makes the required lookup throw with the named member in its message.
     */
    public WXLoginActivity_ViewBinding(WXLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXLoginActivity_ViewBinding(final WXLoginActivity target, View source) {
        this.target = target;

        // The single local view is reused for each lookup; the per-view fields, not this local,
        // keep the references unbind needs.
        View view;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_wx_login_cb_agree, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.act_wx_login_phone_login, "method 'onClicked'");
        view7f0901da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_wx_login_ll, "method 'onClicked'");
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_wx_login_xy, "method 'onClicked'");
        view7f0901db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_wx_login_iv_close, "method 'onClicked'");
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_wx_login_yinsi, "method 'onClicked'");
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind fail fast
        // with the exception instead of touching the views again.
        WXLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;

        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f0901db.setOnClickListener(null);
        view7f0901db = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
    }
}
