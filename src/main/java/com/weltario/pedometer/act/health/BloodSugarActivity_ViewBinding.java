/*
 * Connects BloodSugarActivity's view fields and click handler to the inflated layout using
 * ButterKnife's helpers. The constructor looks up each required id under a source view and casts
 * it into the matching public field of the target. For the ten clickable views it also keeps the
 * view and installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * this, clearing the target's fields and detaching every listener. The bound views exist only
 * between construction and unbind, so activity code that touches them must run in that window.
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

public class BloodSugarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which also marks the binding as cleared.
   */
  public BloodSugarActivity target;

  /**
   * Each view field here keeps a clickable view so unbind can remove its listener.
   */
  public View viewBack;

  public View viewSettings;

  public View viewChart;

  public View viewRange7d;

  public View viewRange1m;

  public View viewRangeLastm;

  public View viewViewMore;

  public View viewCalendar;

  public View viewFabAdd;

  public View viewReport;

  @UiThread
  public BloodSugarActivity_ViewBinding(BloodSugarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarActivity_ViewBinding(final BloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description in its message, if the id is missing;
    // castView checks that the view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.act_bs_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bs_iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_iv_settings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.act_bs_iv_settings, "field 'ivSettings'", ImageView.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_iv_chart, "field 'ivChart' and method 'onClick'");
    target.ivChart = Utils.castView(view, R.id.act_bs_iv_chart, "field 'ivChart'", ImageView.class);
    viewChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_tv_range_7d, "field 'tvRange7d' and method 'onClick'");
    target.tvRange7d = Utils.castView(view, R.id.act_bs_tv_range_7d, "field 'tvRange7d'", TextView.class);
    viewRange7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_tv_range_1m, "field 'tvRange1m' and method 'onClick'");
    target.tvRange1m = Utils.castView(view, R.id.act_bs_tv_range_1m, "field 'tvRange1m'", TextView.class);
    viewRange1m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_tv_range_lastm, "field 'tvRangeLastm' and method 'onClick'");
    target.tvRangeLastm = Utils.castView(view, R.id.act_bs_tv_range_lastm, "field 'tvRangeLastm'", TextView.class);
    viewRangeLastm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener.
    target.tvNormalCount = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_normal_count, "field 'tvNormalCount'", TextView.class);
    target.tvAbnormalCount = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_abnormal_count, "field 'tvAbnormalCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_total_count, "field 'tvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bs_tv_view_more, "field 'tvViewMore' and method 'onClick'");
    target.tvViewMore = Utils.castView(view, R.id.act_bs_tv_view_more, "field 'tvViewMore'", TextView.class);
    viewViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.act_bs_iv_calendar, "field 'ivCalendar'", ImageView.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.act_bs_rv_records, "field 'rvRecords'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bs_fab_add, "field 'fabAdd' and method 'onClick'");
    target.fabAdd = Utils.castView(view, R.id.act_bs_fab_add, "field 'fabAdd'", ImageView.class);
    viewFabAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View to match the field type, since only its background is changed.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bs_view_status_color, "field 'viewStatusColor'");
    target.tvTodayValue = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_today_value, "field 'tvTodayValue'", TextView.class);
    target.tvTodayStatus = Utils.findRequiredViewAsType(source, R.id.act_bs_tv_today_status, "field 'tvTodayStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bs_iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.act_bs_iv_report, "field 'ivReport'", ImageView.class);
    viewReport = view;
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
    BloodSugarActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any code that touches them after
    // unbind gets a NullPointerException.
    target.ivBack = null;
    target.ivSettings = null;
    target.ivChart = null;
    target.tvRange7d = null;
    target.tvRange1m = null;
    target.tvRangeLastm = null;
    target.tvNormalCount = null;
    target.tvAbnormalCount = null;
    target.tvTotalCount = null;
    target.tvViewMore = null;
    target.ivCalendar = null;
    target.rvRecords = null;
    target.tvEmpty = null;
    target.fabAdd = null;
    target.viewStatusColor = null;
    target.tvTodayValue = null;
    target.tvTodayStatus = null;
    target.ivReport = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewChart.setOnClickListener(null);
    viewChart = null;
    viewRange7d.setOnClickListener(null);
    viewRange7d = null;
    viewRange1m.setOnClickListener(null);
    viewRange1m = null;
    viewRangeLastm.setOnClickListener(null);
    viewRangeLastm = null;
    viewViewMore.setOnClickListener(null);
    viewViewMore = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
