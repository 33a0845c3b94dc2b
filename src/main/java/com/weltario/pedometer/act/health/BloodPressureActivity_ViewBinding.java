/*
 * Binds the blood-pressure screen's views to fields of a BloodPressureActivity and routes taps on
 * ten of them to that activity's single onClick method, then undoes both on unbind. The
 * constructor looks each view up by resource id under a source view, casts it to the field's type
 * and stores it in the activity. Views that get a click listener are also kept in this object's
 * own view fields. unbind clears the activity's fields first and then uses those kept references
 * to detach the listeners, so it must run after construction and at most once.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and call unbind when
 * its views are no longer needed.
 */
public class BloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how a repeated unbind is
   * detected.
   */
  public BloodPressureActivity target;

  /**
   * Each of these ten fields keeps a clickable view separately from the activity's field, because
   * unbind nulls the activity's fields before it removes the listeners.
   */
  public View viewFabAdd;

  public View viewIvChart;

  public View viewIvReport;

  public View viewBtn1Month;

  public View viewBtn7Days;

  public View viewBtnLastMonth;

  public View viewIvBack;

  public View viewIvSettings;

  public View viewIvCalendarList;

  public View viewBtnViewMore;

  /**
   * Searches the whole window through its decor view. The layout must already be inflated into the
   * window, otherwise findRequiredView throws for the first missing id.
   */
  @UiThread
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each one is stored in its own field before the variable is
    // overwritten by the next lookup.
    View view;
    // The description string only feeds the exception message raised when the id is absent under
    // source.
    view = Utils.findRequiredView(source, R.id.act_bp_iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // here at bind time rather than later.
    target.ivBack = Utils.castView(view, R.id.act_bp_iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler, so onClick must tell the views apart by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_iv_settings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.act_bp_iv_settings, "field 'ivSettings'", ImageView.class);
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_iv_chart, "field 'ivChart' and method 'onClick'");
    target.ivChart = Utils.castView(view, R.id.act_bp_iv_chart, "field 'ivChart'", ImageView.class);
    viewIvChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_btn_7days, "field 'btn7Days' and method 'onClick'");
    target.btn7Days = Utils.castView(view, R.id.act_bp_btn_7days, "field 'btn7Days'", TextView.class);
    viewBtn7Days = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_btn_1month, "field 'btn1Month' and method 'onClick'");
    target.btn1Month = Utils.castView(view, R.id.act_bp_btn_1month, "field 'btn1Month'", TextView.class);
    viewBtn1Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_btn_last_month, "field 'btnLastMonth' and method 'onClick'");
    target.btnLastMonth = Utils.castView(view, R.id.act_bp_btn_last_month, "field 'btnLastMonth'", TextView.class);
    viewBtnLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three counters are display-only: they get no listener and no kept view field, so
    // unbind only nulls the activity's references.
    target.tvNormalCount = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_normal_count, "field 'tvNormalCount'", TextView.class);
    target.tvAbnormalCount = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_abnormal_count, "field 'tvAbnormalCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_total_count, "field 'tvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_btn_view_more, "field 'btnViewMore' and method 'onClick'");
    target.btnViewMore = Utils.castView(view, R.id.act_bp_btn_view_more, "field 'btnViewMore'", TextView.class);
    viewBtnViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_iv_calendar_list, "field 'ivCalendarList' and method 'onClick'");
    target.ivCalendarList = Utils.castView(view, R.id.act_bp_iv_calendar_list, "field 'ivCalendarList'", ImageView.class);
    viewIvCalendarList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record list is only bound here; its adapter and layout manager are left to the activity.
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.act_bp_rv_records, "field 'rvRecords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_fab_add, "field 'fabAdd' and method 'onClick'");
    target.fabAdd = Utils.castView(view, R.id.act_bp_fab_add, "field 'fabAdd'", ImageView.class);
    viewFabAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, since only its colour or background is needed.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bp_view_status_color, "field 'viewStatusColor'");
    target.tvTodayValue = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_today_value, "field 'tvTodayValue'", TextView.class);
    target.tvTodayStatus = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_today_status, "field 'tvTodayStatus'", TextView.class);
    target.tvTodayPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_today_pulse, "field 'tvTodayPulse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.act_bp_iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bp_tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureActivity target = this.target;
    // A second unbind fails fast instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    target.ivBack = null;
    target.ivSettings = null;
    target.ivChart = null;
    target.btn7Days = null;
    target.btn1Month = null;
    target.btnLastMonth = null;
    target.tvNormalCount = null;
    target.tvAbnormalCount = null;
    target.tvTotalCount = null;
    target.btnViewMore = null;
    target.ivCalendarList = null;
    target.rvRecords = null;
    target.fabAdd = null;
    target.viewStatusColor = null;
    target.tvTodayValue = null;
    target.tvTodayStatus = null;
    target.tvTodayPulse = null;
    target.ivReport = null;
    target.tvEmpty = null;

    // Removing the listener drops the anonymous class, which captures target and would otherwise
    // keep the activity reachable from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
    viewIvChart.setOnClickListener(null);
    viewIvChart = null;
    viewBtn7Days.setOnClickListener(null);
    viewBtn7Days = null;
    viewBtn1Month.setOnClickListener(null);
    viewBtn1Month = null;
    viewBtnLastMonth.setOnClickListener(null);
    viewBtnLastMonth = null;
    viewBtnViewMore.setOnClickListener(null);
    viewBtnViewMore = null;
    viewIvCalendarList.setOnClickListener(null);
    viewIvCalendarList = null;
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
  }
}
