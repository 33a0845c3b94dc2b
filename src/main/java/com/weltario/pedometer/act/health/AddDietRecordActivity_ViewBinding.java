/*
 * Connects the activity's view fields to views found by id under a source view, throwing when a
 * required view is absent. It attaches debouncing click listeners to the six clickable views, and
 * each listener forwards to target.onClick. Each clickable view is also kept in a field here so
 * unbind can later detach its listener. unbind clears every bound field and these references and
 * may run only once; a second call throws.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class AddDietRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public AddDietRecordActivity target;

  /**
   * Held only so unbind can remove the listener. The five other view fields below serve the same
   * purpose.
   */
  public View backClickView;

  public View foodSelectView;

  public View unitSelectView;

  public View dateView;

  public View timeView;

  public View saveView;

  @UiThread
  public AddDietRecordActivity_ViewBinding(AddDietRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDietRecordActivity_ViewBinding(final AddDietRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message raised when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.add_diet_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.add_diet_iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // A second click that arrives before the first click's re-enable is ignored, so a rapid double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.add_diet_tv_title, "field 'tvTitle'", TextView.class);
    target.etFoodName = Utils.findRequiredViewAsType(source, R.id.add_diet_et_food_name, "field 'etFoodName'", EditText.class);
    target.etCalories = Utils.findRequiredViewAsType(source, R.id.add_diet_et_calories, "field 'etCalories'", EditText.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.add_diet_et_quantity, "field 'etQuantity'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.add_diet_tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_diet_ll_food_select, "field 'llFoodSelect' and method 'onClick'");
    target.llFoodSelect = Utils.castView(view, R.id.add_diet_ll_food_select, "field 'llFoodSelect'", LinearLayout.class);
    foodSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_diet_ll_unit_select, "field 'llUnitSelect' and method 'onClick'");
    target.llUnitSelect = Utils.castView(view, R.id.add_diet_ll_unit_select, "field 'llUnitSelect'", LinearLayout.class);
    unitSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgMealType = Utils.findRequiredViewAsType(source, R.id.add_diet_rg_meal_type, "field 'rgMealType'", RadioGroup.class);
    target.rbBreakfast = Utils.findRequiredViewAsType(source, R.id.add_diet_rb_breakfast, "field 'rbBreakfast'", RadioButton.class);
    target.rbLunch = Utils.findRequiredViewAsType(source, R.id.add_diet_rb_lunch, "field 'rbLunch'", RadioButton.class);
    target.rbDinner = Utils.findRequiredViewAsType(source, R.id.add_diet_rb_dinner, "field 'rbDinner'", RadioButton.class);
    target.rbSnack = Utils.findRequiredViewAsType(source, R.id.add_diet_rb_snack, "field 'rbSnack'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.add_diet_tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.add_diet_tv_date, "field 'tvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_diet_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.add_diet_tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.add_diet_et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_diet_btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.add_diet_btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDietRecordActivity target = this.target;
    // Stops a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity. Activity code must not use them
    // after this point.
    target.ivBack = null;
    target.tvTitle = null;
    target.etFoodName = null;
    target.etCalories = null;
    target.etQuantity = null;
    target.tvUnit = null;
    target.llFoodSelect = null;
    target.llUnitSelect = null;
    target.rgMealType = null;
    target.rbBreakfast = null;
    target.rbLunch = null;
    target.rbDinner = null;
    target.rbSnack = null;
    target.tvDate = null;
    target.tvTime = null;
    target.etNote = null;
    target.btnSave = null;

    // Each listener is detached before its view reference is dropped, so the views no longer hold
    // listeners that capture target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    foodSelectView.setOnClickListener(null);
    foodSelectView = null;
    unitSelectView.setOnClickListener(null);
    unitSelectView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
