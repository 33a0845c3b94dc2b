/*
 * Connects BloodSugarChartActivity to its layout. The constructor finds each view by id under a
 * source view, assigns it to the matching public field of the activity, and gives the back button
 * and the three tabs click listeners that all call target.onClick. unbind reverses this: it nulls
 * the activity's fields and the stored click views, and detaches their listeners. A second unbind
 * call throws because target is already null.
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

import com.daivd.chart.core.LineChart;
import com.weltario.pedometer.R;

public class BloodSugarChartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  public BloodSugarChartActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  public View ivBackView;

  public View tab7dView;

  public View tab30dView;

  public View tabAllView;

  @UiThread
  public BloodSugarChartActivity_ViewBinding(BloodSugarChartActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarChartActivity_ViewBinding(final BloodSugarChartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.chart_bs_ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.chart_bs_ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.chart_bs_tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chart_bs_tab_7d, "field 'tab7d' and method 'onClick'");
    target.tab7d = Utils.castView(view, R.id.chart_bs_tab_7d, "field 'tab7d'", TextView.class);
    tab7dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_bs_tab_30d, "field 'tab30d' and method 'onClick'");
    target.tab30d = Utils.castView(view, R.id.chart_bs_tab_30d, "field 'tab30d'", TextView.class);
    tab30dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_bs_tab_all, "field 'tabAll' and method 'onClick'");
    target.tabAll = Utils.castView(view, R.id.chart_bs_tab_all, "field 'tabAll'", TextView.class);
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart_bs_line, "field 'lineChart'", LineChart.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.chart_bs_tv_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.chart_bs_tv_min, "field 'tvMin'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.chart_bs_tv_avg, "field 'tvAvg'", TextView.class);
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.chart_bs_tv_abnormal, "field 'tvAbnormal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarChartActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tab7d = null;
    target.tab30d = null;
    target.tabAll = null;
    target.lineChart = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvAvg = null;
    target.tvAbnormal = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tab7dView.setOnClickListener(null);
    tab7dView = null;
    tab30dView.setOnClickListener(null);
    tab30dView = null;
    tabAllView.setOnClickListener(null);
    tabAllView = null;
  }
}
