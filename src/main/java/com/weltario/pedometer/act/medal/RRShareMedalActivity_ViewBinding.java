/*
 * Connects the share activity's poster views and four buttons to its fields and to onClickedView,
 * and detaches them again on unbind. The constructor looks up each id inside the given root view
 * and fails at once if a required view is missing or of the wrong type. Each button gets a
 * debouncing listener that forwards the click to the activity. unbind nulls the target first, so a
 * second call throws, and then clears the fields and listeners.
 */
package com.weltario.pedometer.act.medal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;

import com.weltario.pedometer.R;

public class RRShareMedalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RRShareMedalActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View viewCancel;

  private View viewWxCircle;

  private View viewWxFriend;

  private View viewDownload;

  public RRShareMedalActivity_ViewBinding(RRShareMedalActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RRShareMedalActivity_ViewBinding(final RRShareMedalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class. The quoted text names the
    // field in that error.
    target.ivRRHeadImg = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_iv_headImg, "field 'ivRRHeadImg'", CircleImageView.class);
    target.tvRRUserName = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_tv_name, "field 'tvRRUserName'", TextView.class);
    target.ivRRImg = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_ivImg, "field 'ivRRImg'", ImageView.class);
    target.rvRRStar = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_rbStar, "field 'rvRRStar'", RatingBar.class);
    target.tvRRName = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_tvName, "field 'tvRRName'", TextView.class);
    target.tvRRDes = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_tvDes, "field 'tvRRDes'", TextView.class);
    target.tvRRTime = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_tvTime, "field 'tvRRTime'", TextView.class);
    target.flRRSharePoster = Utils.findRequiredViewAsType(source, R.id.act_rr_share_medal_fl_sharePoster, "field 'flRRSharePoster'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.act_rr_share_medal_tv_cancel, "method 'onClickedView'");
    viewCancel = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rr_share_medal_iv_wxCircle, "method 'onClickedView'");
    viewWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rr_share_medal_iv_wxFriend, "method 'onClickedView'");
    viewWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_rr_share_medal_iv_download, "method 'onClickedView'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RRShareMedalActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRRHeadImg = null;
    target.tvRRUserName = null;
    target.ivRRImg = null;
    target.rvRRStar = null;
    target.tvRRName = null;
    target.tvRRDes = null;
    target.tvRRTime = null;
    target.flRRSharePoster = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewWxFriend.setOnClickListener(null);
    viewWxFriend = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
