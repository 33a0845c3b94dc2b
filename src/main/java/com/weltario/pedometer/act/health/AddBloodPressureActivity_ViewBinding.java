/*
 * Binds the views of AddBloodPressureActivity's layout to its public fields. It also sends clicks
 * from the back icon, the date and time labels and the save button to the activity's onClick. The
 * constructor looks up each id under the source view, checks the view's type and assigns it. A
 * missing view throws an exception whose text includes the given field description. The four
 * clickable views are also kept here so unbind can detach their listeners after clearing every
 * target field, and unbind can run only once.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class AddBloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null value to detect a second call.
   */
  public AddBloodPressureActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View ivBackView;

  public View tvDateView;

  public View tvTimeView;

  public View btnSaveView;

  @UiThread
  public AddBloodPressureActivity_ViewBinding(AddBloodPressureActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBloodPressureActivity_ViewBinding(final AddBloodPressureActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found untyped, cast for the field
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.act_add_bp_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.act_add_bp_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks and passes the rest to onClick, where
    // the view id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, because the activity only changes its background.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.act_add_bp_view_status_color, "field 'viewStatusColor'");
    target.tvPreviewSystolic = Utils.findRequiredViewAsType(source, R.id.act_add_bp_tv_preview_systolic, "field 'tvPreviewSystolic'", TextView.class);
    target.tvPreviewDiastolic = Utils.findRequiredViewAsType(source, R.id.act_add_bp_tv_preview_diastolic, "field 'tvPreviewDiastolic'", TextView.class);
    target.tvPreviewStatus = Utils.findRequiredViewAsType(source, R.id.act_add_bp_tv_preview_status, "field 'tvPreviewStatus'", TextView.class);
    target.etSystolic = Utils.findRequiredViewAsType(source, R.id.act_add_bp_et_systolic, "field 'etSystolic'", EditText.class);
    target.etDiastolic = Utils.findRequiredViewAsType(source, R.id.act_add_bp_et_diastolic, "field 'etDiastolic'", EditText.class);
    target.etPulse = Utils.findRequiredViewAsType(source, R.id.act_add_bp_et_pulse, "field 'etPulse'", EditText.class);
    target.cbBodyGood = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_good, "field 'cbBodyGood'", CheckBox.class);
    target.cbBodyNormal = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_normal, "field 'cbBodyNormal'", CheckBox.class);
    target.cbBodyTired = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_tired, "field 'cbBodyTired'", CheckBox.class);
    target.cbBodyUncomfortable = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_uncomfortable, "field 'cbBodyUncomfortable'", CheckBox.class);
    target.cbBodyExercise = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_exercise, "field 'cbBodyExercise'", CheckBox.class);
    target.cbBodyDrinking = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_drinking, "field 'cbBodyDrinking'", CheckBox.class);
    target.cbBodyExcited = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_excited, "field 'cbBodyExcited'", CheckBox.class);
    target.cbBodyMeal = Utils.findRequiredViewAsType(source, R.id.act_add_bp_cb_body_meal, "field 'cbBodyMeal'", CheckBox.class);
    target.rgMethod = Utils.findRequiredViewAsType(source, R.id.act_add_bp_rg_method, "field 'rgMethod'", RadioGroup.class);
    target.rbManual = Utils.findRequiredViewAsType(source, R.id.act_add_bp_rb_manual, "field 'rbManual'", RadioButton.class);
    target.rbMobile = Utils.findRequiredViewAsType(source, R.id.act_add_bp_rb_mobile, "field 'rbMobile'", RadioButton.class);
    target.rbDevice = Utils.findRequiredViewAsType(source, R.id.act_add_bp_rb_device, "field 'rbDevice'", RadioButton.class);
    // The date label follows the same pattern as the back icon, and its clicks open the date
    // picker through onClick.
    view = Utils.findRequiredView(source, R.id.act_add_bp_tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.act_add_bp_tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_add_bp_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.act_add_bp_tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.act_add_bp_et_note, "field 'etNote'", EditText.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.act_add_bp_tv_suggestion, "field 'tvSuggestion'", TextView.class);
    // The save button's clicks reach onClick, which calls save.
    view = Utils.findRequiredView(source, R.id.act_add_bp_btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.act_add_bp_btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    // The target is read into a local and the field cleared first, so a repeated unbind finds null
    // and throws.
    AddBloodPressureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views after unbinding.
    target.ivBack = null;
    target.viewStatusColor = null;
    target.tvPreviewSystolic = null;
    target.tvPreviewDiastolic = null;
    target.tvPreviewStatus = null;
    target.etSystolic = null;
    target.etDiastolic = null;
    target.etPulse = null;
    target.cbBodyGood = null;
    target.cbBodyNormal = null;
    target.cbBodyTired = null;
    target.cbBodyUncomfortable = null;
    target.cbBodyExercise = null;
    target.cbBodyDrinking = null;
    target.cbBodyExcited = null;
    target.cbBodyMeal = null;
    target.rgMethod = null;
    target.rbManual = null;
    target.rbMobile = null;
    target.rbDevice = null;
    target.tvDate = null;
    target.tvTime = null;
    target.etNote = null;
    target.tvSuggestion = null;
    target.btnSave = null;

    // The anonymous listeners hold the target, so they are removed from the stored views before
    // those references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
