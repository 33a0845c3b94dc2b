/*
 * Connects BloodPressureCalendarActivity's annotated view fields to views in its layout and routes
 * four button clicks to its onClick. The constructor looks up each id under source and throws,
 * naming the field, if a view is missing or of the wrong type. For the back, report, prev and next
 * buttons it also keeps the view and attaches a debouncing listener. unbind must come after
 * binding and may run at most once: it nulls every field, removes the four listeners and then
 * rejects any second call.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureCalendarActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    public BloodPressureCalendarActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners attached to them.
     */
    public View viewBack;
    public View viewReport;
    public View viewPrev;
    public View viewNext;

    @UiThread
    public BloodPressureCalendarActivity_ViewBinding(BloodPressureCalendarActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BloodPressureCalendarActivity_ViewBinding(final BloodPressureCalendarActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_bp_cal_iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.act_bp_cal_iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // calls onClick once. All four buttons share the activity's single onClick, which switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_bp_cal_iv_report, "field 'ivReport' and method 'onClick'");
        target.ivReport = Utils.castView(view, R.id.act_bp_cal_iv_report, "field 'ivReport'", ImageView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_bp_cal_iv_prev, "field 'ivPrev' and method 'onClick'");
        target.ivPrev = Utils.castView(view, R.id.act_bp_cal_iv_prev, "field 'ivPrev'", ImageView.class);
        viewPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_month, "field 'tvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_bp_cal_iv_next, "field 'ivNext' and method 'onClick'");
        target.ivNext = Utils.castView(view, R.id.act_bp_cal_iv_next, "field 'ivNext'", ImageView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_gv_calendar, "field 'gvCalendar'", GridView.class);
        target.llStatusCard = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_ll_status_card, "field 'llStatusCard'", LinearLayout.class);
        // No type cast is needed because the field is a plain View.
        target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bp_cal_view_status_color, "field 'viewStatusColor'");
        target.tvBpValue = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_bp_value, "field 'tvBpValue'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_status, "field 'tvStatus'", TextView.class);
        target.tvPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_pulse, "field 'tvPulse'", TextView.class);
        target.rvDayRecords = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_rv_day_records, "field 'rvDayRecords'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bp_cal_tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodPressureCalendarActivity target = this.target;
        // Clearing target before anything else makes any later call fail here instead of clearing
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivReport = null;
        target.tvTitle = null;
        target.ivPrev = null;
        target.tvMonth = null;
        target.ivNext = null;
        target.gvCalendar = null;
        target.llStatusCard = null;
        target.viewStatusColor = null;
        target.tvBpValue = null;
        target.tvStatus = null;
        target.tvPulse = null;
        target.rvDayRecords = null;
        target.tvEmpty = null;

        // Removing the listeners drops their references to the activity, since each listener calls
        // back into target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewPrev.setOnClickListener(null);
        viewPrev = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
