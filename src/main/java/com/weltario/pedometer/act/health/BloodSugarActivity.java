/*
 * Shows the blood sugar home screen: a card for today's reading, normal, abnormal and total counts
 * for a chosen date range, and a list of today's records. initData and onResume both run three
 * BloodSugarDao queries: range counts, a single record for today, and all of today's records.
 * Returning from another screen therefore redraws everything. The shared records list is filled by
 * loadTodayRecords and read by the inner RecordAdapter; the long-press delete dialog changes the
 * list and the database together. rangeType holds the selected range and is reused each time the
 * counts reload.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 血糖主页面
 * 包含：此时此刻区域、区间选择、统计卡片、记录列表
 */
public class BloodSugarActivity extends AbsMActivity {

    /**
     * Range codes passed to setRange, getDateRange and loadOverviewData; getDateRange treats any
     * other value like RANGE_7_DAYS.
     */
    public static final int RANGE_7_DAYS = 0;
    public static final int RANGE_1_MONTH = 1;
    public static final int RANGE_LAST_MONTH = 2;

    @BindView(R.id.act_bs_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bs_tv_today_value)
    public TextView tvTodayValue;
    @BindView(R.id.act_bs_tv_today_status)
    public TextView tvTodayStatus;
    @BindView(R.id.act_bs_view_status_color)
    public View viewStatusColor;
    @BindView(R.id.act_bs_iv_settings)
    public ImageView ivSettings;
    @BindView(R.id.act_bs_iv_chart)
    public ImageView ivChart;
    @BindView(R.id.act_bs_tv_range_7d)
    public TextView tvRange7d;
    @BindView(R.id.act_bs_tv_range_1m)
    public TextView tvRange1m;
    @BindView(R.id.act_bs_tv_range_lastm)
    public TextView tvRangeLastm;
    @BindView(R.id.act_bs_tv_normal_count)
    public TextView tvNormalCount;
    @BindView(R.id.act_bs_tv_abnormal_count)
    public TextView tvAbnormalCount;
    @BindView(R.id.act_bs_tv_total_count)
    public TextView tvTotalCount;
    @BindView(R.id.act_bs_tv_view_more)
    public TextView tvViewMore;
    @BindView(R.id.act_bs_iv_calendar)
    public ImageView ivCalendar;
    @BindView(R.id.act_bs_rv_records)
    public RecyclerView rvRecords;
    @BindView(R.id.act_bs_tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.act_bs_fab_add)
    public ImageView fabAdd;
    @BindView(R.id.act_bs_iv_report)
    public ImageView ivReport;

    /**
     * Fetched once in initData and kept for every later query and delete.
     */
    public BloodSugarDao dao;
    /**
     * Backing data for RecordAdapter, holding only today's records; it is cleared and refilled in
     * place, and each change is followed by an adapter notify call.
     */
    public List<BloodSugarRecord> records;
    public RecordAdapter adapter;
    /**
     * Current range selection; onResume reloads counts with it, and setRange compares against it
     * to ignore taps on the range already chosen.
     */
    public int rangeType = RANGE_7_DAYS; // 默认近7天

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodSugarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_sugar;
    }

    @Override
    public void initData() {
        // The loads below run in order: counts, today card, today list. loadTodayRecords calls
        // adapter.notifyDataSetChanged, so the adapter created in initView must already exist when
        // this runs.
        dao = BloodSugarDao.getInstance(this);
        records = new ArrayList<>();
        loadOverviewData(rangeType);
        refreshTodayCard();
        loadTodayRecords();
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        // Vertical list; the adapter reads the activity's records field directly, so no data is
        // handed to it here.
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        rvRecords.setAdapter(adapter);
    }

    @OnClick({R.id.act_bs_iv_back, R.id.act_bs_iv_settings, R.id.act_bs_iv_chart, R.id.act_bs_tv_range_7d, R.id.act_bs_tv_range_1m, R.id.act_bs_tv_range_lastm, R.id.act_bs_tv_view_more, R.id.act_bs_iv_calendar, R.id.act_bs_fab_add, R.id.act_bs_iv_report})
    public void onClick(View view) {
        // Dispatches every bound click by view id; the binding class routes all ten listed views
        // to this method.
        int id = view.getId();
        if (id == R.id.act_bs_iv_back) {
            finish();
        } else if (id == R.id.act_bs_iv_settings) {
            startActivity(new Intent(BloodSugarActivity.this, BloodSugarImportExportActivity.class));
        } else if (id == R.id.act_bs_iv_chart) {
            // 跳转到图表页面
            BloodSugarChartActivity.startActivity(context);
        } else if (id == R.id.act_bs_tv_range_7d) {
            setRange(RANGE_7_DAYS);
        } else if (id == R.id.act_bs_tv_range_1m) {
            setRange(RANGE_1_MONTH);
        } else if (id == R.id.act_bs_tv_range_lastm) {
            setRange(RANGE_LAST_MONTH);
        } else if (id == R.id.act_bs_tv_view_more) {
            // 启动全部记录页面
            Intent intent = new Intent();
            // The target is named only by a string, so renaming or moving that class makes this
            // launch fail at run time with ActivityNotFoundException instead of at compile time.
            intent.setClassName(context, "com.weltario.pedometer.act.health.BloodSugarAllRecordsActivity");
            startActivity(intent);
        } else if (id == R.id.act_bs_iv_calendar) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.weltario.pedometer.act.health.BloodSugarCalendarActivity");
            startActivity(intent);
        } else if (id == R.id.act_bs_fab_add) {
            showAddDialog();
        } else if (id == R.id.act_bs_iv_report) {
            BloodSugarReportActivity.startActivity(this);
        }

    }

    @Override
    public void onResume() {
        // All three loads repeat here so changes made while another screen was on top appear on
        // return; rangeType keeps the user's last range choice.
        super.onResume();
        // 返回时刷新数据
        loadOverviewData(rangeType);
        refreshTodayCard();
        loadTodayRecords();
    }

    /**
     * 设置区间
     */
    public final void setRange(int type) {
        // Re-tapping the current range does nothing, avoiding a redundant query.
        if (rangeType == type) return;
        rangeType = type;
        // Only the counts depend on the range; the today card and today list are left as they are.
        updateRangeButtons();
        loadOverviewData(rangeType);
    }

    /**
     * 更新区间按钮样式
     */
    public final void updateRangeButtons() {
        // 近7天
        tvRange7d.setTextColor(rangeType == RANGE_7_DAYS ? Color.WHITE : Color.parseColor("#666666"));
        // One of the three buttons gets the selected background and white text, the one whose
        // constant equals rangeType; a value matching none leaves all three unselected.
        tvRange7d.setBackgroundResource(rangeType == RANGE_7_DAYS ? R.drawable.bg_bs_range_selected : R.drawable.bg_bs_range_unselected);
        // 近1月
        tvRange1m.setTextColor(rangeType == RANGE_1_MONTH ? Color.WHITE : Color.parseColor("#666666"));
        tvRange1m.setBackgroundResource(rangeType == RANGE_1_MONTH ? R.drawable.bg_bs_range_selected : R.drawable.bg_bs_range_unselected);
        // 上个月
        tvRangeLastm.setTextColor(rangeType == RANGE_LAST_MONTH ? Color.WHITE : Color.parseColor("#666666"));
        tvRangeLastm.setBackgroundResource(rangeType == RANGE_LAST_MONTH ? R.drawable.bg_bs_range_selected : R.drawable.bg_bs_range_unselected);
    }

    /**
     * 计算指定区间的起止日期，返回 {开始日期, 结束日期}
     */
    public final String[] getDateRange(int type) {
        // Both bounds are inclusive calendar days formatted as yyyy-MM-dd strings; the end is
        // today except for RANGE_LAST_MONTH.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(cal.getTime());
        String startDate;

        switch (type) {
            case RANGE_7_DAYS:
                // Six days back plus today makes seven days: on the 10th the range runs from the
                // 4th to the 10th.
                cal.add(Calendar.DAY_OF_MONTH, -6);
                startDate = sdf.format(cal.getTime());
                break;
            case RANGE_1_MONTH:
                // One month back, then one day forward, so the range ends today and starts the day
                // after the same date last month: on the 15th it starts on the 16th of the
                // previous month. Calendar.add clamps the day, so on the 31st after a 30-day month
                // the back step lands on the 30th and the start becomes the 1st of this month.
                cal.add(Calendar.MONTH, -1);
                cal.add(Calendar.DAY_OF_MONTH, 1);
                startDate = sdf.format(cal.getTime());
                break;
            case RANGE_LAST_MONTH:
                // Moves into the previous month and pins the start to its 1st. The end is that
                // month's last day from getActualMaximum, so in March the range is the 1st to the
                // 28th or 29th of February.
                cal.add(Calendar.MONTH, -1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                startDate = sdf.format(cal.getTime());
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = sdf.format(cal.getTime());
                break;
            default:
                // Any unrecognised type falls back to the seven-day range.
                cal.add(Calendar.DAY_OF_MONTH, -6);
                startDate = sdf.format(cal.getTime());
                break;
        }
        return new String[]{startDate, endDate};
    }

    /**
     * 加载指定区间的统计数据
     */
    public final void loadOverviewData(int type) {
        String[] range = getDateRange(type);
        String startDate = range[0];
        String endDate = range[1];

        // Counts cover every record in the inclusive range, not just today's.
        List<BloodSugarRecord> recs = dao.getRecordsBetween(startDate, endDate);
        int total = recs.size();
        int normal = 0;
        for (BloodSugarRecord r : recs) {
            // Constant-first equals keeps a null status from throwing. Abnormal is total minus
            // normal, so such a record counts as abnormal, as does any status other than exactly
            // this label.
            if ("正常".equals(r.getStatus())) {
                normal++;
            }
        }
        int abnormal = total - normal;

        // With no records in the range, all three counts show 0.
        tvNormalCount.setText(String.valueOf(normal));
        tvAbnormalCount.setText(String.valueOf(abnormal));
        tvTotalCount.setText(String.valueOf(total));
    }

    /**
     * 刷新"此时此刻"卡片
     */
    public final void refreshTodayCard() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Looks up one record for today's date; which record is returned when today has several is
        // decided by getRecordByDate.
        BloodSugarRecord latest = dao.getRecordByDate(today);

        if (latest != null) {
            // Locale.CHINA fixes '.' as the decimal separator; one decimal with half-up rounding
            // turns 6.25 into 6.3.
            tvTodayValue.setText(String.format(Locale.CHINA, "%.1f", latest.getValue()));
            tvTodayStatus.setText(latest.getStatus());
            // The colour bar and the status label both take the background from
            // BloodSugarRecord.getStatusBgRes for the same status, so they match.
            setStatusBackground(viewStatusColor, latest.getStatus());
            setStatusTextStyle(tvTodayStatus, latest.getStatus());
        } else {
            // Without a record for today both status views turn grey and the label shows the
            // no-record text; setBackgroundColor replaces any status drawable set on an earlier
            // refresh.
            tvTodayValue.setText("--");
            tvTodayStatus.setText("无记录");
            tvTodayStatus.setTextColor(Color.parseColor("#FFFFFF"));
            tvTodayStatus.setBackgroundColor(Color.parseColor("#E0E0E0"));
            viewStatusColor.setBackgroundColor(Color.parseColor("#E0E0E0"));
        }
    }

    /**
     * 加载今天的记录
     */
    public final void loadTodayRecords() {
        // Cleared first so repeated calls from initData and onResume do not duplicate rows.
        records.clear();

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<BloodSugarRecord> todayRecords = dao.queryByDate(today);
        records.addAll(todayRecords);

        adapter.notifyDataSetChanged();
        // The empty hint shows only when today has no records.
        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置状态背景色（View）
     */
    public final void setStatusBackground(View view, String status) {
        view.setBackgroundResource(BloodSugarRecord.getStatusBgRes(status));
    }

    /**
     * 设置状态文本样式（TextView）
     */
    public final void setStatusTextStyle(TextView tv, String status) {
        // Text is forced to white because it sits on the coloured status background.
        tv.setBackgroundResource(BloodSugarRecord.getStatusBgRes(status));
        tv.setTextColor(Color.WHITE);
    }

    /**
     * 显示添加方式选择对话框
     */
    public final void showAddDialog() {
        // With a single option, any selection starts AddBloodSugarActivity with -1L; the which
        // index is not read.
        final String[] items = {"手动输入"};
        new AlertDialog.Builder(this)
                .setTitle("选择添加方式")
                .setItems(items, (dialog, which) -> {
                    AddBloodSugarActivity.startActivity(BloodSugarActivity.this, -1L);
                })
                .show();
    }

    /**
     * 长按删除确认
     */
    public final void showDeleteDialog(BloodSugarRecord record, int position) {
        new AlertDialog.Builder(this)
                .setTitle("删除记录")
                .setMessage("确定要删除这条血糖记录吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // Deletes by id in the database, then removes the same row from the in-memory
                    // list at the given position, so the list matches without re-querying.
                    dao.delete(record.getId());
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                    // Counts and the today card are recomputed because the deleted record may have
                    // been inside the range or shown on the card.
                    loadOverviewData(rangeType);
                    refreshTodayCard();
                    tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ==================== Adapter ====================

    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        public RecordAdapter() {}

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BloodSugarActivity.this)
                    .inflate(R.layout.item_blood_sugar_record, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            // position indexes the shared records list, the same list that getItemCount sizes.
            BloodSugarRecord record = records.get(position);

            holder.valueText.setText(String.format(Locale.CHINA, "%.1f", record.getValue()));
            holder.typeText.setText(record.getSugarType());
            holder.statusText.setText(record.getStatus());
            // The status text gets a colour from getStatusColor, while its container below gets
            // the matching background from getStatusBgRes.
            holder.statusText.setTextColor(BloodSugarRecord.getStatusColor(record.getStatus()));
            // Date and time are joined with a space as stored, without reformatting.
            holder.timeText.setText(record.getDate() + " " + record.getTime());

            // 身体状况
            if (!TextUtils.isEmpty(record.getBodyCondition())) {
                // Body conditions are stored comma-separated; each comma becomes 、 for display.
                // Empty values hide the view, because a recycled holder may still show an earlier
                // row's text.
                holder.conditionText.setText(record.getBodyCondition().replace(",", "、"));
                holder.conditionText.setVisibility(View.VISIBLE);
            } else {
                holder.conditionText.setVisibility(View.GONE);
            }

            // 状态标签背景
            holder.statusLayout.setBackgroundResource(BloodSugarRecord.getStatusBgRes(record.getStatus()));

            // 备注
            if (!TextUtils.isEmpty(record.getNote())) {
                holder.noteText.setText(record.getNote());
                holder.noteText.setVisibility(View.VISIBLE);
            } else {
                holder.noteText.setVisibility(View.GONE);
            }

            // 点击跳转到详情页
            holder.itemView.setOnClickListener(v -> {
                BloodSugarRecordDetailActivity.startActivity(BloodSugarActivity.this, record);
            });

            // 长按删除
            holder.itemView.setOnLongClickListener(v -> {
                // The position is read when the press happens rather than at bind time, since a
                // bind-time position can be stale after removals.
                showDeleteDialog(record, holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout statusLayout;
            public TextView valueText;
            public TextView typeText;
            public TextView statusText;
            public TextView timeText;
            public TextView conditionText;
            public TextView noteText;

            /**
             * Looks up each child view once per holder so binds do not repeat findViewById.
             */
            public RecordViewHolder(View itemView) {
                super(itemView);
                statusLayout = itemView.findViewById(R.id.item_bs_status_layout);
                valueText = itemView.findViewById(R.id.item_bs_value);
                typeText = itemView.findViewById(R.id.item_bs_type);
                statusText = itemView.findViewById(R.id.item_bs_status_text);
                timeText = itemView.findViewById(R.id.item_bs_time);
                conditionText = itemView.findViewById(R.id.item_bs_condition);
                noteText = itemView.findViewById(R.id.item_bs_note);
            }
        }
    }
}
