/*
 * Butter Knife binding for MineActiveActivity: it assigns the indicator and pager fields from the
 * view tree and sends taps on the back icon to onClickedView. unbind may run only once; it nulls
 * the fields, removes the click listener and drops the stored back view.
 */
package com.weltario.pedometer.act.active;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class MineActiveActivity_ViewBinding implements Unbinder {
  private MineActiveActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View backClickView;

  public MineActiveActivity_ViewBinding(MineActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActiveActivity_ViewBinding(final MineActiveActivity target, View source) {
    this.target = target;

    View view;
    target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_mine_active_vpIndicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_mine_active_vp, "field 'mViewPager'", ViewPager.class);
    // Fails at bind time if the layout has no back icon view.
    view = Utils.findRequiredView(source, R.id.act_mine_active_iv_back, "method 'onClickedView'");
    backClickView = view;
    // Butter Knife's debouncing listener drops taps that follow too closely on one already being
    // handled, so a quick double tap calls onClickedView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBaseIndicator = null;
    target.mViewPager = null;

    // Removing the listener stops it from keeping the cleared target reachable from the view.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
