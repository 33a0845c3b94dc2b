/*
 * Connects the @BindView fields and the onClickedView handler of ShareRouteActiveActivity to the
 * views under a given root. The constructor looks up each view by id, assigns it straight into the
 * activity's package-private fields, and gives five clickable views a debouncing listener that
 * forwards to onClickedView. unbind undoes both and can succeed only once per binding.
 */
package com.weltario.pedometer.act.active.route;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;
import cn.weltario.baselib.view.YLCircleImageView;

import com.weltario.pedometer.R;

public class ShareRouteActiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as already released.
   */
  private ShareRouteActiveActivity target;

  /**
   * These view fields are kept only so unbind can detach each click listener.
   */
  private View viewCancel;

  private View viewBack;

  private View viewDownload;

  private View viewWxCircle;

  private View viewWxFriend;

  public ShareRouteActiveActivity_ViewBinding(ShareRouteActiveActivity target) {
    // Uses the window's decor view as the root, so lookups search everything in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareRouteActiveActivity_ViewBinding(final ShareRouteActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text only labels that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_ivBg, "field 'ivBg'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_iv_code, "field 'ivCode'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_tv_time, "field 'tvTime'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.ivImgCover = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_iv_imgCover, "field 'ivImgCover'", YLCircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_tv_name, "field 'tvName'", TextView.class);
    target.tvTotalKM = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_tv_totalKM, "field 'tvTotalKM'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_tv_des, "field 'tvDes'", TextView.class);
    target.flSharePoster = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_fl_sharePoster, "field 'flSharePoster'", FrameLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.act_share_route_active_ll_container, "field 'llContainer'", LinearLayout.class);
    // Click views are looked up without a type check, since only setOnClickListener is needed.
    view = Utils.findRequiredView(source, R.id.act_share_route_active_tv_cancel, "method 'onClickedView'");
    viewCancel = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_route_active_tv_back, "method 'onClickedView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_route_active_iv_wxCircle, "method 'onClickedView'");
    viewWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_route_active_iv_wxFriend, "method 'onClickedView'");
    viewWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_route_active_iv_download, "method 'onClickedView'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareRouteActiveActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBg = null;
    target.ivCode = null;
    target.tvTime = null;
    target.ivHeadImg = null;
    target.ivImgCover = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTotalKM = null;
    target.tvDes = null;
    target.flSharePoster = null;
    target.llContainer = null;

    // Removing the listeners means the views no longer hold anonymous listeners that each
    // reference target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewWxFriend.setOnClickListener(null);
    viewWxFriend = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
