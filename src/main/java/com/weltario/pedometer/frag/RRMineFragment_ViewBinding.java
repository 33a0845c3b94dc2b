/*
 * Wires an RRMineFragment to the views in its inflated layout and later cuts those links. The
 * constructor looks up each view in the source tree, stores the widgets the fragment reads into
 * its fields, and hooks twenty clickable views to one handler, target.onClickedView. It keeps its
 * own reference to each clickable view so that unbind can detach those listeners even after the
 * fragment's fields are gone. Construction must come first and unbind may run at most once. A
 * second unbind throws.
 */
package com.weltario.pedometer.frag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;

/**
 * Each instance serves one fragment and one view tree. The fragment must keep the returned
 * Unbinder and call unbind when its view is torn down, so the views are not held after they are
 * discarded.
 */
public class RRMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value marks the binding as
   * already released, which is what the check in unbind tests.
   */
  private RRMineFragment target;

  /**
   * This and the nineteen fields after it hold the clickable views only so unbind can clear their
   * listeners. Some of them, such as the settings and feedback rows, have no field in the
   * fragment, so these references are the only path back to them.
   */
  private View view7f090361;

  private View view7f090369;

  private View view7f09036d;

  private View view7f09036f;

  private View view7f090362;

  private View view7f09036e;

  private View view7f090366;

  private View view7f09036b;

  private View view7f09036a;

  private View view7f090364;

  private View view7f090367;

  private View view7f090368;

  private View view7f090363;

  private View view7f090372;

  private View view7f09036c;

  private View view7f09032e;

  private View view7f09032c;

  private View view7f09032a;

  private View view7f09032b;

  private View view7f090327;

  /**
   * Every lookup is a required one. If an id is missing from the layout or a view has the wrong
   * class, Butter Knife throws an IllegalStateException whose message includes the quoted
   * description, and the fragment ends up partly bound.
   */
  public RRMineFragment_ViewBinding(final RRMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type cast for widgets that are stored but
    // not clickable.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // Views that are both stored and clickable are found once as a plain View, then cast for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_iv_headImg, "field 'ivHeadImg' and method 'onClickedView'");
    target.ivHeadImg = Utils.castView(view, R.id.frag_rr_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    // The reference is saved here, not read back from target.ivHeadImg, because unbind nulls the
    // fragment's fields before it removes the listeners.
    view7f090361 = view;
    // The listener drops a click that comes too soon after the previous one, which keeps a fast
    // double tap from opening a screen twice. Each click is passed to the same onClickedView, so
    // the fragment must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // These five text views are display-only and get no listener. The fragment fills them with
    // profile values and counts.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_account, "field 'tvAccount'", TextView.class);
    target.tvMedalNumber = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_medal_number, "field 'tvMedalNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    // The medal row is clickable, but the scroll view and list inside it, bound just below, are
    // not. A tap that reaches the row itself goes through onClickedView.
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_medal, "field 'llMedal' and method 'onClickedView'");
    target.llMedal = Utils.castView(view, R.id.frag_rr_mine_ll_medal, "field 'llMedal'", LinearLayout.class);
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // hslMedal, flAd and rvMedal are stored only. Any behaviour they have must be set up by the
    // fragment after binding.
    target.hslMedal = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_hsl_medal, "field 'hslMedal'", HorizontalScrollView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    target.rvMedal = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_rv_medal, "field 'rvMedal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_reward, "field 'llReward' and method 'onClickedView'");
    target.llReward = Utils.castView(view, R.id.frag_rr_mine_ll_reward, "field 'llReward'", LinearLayout.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_zfbred, "field 'llZfbred' and method 'onClickedView'");
    target.llZfbred = Utils.castView(view, R.id.frag_rr_mine_ll_zfbred, "field 'llZfbred'", LinearLayout.class);
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // llfans is a different view from the clickable fansNumber row bound further down. Only the
    // row gets a click listener.
    target.llfans = Utils.findRequiredViewAsType(source, R.id.frag_rr_mine_ll_fansll, "field 'llfans'", LinearLayout.class);
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_mine_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_mine_minapp, "field 'llMinapp'", LinearLayout.class);
    // From here on, views are bound for clicks only. The description string names just the method,
    // because the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_iv_setting, "method 'onClickedView'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_sportRecord, "method 'onClickedView'");
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_feelback, "method 'onClickedView'");
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_name, "method 'onClickedView'");
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_mine_active, "method 'onClickedView'");
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_fansNumber, "method 'onClickedView'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_focusNumber, "method 'onClickedView'");
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_kefu, "method 'onClickedView'");
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_about, "method 'onClickedView'");
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_tv_a_city, "method 'onClickedView'");
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_rr_mine_ll_quotation, "method 'onClickedView'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // These five views use ids with the frag_mine_ prefix, unlike the frag_rr_mine_ ids above.
    // Each must still be present in this fragment's layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.frag_mine_yundong, "method 'onClickedView'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_songzhufu, "method 'onClickedView'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_music, "method 'onClickedView'");
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_shixiang, "method 'onClickedView'");
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // This is the last of the twenty listeners. Any new clickable id needs a matching field, a
    // lookup here and a cleanup pair in unbind.
    view = Utils.findRequiredView(source, R.id.frag_mine_jizhang, "method 'onClickedView'");
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  /**
   * unbind releases the view references the fragment and this object hold. After this call the
   * fragment's bound fields are null and must not be read.
   */
  @Override
  public void unbind() {
    RRMineFragment target = this.target;
    // This makes a repeated unbind fail loudly rather than calling setOnClickListener on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other cleanup, so even if a later step throws, the binding
    // still counts as released.
    this.target = null;

    // Only the seventeen fields set in the constructor are cleared here. Fields the fragment sets
    // by other means are left as they are.
    target.mSrlView = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvMedalNumber = null;
    target.tvFansNumber = null;
    target.tvLikeNumber = null;
    target.tvFocusNumber = null;
    target.llMedal = null;
    target.hslMedal = null;
    target.flAd = null;
    target.rvMedal = null;
    target.llReward = null;
    target.llZfbred = null;
    target.llfans = null;
    target.ivHuangGuan = null;
    target.llMinapp = null;

    // Removing each listener drops the anonymous listener, which captures target, so a view that
    // outlives this binding no longer keeps the fragment reachable.
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    // By the end, every view field and target are null, so this object holds no views and no
    // fragment.
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
  }
}
