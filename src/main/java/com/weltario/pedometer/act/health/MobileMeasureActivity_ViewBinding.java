/*
 * Connects MobileMeasureActivity to its layout. The constructor finds each view by id under the
 * given root, writes it into the activity's public fields, and gives the back, remeasure and save
 * views click listeners that forward to the activity's onClick. Those three views are kept here so
 * unbind can detach their listeners. unbind clears every field the constructor set and may run
 * only once.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class MobileMeasureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public MobileMeasureActivity target;

  /**
   * These three views are the ones given click listeners, kept so unbind can remove the listeners
   * again.
   */
  public View viewIvBack;

  public View viewBtnRemeasure;

  public View viewBtnSave;

  @UiThread
  public MobileMeasureActivity_ViewBinding(MobileMeasureActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileMeasureActivity_ViewBinding(final MobileMeasureActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method this view serves and goes into the library's error if
    // the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.act_measure_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_measure_iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.act_measure_pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.ivButton = Utils.findRequiredViewAsType(source, R.id.act_measure_iv_button, "field 'ivButton'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_status, "field 'tvStatus'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_progress, "field 'tvProgress'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.act_measure_ll_result, "field 'llResult'", LinearLayout.class);
    target.tvSystolic = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_systolic, "field 'tvSystolic'", TextView.class);
    target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_diastolic, "field 'tvDiastolic'", TextView.class);
    target.tvStatusResult = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_status_result, "field 'tvStatusResult'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.act_measure_tv_pulse, "field 'tvPulse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_measure_btn_remeasure, "field 'btnRemeasure' and method 'onClick'");
    target.btnRemeasure = Utils.castView(view, R.id.act_measure_btn_remeasure, "field 'btnRemeasure'", Button.class);
    viewBtnRemeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_measure_btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.act_measure_btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileMeasureActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; activity code that reads
    // them after this gets null.
    target.ivBack = null;
    target.pbProgress = null;
    target.ivButton = null;
    target.tvStatus = null;
    target.tvProgress = null;
    target.llResult = null;
    target.tvSystolic = null;
    target.tvDiastolic = null;
    target.tvStatusResult = null;
    target.tvPulse = null;
    target.btnRemeasure = null;
    target.btnSave = null;

    // Removing the listeners detaches the anonymous listeners, which hold the activity, from the
    // views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnRemeasure.setOnClickListener(null);
    viewBtnRemeasure = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
