/*
 * Finds BloodPressureReportActivity's views by id under a root view, assigns them to its public
 * fields and routes back-button taps to the activity's onClick; unbind reverses this, and may run
 * only once. The back button is the only view with a listener, so it is the one view also kept
 * here for later detaching.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureReportActivity_ViewBinding implements Unbinder {

    public BloodPressureReportActivity target;
    /**
     * Kept so unbind can detach the listener after the activity's field is set to null.
     */
    public View backView;

    @UiThread
    public BloodPressureReportActivity_ViewBinding(BloodPressureReportActivity activity) {
        // Searches the window's decor view, so all ids must be present in the activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BloodPressureReportActivity_ViewBinding(BloodPressureReportActivity target, View source) {
        this.target = target;

        int focusView;
        focusView = R.id.act_bp_report_iv_back;
        // Throws with this description if the back button id is not in the layout.
        View viewCall = Utils.findRequiredView(source, focusView, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(viewCall, focusView, "field 'ivBack'", ImageView.class);
        backView = viewCall;
        // Debounced taps go to the activity's onClick, which finishes the screen for this id.
        viewCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // A plain View, since only its background color or drawable is set.
        target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bp_report_view_status_color, "field 'viewStatusColor'");
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_value, "field 'tvValue'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_status, "field 'tvStatus'", TextView.class);
        target.tvPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_pulse, "field 'tvPulse'", TextView.class);
        target.tv7dAvgSystolic = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_7d_avg_systolic, "field 'tv7dAvgSystolic'", TextView.class);
        target.tv7dAvgDiastolic = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_7d_avg_diastolic, "field 'tv7dAvgDiastolic'", TextView.class);
        target.tv7dAvgPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_7d_avg_pulse, "field 'tv7dAvgPulse'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.act_bp_report_tv_suggestion, "field 'tvSuggestion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodPressureReportActivity target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.viewStatusColor = null;
        target.tvValue = null;
        target.tvStatus = null;
        target.tvPulse = null;
        target.tv7dAvgSystolic = null;
        target.tv7dAvgDiastolic = null;
        target.tv7dAvgPulse = null;
        target.tvSuggestion = null;

        // Detaching the listener drops its reference to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
