/*
 * Connects a DietChartActivity's back button, three range tabs and two charts to its fields, and
 * sends clicks on the button and tabs to the activity's onClick. For each clickable view the
 * constructor finds the view by id, casts it, stores it on the activity, and keeps it in a field
 * of its own with a listener attached. The charts are only found and stored. unbind clears the
 * activity fields and detaches the four listeners through the kept views, and it throws if called
 * a second time.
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

import com.daivd.chart.core.BarChart;
import com.daivd.chart.core.LineChart;
import com.weltario.pedometer.R;

public class DietChartActivity_ViewBinding implements Unbinder {
  public DietChartActivity target;

  /**
   * The back view and the three tab views are held only so that unbind can remove their listeners.
   */
  public View viewBack;

  public View viewWeek;

  public View viewMonth;

  public View viewAll;

  @UiThread
  public DietChartActivity_ViewBinding(DietChartActivity target) {
    // Lookups search the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietChartActivity_ViewBinding(final DietChartActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, raises an exception whose message names the
    // field.
    view = Utils.findRequiredView(source, R.id.diet_chart_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.diet_chart_iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Clicks go through a debouncing listener that drops rapid repeats. Every listener calls the
    // same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.diet_chart_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diet_chart_tv_week, "field 'tvWeek' and method 'onClick'");
    target.tvWeek = Utils.castView(view, R.id.diet_chart_tv_week, "field 'tvWeek'", TextView.class);
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_chart_tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.diet_chart_tv_month, "field 'tvMonth'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_chart_tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.diet_chart_tv_all, "field 'tvAll'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chart fields are typed to the chart library's LineChart and BarChart, so the layout ids
    // must hold those classes or the cast fails.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.diet_chart_line_chart, "field 'lineChart'", LineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.diet_chart_bar_chart, "field 'barChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietChartActivity target = this.target;
    // Setting target to null before the rest means a repeated call stops here, rather than on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvAll = null;
    target.lineChart = null;
    target.barChart = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
