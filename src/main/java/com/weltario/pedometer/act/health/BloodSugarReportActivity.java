/*
 * Builds a blood sugar summary screen from the DAO. It shows today's record with its status
 * colour, the average, high and low over the last seven days, and a suggestion combined from
 * today's status and the seven-day status counts. initData runs the three steps in order. Each
 * step queries the DAO itself, so they share only the dao field and can be called separately.
 * Dates go to the DAO as "yyyy-MM-dd" strings built from the device clock and default locale.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 血糖健康报告页面
 */
public class BloodSugarReportActivity extends AbsMActivity {

    @BindView(R.id.act_bs_report_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bs_report_view_status_color)
    public View viewStatusColor;
    @BindView(R.id.act_bs_report_tv_value)
    public TextView tvValue;
    @BindView(R.id.act_bs_report_tv_status)
    public TextView tvStatus;
    @BindView(R.id.act_bs_report_tv_7d_avg)
    public TextView tv7dAvg;
    @BindView(R.id.act_bs_report_tv_7d_high)
    public TextView tv7dHigh;
    @BindView(R.id.act_bs_report_tv_7d_low)
    public TextView tv7dLow;
    @BindView(R.id.act_bs_report_tv_suggestion)
    public TextView tvSuggestion;

    public BloodSugarDao dao;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodSugarReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bs_report;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        dao = BloodSugarDao.getInstance(this);
        showTodayRecord();
        show7DayStats();
        updateSuggestion();
    }

    public final void showTodayRecord() {
        // Today is looked up by its formatted date string; which record is returned when several
        // share that date depends on the DAO.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        BloodSugarRecord todayRecord = dao.getRecordByDate(today);
        if (todayRecord != null) {
            tvValue.setText(String.format(java.util.Locale.CHINA, "%.1f", todayRecord.getValue()));
            tvStatus.setText(todayRecord.getStatus());
            // 设置状态颜色
            applyStatusBackground(viewStatusColor, todayRecord.getStatus());
            applyStatusStyle(tvStatus, todayRecord.getStatus());
        } else {
            // With no record for today, both the label and the colour bar get placeholders and
            // grey 0xFFE0E0E0, with white text.
            tvValue.setText("--");
            tvStatus.setText("无记录");
            tvStatus.setTextColor(0xFFFFFFFF);
            tvStatus.setBackgroundColor(0xFFE0E0E0);
            viewStatusColor.setBackgroundColor(0xFFE0E0E0);
        }
    }

    public final void show7DayStats() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(calendar.getTime());
        // Going back 6 days gives an inclusive seven-day window ending today; e.g. on the 10th the
        // range is the 4th through the 10th, and Calendar rolls back across month boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());

        List<BloodSugarRecord> records = dao.getRecordsBetween(startDate, endDate);
        // With no records, the three stat views keep the text the layout gave them, and the
        // average never divides by zero.
        if (!records.isEmpty()) {
            double total = 0, max = Double.MIN_VALUE, min = Double.MAX_VALUE;
            for (BloodSugarRecord r : records) {
                double v = r.getValue();
                total += v;
                if (v > max) max = v;
                if (v < min) min = v;
            }
            // The average is a plain mean over all records in the window, not a per-day mean; e.g.
            // values 5.0, 6.0 and 7.0 spread over two days give 6.0.
            double avg = total / records.size();
            tv7dAvg.setText(String.format(java.util.Locale.CHINA, "%.1f", avg));
            tv7dHigh.setText(String.format(java.util.Locale.CHINA, "%.1f", max));
            tv7dLow.setText(String.format(java.util.Locale.CHINA, "%.1f", min));
        }
    }

    public final void updateSuggestion() {
        // Repeats the today and seven-day queries instead of sharing results with the other two
        // methods, so it can run on its own.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        BloodSugarRecord todayRecord = dao.getRecordByDate(today);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());
        List<BloodSugarRecord> records7d = dao.getRecordsBetween(startDate, endDate);

        // The "no data" prompt appears only when both sources are empty; otherwise each available
        // source adds its own sentence.
        if (todayRecord == null && records7d.isEmpty()) {
            tvSuggestion.setText("您还没有记录血糖数据，建议您开始定期监测血糖，了解自己的身体状况。");
            return;
        }

        StringBuilder sb = new StringBuilder();
        // A status other than the four listed adds no sentence, and the builder then stays empty,
        // so no blank-line separator is added below.
        if (todayRecord != null) {
            String status = todayRecord.getStatus();
            if ("正常".equals(status)) {
                sb.append("今日血糖值在正常范围内，继续保持健康的生活方式。");
            } else if ("偏高".equals(status)) {
                sb.append("今日血糖偏高，请注意控制饮食，减少糖分摄入，适当增加运动。");
            } else if ("低血糖".equals(status)) {
                sb.append("今日血糖偏低，建议及时补充糖分，随身携带糖果或饼干。");
            } else if ("糖尿病".equals(status)) {
                sb.append("血糖值处于危险范围，请立即就医咨询专业医生！");
            }
        }

        if (!records7d.isEmpty()) {
            if (sb.length() > 0) sb.append("\n\n");
            int highCount = 0, normalCount = 0, lowCount = 0;
            for (BloodSugarRecord r : records7d) {
                // "糖尿病" counts as high; unrecognised statuses are not counted, though they still
                // made the list non-empty.
                String s = r.getStatus();
                if ("正常".equals(s)) normalCount++;
                else if ("偏高".equals(s) || "糖尿病".equals(s)) highCount++;
                else if ("低血糖".equals(s)) lowCount++;
            }
            // High is checked before low, and ties with normal fall through to the "good" message;
            // e.g. 3 high, 2 normal and 4 low gives the high advice, while 2 high, 2 normal and 0
            // low gives the good one.
            if (highCount > normalCount) {
                sb.append("近7天血糖偏高次数较多，建议调整饮食结构，减少碳水化合物摄入，增加运动量。");
            } else if (lowCount > normalCount) {
                sb.append("近7天血糖偏低次数较多，建议规律进餐，避免长时间空腹。");
            } else {
                sb.append("近7天血糖控制良好，继续保持当前的饮食和运动习惯。");
            }
        }

        tvSuggestion.setText(sb.toString());
    }

    public final void applyStatusBackground(View view, String status) {
        view.setBackgroundResource(BloodSugarRecord.getStatusBgRes(status));
    }

    public final void applyStatusStyle(TextView tv, String status) {
        // Unlike applyStatusBackground, this also forces white text so the label stays readable on
        // the status background.
        tv.setBackgroundResource(BloodSugarRecord.getStatusBgRes(status));
        tv.setTextColor(0xFFFFFFFF);
    }

    @OnClick({R.id.act_bs_report_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bs_report_iv_back:
                finish();
                break;
        }
    }
}
