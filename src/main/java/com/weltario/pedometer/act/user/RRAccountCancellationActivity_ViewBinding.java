/*
 * Connects RRAccountCancellationActivity's checkbox and submit-button fields, and the click
 * handlers of the submit button and back icon, to views under a given root. unbind reverses these
 * bindings. The submit button is both a bound field and a click source, so one lookup serves both
 * roles. The one-argument constructor uses the window's decor view, which requires the layout to
 * be set first.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RRAccountCancellationActivity_ViewBinding implements Unbinder {
  private RRAccountCancellationActivity target;

  private View view7f090038;

  private View view7f09003a;

  public RRAccountCancellationActivity_ViewBinding(RRAccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RRAccountCancellationActivity_ViewBinding(final RRAccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_account_cancellation_cb_agree, "field 'checkBox'", CheckBox.class);
    // findRequiredView throws if the view is absent, and castView then throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.act_account_cancellation_btn_submit, "field 'submitBtn' and method 'onClickedView'");
    target.submitBtn = Utils.castView(view, R.id.act_account_cancellation_btn_submit, "field 'submitBtn'", Button.class);
    view7f090038 = view;
    // Debounced, so taps that follow too quickly on submit are dropped instead of opening more
    // confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_account_cancellation_iv_back, "method 'onClickedView'");
    view7f09003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RRAccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.submitBtn = null;

    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f09003a.setOnClickListener(null);
    view7f09003a = null;
  }
}
