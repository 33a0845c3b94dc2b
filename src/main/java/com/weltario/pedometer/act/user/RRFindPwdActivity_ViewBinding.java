/*
 * Sets up RRFindPwdActivity's views on construction and releases them in unbind, which must run at
 * most once and only after the constructor. Each view is looked up by id under the given source
 * view, cast to its type and stored on the activity. The two clickable views are also kept here so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

/**
 * Binds the four fields and two buttons of RRFindPwdActivity, and routes the reset and get-code
 * clicks to onClicked.
 */
public class RRFindPwdActivity_ViewBinding implements Unbinder {
  private RRFindPwdActivity target;

  /**
   * Held only so unbind can remove this view's click listener after the activity's field has been
   * nulled.
   */
  private View findPwdView;

  private View getCodeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RRFindPwdActivity_ViewBinding(RRFindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RRFindPwdActivity_ViewBinding(final RRFindPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin' and method 'onClicked'");
    target.tvLogin = Utils.castView(view, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin'", TextView.class);
    findPwdView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just passed on, so
    // a quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_surePwd, "field 'etSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv' and method 'onClicked'");
    target.getCodeTv = Utils.castView(view, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RRFindPwdActivity target = this.target;
    // The first call sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.etPhone = null;
    target.etCode = null;
    target.etNewPwd = null;
    target.etSurePwd = null;
    target.getCodeTv = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
