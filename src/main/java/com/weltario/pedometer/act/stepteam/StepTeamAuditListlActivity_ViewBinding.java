/*
 * Connects StepTeamAuditListlActivity's indicator and pager fields and its back button. The
 * constructor looks up the required views in the source, or in the window's decor view when only
 * the activity is given. It routes back-button clicks to onClickedView through a debouncing
 * listener. unbind nulls the two fields and removes that listener; a second call throws
 * IllegalStateException.
 */
package com.weltario.pedometer.act.stepteam;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class StepTeamAuditListlActivity_ViewBinding implements Unbinder {
  private StepTeamAuditListlActivity target;

  /**
   * The back-button view is kept only so unbind can detach its listener.
   */
  private View view7f090199;

  public StepTeamAuditListlActivity_ViewBinding(StepTeamAuditListlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepTeamAuditListlActivity_ViewBinding(final StepTeamAuditListlActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_pager_indicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.act_step_team_audit_list_iv_back, "method 'onClickedView'");
    view7f090199 = view;
    // Rapid repeat taps on the back button are filtered before onClickedView is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepTeamAuditListlActivity target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBaseIndicator = null;
    target.mViewPager = null;

    // Detaching the listener stops the back view from calling into the activity after unbind.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
