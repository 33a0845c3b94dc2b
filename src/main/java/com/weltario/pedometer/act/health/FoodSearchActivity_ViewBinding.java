/*
 * Wires FoodSearchActivity's back icon, keyword field and food list the same way as the diet
 * report binding. Views are found by id under the decor view or a given root, and the back icon
 * gets a debounced listener that calls target.onClick. unbind clears all three fields and the
 * listener, and throws if called twice.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class FoodSearchActivity_ViewBinding implements Unbinder {
  public FoodSearchActivity target;

  public View ivBackView;

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSearchActivity_ViewBinding(final FoodSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.food_search_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.food_search_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etKeyword must be an EditText and rvFoods a RecyclerView, or findRequiredViewAsType fails at
    // bind time.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.food_search_et_keyword, "field 'etKeyword'", EditText.class);
    target.rvFoods = Utils.findRequiredViewAsType(source, R.id.food_search_rv_foods, "field 'rvFoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etKeyword = null;
    target.rvFoods = null;

    // ivBackView keeps the view after target.ivBack is cleared, so the listener can still be
    // removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
