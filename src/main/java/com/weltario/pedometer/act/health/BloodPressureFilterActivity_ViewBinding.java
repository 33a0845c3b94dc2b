/*
 * Connects BloodPressureFilterActivity's annotated fields and click handler to the views of its
 * layout, using ButterKnife. The constructor finds each view by id, stores it into the activity's
 * public fields and gives the five clickable views a listener that forwards every tap to the
 * activity's single onClick. The nine check boxes are bound without listeners. unbind reverses
 * this, clearing the activity's fields and detaching the listeners. Binding must happen after the
 * layout is in place, and unbind may run only once.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  public BloodPressureFilterActivity target;

  /**
   * The five clickable views are kept here so unbind can later remove their listeners.
   */
  public View viewBack;

  public View viewStartDate;

  public View viewEndDate;

  public View viewReset;

  public View viewApply;

  @UiThread
  public BloodPressureFilterActivity_ViewBinding(BloodPressureFilterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureFilterActivity_ViewBinding(final BloodPressureFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.act_bp_filter_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bp_filter_iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps; all five listeners call the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_filter_tv_start_date, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.act_bp_filter_tv_start_date, "field 'tvStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_filter_tv_end_date, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.act_bp_filter_tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Check boxes need no listener, since applyFilter reads their checked state only when apply is
    // tapped.
    target.cbLow = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_low, "field 'cbLow'", CheckBox.class);
    target.cbNormal = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_normal, "field 'cbNormal'", CheckBox.class);
    target.cbHighNormal = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_high_normal, "field 'cbHighNormal'", CheckBox.class);
    target.cbHypertension1 = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_hypertension_1, "field 'cbHypertension1'", CheckBox.class);
    target.cbHypertension2 = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_hypertension_2, "field 'cbHypertension2'", CheckBox.class);
    target.cbHypertension3 = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_hypertension_3, "field 'cbHypertension3'", CheckBox.class);
    target.cbManual = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_manual, "field 'cbManual'", CheckBox.class);
    target.cbMobile = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_mobile, "field 'cbMobile'", CheckBox.class);
    target.cbDevice = Utils.findRequiredViewAsType(source, R.id.act_bp_filter_cb_device, "field 'cbDevice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.act_bp_filter_btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.act_bp_filter_btn_reset, "field 'btnReset'", Button.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_filter_btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.act_bp_filter_btn_apply, "field 'btnApply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureFilterActivity target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.cbLow = null;
    target.cbNormal = null;
    target.cbHighNormal = null;
    target.cbHypertension1 = null;
    target.cbHypertension2 = null;
    target.cbHypertension3 = null;
    target.cbManual = null;
    target.cbMobile = null;
    target.cbDevice = null;
    target.btnReset = null;
    target.btnApply = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
