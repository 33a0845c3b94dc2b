/*
 * Connects DietActivity's @BindView fields to the views in its layout and routes taps on the seven
 * clickable views to DietActivity.onClick; unbind undoes all of it. The constructor must run on
 * the UI thread after the layout is set, because each lookup fails when its id is missing from the
 * view tree. The clickable views are also kept in fields of their own so unbind can remove their
 * listeners, while the text, empty and list views are only assigned to the activity. unbind works
 * once; a second call throws.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class DietActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind; it doubles as the already-unbound flag.
   */
  public DietActivity target;

  public View viewBack;

  public View viewSettings;

  public View viewAddRecord;

  public View viewFoodSearch;

  public View viewCalendar;

  public View viewChart;

  public View viewReport;

  @UiThread
  public DietActivity_ViewBinding(DietActivity target) {
    // Uses the window's decor view as the root for every lookup, so all bound ids must be inside
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietActivity_ViewBinding(final DietActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description when the id is
    // absent, and castView throws when the view is not an ImageView, so a layout change shows up
    // at startup instead of as a later null.
    view = Utils.findRequiredView(source, R.id.act_diet_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_diet_iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops extra taps that arrive before it re-enables on the main
    // thread, so a quick double tap calls onClick once rather than opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_diet_iv_settings, "field 'ivSettings' and method 'onClick'");
    target.ivSettings = Utils.castView(view, R.id.act_diet_iv_settings, "field 'ivSettings'", ImageView.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views take no clicks, so they are found and cast in one step and no reference is
    // kept here.
    target.tvTodayCalories = Utils.findRequiredViewAsType(source, R.id.act_diet_tv_today_calories, "field 'tvTodayCalories'", TextView.class);
    target.tvBurned = Utils.findRequiredViewAsType(source, R.id.act_diet_tv_burned, "field 'tvBurned'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.act_diet_tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_diet_ll_add_record, "field 'llAddRecord' and method 'onClick'");
    target.llAddRecord = Utils.castView(view, R.id.act_diet_ll_add_record, "field 'llAddRecord'", LinearLayout.class);
    viewAddRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_diet_ll_food_search, "field 'llFoodSearch' and method 'onClick'");
    target.llFoodSearch = Utils.castView(view, R.id.act_diet_ll_food_search, "field 'llFoodSearch'", LinearLayout.class);
    viewFoodSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_diet_ll_calendar, "field 'llCalendar' and method 'onClick'");
    target.llCalendar = Utils.castView(view, R.id.act_diet_ll_calendar, "field 'llCalendar'", LinearLayout.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_diet_ll_chart, "field 'llChart' and method 'onClick'");
    target.llChart = Utils.castView(view, R.id.act_diet_ll_chart, "field 'llChart'", LinearLayout.class);
    viewChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_diet_ll_report, "field 'llReport' and method 'onClick'");
    target.llReport = Utils.castView(view, R.id.act_diet_ll_report, "field 'llReport'", LinearLayout.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.act_diet_ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.act_diet_rv_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call hits the check above and throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views once the layout is gone.
    target.ivBack = null;
    target.ivSettings = null;
    target.tvTodayCalories = null;
    target.tvBurned = null;
    target.tvBalance = null;
    target.llAddRecord = null;
    target.llFoodSearch = null;
    target.llCalendar = null;
    target.llChart = null;
    target.llReport = null;
    target.llEmpty = null;
    target.rvRecords = null;

    // Each anonymous listener holds the activity as target, so removing it stops the view from
    // keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAddRecord.setOnClickListener(null);
    viewAddRecord = null;
    viewFoodSearch.setOnClickListener(null);
    viewFoodSearch = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewChart.setOnClickListener(null);
    viewChart = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
