/*
 * Looks up the swipe-refresh layout, ranking list and placeholder of a RouteActiveRankingFragment
 * by id inside the given root view and stores them in its fields; unbind clears them so the
 * fragment drops its view references.
 */
package com.weltario.pedometer.frag.action;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;

public class RouteActiveRankingFragment_ViewBinding implements Unbinder {
  private RouteActiveRankingFragment target;

  /**
   * Each lookup throws if the id is missing or the view is of another type; the quoted field name
   * appears in that error.
   */
  public RouteActiveRankingFragment_ViewBinding(RouteActiveRankingFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.fragment_route_active_ranking_list_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.fragment_route_active_ranking_list_rv, "field 'rvRanking'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.fragment_route_active_ranking_list_rlNo, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RouteActiveRankingFragment target = this.target;
    // Only one unbind is allowed; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvRanking = null;
    target.rlNo = null;
  }
}
