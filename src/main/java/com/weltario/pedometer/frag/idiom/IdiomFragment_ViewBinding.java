/*
 * Connects an idiom fragment to its layout. Five view fields are filled from the inflated view,
 * and five views get debounced click listeners that forward to the fragment's onClickedView. The
 * clickable views are remembered so that unbind can detach their listeners and clear the fields.
 * unbind may run only once.
 */
package com.weltario.pedometer.frag.idiom;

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
 * Binds the idiom tab's views and the clicks of its buttons to onClickedView. unbind() releases
 * them.
 */
public class IdiomFragment_ViewBinding implements Unbinder {
  /**
   * Ids of the clickable views. activity_guess_idiom_tvMoney is both a bound field and a click
   * target.
   */
  private static final int[] CLICKS = {
      R.id.frag_guess_idiom_tvOneTip, R.id.frag_guess_idiom_tvTipAnswer, R.id.frag_guess_tvShare,
      R.id.activity_guess_idiom_ranking, R.id.activity_guess_idiom_tvMoney
  };

  private IdiomFragment target;

  /**
   * Kept in the same order as CLICKS so that unbind removes exactly the listeners that were set.
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public IdiomFragment_ViewBinding(final IdiomFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be bound.
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvOptions, "field 'rvOptions'", RecyclerView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.ivIdiomPic = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_iv_idiomPic, "field 'ivIdiomPic'", ImageView.class);
    target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClickedView'");
      // The debouncing listener keeps rapid repeated taps from each reaching onClickedView.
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
    IdiomFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOptions = null;
    target.rvAnswer = null;
    target.ivIdiomPic = null;
    target.tvCheckPoint = null;
    target.tvMoney = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // released fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
