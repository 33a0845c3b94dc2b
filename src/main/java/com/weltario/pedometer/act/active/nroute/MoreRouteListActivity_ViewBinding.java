/*
 * Binds MoreRouteListActivity's views. The constructor looks up each required view by id under a
 * source view, stores it in the activity's fields, and routes back-button clicks to onClickedView;
 * unbind reverses this. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind works once, and a second call throws because target has
 * been cleared.
 */
package com.weltario.pedometer.act.active.nroute;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;

public class MoreRouteListActivity_ViewBinding implements Unbinder {
  private MoreRouteListActivity target;

  /**
   * Kept here so unbind can remove the click listener it installed.
   */
  private View viewBack;

  public MoreRouteListActivity_ViewBinding(MoreRouteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreRouteListActivity_ViewBinding(final MoreRouteListActivity target, View source) {
    this.target = target;

    View view;
    target.rslActive = Utils.findRequiredViewAsType(source, R.id.act_mine_active_list_srl, "field 'rslActive'", SmartRefreshLayout.class);
    target.rvActive = Utils.findRequiredViewAsType(source, R.id.act_mine_active_list_rv_history, "field 'rvActive'", RecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, R.id.act_mine_active_list_list_rlNo, "field 'rvNo'", RelativeLayout.class);
    // The back view is not stored in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.act_mine_active_list_tv_back, "method 'onClickedView'");
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreRouteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rslActive = null;
    target.rvActive = null;
    target.rvNo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
