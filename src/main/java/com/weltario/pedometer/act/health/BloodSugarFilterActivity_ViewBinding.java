/*
 * Binds the blood sugar filter screen's views to fields on the activity and sends clicks on the
 * back icon, the start and end text views, and the reset and confirm buttons to the activity's
 * single onClick handler. The constructor finds each view by id under the given root and stores it
 * on the activity. For the five clickable views it also keeps the view here, so that its listener
 * can be removed later. unbind reverses this by nulling the activity's fields and clearing those
 * five listeners, and it may run only once per binding.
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

public class BloodSugarFilterActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  public BloodSugarFilterActivity activity;

  /**
   * Kept only so unbind can detach the click listener. The same holds for the four view fields
   * below.
   */
  public View ivBackView;

  public View tvStartView;

  public View tvEndView;

  public View btnResetView;

  public View btnConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  @UiThread
  public BloodSugarFilterActivity_ViewBinding(BloodSugarFilterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarFilterActivity_ViewBinding(final BloodSugarFilterActivity activity, View view) {
    this.activity = activity;

    // Reused for each clickable view: it is found as a plain View, cast to the field's type, kept
    // for unbind, then given a listener.
    View view1;
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view1 = Utils.findRequiredView(view, R.id.filter_bs_ivBack, "field 'ivBack' and method 'onClick'");
    activity.ivBack = Utils.castView(view1, R.id.filter_bs_ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    // The debouncing listener stops a fast double tap from calling onClick twice. Each listener
    // passes on the clicked view, so the activity must tell the views apart by id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // The title and all nine checkboxes get no listener, so nothing for them is kept for unbind.
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.filter_bs_tvTitle, "field 'tvTitle'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.filter_bs_tv_start, "field 'tvStart' and method 'onClick'");
    activity.tvStart = Utils.castView(view1, R.id.filter_bs_tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.filter_bs_tv_end, "field 'tvEnd' and method 'onClick'");
    activity.tvEnd = Utils.castView(view1, R.id.filter_bs_tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // Five type boxes follow, then four status boxes from 75.
    activity.cbTypeFasting = Utils.findRequiredViewAsType(view, R.id.filter_bs_type_fasting, "field 'cbTypeFasting'", CheckBox.class);
    activity.cbTypeAfterMeal = Utils.findRequiredViewAsType(view, R.id.filter_bs_type_after_meal, "field 'cbTypeAfterMeal'", CheckBox.class);
    activity.cbTypeBeforeMeal = Utils.findRequiredViewAsType(view, R.id.filter_bs_type_before_meal, "field 'cbTypeBeforeMeal'", CheckBox.class);
    activity.cbTypeBeforeSleep = Utils.findRequiredViewAsType(view, R.id.filter_bs_type_before_sleep, "field 'cbTypeBeforeSleep'", CheckBox.class);
    activity.cbTypeRandom = Utils.findRequiredViewAsType(view, R.id.filter_bs_type_random, "field 'cbTypeRandom'", CheckBox.class);
    activity.cbStatusLow = Utils.findRequiredViewAsType(view, R.id.filter_bs_status_low, "field 'cbStatusLow'", CheckBox.class);
    activity.cbStatusNormal = Utils.findRequiredViewAsType(view, R.id.filter_bs_status_normal, "field 'cbStatusNormal'", CheckBox.class);
    activity.cbStatusHigh = Utils.findRequiredViewAsType(view, R.id.filter_bs_status_high, "field 'cbStatusHigh'", CheckBox.class);
    activity.cbStatusDanger = Utils.findRequiredViewAsType(view, R.id.filter_bs_status_danger, "field 'cbStatusDanger'", CheckBox.class);
    view1 = Utils.findRequiredView(view, R.id.filter_bs_btn_reset, "field 'btnReset' and method 'onClick'");
    activity.btnReset = Utils.castView(view1, R.id.filter_bs_btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.filter_bs_btn_confirm, "field 'btnConfirm' and method 'onClick'");
    activity.btnConfirm = Utils.castView(view1, R.id.filter_bs_btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    BloodSugarFilterActivity activity = this.activity;
    // A second call lands here, because the first call nulled the field just below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ivBack = null;
    activity.tvTitle = null;
    activity.tvStart = null;
    activity.tvEnd = null;
    activity.cbTypeFasting = null;
    activity.cbTypeAfterMeal = null;
    activity.cbTypeBeforeMeal = null;
    activity.cbTypeBeforeSleep = null;
    activity.cbTypeRandom = null;
    activity.cbStatusLow = null;
    activity.cbStatusNormal = null;
    activity.cbStatusHigh = null;
    activity.cbStatusDanger = null;
    activity.btnReset = null;
    activity.btnConfirm = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from views
    // that may outlive the binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
