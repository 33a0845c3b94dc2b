/*
 * Assigns BloodSugarAllRecordsActivity's view fields from its layout, routes clicks on the back,
 * filter and share icons to its onClick, and undoes all of this in unbind. Each view is looked up
 * by id through Utils, and the description string names the field and method for the error raised
 * when a required view is missing or has the wrong type. view1 to view3 keep the clickable views
 * so that unbind can detach their listeners.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

/**
 * 全部血糖记录页面 ViewBinding
 */
public class BloodSugarAllRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    public BloodSugarAllRecordsActivity target;

    public View view1;
    public View view2;
    public View view3;

    @UiThread
    public BloodSugarAllRecordsActivity_ViewBinding(BloodSugarAllRecordsActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BloodSugarAllRecordsActivity_ViewBinding(BloodSugarAllRecordsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_bs_all_iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.act_bs_all_iv_back, "field 'ivBack'", ImageView.class);
        view1 = view;
        // Passes the tapped view through so the activity's switch on its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.act_bs_all_iv_filter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.act_bs_all_iv_filter, "field 'ivFilter'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.act_bs_all_iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.act_bs_all_iv_share, "field 'ivShare'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These three views are bound as fields only and get no listener.
        target.srl = Utils.findRequiredViewAsType(source, R.id.act_bs_all_srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.act_bs_all_rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bs_all_tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodSugarAllRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind fails at the check
        // above.
        this.target = null;

        target.ivBack = null;
        target.ivFilter = null;
        target.ivShare = null;
        target.srl = null;
        target.rv = null;
        target.tvEmpty = null;

        // Clearing the listeners drops the references the anonymous listeners hold to the
        // activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
