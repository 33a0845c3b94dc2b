/*
 * Collects blood pressure filter choices (an optional date range, status categories and
 * measurement sources) and hands them back to the launching screen as string extras. Callers open
 * it through startActivity with a request code, and RESULT_OK with data is set only when
 * applyFilter passes its date checks. The two Calendar fields only decide which day each picker
 * opens on. Whether a date counts as chosen is judged from the text views, which hold a
 * placeholder until a day is picked. Reset clears the form but keeps the screen open, while back
 * closes it without setting a result.
 */
package com.weltario.pedometer.act.health;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 血压筛选页面
 */
public class BloodPressureFilterActivity extends AbsMActivity {

    @BindView(R.id.act_bp_filter_iv_back)
    public ImageView ivBack;
    
    @BindView(R.id.act_bp_filter_tv_start_date)
    public TextView tvStartDate;
    @BindView(R.id.act_bp_filter_tv_end_date)
    public TextView tvEndDate;
    
    /**
     * Six status boxes; applyFilter turns each ticked one into a fixed label, always in this
     * top-to-bottom order.
     */
    @BindView(R.id.act_bp_filter_cb_low)
    public CheckBox cbLow;
    @BindView(R.id.act_bp_filter_cb_normal)
    public CheckBox cbNormal;
    @BindView(R.id.act_bp_filter_cb_high_normal)
    public CheckBox cbHighNormal;
    @BindView(R.id.act_bp_filter_cb_hypertension_1)
    public CheckBox cbHypertension1;
    @BindView(R.id.act_bp_filter_cb_hypertension_2)
    public CheckBox cbHypertension2;
    @BindView(R.id.act_bp_filter_cb_hypertension_3)
    public CheckBox cbHypertension3;
    
    /**
     * Source boxes, turned into three labels the same way as the status boxes.
     */
    @BindView(R.id.act_bp_filter_cb_manual)
    public CheckBox cbManual;
    @BindView(R.id.act_bp_filter_cb_mobile)
    public CheckBox cbMobile;
    @BindView(R.id.act_bp_filter_cb_device)
    public CheckBox cbDevice;
    
    @BindView(R.id.act_bp_filter_btn_reset)
    public Button btnReset;
    @BindView(R.id.act_bp_filter_btn_apply)
    public Button btnApply;

    /**
     * Days the two pickers open on; each pick writes into the matching one, so reopening a picker
     * shows the last choice. They are never read when building the result, which uses the text
     * views instead.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    /**
     * Uses startActivityForResult, so the caller receives the extras built in applyFilter under
     * this same requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BloodPressureFilterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_pressure_filter;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(BloodPressureFilterActivity.this, null);
    }

    @Override
    public void initData() {
        // Start defaults to one month before now and end to now; this only seeds the pickers and
        // does not mark either date as chosen.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -1);
    }

    @OnClick({R.id.act_bp_filter_iv_back, R.id.act_bp_filter_tv_start_date, R.id.act_bp_filter_tv_end_date,
            R.id.act_bp_filter_btn_reset, R.id.act_bp_filter_btn_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
            // extras.
            case R.id.act_bp_filter_iv_back:
                finish();
                break;
            case R.id.act_bp_filter_tv_start_date:
                showDatePicker(true);
                break;
            case R.id.act_bp_filter_tv_end_date:
                showDatePicker(false);
                break;
            case R.id.act_bp_filter_btn_reset:
                resetFilter();
                break;
            case R.id.act_bp_filter_btn_apply:
                applyFilter();
                break;
        }
    }

    public final void showDatePicker(final boolean isStartDate) {
        // Picks the shared Calendar by reference, so the callback below updates the very object
        // the next picker for this side opens on.
        final Calendar calendar = isStartDate ? startCalendar : endCalendar;
        DatePickerDialog datePickerDialog = new DatePickerDialog(
            this,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar, // 使用无标题栏主题
            (view, year, month, dayOfMonth) -> updateDateText(calendar, isStartDate, view, year, month, dayOfMonth),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Window styling and getButton follow show() because the dialog creates its buttons only
        // once shown; the null checks skip styling if either is absent.
        datePickerDialog.show();
        
        if (datePickerDialog.getWindow() != null) {
            datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        Button positiveButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
        Button negativeButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);
        
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#1D89E4")); // 确定文字颜色
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#999999")); // 取消文字颜色
        }
    }

    /**
     * Stores the picked day in the given Calendar and writes it as text to the matching view,
     * which is what marks that side as chosen for applyFilter.
     */
    private void updateDateText(Calendar calendar, boolean isStartDate, DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        
        // DatePicker months count from zero, hence month + 1: month 0 prints as "01". Zero padding
        // keeps the text sortable as a plain string, which applyFilter relies on.
        String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
        if (isStartDate) {
            tvStartDate.setText(date);
            // Dark text marks a chosen date; resetFilter restores the grey placeholder look.
            tvStartDate.setTextColor(0xFF333333);
        } else {
            tvEndDate.setText(date);
            tvEndDate.setTextColor(0xFF333333);
        }
    }

    public final void resetFilter() {
        // These exact placeholder strings are what applyFilter compares against to detect an unset
        // date, so a change here must be matched there.
        tvStartDate.setText("开始日期");
        tvStartDate.setTextColor(0xFF999999);
        tvEndDate.setText("结束日期");
        tvEndDate.setTextColor(0xFF999999);
        
        cbLow.setChecked(false);
        cbNormal.setChecked(false);
        cbHighNormal.setChecked(false);
        cbHypertension1.setChecked(false);
        cbHypertension2.setChecked(false);
        cbHypertension3.setChecked(false);
        
        cbManual.setChecked(false);
        cbMobile.setChecked(false);
        cbDevice.setChecked(false);
        
        // Fresh instances put the pickers back on the default one-month range.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -1);
    }

    public final void applyFilter() {
        String startDate = tvStartDate.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();
        boolean hasStartDate = !startDate.equals("开始日期");
        boolean hasEndDate = !endDate.equals("结束日期");
        
        // True when exactly one date is set; an open-ended range is refused and the screen stays
        // open.
        if ((hasStartDate && !hasEndDate) || (!hasStartDate && hasEndDate)) {
            Toast.makeText(this, "请同时选择开始和结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (hasStartDate && hasEndDate) {
            // String order works because both texts are zero-padded yyyy-MM-dd: month 3 is written
            // "03" and sorts before "11", whereas an unpadded "3" would sort after it. Equal dates
            // pass, so a single-day range is allowed.
            if (startDate.compareTo(endDate) > 0) {
                Toast.makeText(this, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        List<String> selectedMeasurements = new ArrayList<>();
        if (cbLow.isChecked()) selectedMeasurements.add("低血压");
        if (cbNormal.isChecked()) selectedMeasurements.add("正常");
        if (cbHighNormal.isChecked()) selectedMeasurements.add("正常高值");
        if (cbHypertension1.isChecked()) selectedMeasurements.add("高血压1级");
        if (cbHypertension2.isChecked()) selectedMeasurements.add("高血压2级");
        if (cbHypertension3.isChecked()) selectedMeasurements.add("高血压3级");
        
        List<String> selectedMethods = new ArrayList<>();
        if (cbManual.isChecked()) selectedMethods.add("手动输入");
        if (cbMobile.isChecked()) selectedMethods.add("手机测量");
        if (cbDevice.isChecked()) selectedMethods.add("设备同步");
        
        // 返回筛选结果
        Intent intent = new Intent();
        // Only the both-set or neither-set cases reach here, so hasStartDate alone decides; with
        // neither set, both keys carry empty strings.
        if (hasStartDate) {
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
        } else {
            intent.putExtra("startDate", "");
            intent.putExtra("endDate", "");
        }
        // Every ticked box is passed on, comma-joined; ticking none sends an empty value. The
        // method extra follows the same rule.
        intent.putExtra("status", TextUtils.join(",", selectedMeasurements));
        intent.putExtra("measureMethod", TextUtils.join(",", selectedMethods));
        // Delivers the extras to the caller and closes the screen.
        setResult(RESULT_OK, intent);
        finish();
    }
}
