/*
 * Builds a blood pressure summary: today's latest reading, averages over the last seven calendar
 * days, and a suggestion text derived from both. initData gets the repository and then runs
 * showTodayValues, showWeekAverages and showSuggestion in that order; each reads the repository on
 * its own and writes only its own views, so their order does not change the result. Dates go to
 * the repository as yyyy-MM-dd strings built from the current clock. Status colors come from
 * getStatusDrawable, with a grey placeholder when today has no reading.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 血压简报页
 */
public class BloodPressureReportActivity extends AbsMActivity {

    /**
     * Takes no extras; everything is read fresh from the repository when the screen starts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodPressureReportActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.act_bp_report_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bp_report_view_status_color)
    public View viewStatusColor;

    @BindView(R.id.act_bp_report_tv_value)
    public TextView tvValue;
    @BindView(R.id.act_bp_report_tv_status)
    public TextView tvStatus;
    @BindView(R.id.act_bp_report_tv_pulse)
    public TextView tvPulse;

    @BindView(R.id.act_bp_report_tv_7d_avg_systolic)
    public TextView tv7dAvgSystolic;
    @BindView(R.id.act_bp_report_tv_7d_avg_diastolic)
    public TextView tv7dAvgDiastolic;
    @BindView(R.id.act_bp_report_tv_7d_avg_pulse)
    public TextView tv7dAvgPulse;

    @BindView(R.id.act_bp_report_tv_suggestion)
    public TextView tvSuggestion;

    /**
     * Repository singleton assigned in initData before any show method runs.
     */
    public BloodPressureRepository recordDao;

    @Override
    public int getLayoutId() {
        return R.layout.act_bp_report;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        recordDao = BloodPressureRepository.getInstance(this);

        showTodayValues();
        showWeekAverages();
        showSuggestion();
    }

    public final void showTodayValues() {
        // Today's key uses the default time zone and the same pattern as the week queries.
        String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Only the latest record of today is shown, even if several exist.
        BloodPressureRecord todayRecord = recordDao.getLatestRecordByDate(todayStr);

        if (todayRecord != null) {
            // For example, 128 and 82 show as "128 / 82".
            tvValue.setText(todayRecord.getSystolic() + " / " + todayRecord.getDiastolic());
            tvStatus.setText(todayRecord.getStatus());
            applyStatusBackground(viewStatusColor, todayRecord.getStatus());
            applyStatusStyle(tvStatus, todayRecord.getStatus());
            // The pulse line is hidden when the reading has no pulse (zero or less).
            if (todayRecord.getPulse() > 0) {
                tvPulse.setText("脉搏: " + todayRecord.getPulse() + " 次/分");
                tvPulse.setVisibility(android.view.View.VISIBLE);
            } else {
                tvPulse.setVisibility(android.view.View.GONE);
            }
        } else {
            // No reading today: a dashed value, a fixed label and a fixed grey color on both the
            // label and the bar replace the status drawable.
            tvValue.setText("-- / --");
            tvStatus.setText("无记录");
            tvStatus.setTextColor(Color.WHITE);
            tvStatus.setBackgroundColor(0xFFE0E0E0);
            viewStatusColor.setBackgroundColor(0xFFE0E0E0);
            tvPulse.setVisibility(android.view.View.GONE);
        }
    }

    public final void showWeekAverages() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // endDate is today; moving the calendar back six days gives startDate, so the window
        // covers today and the six days before it, and Calendar.add rolls back across month and
        // year ends.
        String endDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());

        List<BloodPressureRecord> weekRecords = recordDao.getRecordsBetween(startDate, endDate);
        // With no records the average views keep their layout text, which also avoids dividing by
        // zero below.
        if (weekRecords.isEmpty()) return;

        // Pulse is summed and counted only for readings that have one, so missing pulses do not
        // pull the average down.
        int totalSystolic = 0, totalDiastolic = 0, totalPulse = 0, pulseCount = 0;
        for (BloodPressureRecord record : weekRecords) {
            totalSystolic += record.getSystolic();
            totalDiastolic += record.getDiastolic();
            if (record.getPulse() > 0) {
                totalPulse += record.getPulse();
                pulseCount++;
            }
        }

        int size = weekRecords.size();
        // Integer division truncates: systolic 121, 130 and 118 sum to 369 and show 123; pulses 70
        // and 75 with a third record at 0 give 145 / 2 = 72.
        tv7dAvgSystolic.setText(String.valueOf(totalSystolic / size));
        tv7dAvgDiastolic.setText(String.valueOf(totalDiastolic / size));
        // Shows "--" when no record in the window has a pulse, avoiding division by zero.
        tv7dAvgPulse.setText(pulseCount > 0 ? String.valueOf(totalPulse / pulseCount) : "--");
    }

    public final void showSuggestion() {
        // Repeats today's lookup and the seven-day query instead of sharing results with the
        // methods above.
        String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        BloodPressureRecord todayRecord = recordDao.getLatestRecordByDate(todayStr);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());
        List<BloodPressureRecord> weekRecords = recordDao.getRecordsBetween(startDate, endDate);

        // A fixed prompt replaces the suggestion only when both today and the week are empty.
        if (todayRecord == null && weekRecords.isEmpty()) {
            tvSuggestion.setText("您还没有记录血压数据，建议您开始定期监测血压，了解自己的身体状况。");
            return;
        }

        StringBuilder suggestion = new StringBuilder();

        // Today's part: the normal, high-normal and low statuses get their own text; any other
        // status, including each hypertension grade and a null status, gets the elevated-pressure
        // text.
        if (todayRecord != null) {
            String status = todayRecord.getStatus();
            if ("正常".equals(status)) {
                suggestion.append("今日血压值在正常范围内，继续保持健康的生活方式。");
            } else if ("正常高值".equals(status)) {
                suggestion.append("今日血压处于正常高值，建议关注血压变化，适当调整生活方式。");
            } else if ("低血压".equals(status)) {
                suggestion.append("今日血压偏低，建议注意休息，避免突然站立以防头晕。");
            } else {
                suggestion.append("今日血压偏高，请注意放松心情，避免剧烈运动，如持续偏高请及时就医。");
            }
        }

        if (!weekRecords.isEmpty()) {
            // A blank line separates the two parts only when today's part was written.
            if (suggestion.length() > 0) suggestion.append("\n\n");
            int normalCount = 0, abnormalCount = 0;
            for (BloodPressureRecord r : weekRecords) {
                // Everything except the exact plain normal status counts as abnormal, so
                // high-normal and low readings also push toward the warning.
                if ("正常".equals(r.getStatus())) {
                    normalCount++;
                } else {
                    abnormalCount++;
                }
            }
            // A strict majority is needed: 2 normal and 2 abnormal give the well-controlled text,
            // while 1 normal and 2 abnormal give the warning.
            if (abnormalCount > normalCount) {
                suggestion.append("近7天血压异常次数较多，建议注意饮食清淡，减少盐分摄入，保证充足睡眠。");
            } else {
                suggestion.append("近7天血压控制良好，继续保持当前的饮食和运动习惯。");
            }
        }

        tvSuggestion.setText(suggestion.toString());
    }

    /**
     * Same mapping as the detail screen; unmatched or null statuses fall back to the normal
     * drawable.
     */
    public final int getStatusDrawable(String status) {
        if ("低血压".equals(status)) return R.drawable.bg_bp_status_low;
        if ("正常高值".equals(status)) return R.drawable.bg_bp_status_high_normal;
        if ("高血压1级".equals(status)) return R.drawable.bg_bp_status_hypertension_1;
        if ("高血压2级".equals(status)) return R.drawable.bg_bp_status_hypertension_2;
        if ("高血压3级".equals(status)) return R.drawable.bg_bp_status_hypertension_3;
        return R.drawable.bg_bp_status_normal;
    }

    public final void applyStatusBackground(View colorBar, String status) {
        colorBar.setBackgroundResource(getStatusDrawable(status));
    }

    /**
     * White text keeps the label readable over the status background.
     */
    public final void applyStatusStyle(TextView tv, String status) {
        tv.setBackgroundResource(getStatusDrawable(status));
        tv.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.act_bp_report_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bp_report_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
