/*
 * Connects the views of a DietCalendarActivity to its fields, routes clicks on four image views to
 * its onClick, and undoes both on request. The constructor looks up each id under a source view,
 * casts it and stores it on the activity. For the back, report, previous and next images it also
 * keeps the view in a field of its own and attaches a listener. unbind needs those kept views to
 * detach the listeners, and it may run only once per binding, since a second call throws.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class DietCalendarActivity_ViewBinding implements Unbinder {
  public DietCalendarActivity target;

  /**
   * viewBack and the three view fields below it hold the clickable views only so that unbind can
   * detach their listeners after the activity's own fields are cleared.
   */
  public View viewBack;

  public View viewReport;

  public View viewPrev;

  public View viewNext;

  @UiThread
  public DietCalendarActivity_ViewBinding(DietCalendarActivity target) {
    // With no source given, lookups search the whole window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietCalendarActivity_ViewBinding(final DietCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method named in its message if the id is absent
    // from the layout. castView throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.diet_cal_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.diet_cal_iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener passes a click on to doClick while dropping rapid repeats. All four
    // listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_cal_iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.diet_cal_iv_report, "field 'ivReport'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step, and the binding keeps no
    // reference of its own to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.diet_cal_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diet_cal_iv_prev, "field 'ivPrev' and method 'onClick'");
    target.ivPrev = Utils.castView(view, R.id.diet_cal_iv_prev, "field 'ivPrev'", ImageView.class);
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.diet_cal_tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diet_cal_iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.diet_cal_iv_next, "field 'ivNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.diet_cal_gv_calendar, "field 'gvCalendar'", GridView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.diet_cal_tv_total_calories, "field 'tvTotalCalories'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.diet_cal_tv_empty, "field 'tvEmpty'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.diet_cal_rv_records, "field 'rvRecords'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietCalendarActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here, instead of failing
    // later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivReport = null;
    target.tvTitle = null;
    target.ivPrev = null;
    target.tvMonth = null;
    target.ivNext = null;
    target.gvCalendar = null;
    target.tvTotalCalories = null;
    target.tvEmpty = null;
    target.rvRecords = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
