/*
 * Binds the views of BloodPressureRecordDetailActivity by id under a root view and routes its back
 * and edit buttons to the activity's onClick, then undoes all of it in unbind. The constructors
 * fill the activity's public view fields; unbind may run only once, after which those fields are
 * null and both click listeners are detached. The two buttons are also kept in fields of this
 * object so unbind can still reach them after the activity's references are cleared.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureRecordDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public BloodPressureRecordDetailActivity target;
    /**
     * Held so unbind can remove the listener on the back button.
     */
    public View backView;
    public View editView;

    @UiThread
    public BloodPressureRecordDetailActivity_ViewBinding(BloodPressureRecordDetailActivity activity) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BloodPressureRecordDetailActivity_ViewBinding(BloodPressureRecordDetailActivity target, View source) {
        this.target = target;

        int focusView;
        focusView = R.id.act_bp_detail_iv_back;
        // Throws if the id is missing from the layout; the string names the field and method in
        // that error.
        View viewCall = Utils.findRequiredView(source, focusView, "field 'ivBack' and method 'onClick'");
        // Checks that the found view is an ImageView before assigning it.
        target.ivBack = Utils.castView(viewCall, focusView, "field 'ivBack'", ImageView.class);
        backView = viewCall;
        // The debounced listener passes taps to the activity's shared onClick, which tells back
        // from edit by view id.
        viewCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_title, "field 'tvTitle'", TextView.class);

        focusView = R.id.act_bp_detail_iv_edit;
        // Reuses the same locals for the edit button; the back view is already saved in backView.
        viewCall = Utils.findRequiredView(source, focusView, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = Utils.castView(viewCall, focusView, "field 'ivEdit'", ImageView.class);
        editView = viewCall;
        viewCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Bound as a plain View because only its background is set.
        target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bp_detail_view_status_color, "field 'viewStatusColor'");
        target.tvSystolic = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_systolic, "field 'tvSystolic'", TextView.class);
        target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_diastolic, "field 'tvDiastolic'", TextView.class);
        target.tvPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_pulse, "field 'tvPulse'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_status, "field 'tvStatus'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_datetime, "field 'tvDateTime'", TextView.class);
        target.tvInfoStatus = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_info_status, "field 'tvInfoStatus'", TextView.class);
        target.tvBodyCondition = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_body_condition, "field 'tvBodyCondition'", TextView.class);
        target.tvMeasureMethod = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_measure_method, "field 'tvMeasureMethod'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_suggestion, "field 'tvSuggestion'", TextView.class);
        target.llNote = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_ll_note, "field 'llNote'", LinearLayout.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.act_bp_detail_tv_note, "field 'tvNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated call throws instead of running
        // again.
        BloodPressureRecordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivEdit = null;
        target.viewStatusColor = null;
        target.tvSystolic = null;
        target.tvDiastolic = null;
        target.tvPulse = null;
        target.tvStatus = null;
        target.tvDateTime = null;
        target.tvInfoStatus = null;
        target.tvBodyCondition = null;
        target.tvMeasureMethod = null;
        target.tvSuggestion = null;
        target.llNote = null;
        target.tvNote = null;

        // Listener removal needs the saved button views because the activity's fields were just
        // set to null.
        this.backView.setOnClickListener(null);
        this.backView = null;

        this.editView.setOnClickListener(null);
        this.editView = null;
    }
}
