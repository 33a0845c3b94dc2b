/*
 * Connects RRMedalDetailActivity's annotated fields and its click handler to views in the layout,
 * and undoes those links on unbind. The constructor finds each required view by id and stores it
 * in the activity's package-visible field. It keeps the two click targets, the share and back
 * icons, so their listeners can be removed later. Both icons call the same onClick, which tells
 * them apart by view id. unbind may run only once; a second call throws.
 */
package com.weltario.pedometer.act.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RRMedalDetailActivity_ViewBinding implements Unbinder {
  private RRMedalDetailActivity target;

  private View view7f0900e2;

  private View view7f0900e0;

  @UiThread
  public RRMedalDetailActivity_ViewBinding(RRMedalDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RRMedalDetailActivity_ViewBinding(final RRMedalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_tvTitle, "field 'tvTitle'", TextView.class);
    // The share icon is both a field and a click target, so it is found once as a View, cast to
    // ImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.act_rr_medal_detail_ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.act_rr_medal_detail_ivShare, "field 'ivShare'", ImageView.class);
    view7f0900e2 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_ivImg, "field 'ivImg'", ImageView.class);
    target.rvStar = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_rbStar, "field 'rvStar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_tvDes, "field 'tvDes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_rr_medal_detail_tvTime, "field 'tvTime'", TextView.class);
    // The back icon has no field in the activity, so it is kept only here for its listener.
    view = Utils.findRequiredView(source, R.id.act_rr_medal_detail_ivBack, "method 'onClick'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RRMedalDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.ivImg = null;
    target.rvStar = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvTime = null;

    // Removing both listeners stops the icons from keeping the activity alive through their click
    // handlers.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
