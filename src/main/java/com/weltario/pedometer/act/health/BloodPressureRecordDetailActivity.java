/*
 * Shows one blood pressure record read-only and lets the user go back or open it for editing.
 * initData gets the repository and calls loadRecord, which takes the record either whole from the
 * launching intent or by id from the repository; fillViews then writes each field into the bound
 * views. onResume reads the record again by id and repaints, so the screen matches what the
 * repository holds each time it returns to the front, such as after AddBloodPressureActivity.
 * getStatusDrawable picks one background for both the color bar and the status label.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

/**
 * 血压记录详情页
 */
public class BloodPressureRecordDetailActivity extends AbsMActivity {

    /**
     * Intent key for a whole serialized record; loadRecord checks it before extraRecordId, so it
     * wins if both are present.
     */
    public static final String extraRecord = "extra_record";

    /**
     * Passes the record itself, so the first fill needs no repository read.
     */
    public static void startActivity(Context context, BloodPressureRecord record) {
        Intent intent = new Intent(context, BloodPressureRecordDetailActivity.class);
        intent.putExtra(extraRecord, record);
        context.startActivity(intent);
    }

    public static final String extraRecordId = "extra_record_id";

    /**
     * Passes only an id; loadRecord ignores ids of zero or less and leaves the screen unfilled.
     */
    public static void startActivity(Context context, long recordId) {
        Intent intent = new Intent(context, BloodPressureRecordDetailActivity.class);
        intent.putExtra(extraRecordId, recordId);
        context.startActivity(intent);
    }

    @BindView(R.id.act_bp_detail_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bp_detail_tv_title)
    public TextView tvTitle;
    @BindView(R.id.act_bp_detail_iv_edit)
    public ImageView ivEdit;

    @BindView(R.id.act_bp_detail_view_status_color)
    public View viewStatusColor;
    @BindView(R.id.act_bp_detail_tv_systolic)
    public TextView tvSystolic;
    @BindView(R.id.act_bp_detail_tv_diastolic)
    public TextView tvDiastolic;
    @BindView(R.id.act_bp_detail_tv_pulse)
    public TextView tvPulse;
    @BindView(R.id.act_bp_detail_tv_status)
    public TextView tvStatus;
    @BindView(R.id.act_bp_detail_tv_datetime)
    public TextView tvDateTime;

    @BindView(R.id.act_bp_detail_tv_info_status)
    public TextView tvInfoStatus;
    @BindView(R.id.act_bp_detail_tv_body_condition)
    public TextView tvBodyCondition;
    @BindView(R.id.act_bp_detail_tv_measure_method)
    public TextView tvMeasureMethod;

    @BindView(R.id.act_bp_detail_tv_suggestion)
    public TextView tvSuggestion;
    @BindView(R.id.act_bp_detail_ll_note)
    public LinearLayout llNote;
    @BindView(R.id.act_bp_detail_tv_note)
    public TextView tvNote;

    /**
     * Repository singleton set in initData; used for the id lookups in loadRecord and onResume.
     */
    public BloodPressureRepository recordDao;
    /**
     * Record currently shown, null until loaded or when a lookup finds nothing; it is only
     * assigned after recordDao is set, so code that checks it first never meets an unset
     * repository.
     */
    public BloodPressureRecord record;

    @Override
    public int getLayoutId() {
        return R.layout.act_bp_record_detail;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        recordDao = BloodPressureRepository.getInstance(this);
        loadRecord();
    }

    public final void loadRecord() {
        Intent intent = getIntent();
        // With no intent no record is loaded and fillViews is never reached, so the views keep
        // their layout defaults.
        if (intent == null) return;

        if (intent.hasExtra(extraRecord)) {
            record = (BloodPressureRecord) intent.getSerializableExtra(extraRecord);
        } else if (intent.hasExtra(extraRecordId)) {
            // A missing value defaults to 0, which the check below treats as no record.
            long recordId = intent.getLongExtra(extraRecordId, 0);
            if (recordId > 0) {
                record = recordDao.getRecordById(recordId);
            }
        }

        // Runs even when record stayed null; fillViews then returns at once.
        fillViews();
    }

    public final void fillViews() {
        // A null record leaves every view as the layout defines it.
        if (record == null) return;

        tvSystolic.setText(String.valueOf(record.getSystolic()));
        tvDiastolic.setText(String.valueOf(record.getDiastolic()));

        // A pulse of zero or less means none was recorded; the whole pulse line is hidden instead
        // of showing 0.
        if (record.getPulse() > 0) {
            tvPulse.setText("脉搏: " + record.getPulse() + "次/分");
            tvPulse.setVisibility(View.VISIBLE);
        } else {
            tvPulse.setVisibility(View.GONE);
        }

        // The same status string goes to the header label and the info row, and drives the color
        // choice below.
        String statusText = record.getStatus();
        tvStatus.setText(statusText);
        tvInfoStatus.setText(statusText);

        applyStatusBackground(viewStatusColor, statusText);
        applyStatusStyle(tvStatus, statusText);

        // Time is appended only after a non-empty date: date and time give "date time", a date
        // alone gives just the date, and a time without a date yields an empty label.
        String dateTime = "";
        if (!TextUtils.isEmpty(record.getDate())) {
            dateTime = record.getDate();
            if (!TextUtils.isEmpty(record.getTime())) {
                dateTime += " " + record.getTime();
            }
        }
        tvDateTime.setText(dateTime);

        String condition = record.getBodyCondition();
        // Empty or null optional fields show "--" rather than a blank gap.
        tvBodyCondition.setText(TextUtils.isEmpty(condition) ? "--" : condition);

        String method = record.getMeasureMethod();
        tvMeasureMethod.setText(TextUtils.isEmpty(method) ? "--" : method);

        String suggestion = record.getSuggestion();
        tvSuggestion.setText(TextUtils.isEmpty(suggestion) ? "--" : suggestion);

        String noteText = record.getNote();
        // The note block is hidden as a whole when there is no note, unlike the fields above,
        // which show "--".
        if (!TextUtils.isEmpty(noteText)) {
            llNote.setVisibility(View.VISIBLE);
            tvNote.setText(noteText);
        } else {
            llNote.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a status string to its background; any unmatched value, including the plain normal
     * status and null, falls through to the normal drawable, and the literal-first equals never
     * throws on null.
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
     * The label gets the same drawable as the color bar plus white text so it stays readable on
     * the colored background.
     */
    public final void applyStatusStyle(TextView tv, String status) {
        tv.setBackgroundResource(getStatusDrawable(status));
        tv.setTextColor(Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新从数据库读取记录并刷新显示
        if (record != null && record.getId() > 0) {
            record = recordDao.getRecordById(record.getId());
            fillViews();
        }
    }

    @OnClick({R.id.act_bp_detail_iv_back, R.id.act_bp_detail_iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bp_detail_iv_back:
                finish();
                break;
            case R.id.act_bp_detail_iv_edit:
                if (record != null) {
                    // Hands the current record to the edit screen; onResume picks up its stored
                    // state when this screen comes back.
                    AddBloodPressureActivity.startActivity(this, record);
                }
                break;
            default:
                break;
        }
    }
}
