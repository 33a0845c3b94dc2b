/*
 * Binds an RRUserInfoActivity's layout to that activity's fields and sends taps on five views to
 * its onClickedView method. unbind later undoes both. The constructor finds each view by id under
 * one root view. It writes fifteen fields on the target and keeps its own copy of each clickable
 * view. unbind uses those copies to clear the target's fields and detach every listener, and it
 * may run only once per binding.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;

import com.daivd.chart.core.LineChart;
import com.weltario.pedometer.R;

/**
 * Set while bound. unbind sets it to null, which is how a second unbind call is detected.
 */
public class RRUserInfoActivity_ViewBinding implements Unbinder {
  private RRUserInfoActivity target;

  /**
   * The clickable views are stored here only so unbind can remove their listeners. Views bound
   * only as fields need no copy.
   */
  private View focusView;

  private View unlockView;

  private View backView;

  private View fansNumberView;

  private View focusNumberView;

  /**
   * The window's decor view is the lookup root, so the layout must already be in the window or the
   * required lookups below throw.
   */
  public RRUserInfoActivity_ViewBinding(RRUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RRUserInfoActivity_ViewBinding(final RRUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is missing under source or has
    // the wrong class. The quoted text names what needed the view and goes into that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_des, "field 'tvDes'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_age, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_location, "field 'tvLocation'", TextView.class);
    target.tvNoHasMedal = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_tv_no_hasMedal, "field 'tvNoHasMedal'", TextView.class);
    // tvFocus is both a field and a click target, so the view is fetched once, cast for the field
    // and also kept in focusView for unbind.
    view = Utils.findRequiredView(source, R.id.act_rruserinfo_tv_focus, "field 'tvFocus' and method 'onClickedView'");
    target.tvFocus = Utils.castView(view, R.id.act_rruserinfo_tv_focus, "field 'tvFocus'", TextView.class);
    focusView = view;
    // The debouncing listener ignores a tap that follows another accepted tap before the next
    // frame. Each listener passes the tapped view on, so onClickedView must tell the five sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.hsvHasMedal = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_hsv_hasMedal, "field 'hsvHasMedal'", HorizontalScrollView.class);
    target.rvMedalHas = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_rv_hasMedal, "field 'rvMedalHas'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_rruserinfo_unlock, "field 'llUnlock' and method 'onClickedView'");
    target.llUnlock = Utils.castView(view, R.id.act_rruserinfo_unlock, "field 'llUnlock'", LinearLayout.class);
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.weekLineChart = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_lineChart, "field 'weekLineChart'", LineChart.class);
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.act_rruserinfo_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    // The back, fans-count and focus-count views are bound only for clicks, so the target gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.act_rruserinfo_iv_back, "method 'onClickedView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruserinfo_ll_fansNumber, "method 'onClickedView'");
    fansNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruserinfo_ll_focusNumber, "method 'onClickedView'");
    focusNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before anything else, so a repeat call throws instead of clearing
    // twice.
    RRUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDes = null;
    target.tvFansNumber = null;
    target.tvFocusNumber = null;
    target.tvLikeNumber = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvNoHasMedal = null;
    target.tvFocus = null;
    target.hsvHasMedal = null;
    target.rvMedalHas = null;
    target.llUnlock = null;
    target.weekLineChart = null;
    target.civHeadImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    focusView.setOnClickListener(null);
    focusView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
    backView.setOnClickListener(null);
    backView = null;
    fansNumberView.setOnClickListener(null);
    fansNumberView = null;
    focusNumberView.setOnClickListener(null);
    focusNumberView = null;
  }
}
