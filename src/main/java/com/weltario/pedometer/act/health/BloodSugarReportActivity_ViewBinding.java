/*
 * Binds the report activity's layout to its public view fields by id and forwards debounced clicks
 * on the back icon to onClick. unbind clears those fields and the listener once, and a second call
 * throws.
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

public class BloodSugarReportActivity_ViewBinding implements Unbinder {
  public BloodSugarReportActivity target;

  public View backView;

  @UiThread
  public BloodSugarReportActivity_ViewBinding(BloodSugarReportActivity target) {
    // Views are searched under the window's decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarReportActivity_ViewBinding(final BloodSugarReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.act_bs_report_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bs_report_iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // viewStatusColor is a plain View, so no type check is made, unlike the TextView fields below.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bs_report_view_status_color, "field 'viewStatusColor'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_status, "field 'tvStatus'", TextView.class);
    target.tv7dAvg = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_7d_avg, "field 'tv7dAvg'", TextView.class);
    target.tv7dHigh = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_7d_high, "field 'tv7dHigh'", TextView.class);
    target.tv7dLow = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_7d_low, "field 'tv7dLow'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.act_bs_report_tv_suggestion, "field 'tvSuggestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarReportActivity target = this.target;
    // Fails on a second call because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewStatusColor = null;
    target.tvValue = null;
    target.tvStatus = null;
    target.tv7dAvg = null;
    target.tv7dHigh = null;
    target.tv7dLow = null;
    target.tvSuggestion = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
