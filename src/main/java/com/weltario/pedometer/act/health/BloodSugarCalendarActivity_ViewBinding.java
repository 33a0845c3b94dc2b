/*
 * Binds BloodSugarCalendarActivity's annotated fields and click handler in the ButterKnife style.
 * The constructor finds each required view under the source view, casts it, and stores it in the
 * activity's fields. It routes clicks on the four image buttons to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses this by nulling the activity's fields, removing the
 * listeners and dropping its own references. Since target is nulled, a second unbind throws
 * IllegalStateException.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.GridView;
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

public class BloodSugarCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings are already cleared.
   */
  public BloodSugarCalendarActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are nulled.
   */
  public View viewIvBack;

  public View viewIvReport;

  public View viewIvPrev;

  public View viewIvNext;

  @UiThread
  public BloodSugarCalendarActivity_ViewBinding(BloodSugarCalendarActivity target) {
    // Uses the window's decor view as the search root, so any id inside the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarCalendarActivity_ViewBinding(final BloodSugarCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.act_bs_cal_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bs_cal_iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onClick, which
    // dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bs_cal_iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.act_bs_cal_iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bs_cal_iv_prev, "field 'ivPrev' and method 'onClick'");
    target.ivPrev = Utils.castView(view, R.id.act_bs_cal_iv_prev, "field 'ivPrev'", ImageView.class);
    viewIvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bs_cal_iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.act_bs_cal_iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_gv, "field 'gvCalendar'", GridView.class);
    target.llStatusCard = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_ll_status_card, "field 'llStatusCard'", LinearLayout.class);
    // Bound as a plain View, so no type cast is needed.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.act_bs_cal_view_status_color, "field 'viewStatusColor'");
    target.tvSugarValue = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_tv_sugar_value, "field 'tvSugarValue'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_tv_status, "field 'tvStatus'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_rv, "field 'rvRecords'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bs_cal_tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarCalendarActivity target = this.target;
    // This guard makes a second unbind call fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivReport = null;
    target.tvTitle = null;
    target.ivPrev = null;
    target.tvMonth = null;
    target.ivNext = null;
    target.gvCalendar = null;
    target.llStatusCard = null;
    target.viewStatusColor = null;
    target.tvSugarValue = null;
    target.tvStatus = null;
    target.rvRecords = null;
    target.tvEmpty = null;

    // Each listener is cleared before the reference is dropped, so the views no longer call back
    // into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewIvPrev.setOnClickListener(null);
    viewIvPrev = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
