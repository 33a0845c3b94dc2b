/*
 * Connects the detail activity to its layout. The constructor finds each view by id, stores it in
 * the activity's matching public field, and attaches click listeners to the back and edit icons
 * that forward to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * the listeners, and it may run only once per binding.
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

public class BloodSugarRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks a binding that has already been cleared.
   */
  public BloodSugarRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the listener attached here.
   */
  public View backView;

  public View editView;

  @UiThread
  public BloodSugarRecordDetailActivity_ViewBinding(BloodSugarRecordDetailActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarRecordDetailActivity_ViewBinding(final BloodSugarRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.act_bs_detail_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bs_detail_iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_detail_iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.act_bs_detail_iv_edit, "field 'ivEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if the layout element is not
    // a TextView.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_value, "field 'tvValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_status, "field 'tvStatus'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_status_layout, "field 'statusLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvSugarType = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_sugar_type, "field 'tvSugarType'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_condition, "field 'tvCondition'", TextView.class);
    target.tvMeasureType = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_measure_type, "field 'tvMeasureType'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.noteContainer = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_note_container, "field 'noteContainer'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.act_bs_detail_tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarRecordDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivEdit = null;
    target.tvValue = null;
    target.tvStatus = null;
    target.statusLayout = null;
    target.tvTime = null;
    target.tvSugarType = null;
    target.tvCondition = null;
    target.tvMeasureType = null;
    target.tvSuggestion = null;
    target.noteContainer = null;
    target.tvNote = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
