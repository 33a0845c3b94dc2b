/*
 * Connects the feedback activity to its layout: it finds each required view by id, casts it and
 * assigns it to the activity's fields. It also sends clicks on the image, submit and back views to
 * the activity's onClicked through debouncing listeners. unbind reverses all of this, and calling
 * it a second time fails.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RRFeedbackActivity_ViewBinding implements Unbinder {
  private RRFeedbackActivity target;

  private View feedbackImgView;

  private View submitBtnView;

  private View backView;

  public RRFeedbackActivity_ViewBinding(RRFeedbackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RRFeedbackActivity_ViewBinding(final RRFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.act_feedback_iv_img, "field 'ivFeedbackImg' and method 'onClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.act_feedback_iv_img, "field 'ivFeedbackImg'", ImageView.class);
    feedbackImgView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.act_feedback_tv_contentNumber, "field 'tvContentNumber'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_feedback_btn_submit, "field 'submitBtn' and method 'onClicked'");
    target.submitBtn = Utils.castView(view, R.id.act_feedback_btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The back view is not kept as a field on the activity; this class holds it only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.act_feedback_iv_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RRFeedbackActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackImg = null;
    target.tvContentNumber = null;
    target.etContent = null;
    target.submitBtn = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listener classes.
    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
