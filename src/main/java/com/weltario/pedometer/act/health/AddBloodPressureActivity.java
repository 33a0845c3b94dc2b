/*
 * Collects one blood pressure reading through a form and stores it with BloodPressureRepository.
 * It either inserts a new record or updates a record passed in through the launching Intent.
 * initData loads the repository, seeds the shared calendar with the current moment and fills the
 * form from an edit record when there is one. It then attaches a watcher so each systolic or
 * diastolic change redraws the status preview. The calendar holds the date and time: the pickers
 * and fillForm write to it, and updateDateTimeText copies it into the two labels that save later
 * reads. save validates the pressures, builds the record from the widgets, and closes the screen
 * only when the database call succeeds.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddBloodPressureActivity extends AbsMActivity {

    /**
     * Intent key for a Serializable BloodPressureRecord; when the extra is present the screen
     * edits that record instead of adding a new one.
     */
    public static final String EXTRA_RECORD = "extra_record";

    @BindView(R.id.act_add_bp_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_add_bp_view_status_color)
    public View viewStatusColor;
    @BindView(R.id.act_add_bp_tv_preview_systolic)
    public TextView tvPreviewSystolic;
    @BindView(R.id.act_add_bp_tv_preview_diastolic)
    public TextView tvPreviewDiastolic;
    @BindView(R.id.act_add_bp_tv_preview_status)
    public TextView tvPreviewStatus;
    @BindView(R.id.act_add_bp_et_systolic)
    public EditText etSystolic;
    @BindView(R.id.act_add_bp_et_diastolic)
    public EditText etDiastolic;
    @BindView(R.id.act_add_bp_et_pulse)
    public EditText etPulse;
    @BindView(R.id.act_add_bp_cb_body_good)
    public CheckBox cbBodyGood;
    @BindView(R.id.act_add_bp_cb_body_normal)
    public CheckBox cbBodyNormal;
    @BindView(R.id.act_add_bp_cb_body_tired)
    public CheckBox cbBodyTired;
    @BindView(R.id.act_add_bp_cb_body_uncomfortable)
    public CheckBox cbBodyUncomfortable;
    @BindView(R.id.act_add_bp_cb_body_exercise)
    public CheckBox cbBodyExercise;
    @BindView(R.id.act_add_bp_cb_body_drinking)
    public CheckBox cbBodyDrinking;
    @BindView(R.id.act_add_bp_cb_body_excited)
    public CheckBox cbBodyExcited;
    @BindView(R.id.act_add_bp_cb_body_meal)
    public CheckBox cbBodyMeal;
    @BindView(R.id.act_add_bp_rg_method)
    public RadioGroup rgMethod;
    @BindView(R.id.act_add_bp_rb_manual)
    public RadioButton rbManual;
    @BindView(R.id.act_add_bp_rb_mobile)
    public RadioButton rbMobile;
    @BindView(R.id.act_add_bp_rb_device)
    public RadioButton rbDevice;
    @BindView(R.id.act_add_bp_tv_date)
    public TextView tvDate;
    @BindView(R.id.act_add_bp_tv_time)
    public TextView tvTime;
    @BindView(R.id.act_add_bp_et_note)
    public EditText etNote;
    @BindView(R.id.act_add_bp_tv_suggestion)
    public TextView tvSuggestion;
    @BindView(R.id.act_add_bp_btn_save)
    public Button btnSave;

    /**
     * Holds the reading's date and time. updateDateTimeText keeps tvDate and tvTime in step with
     * it, so the saved text and the saved timestamp describe the same moment.
     */
    public Calendar calendar;
    public BloodPressureRepository database;
    /**
     * Non-null only in edit mode; save changes this same object and passes it to update rather
     * than inserting a new record.
     */
    public BloodPressureRecord editRecord;

    // Refreshes the preview whenever systolic or diastolic input changes
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read again on every edit, so clearing either one sends the preview
            // back to its placeholder state.
            updatePreview(parseInput(etSystolic), parseInput(etDiastolic));
        }
    };

    public static void startActivity(Context context, BloodPressureRecord record) {
        Intent intent = new Intent(context, AddBloodPressureActivity.class);
        // With a null record no extra is added, so initData finds no EXTRA_RECORD and opens an
        // empty form for a new entry.
        if (record != null) {
            intent.putExtra(EXTRA_RECORD, record);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_blood_pressure;
    }

    @Override
    public void initData() {
        database = BloodPressureRepository.getInstance(this);
        calendar = Calendar.getInstance();
        // Shows the current date and time first; fillForm may then change the calendar and refresh
        // these labels again.
        updateDateTimeText();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_RECORD)) {
            editRecord = (BloodPressureRecord) intent.getSerializableExtra(EXTRA_RECORD);
            // fillForm runs before the watcher is attached, so its setText calls on the pressure
            // fields do not trigger previews; the single call below draws it once instead.
            fillForm();
        }
        // For a new entry this shows placeholders; for an edit it shows the stored values with
        // their computed status.
        updatePreview(parseInput(etSystolic), parseInput(etDiastolic));
        etSystolic.addTextChangedListener(watcher);
        etDiastolic.addTextChangedListener(watcher);
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @OnClick({R.id.act_add_bp_iv_back, R.id.act_add_bp_tv_date, R.id.act_add_bp_tv_time, R.id.act_add_bp_btn_save})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.act_add_bp_iv_back:
                finish();
                break;
            case R.id.act_add_bp_tv_date:
                showDatePicker();
                break;
            case R.id.act_add_bp_tv_time:
                showTimePicker();
                break;
            case R.id.act_add_bp_btn_save:
                save();
                break;
        }
    }

    /**
     * The preview shows numbers, the computed status, its suggestion and matching backgrounds only
     * when both values are positive. Otherwise it shows "--" with the "正常" style and a prompt
     * text. For example, 120 with an empty diastolic field (parsed as 0) takes the placeholder
     * branch.
     */
    public final void updatePreview(int systolic, int diastolic) {
        if (systolic > 0 && diastolic > 0) {
            tvPreviewSystolic.setText(String.valueOf(systolic));
            tvPreviewDiastolic.setText(String.valueOf(diastolic));
            String status = BloodPressureRecord.calculateStatus(systolic, diastolic);
            tvPreviewStatus.setText(status);
            tvSuggestion.setText(BloodPressureRecord.getSuggestion(status));
            applyStatusBackground(viewStatusColor, status);
            applyStatusTextBackground(tvPreviewStatus, status);
        } else {
            tvPreviewSystolic.setText("--");
            tvPreviewDiastolic.setText("--");
            tvPreviewStatus.setText("正常");
            tvSuggestion.setText("请输入血压值后查看建议");
            applyStatusBackground(viewStatusColor, "正常");
            applyStatusTextBackground(tvPreviewStatus, "正常");
        }
    }

    public final void applyStatusBackground(View view, String status) {
        view.setBackgroundResource(statusBackgroundRes(status));
    }

    public final void applyStatusTextBackground(TextView textView, String status) {
        textView.setBackgroundResource(statusBackgroundRes(status));
    }

    /**
     * Maps a status string to a background drawable, and the same resource is used for both the
     * colour strip and the status label. Any string not listed here, including "正常", falls to the
     * default normal drawable.
     */
    public final int statusBackgroundRes(String status) {
        switch (status) {
            case "低血压":
                return R.drawable.bg_bp_status_low;
            case "正常高值":
                return R.drawable.bg_bp_status_high_normal;
            case "高血压1级":
                return R.drawable.bg_bp_status_hypertension_1;
            case "高血压2级":
                return R.drawable.bg_bp_status_hypertension_2;
            case "高血压3级":
                return R.drawable.bg_bp_status_hypertension_3;
            default:
                return R.drawable.bg_bp_status_normal;
        }
    }

    /**
     * Trims the text and returns its int value. It returns 0 when the text is empty or cannot be
     * parsed, such as "abc", "12.5" or a number outside int range; " 135 " gives 135. Callers
     * treat 0 as missing. A typed "-5" is returned unchanged and then fails the later
     * greater-than-zero checks.
     */
    public final int parseInput(EditText editText) {
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void fillForm() {
        if (editRecord == null) {
            return;
        }
        etSystolic.setText(String.valueOf(editRecord.getSystolic()));
        etDiastolic.setText(String.valueOf(editRecord.getDiastolic()));
        // A stored pulse of 0 means none was entered, because save stores parseInput's 0 for an
        // empty field, so the field stays blank rather than showing "0".
        if (editRecord.getPulse() > 0) {
            etPulse.setText(String.valueOf(editRecord.getPulse()));
        }
        if (!TextUtils.isEmpty(editRecord.getBodyCondition())) {
            // The stored text is the comma-joined list built in save. Each known label checks its
            // box and any other label is ignored, so "疲劳,饭后" checks the tired and meal boxes.
            String[] selected = editRecord.getBodyCondition().split(",");
            for (String label : selected) {
                if (label.equals("良好")) {
                    cbBodyGood.setChecked(true);
                } else if (label.equals("一般")) {
                    cbBodyNormal.setChecked(true);
                } else if (label.equals("疲劳")) {
                    cbBodyTired.setChecked(true);
                } else if (label.equals("不适")) {
                    cbBodyUncomfortable.setChecked(true);
                } else if (label.equals("运动后")) {
                    cbBodyExercise.setChecked(true);
                } else if (label.equals("饮酒后")) {
                    cbBodyDrinking.setChecked(true);
                } else if (label.equals("情绪激动")) {
                    cbBodyExcited.setChecked(true);
                } else if (label.equals("饭后")) {
                    cbBodyMeal.setChecked(true);
                }
            }
        }
        // Any other method, including null or empty, selects manual, which matches the default in
        // save.
        if ("手机测量".equals(editRecord.getMeasureMethod())) {
            rbMobile.setChecked(true);
        } else if ("设备同步".equals(editRecord.getMeasureMethod())) {
            rbDevice.setChecked(true);
        } else {
            rbManual.setChecked(true);
        }
        if (!TextUtils.isEmpty(editRecord.getDate())) {
            // Expects the three-part year-month-day form written by updateDateTimeText; a string
            // with any other number of parts leaves the calendar date unchanged.
            String[] parts = editRecord.getDate().split("-");
            if (parts.length == 3) {
                calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
                // Calendar months are zero-based, so a stored month 3 becomes index 2.
                calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
            }
        }
        if (!TextUtils.isEmpty(editRecord.getTime())) {
            String[] parts = editRecord.getTime().split(":");
            // Only hour and minute are stored, so the calendar's seconds and milliseconds keep the
            // values from Calendar.getInstance and end up in the saved timestamp.
            if (parts.length == 2) {
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            }
        }
        // Refreshes the labels to the parsed date and time, because save reads the labels back as
        // text.
        updateDateTimeText();
        if (!TextUtils.isEmpty(editRecord.getNote())) {
            etNote.setText(editRecord.getNote());
        }
    }

    public final void showDatePicker() {
        // The picker opens at the calendar's current date, and its zero-based month matches
        // Calendar.MONTH directly.
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (view, year, month, dayOfMonth) -> {
                    // The month from the picker is already zero-based, so it needs no adjustment
                    // here, unlike the parsing in fillForm.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDateTimeText();
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog's buttons exist only after show, so the colour changes must come after it;
        // the null checks skip a button the dialog does not provide.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#1D89E4"));
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    public final void showTimePicker() {
        // The final true argument selects 24-hour mode, which matches the HH:mm label format.
        TimePickerDialog dialog = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (view, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    updateDateTimeText();
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#1D89E4"));
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#999999"));
        }
    }

    public final void updateDateTimeText() {
        // These label texts are what save stores as date and time, so changing a pattern changes
        // the stored strings, and the split parsing in fillForm must change with it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        tvDate.setText(dateFormat.format(calendar.getTime()));
        tvTime.setText(timeFormat.format(calendar.getTime()));
    }

    public final void save() {
        int systolic = parseInput(etSystolic);
        int diastolic = parseInput(etDiastolic);
        // Both pressures must be positive; an empty or non-numeric field reads as 0 and is
        // rejected here.
        if (systolic <= 0 || diastolic <= 0) {
            Toast.makeText(this, "请输入有效的收缩压和舒张压", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equal values are rejected as well: 120/80 passes, while 80/80 and 70/90 show this
        // message.
        if (systolic <= diastolic) {
            Toast.makeText(this, "收缩压应大于舒张压", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pulse is optional and gets no validation; an empty field gives 0, which is saved as is.
        int pulse = parseInput(etPulse);
        String status = BloodPressureRecord.calculateStatus(systolic, diastolic);
        // Labels are added in the fixed checkbox order and joined with commas, the format that
        // fillForm splits. With no boxes checked, the result is an empty string.
        List<String> bodyList = new ArrayList<>();
        if (cbBodyGood.isChecked()) {
            bodyList.add("良好");
        }
        if (cbBodyNormal.isChecked()) {
            bodyList.add("一般");
        }
        if (cbBodyTired.isChecked()) {
            bodyList.add("疲劳");
        }
        if (cbBodyUncomfortable.isChecked()) {
            bodyList.add("不适");
        }
        if (cbBodyExercise.isChecked()) {
            bodyList.add("运动后");
        }
        if (cbBodyDrinking.isChecked()) {
            bodyList.add("饮酒后");
        }
        if (cbBodyExcited.isChecked()) {
            bodyList.add("情绪激动");
        }
        if (cbBodyMeal.isChecked()) {
            bodyList.add("饭后");
        }
        String bodyCondition = TextUtils.join(",", bodyList);
        String method;
        // With no radio button checked the id is -1, so the method falls to "手动输入".
        int methodId = rgMethod.getCheckedRadioButtonId();
        if (methodId == R.id.act_add_bp_rb_mobile) {
            method = "手机测量";
        } else if (methodId == R.id.act_add_bp_rb_device) {
            method = "设备同步";
        } else {
            method = "手动输入";
        }
        // The date and time come from the labels, which updateDateTimeText derived from the same
        // calendar that supplies the timestamp.
        String date = tvDate.getText().toString();
        String time = tvTime.getText().toString();
        long timestamp = calendar.getTimeInMillis();
        String note = etNote.getText().toString().trim();
        boolean success;
        String message;
        // In edit mode every form-backed field of the passed record is overwritten, and fields not
        // set here keep their loaded values for update.
        if (editRecord != null) {
            editRecord.setSystolic(systolic);
            editRecord.setDiastolic(diastolic);
            editRecord.setPulse(pulse);
            editRecord.setStatus(status);
            editRecord.setBodyCondition(bodyCondition);
            editRecord.setMeasureMethod(method);
            editRecord.setDate(date);
            editRecord.setTime(time);
            editRecord.setTimestamp(timestamp);
            editRecord.setNote(note);
            editRecord.setSuggestion(BloodPressureRecord.getSuggestion(status));
            success = database.update(editRecord);
            message = success ? "修改成功" : "修改失败";
        } else {
            BloodPressureRecord record = new BloodPressureRecord();
            record.setSystolic(systolic);
            record.setDiastolic(diastolic);
            record.setPulse(pulse);
            record.setStatus(status);
            record.setBodyCondition(bodyCondition);
            record.setMeasureMethod(method);
            record.setDate(date);
            record.setTime(time);
            record.setTimestamp(timestamp);
            record.setNote(note);
            record.setSuggestion(BloodPressureRecord.getSuggestion(status));
            // Insertion counts as success only when the returned value is greater than 0.
            success = database.insert(record) > 0;
            message = success ? "保存成功" : "保存失败";
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // On failure the screen stays open with the input intact, so the user can try again.
        if (success) {
            finish();
        }
    }
}
