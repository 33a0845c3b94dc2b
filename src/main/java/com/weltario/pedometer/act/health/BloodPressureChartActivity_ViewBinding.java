/*
 * Connects BloodPressureChartActivity to its layout. It looks up each annotated view by id, stores
 * it in the matching public field of the activity, and sends clicks on the five clickable views to
 * the activity's onClick. It also keeps the clickable views in its own fields so that unbind can
 * detach their listeners. The layout must be inflated before construction, because every lookup is
 * required. unbind clears the activity's fields and may be called only once.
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

public class BloodPressureChartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  public BloodPressureChartActivity target;
  /**
   * Kept only so unbind can remove the click listeners from these five views.
   */
  public View backView;
  public View filterView;
  public View tab7View;
  public View tab30View;
  public View tabAllView;

  @UiThread
  public BloodPressureChartActivity_ViewBinding(BloodPressureChartActivity target) {
    // The activity form searches from the window's decor view, so the whole window's view tree is
    // looked through.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureChartActivity_ViewBinding(final BloodPressureChartActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method from the description string
    // when the id is absent; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.act_bp_chart_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bp_chart_iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, then forwards to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_chart_iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.act_bp_chart_iv_filter, "field 'ivFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_chart_ll_tab_7, "field 'llTab7' and method 'onClick'");
    target.llTab7 = Utils.castView(view, R.id.act_bp_chart_ll_tab_7, "field 'llTab7'", LinearLayout.class);
    tab7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views take no clicks, so they are looked up and type-checked in one step.
    target.tvTab7 = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_tab_7, "field 'tvTab7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_chart_ll_tab_30, "field 'llTab30' and method 'onClick'");
    target.llTab30 = Utils.castView(view, R.id.act_bp_chart_ll_tab_30, "field 'llTab30'", LinearLayout.class);
    tab30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTab30 = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_tab_30, "field 'tvTab30'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_chart_ll_tab_all, "field 'llTabAll' and method 'onClick'");
    target.llTabAll = Utils.castView(view, R.id.act_bp_chart_ll_tab_all, "field 'llTabAll'", LinearLayout.class);
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTabAll = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_tab_all, "field 'tvTabAll'", TextView.class);
    target.chartContainer = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_container, "field 'chartContainer'", LinearLayout.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_min, "field 'tvMin'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_avg, "field 'tvAvg'", TextView.class);
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_abnormal, "field 'tvAbnormal'", TextView.class);
    target.tvAvgPulse = Utils.findRequiredViewAsType(source, R.id.act_bp_chart_tv_avg_pulse, "field 'tvAvgPulse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureChartActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.ivBack = null;
    target.ivFilter = null;
    target.llTab7 = null;
    target.tvTab7 = null;
    target.llTab30 = null;
    target.tvTab30 = null;
    target.llTabAll = null;
    target.tvTabAll = null;
    target.chartContainer = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvAvg = null;
    target.tvAbnormal = null;
    target.tvAvgPulse = null;

    // Listeners are removed before the references are cleared, so the views stop calling back into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    tab7View.setOnClickListener(null);
    tab7View = null;
    tab30View.setOnClickListener(null);
    tab30View = null;
    tabAllView.setOnClickListener(null);
    tabAllView = null;
  }
}
