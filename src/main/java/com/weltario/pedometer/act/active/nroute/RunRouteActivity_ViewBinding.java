/*
 * Binds RunRouteActivity's views. The constructor finds each required view by id under a source
 * view, casts it to its declared widget type and stores it in the activity. Six of these views
 * also get a click listener that forwards to the activity's single onClickedView handler. The
 * one-argument constructor uses the window's decor view as the source. unbind nulls every bound
 * field, detaches the six listeners through the views held in this object, and throws if the
 * bindings were already cleared.
 */
package com.weltario.pedometer.act.active.nroute;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class RunRouteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the bindings as cleared.
   */
  private RunRouteActivity target;

  /**
   * These six fields hold the clickable views so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View tvTitleBackView;

  private View tvRouteView;

  private View tvPartnerView;

  private View ivGoView;

  private View ivNextView;

  private View tvShareView;

  public RunRouteActivity_ViewBinding(RunRouteActivity target) {
    // The decor view covers the whole window, so each id is searched in the full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RunRouteActivity_ViewBinding(final RunRouteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // checks that the view matches the field's type.
    view = Utils.findRequiredView(source, R.id.act_run_route_tv_back, "field 'tvTitleBack' and method 'onClickedView'");
    target.tvTitleBack = Utils.castView(view, R.id.act_run_route_tv_back, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // Each clickable view gets its own debouncing listener, but all of them call the same
    // onClickedView and pass it the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Display-only views like this one are bound without a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_run_route_tv_title, "field 'tvTitle'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.act_run_route_tv_mileage, "field 'tvMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_run_route_tv_route, "field 'tvRoute' and method 'onClickedView'");
    target.tvRoute = Utils.castView(view, R.id.act_run_route_tv_route, "field 'tvRoute'", TextView.class);
    tvRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_run_route_tv_partner, "field 'tvPartner' and method 'onClickedView'");
    target.tvPartner = Utils.castView(view, R.id.act_run_route_tv_partner, "field 'tvPartner'", TextView.class);
    tvPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.tvPrizeCoins = Utils.findRequiredViewAsType(source, R.id.item_route_list_tv_prizeCoins, "field 'tvPrizeCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_run_route_tv_go, "field 'ivGo' and method 'onClickedView'");
    // Bound as an ImageView, so the cast fails if the layout declares a different widget type for
    // this id.
    target.ivGo = Utils.castView(view, R.id.act_run_route_tv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_run_route_tv_go_next, "field 'ivNext' and method 'onClickedView'");
    target.ivNext = Utils.castView(view, R.id.act_run_route_tv_go_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Bound as a FrameLayout; the cast requires the layout to use that exact type or a subclass of
    // it.
    target.llCanGo = Utils.findRequiredViewAsType(source, R.id.act_run_route_ll_canGo, "field 'llCanGo'", FrameLayout.class);
    target.tvCanGo = Utils.findRequiredViewAsType(source, R.id.act_run_route_tv_canGo, "field 'tvCanGo'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.act_run_route_tv_progress, "field 'tvProgress'", TextView.class);
    // This is the last of the six clickable views, and unbind detaches its listener last.
    view = Utils.findRequiredView(source, R.id.act_run_route_iv_share, "field 'tvshare' and method 'onClickedView'");
    target.tvshare = Utils.castView(view, R.id.act_run_route_iv_share, "field 'tvshare'", ImageView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.act_run_route_iv_map, "field 'ivMap'", ImageView.class);
    // pbStep must be a ZzHorizontalProgressBar in the layout, or the typed lookup fails.
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.act_run_route_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    RunRouteActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity fields set in the constructor are cleared here, so the activity drops
    // its view references.
    target.tvTitleBack = null;
    target.tvTitle = null;
    target.tvMileage = null;
    target.tvRoute = null;
    target.tvPartner = null;
    target.tvPrizeCoins = null;
    target.ivGo = null;
    target.ivNext = null;
    target.llCanGo = null;
    target.tvCanGo = null;
    target.tvProgress = null;
    target.tvshare = null;
    target.ivMap = null;
    target.pbStep = null;

    // Listeners are detached through the views kept in this object, because the activity's fields
    // are already null by this point.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    tvRouteView.setOnClickListener(null);
    tvRouteView = null;
    tvPartnerView.setOnClickListener(null);
    tvPartnerView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
