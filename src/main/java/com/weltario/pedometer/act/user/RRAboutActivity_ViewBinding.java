/*
 * Connects RRAboutActivity's three text fields and four clickable views to views under a given
 * root, and undoes this in unbind. Every clickable view forwards to the same onClickedView, which
 * tells them apart by view id. The one-argument constructor uses the window's decor view, so the
 * layout must be set first. A missing required view makes construction throw.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RRAboutActivity_ViewBinding implements Unbinder {
  private RRAboutActivity target;

  /**
   * Each of the four view fields holds one clickable view so that unbind can remove its listener.
   * In assignment order they hold tv_yinsi, tv_xieyi, iv_back and tv_icp.
   */
  private View view7f090037;

  private View view7f090036;

  private View view7f090031;

  private View view7f090033;

  public RRAboutActivity_ViewBinding(RRAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RRAboutActivity_ViewBinding(final RRAboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_about_tv_version, "field 'tvVersion'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_about_tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.act_about_tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_about_tv_yinsi, "method 'onClickedView'");
    view7f090037 = view;
    // Each listener is a debouncing one, so quick repeat taps on any bound view are dropped before
    // they reach onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_xieyi, "method 'onClickedView'");
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_iv_back, "method 'onClickedView'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_tv_icp, "method 'onClickedView'");
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RRAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvName = null;
    target.tvContent = null;

    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
  }
}
