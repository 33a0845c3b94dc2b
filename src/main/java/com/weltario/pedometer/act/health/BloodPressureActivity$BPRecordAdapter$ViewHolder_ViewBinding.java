/*
 * Wires the record list's ViewHolder to its item layout: the constructor looks up seven views by
 * id in source and stores them in the holder's fields, and unbind sets those fields back to null.
 * A binding can be cleared only once, because unbind drops its target reference before clearing
 * anything.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureActivity$BPRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BloodPressureActivity.BPRecordAdapter.ViewHolder target;

  @UiThread
  public BloodPressureActivity$BPRecordAdapter$ViewHolder_ViewBinding(
      BloodPressureActivity.BPRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field description
    // names the field in that error; the AsType variants also cast the found view to TextView.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.item_bp_status_bar, "field 'viewStatusBar'");
    target.tvSystolic = Utils.findRequiredViewAsType(source, R.id.item_bp_systolic, "field 'tvSystolic'", TextView.class);
    target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.item_bp_diastolic, "field 'tvDiastolic'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_bp_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_bp_time, "field 'tvTime'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.item_bp_method, "field 'tvMethod'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.item_bp_pulse, "field 'tvPulse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureActivity.BPRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields means any second unbind call reaches the null check above
    // and throws instead of clearing again.
    this.target = null;

    target.viewStatusBar = null;
    target.tvSystolic = null;
    target.tvDiastolic = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMethod = null;
    target.tvPulse = null;
  }
}
