/*
 * Connects DietReportActivity's annotated fields and back-button handler to the inflated views, in
 * the pattern Butter Knife generates. The constructor looks up each view by id under the
 * activity's decor view or a given root and stores it in the matching target field. It also
 * attaches a debounced click listener that forwards to target.onClick. unbind undoes this once,
 * clearing every field and the listener; a second call throws.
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

import com.weltario.pedometer.R;

public class DietReportActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind; a null target marks the bindings as cleared.
   */
  public DietReportActivity target;

  /**
   * This is kept only so unbind can remove the click listener after the activity's ivBack field
   * has been cleared.
   */
  public View ivBackView;

  @UiThread
  public DietReportActivity_ViewBinding(DietReportActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietReportActivity_ViewBinding(final DietReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted description names the field
    // and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.diet_report_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.diet_report_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a rapid
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain View fields use findRequiredView. Typed fields use findRequiredViewAsType, which also
    // fails when the view class doesn't match.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.diet_report_view_status_color, "field 'viewStatusColor'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_status, "field 'tvStatus'", TextView.class);
    target.tv7dAvg = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_7d_avg, "field 'tv7dAvg'", TextView.class);
    target.tv7dHigh = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_7d_high, "field 'tv7dHigh'", TextView.class);
    target.tvTotalRecords = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_total_records, "field 'tvTotalRecords'", TextView.class);
    target.vBreakfast = Utils.findRequiredView(source, R.id.diet_report_v_breakfast, "field 'vBreakfast'");
    target.vLunch = Utils.findRequiredView(source, R.id.diet_report_v_lunch, "field 'vLunch'");
    target.vDinner = Utils.findRequiredView(source, R.id.diet_report_v_dinner, "field 'vDinner'");
    target.vSnack = Utils.findRequiredView(source, R.id.diet_report_v_snack, "field 'vSnack'");
    target.tvBreakfast = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_breakfast, "field 'tvBreakfast'", TextView.class);
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_lunch, "field 'tvLunch'", TextView.class);
    target.tvDinner = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_dinner, "field 'tvDinner'", TextView.class);
    target.tvSnack = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_snack, "field 'tvSnack'", TextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.diet_report_tv_suggestion, "field 'tvSuggestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietReportActivity target = this.target;
    // This guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewStatusColor = null;
    target.tvTotal = null;
    target.tvStatus = null;
    target.tv7dAvg = null;
    target.tv7dHigh = null;
    target.tvTotalRecords = null;
    target.vBreakfast = null;
    target.vLunch = null;
    target.vDinner = null;
    target.vSnack = null;
    target.tvBreakfast = null;
    target.tvLunch = null;
    target.tvDinner = null;
    target.tvSnack = null;
    target.tvSuggestion = null;

    // Removing the listener stops the back icon from keeping a path to the activity through the
    // anonymous listener class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
