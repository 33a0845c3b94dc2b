/*
 * Shows a centred popup from the dialog_route_mark_tips layout, filled once in onCreate with the
 * constructor's name and description. Its single ok button only dismisses it and tells no one, so
 * there is no listener to set.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.pedometer.R;

/**
 * A node of a route challenge: its name and what it tells.
 */
public class RouteMarkTipsDialogView extends CenterPopupView {
    private final String name;
    private final String des;

    public RouteMarkTipsDialogView(Context context, String name, String des) {
        super(context);
        this.name = name;
        this.des = des;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_route_mark_tips;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_route_mark_tips_tv_name)).setText(name);
        ((TextView) findViewById(R.id.dialog_route_mark_tips_tv_des)).setText(des);
        // The only exit the layout offers; no callback follows the dismiss.
        findViewById(R.id.dialog_route_mark_tips_tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
