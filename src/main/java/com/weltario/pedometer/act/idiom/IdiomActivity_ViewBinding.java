/*
 * Looks up seven views of IdiomActivity by id and stores them in its fields, and routes clicks on
 * six views to target.onClickedView through ButterKnife's debouncing listener. unbind clears those
 * fields and listeners, and throws if it is called a second time.
 */
package com.weltario.pedometer.act.idiom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

/**
 * Binds the idiom screen's views and the clicks of its buttons to onClickedView. unbind()
 * releases them.
 */
public class IdiomActivity_ViewBinding implements Unbinder {
  /**
   * The six ids whose clicks go to onClickedView. clickViews holds the view found for each id at
   * the same index, so unbind can remove its listener.
   */
  private static final int[] CLICKS = {
      R.id.activity_guess_idiom_tvMoney, R.id.iv_back, R.id.frag_guess_idiom_tvTipAnswer,
      R.id.frag_guess_idiom_tvOneTip, R.id.frag_guess_tvShare, R.id.activity_guess_idiom_ranking
  };

  private IdiomActivity target;

  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public IdiomActivity_ViewBinding(IdiomActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdiomActivity_ViewBinding(final IdiomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout that drops one of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvOptions, "field 'rvOptions'", RecyclerView.class);
    target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivIdiomPic = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_iv_idiomPic, "field 'ivIdiomPic'", ImageView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClickedView'");
      // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
      // fast double tap on any of these views reaches onClickedView once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickedView(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    IdiomActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAnswer = null;
    target.rvOptions = null;
    target.tvCheckPoint = null;
    target.tvMoney = null;
    target.ivBack = null;
    target.ivIdiomPic = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing the listeners means the views no longer reach the activity through these
      // anonymous listeners.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
