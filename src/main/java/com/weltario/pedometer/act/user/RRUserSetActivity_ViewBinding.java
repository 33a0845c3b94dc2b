/*
 * Binds an RRUserSetActivity's layout to that activity's fields and sends taps on twenty views to
 * its single onClickedView method. unbind reverses both. The constructor finds each view by id
 * under one root view. It writes thirteen fields on the target and keeps its own reference to
 * every clickable view so their listeners can be removed later. The two Switch fields get no
 * listener from this class. unbind only works after the constructor has completed, and it may run
 * once.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;

import com.weltario.pedometer.R;

public class RRUserSetActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. unbind nulls it first, and a second call sees null and throws.
   */
  private RRUserSetActivity target;

  /**
   * These twenty View fields match the twenty setOnClickListener calls in the constructor one for
   * one. A new clickable view needs its field, its lookup and listener, and its two unbind lines
   * together, or its listener stays attached after unbind.
   */
  private View permissionView;

  private View headImgView;

  private View nameView;

  private View logoutView;

  private View xieyiView;

  private View yinsiView;

  private View cancellationView;

  private View widgetToolsView;

  private View cityView;

  private View officeKeFuView;

  private View cacheView;

  private View desView;

  private View sexView;

  private View backView;

  private View ageView;

  private View weightView;

  private View heightView;

  private View thirdListView;

  private View peopleListView;

  private View aboutView;

  /**
   * The window's decor view is the root, so every id below must be in the layout already set on
   * the window.
   */
  public RRUserSetActivity_ViewBinding(RRUserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RRUserSetActivity_ViewBinding(final RRUserSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The first failure aborts the constructor, and fields set
    // before it stay assigned on the target with no Unbinder returned to clear them.
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_des, "field 'tvDes'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_updateVersion, "field 'tvVersion'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_city, "field 'tvCity'", TextView.class);
    // The message and step-counting switches are bound as fields only. Their toggles are not
    // routed to onClickedView.
    target.shMessage = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_switch_message, "field 'shMessage'", Switch.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_sex, "field 'tvSex'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_tv_height, "field 'tvHeight'", TextView.class);
    target.aSwitchJibu = Utils.findRequiredViewAsType(source, R.id.act_rruser_set_switch_bgjibu, "field 'aSwitchJibu'", Switch.class);
    // llPermission is both a field and a click target, so the raw view is fetched once, cast for
    // the field, and kept in permissionView for unbind.
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_permission, "field 'llPermission' and method 'onClickedView'");
    target.llPermission = Utils.castView(view, R.id.act_rruser_set_ll_permission, "field 'llPermission'", LinearLayout.class);
    permissionView = view;
    // Each debouncing listener ignores a tap that follows another accepted tap before the next
    // frame. All twenty forward the tapped view, so onClickedView has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // vPermission is fetched without a cast, so any View type is accepted. It has no listener and
    // needs no stored copy.
    target.vPermission = Utils.findRequiredView(source, R.id.act_rruser_set_ll_permission_v, "field 'vPermission'");
    // From here on each view is bound only for clicks. It gets no target field, only a stored
    // reference so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_headImg, "method 'onClickedView'");
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_name, "method 'onClickedView'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_tv_logout, "method 'onClickedView'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_xieyi, "method 'onClickedView'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_yinsi, "method 'onClickedView'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_cancellation, "method 'onClickedView'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // This id has a different prefix from its neighbours but is searched for under the same source
    // root. The layout given to this activity must contain it, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_widget_tools, "method 'onClickedView'");
    widgetToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_city, "method 'onClickedView'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_officeKeFu, "method 'onClickedView'");
    officeKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_cache, "method 'onClickedView'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_des, "method 'onClickedView'");
    desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_sex, "method 'onClickedView'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_iv_back, "method 'onClickedView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_age, "method 'onClickedView'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_weight, "method 'onClickedView'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_height, "method 'onClickedView'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_thirdList, "method 'onClickedView'");
    thirdListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_peopleList, "method 'onClickedView'");
    peopleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rruser_set_ll_about, "method 'onClickedView'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first means a repeated unbind throws
    // before any view is touched.
    RRUserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding no view references after unbind. The order
    // among them does not matter.
    target.civHeadImg = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvVersion = null;
    target.tvCity = null;
    target.shMessage = null;
    target.tvSex = null;
    target.tvWeight = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.aSwitchJibu = null;
    target.llPermission = null;
    target.vPermission = null;

    // Each stored view loses its listener before its reference is dropped, since every listener
    // captures the target. Without this, a view that outlives unbind could still call
    // onClickedView on the activity.
    permissionView.setOnClickListener(null);
    permissionView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    widgetToolsView.setOnClickListener(null);
    widgetToolsView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    officeKeFuView.setOnClickListener(null);
    officeKeFuView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    desView.setOnClickListener(null);
    desView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    backView.setOnClickListener(null);
    backView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    thirdListView.setOnClickListener(null);
    thirdListView = null;
    peopleListView.setOnClickListener(null);
    peopleListView = null;
    // The last clickable view is cleared the same way. After this the binding holds no references,
    // and only the earlier target check guards against reuse.
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
