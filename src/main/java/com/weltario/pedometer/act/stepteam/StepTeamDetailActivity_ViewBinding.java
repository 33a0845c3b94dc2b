/*
 * Connects StepTeamDetailActivity's fields to views in its layout and sends taps on five views to
 * the activity's onClickedView. The one-argument constructor searches the window's decor view; the
 * other constructor accepts any root view. Every lookup is required, so a missing id or a view of
 * the wrong type throws at bind time, and the message names the field. unbind sets every field to
 * null, removes the five click listeners, and throws if it is called a second time.
 */
package com.weltario.pedometer.act.stepteam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.YLCircleImageView;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

/**
 * Binds the team header, the ranking pager and its indicator, and routes the five taps to
 * onClickedView.
 */
public class StepTeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard there checks it to detect a repeated call.
   */
  private StepTeamDetailActivity target;

  /**
   * The five click views are kept only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewAddStatus;

  private View viewManagement;

  private View viewAuditList;

  private View viewInvite;

  public StepTeamDetailActivity_ViewBinding(StepTeamDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public StepTeamDetailActivity_ViewBinding(final StepTeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that exception.
    target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_pager_indicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_vp, "field 'mViewPager'", ViewPager.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_member, "field 'tvMember'", TextView.class);
    target.tvTeamHead = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_teamhead, "field 'tvTeamHead'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_iv_img, "field 'tvImg'", YLCircleImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_fl_ad, "field 'flAd'", FrameLayout.class);
    target.tvAuditNumber = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_auditNumber, "field 'tvAuditNumber'", TextView.class);
    // tvDes uses an id with the item_step_team prefix, but it must still be present under this
    // screen's root, or binding throws.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.item_step_team_tv_teamdes, "field 'tvDes'", TextView.class);
    target.tvTodayTotalStep = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_step, "field 'tvTodayTotalStep'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_man, "field 'tvMan'", TextView.class);
    target.tvFaleMan = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_faleman, "field 'tvFaleMan'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_target, "field 'tvTarget'", TextView.class);
    target.tvTodayFinishPeople = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_todayFinishPeople, "field 'tvTodayFinishPeople'", TextView.class);
    target.tvYesterDayFinishPeople = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_tv_yesterdayFinishPeople, "field 'tvYesterDayFinishPeople'", TextView.class);
    target.llOprate = Utils.findRequiredViewAsType(source, R.id.act_step_team_detail_ll_oprate, "field 'llOprate'", LinearLayout.class);
    // The join button and the invite icon are both fields and click targets, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.act_step_team_detail_tv_addStatus, "field 'tvAddStatus' and method 'onClickedView'");
    target.tvAddStatus = Utils.castView(view, R.id.act_step_team_detail_tv_addStatus, "field 'tvAddStatus'", TextView.class);
    viewAddStatus = view;
    // DebouncingOnClickListener ignores a tap until the previous one has been handled. Its flag is
    // shared by all instances, so two of these five views cannot both fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Same pattern as the join button: one lookup gives both the field and the click target.
    view = Utils.findRequiredView(source, R.id.act_step_team_detail_iv_invite, "field 'ivInvite' and method 'onClickedView'");
    target.ivInvite = Utils.castView(view, R.id.act_step_team_detail_iv_invite, "field 'ivInvite'", ImageView.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The back, management and audit-list views are only click targets, so no activity field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.act_step_team_detail_iv_back, "method 'onClickedView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_step_team_detail_fl_management, "method 'onClickedView'");
    viewManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_step_team_detail_fl_auditList, "method 'onClickedView'");
    viewAuditList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepTeamDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so any later use of them in the activity sees null.
    target.viewPagerBaseIndicator = null;
    target.mViewPager = null;
    target.tvMember = null;
    target.tvTeamHead = null;
    target.tvRanking = null;
    target.tvTitle = null;
    target.tvImg = null;
    target.flAd = null;
    target.tvAuditNumber = null;
    target.tvDes = null;
    target.tvTodayTotalStep = null;
    target.tvMan = null;
    target.tvFaleMan = null;
    target.tvTarget = null;
    target.tvTodayFinishPeople = null;
    target.tvYesterDayFinishPeople = null;
    target.llOprate = null;
    target.tvAddStatus = null;
    target.ivInvite = null;

    // Removing these listeners depends on the five views kept at bind time; the view fields are
    // then dropped too.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddStatus.setOnClickListener(null);
    viewAddStatus = null;
    viewManagement.setOnClickListener(null);
    viewManagement = null;
    viewAuditList.setOnClickListener(null);
    viewAuditList = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
