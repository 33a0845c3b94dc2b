/*
 * Binds the activity's views to its fields and sends clicks on the back, share and filter buttons
 * to its onClick. The constructor looks up each view in the given root and fails at once when a
 * required view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears every field it set and may be called only once.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class BloodPressureAllRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private BloodPressureAllRecordsActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View backView;

  private View shareView;

  private View filterView;

  @UiThread
  public BloodPressureAllRecordsActivity_ViewBinding(BloodPressureAllRecordsActivity target) {
    // Binds against the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureAllRecordsActivity_ViewBinding(final BloodPressureAllRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the exception that is thrown when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.act_bp_all_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_bp_all_iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the view on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding are looked up and cast to their field type in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_bp_all_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_bp_all_iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.act_bp_all_iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bp_all_iv_filter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.act_bp_all_iv_filter, "field 'ivFilter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.act_bp_all_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.act_bp_all_rv_records, "field 'rvRecords'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.act_bp_all_tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureAllRecordsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivFilter = null;
    target.swipeRefresh = null;
    target.rvRecords = null;
    target.tvEmpty = null;

    // Removes the listeners, which hold target, so the views no longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
