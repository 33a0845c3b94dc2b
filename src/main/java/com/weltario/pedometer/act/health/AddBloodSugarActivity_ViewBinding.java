/*
 * Connects AddBloodSugarActivity's public view fields to the views in its layout and routes clicks
 * to its onClick. The constructor looks up each id in the source view and assigns the field. The
 * back icon, date label, time label and save button also get a click listener and are kept in
 * fields so that unbind can detach them. unbind clears the activity's fields and those listeners,
 * and may run only once per binding.
 */
package com.weltario.pedometer.act.health;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class AddBloodSugarActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind finds it null and throws.
     */
    public AddBloodSugarActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these four views.
     */
    public View saveView;
    public View dateView;
    public View timeView;
    public View backView;

    @UiThread
    public AddBloodSugarActivity_ViewBinding(AddBloodSugarActivity target) {
        // Searches the whole window's decor view, so it must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBloodSugarActivity_ViewBinding(AddBloodSugarActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id fails here with an error naming the field and method,
        // instead of causing a NullPointerException later.
        view = Utils.findRequiredView(source, R.id.add_bs_ivBack, "field 'ivBack' and method 'onClick'");
        // The cast checks the type, and a view of another class fails with an error naming the
        // field.
        target.ivBack = Utils.castView(view, R.id.add_bs_ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a tap that follows another before that one has been
        // handled, then forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Fields without click handling use a combined find-and-cast, which fails the same way
        // when the id is missing or the type differs.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.add_bs_tvTitle, "field 'tvTitle'", TextView.class);
        target.statusCard = Utils.findRequiredViewAsType(source, R.id.add_bs_status_card, "field 'statusCard'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.add_bs_tv_status, "field 'tvStatus'", TextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.add_bs_tv_suggestion, "field 'tvSuggestion'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.add_bs_et_value, "field 'etValue'", EditText.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.add_bs_rg_type, "field 'rgType'", RadioGroup.class);
        target.rbFasting = Utils.findRequiredViewAsType(source, R.id.add_bs_rb_fasting, "field 'rbFasting'", RadioButton.class);
        target.rbAfterMeal = Utils.findRequiredViewAsType(source, R.id.add_bs_rb_after_meal, "field 'rbAfterMeal'", RadioButton.class);
        target.rbBeforeMeal = Utils.findRequiredViewAsType(source, R.id.add_bs_rb_before_meal, "field 'rbBeforeMeal'", RadioButton.class);
        target.rbBeforeSleep = Utils.findRequiredViewAsType(source, R.id.add_bs_rb_before_sleep, "field 'rbBeforeSleep'", RadioButton.class);
        target.rbRandom = Utils.findRequiredViewAsType(source, R.id.add_bs_rb_random, "field 'rbRandom'", RadioButton.class);
        target.cbGood = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_good, "field 'cbGood'", CheckBox.class);
        target.cbNormal = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_normal, "field 'cbNormal'", CheckBox.class);
        target.cbTired = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_tired, "field 'cbTired'", CheckBox.class);
        target.cbSick = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_sick, "field 'cbSick'", CheckBox.class);
        target.cbAfterSport = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_after_sport, "field 'cbAfterSport'", CheckBox.class);
        target.cbAfterDrink = Utils.findRequiredViewAsType(source, R.id.add_bs_cb_after_drink, "field 'cbAfterDrink'", CheckBox.class);
        // Same pattern as the back icon: a click on the date label reaches showDatePicker through
        // onClick.
        view = Utils.findRequiredView(source, R.id.add_bs_tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.add_bs_tv_date, "field 'tvDate'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_bs_tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.add_bs_tv_time, "field 'tvTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.etNote = Utils.findRequiredViewAsType(source, R.id.add_bs_et_note, "field 'etNote'", EditText.class);
        // The save button is bound last; its click reaches saveRecord through onClick.
        view = Utils.findRequiredView(source, R.id.add_bs_btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.add_bs_btn_save, "field 'btnSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBloodSugarActivity target = this.target;
        // Guards against a second unbind, when target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; any later use of them
        // in the activity sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.statusCard = null;
        target.tvStatus = null;
        target.tvSuggestion = null;
        target.etValue = null;
        target.rgType = null;
        target.rbFasting = null;
        target.rbAfterMeal = null;
        target.rbBeforeMeal = null;
        target.rbBeforeSleep = null;
        target.rbRandom = null;
        target.cbGood = null;
        target.cbNormal = null;
        target.cbTired = null;
        target.cbSick = null;
        target.cbAfterSport = null;
        target.cbAfterDrink = null;
        target.tvDate = null;
        target.tvTime = null;
        target.etNote = null;
        target.btnSave = null;

        // Each listener is removed before its reference is cleared, so the views no longer call
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
