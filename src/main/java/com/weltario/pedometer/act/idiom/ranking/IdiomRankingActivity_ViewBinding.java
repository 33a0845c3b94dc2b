/*
 * Connects IdiomRankingActivity's annotated fields and its back-click handler to views in the
 * layout, and undoes those links on unbind. The constructor finds each required view by id, stores
 * it in the activity's package-visible field, and keeps the back icon so its listener can be
 * removed later. unbind may run only once; a second call throws.
 */
package com.weltario.pedometer.act.idiom.ranking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class IdiomRankingActivity_ViewBinding implements Unbinder {
  private IdiomRankingActivity target;

  private View view7f09006a;

  @UiThread
  public IdiomRankingActivity_ViewBinding(IdiomRankingActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdiomRankingActivity_ViewBinding(final IdiomRankingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_idiom_ranking_vpIndicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_idiom_ranking_vp, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_idiom_ranking_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_idiom_ranking_iv_back, "method 'onClickedView'");
    view7f09006a = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdiomRankingActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBaseIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;

    // The listener is removed so the back icon no longer holds the activity through its click
    // handler.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
