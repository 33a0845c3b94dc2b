/*
 * Looks up the ranking list and placeholder of a RouteActiveRankingIndexFragment by id inside the
 * given root view and stores them in its fields; unbind clears both fields.
 */
package com.weltario.pedometer.frag.action;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RouteActiveRankingIndexFragment_ViewBinding implements Unbinder {
  private RouteActiveRankingIndexFragment target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, naming the quoted
   * field in the error.
   */
  public RouteActiveRankingIndexFragment_ViewBinding(RouteActiveRankingIndexFragment target,
      View source) {
    this.target = target;

    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.fragment_route_active_ranking_list_index_rv, "field 'rvRanking'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.fragment_route_active_ranking_list_index_rlNo, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RouteActiveRankingIndexFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRanking = null;
    target.rlNo = null;
  }
}
