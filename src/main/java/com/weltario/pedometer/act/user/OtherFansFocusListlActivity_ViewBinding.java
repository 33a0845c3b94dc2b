/*
 * Connects OtherFansFocusListlActivity's annotated fields and its back-icon click handler to views
 * under a given root, and releases them again in unbind. The one-argument constructor uses the
 * window's decor view as that root, so the activity's layout must already be set. If a required
 * view is missing, construction throws.
 */
package com.weltario.pedometer.act.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class OtherFansFocusListlActivity_ViewBinding implements Unbinder {
  private OtherFansFocusListlActivity target;

  /**
   * Keeps the back icon so that unbind can detach its click listener.
   */
  private View view7f090199;

  public OtherFansFocusListlActivity_ViewBinding(OtherFansFocusListlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherFansFocusListlActivity_ViewBinding(final OtherFansFocusListlActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_pager_indicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.act_step_team_audit_list_iv_back, "method 'onClickedView'");
    view7f090199 = view;
    // The debouncing listener drops repeated taps that come in quick succession and forwards the
    // rest to onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherFansFocusListlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBaseIndicator = null;
    target.mViewPager = null;

    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
