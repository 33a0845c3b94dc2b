/*
 * Looks up the swipe-refresh layout, list and placeholder views of a MineRouteActiveFragment by id
 * inside the given root view and stores them in the fragment's fields; unbind later clears those
 * fields so the fragment no longer holds its views.
 */
package com.weltario.pedometer.frag.action;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;

public class MineRouteActiveFragment_ViewBinding implements Unbinder {
  private MineRouteActiveFragment target;

  /**
   * Each lookup throws if the id is absent or the view has a different type, and the quoted field
   * name is used in that error message.
   */
  public MineRouteActiveFragment_ViewBinding(MineRouteActiveFragment target, View source) {
    this.target = target;

    target.rslActive = Utils.findRequiredViewAsType(source, R.id.frag_mine_active_list_srl, "field 'rslActive'", SmartRefreshLayout.class);
    target.rvActive = Utils.findRequiredViewAsType(source, R.id.frag_mine_active_list_rv_history, "field 'rvActive'", RecyclerView.class);
    target.rvNo = Utils.findRequiredViewAsType(source, R.id.frag_mine_active_list_list_rlNo, "field 'rvNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineRouteActiveFragment target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rslActive = null;
    target.rvActive = null;
    target.rvNo = null;
  }
}
