/*
 * Shows one blood sugar record read-only and lets the user go back or open its edit screen. The
 * record arrives either as a positive id under "RECORD_ID" or as a serialized object under
 * "RECORD_OBJ". initData resolves either form into recordId and record, and loadRecord re-reads
 * the row from the DAO whenever the id is positive. loadRecord runs again on every onResume, so
 * the views are refilled when the user returns from the edit screen.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.io.Serializable;
import java.util.Locale;

/**
 * @description 血糖记录详情页面
 */
public class BloodSugarRecordDetailActivity extends AbsMActivity {

    @BindView(R.id.act_bs_detail_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bs_detail_iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.act_bs_detail_tv_value)
    public TextView tvValue;
    @BindView(R.id.act_bs_detail_tv_status)
    public TextView tvStatus;
    @BindView(R.id.act_bs_detail_status_layout)
    public LinearLayout statusLayout;
    @BindView(R.id.act_bs_detail_tv_time)
    public TextView tvTime;
    @BindView(R.id.act_bs_detail_tv_sugar_type)
    public TextView tvSugarType;
    @BindView(R.id.act_bs_detail_tv_condition)
    public TextView tvCondition;
    @BindView(R.id.act_bs_detail_tv_measure_type)
    public TextView tvMeasureType;
    @BindView(R.id.act_bs_detail_tv_suggestion)
    public TextView tvSuggestion;
    @BindView(R.id.act_bs_detail_note_container)
    public LinearLayout noteContainer;
    @BindView(R.id.act_bs_detail_tv_note)
    public TextView tvNote;

    /**
     * Any value at or below zero counts as "no stored id" in every check below.
     */
    public long recordId = -1;
    public BloodSugarRecord record;
    public BloodSugarDao dao;

    public static void startActivity(Context context, long recordId) {
        Intent intent = new Intent(context, BloodSugarRecordDetailActivity.class);
        intent.putExtra("RECORD_ID", recordId);
        context.startActivity(intent);
    }

    /**
     * initData uses this object only when no positive "RECORD_ID" extra is present, and the record
     * can be edited only if its getId() is positive.
     */
    public static void startActivity(Context context, BloodSugarRecord record) {
        Intent intent = new Intent(context, BloodSugarRecordDetailActivity.class);
        intent.putExtra("RECORD_OBJ", record);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bs_record_detail;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        dao = BloodSugarDao.getInstance(this);

        if (getIntent() != null) {
            recordId = getIntent().getLongExtra("RECORD_ID", -1);
            // A missing "RECORD_ID" extra yields the -1 default, so the object path is tried only
            // in that case.
            if (recordId <= 0) {
                // 尝试从完整对象读取
                Serializable obj = getIntent().getSerializableExtra("RECORD_OBJ");
                if (obj instanceof BloodSugarRecord) {
                    record = (BloodSugarRecord) obj;
                    recordId = record.getId();
                }
            }
        }

        loadRecord();
    }

    public final void loadRecord() {
        // A DAO result replaces any record taken from the intent; if the DAO returns null,
        // showRecord is skipped and the views keep what they showed before.
        if (recordId > 0) {
            record = dao.getRecordById(recordId);
        }
        if (record != null) {
            showRecord(record);
        }
    }

    public final void showRecord(BloodSugarRecord record) {
        // Locale.CHINA keeps '.' as the decimal separator whatever the device locale; e.g. 5.66 is
        // shown as "5.7".
        tvValue.setText(String.format(java.util.Locale.CHINA, "%.1f", record.getValue()));
        tvStatus.setText(record.getStatus());
        tvStatus.setTextColor(0xFFFFFFFF);
        statusLayout.setBackgroundResource(BloodSugarRecord.getStatusBgRes(record.getStatus()));

        // 时间
        if (!TextUtils.isEmpty(record.getDate()) && !TextUtils.isEmpty(record.getTime())) {
            tvTime.setText(record.getDate() + " " + record.getTime());
        } else if (!TextUtils.isEmpty(record.getDate())) {
            tvTime.setText(record.getDate());
        } else {
            tvTime.setText("");
        }

        tvSugarType.setText(TextUtils.isEmpty(record.getSugarType()) ? "-" : record.getSugarType());

        if (!TextUtils.isEmpty(record.getBodyCondition())) {
            // Conditions are stored comma-separated; e.g. "A,B" is shown as "A、B".
            tvCondition.setText(record.getBodyCondition().replace(",", "、"));
        } else {
            tvCondition.setText("-");
        }

        tvMeasureType.setText("手动输入");

        // 建议：记录中没有时按数值生成
        String suggestion = record.getSuggestion();
        if (TextUtils.isEmpty(suggestion)) {
            suggestion = BloodSugarRecord.getSuggestion(record.getValue(),
                    record.getSugarType(), record.getStatus());
        }
        tvSuggestion.setText(suggestion);

        // 备注
        if (!TextUtils.isEmpty(record.getNote())) {
            tvNote.setText(record.getNote());
            // Visibility is set on both branches because showRecord runs again on each resume, so
            // a note shown earlier is hidden once it is empty.
            noteContainer.setVisibility(View.VISIBLE);
        } else {
            noteContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecord();
    }

    @OnClick({R.id.act_bs_detail_iv_back, R.id.act_bs_detail_iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bs_detail_iv_back:
                finish();
                break;
            case R.id.act_bs_detail_iv_edit:
                // The edit screen is opened by id only, so a record passed without a positive id
                // cannot be edited.
                if (recordId > 0) {
                    AddBloodSugarActivity.startActivity(this, recordId);
                }
                break;
        }
    }
}
