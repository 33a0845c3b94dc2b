/*
 * Butter Knife binding that fills SplashRepeatActivity's container and progress-bar fields from a
 * view tree. The target is kept until unbind, which nulls both fields and can run only once.
 */
package com.weltario.pedometer.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashRepeatActivity_ViewBinding implements Unbinder {
  private SplashRepeatActivity target;

  public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target) {
    // With no view given, lookups search the whole window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.activity_two_splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    SplashRepeatActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.pbStep = null;
  }
}
