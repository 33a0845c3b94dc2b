/*
 * Lets the user add a new blood sugar reading or edit a stored one, and shows a live status and
 * suggestion while they type. initView reads RECORD_ID, loads the record through BloodSugarDao
 * when the id is positive, fills the form, and hooks value and type changes to refreshStatus. The
 * shared calendar field holds the chosen date and time: the pickers change it, refreshDateTime
 * shows it, and saveRecord turns it into the date, time and timestamp. saveRecord validates the
 * value and builds a BloodSugarRecord with status and suggestion computed from value and type. It
 * updates when an id exists and inserts otherwise, closing the screen only on success.
 */
package com.weltario.pedometer.act.health;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddBloodSugarActivity extends AbsMActivity {
    /**
     * A recordId of zero or less opens the screen in add mode, and a positive id is treated as an
     * existing row to edit; passing -1, for example, creates a new record.
     */
    public static void startActivity(Context context, long recordId) {
        Intent intent = new Intent(context, AddBloodSugarActivity.class);
        intent.putExtra("RECORD_ID", recordId);
        context.startActivity(intent);
    }

    // 不执行初始化数据的方法
    @Override
    public void initData() {
    }

    // 控件定义区
    @BindView(R.id.add_bs_ivBack)
    public ImageView ivBack;

    @BindView(R.id.add_bs_tvTitle)
    public TextView tvTitle;

    @BindView(R.id.add_bs_status_card)
    public LinearLayout statusCard;

    @BindView(R.id.add_bs_tv_status)
    public TextView tvStatus;

    @BindView(R.id.add_bs_tv_suggestion)
    public TextView tvSuggestion;

    @BindView(R.id.add_bs_et_value)
    public EditText etValue;

    @BindView(R.id.add_bs_rg_type)
    public RadioGroup rgType;

    @BindView(R.id.add_bs_rb_fasting)
    public RadioButton rbFasting;

    @BindView(R.id.add_bs_rb_after_meal)
    public RadioButton rbAfterMeal;

    @BindView(R.id.add_bs_rb_before_meal)
    public RadioButton rbBeforeMeal;

    @BindView(R.id.add_bs_rb_before_sleep)
    public RadioButton rbBeforeSleep;

    @BindView(R.id.add_bs_rb_random)
    public RadioButton rbRandom;

    @BindView(R.id.add_bs_cb_good)
    public CheckBox cbGood;

    @BindView(R.id.add_bs_cb_normal)
    public CheckBox cbNormal;

    @BindView(R.id.add_bs_cb_tired)
    public CheckBox cbTired;

    @BindView(R.id.add_bs_cb_sick)
    public CheckBox cbSick;

    @BindView(R.id.add_bs_cb_after_sport)
    public CheckBox cbAfterSport;

    @BindView(R.id.add_bs_cb_after_drink)
    public CheckBox cbAfterDrink;

    @BindView(R.id.add_bs_tv_date)
    public TextView tvDate;

    @BindView(R.id.add_bs_tv_time)
    public TextView tvTime;

    @BindView(R.id.add_bs_et_note)
    public EditText etNote;

    @BindView(R.id.add_bs_btn_save)
    public Button btnSave;

    public BloodSugarDao recordDao;

    /**
     * Stays -1 for a new record; saveRecord chooses between insert and update by whether this is
     * positive.
     */
    public long recordId = -1L;

    /**
     * Single source for the reading's date and time; every picker change and the saved timestamp
     * go through it.
     */
    public Calendar calendar;

    /**
     * Null in add mode; it is loaded only when recordId is positive.
     */
    public BloodSugarRecord existingRecord;

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        recordDao = BloodSugarDao.getInstance(this);

        calendar = Calendar.getInstance();

        // Reset before reading the extra, so an intent without RECORD_ID falls back to add mode.
        recordId = -1L;
        if (getIntent() != null) {
            recordId = getIntent().getLongExtra("RECORD_ID", -1L);
        }

        if (recordId > 0) {
            existingRecord = recordDao.getRecordById(recordId);
        }

        // Shows the current date and time first; fillForm overwrites them with the stored ones
        // when editing.
        refreshDateTime();

        // Listeners are attached before fillForm, so setting the stored value and type already
        // refreshes the status card.
        bindListeners();

        if (existingRecord != null) {
            tvTitle.setText("编辑血糖记录");
            fillForm();
        } else {
            tvTitle.setText("添加血糖记录");
        }

        // Needed in add mode, where no text or type change has fired the listeners; with an empty
        // field it shows the input prompt.
        refreshStatus();
    }

    public final void fillForm() {
        // Writes the value with one decimal, so 7.0 becomes "7.0", then moves the cursor to the
        // end so that further typing appends.
        etValue.setText(String.format(Locale.CHINA, "%.1f", existingRecord.getValue()));
        etValue.setSelection(etValue.getText().length());

        // Maps the stored type label back to its radio button; a label matching none of the four,
        // including null, checks the random option.
        String sugarType = existingRecord.getSugarType();
        if ("空腹".equals(sugarType)) {
            rbFasting.setChecked(true);
        } else if ("餐后2小时".equals(sugarType)) {
            rbAfterMeal.setChecked(true);
        } else if ("餐前".equals(sugarType)) {
            rbBeforeMeal.setChecked(true);
        } else if ("睡前".equals(sugarType)) {
            rbBeforeSleep.setChecked(true);
        } else {
            rbRandom.setChecked(true);
        }

        if (!TextUtils.isEmpty(existingRecord.getBodyCondition())) {
            // Reads the comma list written by collectBodyCondition; unknown items are skipped, and
            // boxes the list does not name stay as they were.
            String[] conditions = existingRecord.getBodyCondition().split(",");
            for (String condition : conditions) {
                if ("良好".equals(condition)) {
                    cbGood.setChecked(true);
                } else if ("一般".equals(condition)) {
                    cbNormal.setChecked(true);
                } else if ("疲劳".equals(condition)) {
                    cbTired.setChecked(true);
                } else if ("不适".equals(condition)) {
                    cbSick.setChecked(true);
                } else if ("运动后".equals(condition)) {
                    cbAfterSport.setChecked(true);
                } else if ("饮酒后".equals(condition)) {
                    cbAfterDrink.setChecked(true);
                }
            }
        }

        if (!TextUtils.isEmpty(existingRecord.getDate()) && !TextUtils.isEmpty(existingRecord.getTime())) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // Joins the two strings into the "yyyy-MM-dd HH:mm" pattern. A successful parse
                // also zeroes seconds and milliseconds. If parsing fails, the calendar keeps the
                // current time and the exception is only printed.
                calendar.setTime(format.parse(existingRecord.getDate() + " " + existingRecord.getTime()));
                refreshDateTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(existingRecord.getNote())) {
            etNote.setText(existingRecord.getNote());
        }
    }

    /**
     * Keeps the status card in step with the input: each edit of the value and each change of type
     * recomputes it through refreshStatus.
     */
    public final void bindListeners() {
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshStatus();
            }
        });
    }

    @OnClick({R.id.add_bs_ivBack, R.id.add_bs_tv_date, R.id.add_bs_tv_time, R.id.add_bs_btn_save})
    public void onClick(View v) {
        // Clicks arrive here through the listeners set in the binding class; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.add_bs_ivBack:
                finish();
                break;
            case R.id.add_bs_tv_date:
                showDatePicker();
                break;
            case R.id.add_bs_tv_time:
                showTimePicker();
                break;
            case R.id.add_bs_btn_save:
                saveRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Translates the checked radio button into the stored type label; when no button is checked
     * the id is -1 and the random label is returned.
     */
    public final String currentSugarType() {
        int checkedRadioButtonId = rgType.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.add_bs_rb_fasting) {
            return "空腹";
        }
        if (checkedRadioButtonId == R.id.add_bs_rb_after_meal) {
            return "餐后2小时";
        }
        if (checkedRadioButtonId == R.id.add_bs_rb_before_meal) {
            return "餐前";
        }
        if (checkedRadioButtonId == R.id.add_bs_rb_before_sleep) {
            return "睡前";
        }
        return "随机";
    }

    /**
     * Builds the body condition as a comma-joined list in fixed checkbox order; with tired and
     * after sport checked it gives those two labels separated by one comma, and with no box
     * checked it gives an empty string.
     */
    public final String collectBodyCondition() {
        List<String> conditions = new ArrayList<>();
        if (cbGood.isChecked()) {
            conditions.add("良好");
        }
        if (cbNormal.isChecked()) {
            conditions.add("一般");
        }
        if (cbTired.isChecked()) {
            conditions.add("疲劳");
        }
        if (cbSick.isChecked()) {
            conditions.add("不适");
        }
        if (cbAfterSport.isChecked()) {
            conditions.add("运动后");
        }
        if (cbAfterDrink.isChecked()) {
            conditions.add("饮酒后");
        }
        return TextUtils.join(",", conditions);
    }

    /**
     * Each rejection shows a toast and leaves the form open so the user can correct it.
     */
    public final void saveRecord() {
        String valueText = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(valueText)) {
            Toast.makeText(this, "请输入血糖值", Toast.LENGTH_SHORT).show();
            return;
        }

        double value;
        try {
            value = Double.parseDouble(valueText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的血糖值", Toast.LENGTH_SHORT).show();
            return;
        }

        // Accepts values above 0 and up to 30 inclusive: 0 and 30.5 are rejected, while 30 is
        // kept.
        if (value <= 0 || value > 30) {
            Toast.makeText(this, "血糖值超出合理范围", Toast.LENGTH_SHORT).show();
            return;
        }

        String sugarType = currentSugarType();
        // Status and suggestion are recomputed here from the parsed value and type rather than
        // read from the status card.
        String status = BloodSugarRecord.calculateStatus(value, sugarType);
        String suggestion = BloodSugarRecord.getSuggestion(value, sugarType, status);
        // Date, time and timestamp all come from the same calendar instant, so the three fields
        // agree.
        String date = DateUtils.dateFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
        String time = DateUtils.dateFormat(calendar.getTimeInMillis(), "HH:mm");
        String bodyCondition = collectBodyCondition();
        String note = etNote.getText().toString().trim();

        BloodSugarRecord record = new BloodSugarRecord();
        // The id is set only when editing, so an insert leaves it for the DAO to assign.
        if (recordId > 0) {
            record.setId(recordId);
        }
        record.setValue(value);
        record.setStatus(status);
        record.setSugarType(sugarType);
        record.setBodyCondition(bodyCondition);
        record.setDate(date);
        record.setTime(time);
        record.setTimestamp(calendar.getTimeInMillis());
        record.setNote(note);
        record.setSuggestion(suggestion);

        if (recordId > 0) {
            // A positive count from the DAO means success and closes the screen; otherwise the
            // form stays open for another try.
            if (recordDao.update(record) > 0) {
                Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "更新失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (recordDao.insert(record) > 0) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a date picker seeded from the calendar; Calendar months and the picker's months are
     * both zero-based, so no offset is applied.
     */
    public final void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(AddBloodSugarActivity.this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only the day fields change, so the hour and minute chosen earlier are
                        // kept.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        refreshDateTime();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The dialog's buttons exist only after show(), which is why they are looked up and
        // recolored afterwards.
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnPositive != null) btnPositive.setTextColor(Color.parseColor("#1D89E4"));
        if (btnNegative != null) btnNegative.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Opens a 24-hour time picker seeded from the calendar; only hour and minute change, so the
     * date stays as it was.
     */
    public final void showTimePicker() {
        TimePickerDialog dialog = new TimePickerDialog(AddBloodSugarActivity.this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        refreshDateTime();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnPositive != null) btnPositive.setTextColor(Color.parseColor("#1D89E4"));
        if (btnNegative != null) btnNegative.setTextColor(Color.parseColor("#999999"));
    }

    public final void refreshDateTime() {
        // Creates the calendar if it is still missing, so this method works even before initView
        // has set it.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Both labels are formatted from one millisecond value, so date and time describe the same
        // moment.
        tvDate.setText(DateUtils.dateFormat(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        tvTime.setText(DateUtils.dateFormat(calendar.getTimeInMillis(), "HH:mm"));
    }

    /**
     * Unlike saveRecord, this makes no range check, so any number that parses gets a status from
     * BloodSugarRecord; text that doesn't parse and an empty field both show a prompt, the
     * reference ranges and the normal background.
     */
    public final void refreshStatus() {
        String valueText = etValue.getText().toString().trim();
        String sugarType = currentSugarType();
        if (!TextUtils.isEmpty(valueText)) {
            try {
                double value = Double.parseDouble(valueText);
                String status = BloodSugarRecord.calculateStatus(value, sugarType);
                String suggestion = BloodSugarRecord.getSuggestion(value, sugarType, status);
                tvStatus.setText(status);
                tvSuggestion.setText(suggestion);
                statusCard.setBackgroundResource(BloodSugarRecord.getStatusBgRes(status));
            } catch (NumberFormatException e) {
                tvStatus.setText("请输入有效血糖值");
                tvSuggestion.setText("血糖值参考范围：空腹3.9-6.1 mmol/L，餐后2小时<7.8 mmol/L");
                statusCard.setBackgroundResource(R.drawable.bg_blood_sugar_status_normal);
            }
        } else {
            tvStatus.setText("请输入血糖值");
            tvSuggestion.setText("血糖值参考范围：空腹3.9-6.1 mmol/L，餐后2小时<7.8 mmol/L");
            statusCard.setBackgroundResource(R.drawable.bg_blood_sugar_status_normal);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain every id the binding class looks up, since each
        // lookup there is required.
        return R.layout.act_add_blood_sugar;
    }
}
