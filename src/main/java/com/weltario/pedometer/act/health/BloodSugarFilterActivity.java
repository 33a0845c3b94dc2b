/*
 * Lets the user pick a date range and tick blood sugar types and statuses, then returns them to
 * the calling screen as Intent extras. The range starts at one month ago through today and is
 * shown as two yyyy-MM-dd labels. onClick sets pickingStart before opening the date dialog, and
 * the dialog's callback reads it to decide which calendar to store. confirmFilter always returns
 * startDate and endDate. It adds the comma-joined sugarTypeList and statusList only when at least
 * one box in that group is ticked.
 */
package com.weltario.pedometer.act.health;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodSugarFilterActivity extends AbsMActivity {

    @BindView(R.id.filter_bs_ivBack)
    public ImageView ivBack;
    @BindView(R.id.filter_bs_tvTitle)
    public TextView tvTitle;
    @BindView(R.id.filter_bs_tv_start)
    public TextView tvStart;
    @BindView(R.id.filter_bs_tv_end)
    public TextView tvEnd;

    @BindView(R.id.filter_bs_type_fasting)
    public CheckBox cbTypeFasting;
    @BindView(R.id.filter_bs_type_after_meal)
    public CheckBox cbTypeAfterMeal;
    @BindView(R.id.filter_bs_type_before_meal)
    public CheckBox cbTypeBeforeMeal;
    @BindView(R.id.filter_bs_type_before_sleep)
    public CheckBox cbTypeBeforeSleep;
    @BindView(R.id.filter_bs_type_random)
    public CheckBox cbTypeRandom;

    @BindView(R.id.filter_bs_status_low)
    public CheckBox cbStatusLow;
    @BindView(R.id.filter_bs_status_normal)
    public CheckBox cbStatusNormal;
    @BindView(R.id.filter_bs_status_high)
    public CheckBox cbStatusHigh;
    @BindView(R.id.filter_bs_status_danger)
    public CheckBox cbStatusDanger;

    @BindView(R.id.filter_bs_btn_reset)
    public Button btnReset;
    @BindView(R.id.filter_bs_btn_confirm)
    public Button btnConfirm;

    /**
     * Default: the same day last month. Calendar.add clamps the day, so on the 31st, when the
     * previous month has 30 days, the start becomes the 30th.
     */
    public Calendar startCalendar;
    /**
     * Default: now. The date picker mutates this object in place.
     */
    public Calendar endCalendar;
    /**
     * Tells the date picker callback whether the chosen date is the start or the end. onClick sets
     * it before each picker opens.
     */
    public boolean pickingStart = true;

    /**
     * The caller gets RESULT_OK with the filter extras in onActivityResult under requestCode.
     * Leaving through the back button returns the default canceled result with no data.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BloodSugarFilterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_sugar_filter;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar = Calendar.getInstance();
        updateDateLabels();
    }

    @Override
    public void initData() {
    }

    /**
     * If a calendar is null, it is recreated with the same defaults as initView, so the labels can
     * always be filled.
     */
    public final void updateDateLabels() {
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
            startCalendar.add(Calendar.MONTH, -1);
        }
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        tvStart.setText(DateUtils.dateFormat(startCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        tvEnd.setText(DateUtils.dateFormat(endCalendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @OnClick({R.id.filter_bs_ivBack, R.id.filter_bs_tv_start, R.id.filter_bs_tv_end,
              R.id.filter_bs_btn_reset, R.id.filter_bs_btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_bs_ivBack:
                finish();
                break;
            case R.id.filter_bs_tv_start:
                pickingStart = true;
                showDatePicker(startCalendar);
                break;
            case R.id.filter_bs_tv_end:
                pickingStart = false;
                showDatePicker(endCalendar);
                break;
            case R.id.filter_bs_btn_reset:
                resetFilter();
                break;
            case R.id.filter_bs_btn_confirm:
                confirmFilter();
                break;
            default:
                break;
        }
    }

    /**
     * cal is the field object itself, so the set calls change the stored start or end date in
     * place. The picker's month is zero-based, like Calendar.MONTH, so no offset is needed. The
     * time of day is left unchanged.
     */
    public final void showDatePicker(final Calendar cal) {
        DatePickerDialog dialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (pickingStart) {
                            startCalendar = cal;
                        } else {
                            endCalendar = cal;
                        }
                        updateDateLabels();
                    }
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // The dialog must be shown first. Before show, the alert buttons are not created and
        // getButton returns null.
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

    /**
     * Restores the default one-month range and clears all nine boxes. It does not close the
     * screen, so the user still has to confirm.
     */
    public final void resetFilter() {
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar = Calendar.getInstance();
        updateDateLabels();

        cbTypeFasting.setChecked(false);
        cbTypeAfterMeal.setChecked(false);
        cbTypeBeforeMeal.setChecked(false);
        cbTypeBeforeSleep.setChecked(false);
        cbTypeRandom.setChecked(false);

        cbStatusLow.setChecked(false);
        cbStatusNormal.setChecked(false);
        cbStatusHigh.setChecked(false);
        cbStatusDanger.setChecked(false);
    }

    /**
     * Each ticked box adds a fixed label. For example, fasting plus random gives sugarTypeList
     * "空腹,随机". With no box ticked in a group, that extra is left out entirely.
     */
    public final void confirmFilter() {
        Intent data = new Intent();

        // The dates are sent as yyyy-MM-dd strings, the same format the chart screen compares
        // record dates against.
        String startDate = DateUtils.dateFormat(startCalendar.getTimeInMillis(), "yyyy-MM-dd");
        String endDate = DateUtils.dateFormat(endCalendar.getTimeInMillis(), "yyyy-MM-dd");
        data.putExtra("startDate", startDate);
        data.putExtra("endDate", endDate);

        List<String> sugarTypes = new ArrayList<>();
        if (cbTypeFasting.isChecked()) sugarTypes.add("空腹");
        if (cbTypeAfterMeal.isChecked()) sugarTypes.add("餐后2小时");
        if (cbTypeBeforeMeal.isChecked()) sugarTypes.add("餐前");
        if (cbTypeBeforeSleep.isChecked()) sugarTypes.add("睡前");
        if (cbTypeRandom.isChecked()) sugarTypes.add("随机");
        if (!sugarTypes.isEmpty()) {
            data.putExtra("sugarTypeList", TextUtils.join(",", sugarTypes));
        }

        List<String> statuses = new ArrayList<>();
        if (cbStatusLow.isChecked()) statuses.add("低血糖");
        if (cbStatusNormal.isChecked()) statuses.add("正常");
        if (cbStatusHigh.isChecked()) statuses.add("偏高");
        if (cbStatusDanger.isChecked()) statuses.add("糖尿病");
        if (!statuses.isEmpty()) {
            data.putExtra("statusList", TextUtils.join(",", statuses));
        }

        // RESULT_OK is set just before finish, so the caller receives the extras only through this
        // confirm path.
        setResult(RESULT_OK, data);
        finish();
    }
}
