/*
 * Shows the blood pressure home screen: a card with today's latest reading, counts of normal and
 * abnormal readings over a chosen date range, and a list of today's records. initView wires the
 * RecyclerView to BPRecordAdapter, whose item methods read the activity's records list directly,
 * so loadTodayRecords refills that list and then notifies the adapter. initData and onResume both
 * pull fresh data from BloodPressureRepository through updateTodayCard, loadTodayRecords and
 * loadOverviewData. The range buttons change rangeType through setRangeType, which recounts only
 * the overview, while deleting a record by long press updates the list, the counts and the card
 * together.
 */
package com.weltario.pedometer.act.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodPressureRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import repository.BloodPressureRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 血压测量首页Activity
 * 显示血压统计数据和今日最新记录，支持快速跳转到各功能页面
 */
public class BloodPressureActivity extends AbsMActivity {

    /**
     * Created in initView; loadTodayRecords and confirmDelete call notifyDataSetChanged on it, so
     * it must exist before either of them runs.
     */
    public BPRecordAdapter adapter;

    @BindView(R.id.act_bp_iv_back)         public ImageView       ivBack;

    @BindView(R.id.act_bp_iv_report)       public ImageView       ivReport;

    @BindView(R.id.act_bp_tv_today_pulse)  public TextView        tvTodayPulse;

    /**
     * Displays the contents of records through adapter, one item_blood_pressure_record row per
     * record.
     */
    @BindView(R.id.act_bp_rv_records)      public RecyclerView rvRecords;

    @BindView(R.id.act_bp_iv_calendar_list) public ImageView ivCalendarList;
    @BindView(R.id.act_bp_iv_chart)         public ImageView ivChart;
    @BindView(R.id.act_bp_btn_view_more)    public TextView  btnViewMore;
    @BindView(R.id.act_bp_fab_add)          public ImageView fabAdd;
    @BindView(R.id.act_bp_tv_normal_count)  public TextView  tvNormalCount;
    @BindView(R.id.act_bp_tv_abnormal_count) public TextView tvAbnormalCount;
    @BindView(R.id.act_bp_tv_total_count)   public TextView  tvTotalCount;
    @BindView(R.id.act_bp_tv_today_value)   public TextView  tvTodayValue;
    @BindView(R.id.act_bp_tv_today_status)  public TextView  tvTodayStatus;

    @BindView(R.id.act_bp_view_status_color) public View      viewStatusColor;

    @BindView(R.id.act_bp_btn_7days)        public TextView  btn7Days;
    @BindView(R.id.act_bp_btn_1month)       public TextView  btn1Month;
    @BindView(R.id.act_bp_btn_last_month)   public TextView  btnLastMonth;
    @BindView(R.id.act_bp_iv_settings)      public ImageView ivSettings;
    /**
     * Visible only while records is empty; loadTodayRecords and the delete handler both recompute
     * its visibility after changing the list.
     */
    @BindView(R.id.act_bp_tv_empty)         public TextView  tvEmpty;

    /**
     * 血压记录数据访问对象，用于数据库操作
     */
    public BloodPressureRepository recordDao;

    /**
     * 概览统计数据的日期范围类型，包含7天、1月、上月
     */
    public int rangeType = RANGE_7_DAYS;

    /**
     * RecyclerView数据源列表，存储当前显示的血压记录
     */
    public List<BloodPressureRecord> records;

    /**
     * 范围类型：最近7天
     */
    public static final int RANGE_7_DAYS = 0;

    /**
     * 范围类型：最近一个月
     */
    public static final int RANGE_1_MONTH = 1;
    /**
     * 范围类型：上个月
     */
    public static final int RANGE_LAST_MONTH = 2;

    /**
     * 启动血压首页Activity
     * @param context 上下文对象
     */
    public static void startActivity(Context context){
        // Starts the screen with a plain explicit intent that carries no extras or flags.
        Intent intent = new Intent(context,BloodPressureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // This repository instance serves every read and the delete done in this class.
        recordDao = BloodPressureRepository.getInstance(this);
        // The one list instance the adapter reads; later loads clear and refill it in place
        // instead of replacing it, so the adapter keeps seeing the same object.
        records = new ArrayList<>();
        // 加载统计数据
        loadOverviewData(rangeType);
        // Needs recordDao from above; loadTodayRecords also needs adapter and tvEmpty, so it
        // relies on initView having already created the adapter.
        updateTodayCard();

        // 加载今日记录
        loadTodayRecords();


    }

    @Override
    public void initView() {
        // 初始化RecyclerView
        RRStatusBarUtil.setTransparentForImageView(this, null);
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no data of its own and reads records from the enclosing activity.
        adapter = new BPRecordAdapter();
        rvRecords.setAdapter(adapter);
    }

    /**
     * 根据范围类型获取日期范围
     * @param type 范围类型：0-7天, 1-1个月, 2-上个月
     * @return 开始日期和结束日期的数组
     */
    public static String[] getDateRange(int type) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The end date defaults to today and is overwritten only in the last-month case.
        String endDate = sdf.format(calendar.getTime());
        String startDate;

        switch (type) {
            case RANGE_1_MONTH:
                // Going back 29 days makes the range today plus 29 earlier days, which is 30
                // calendar days counting both ends.
                calendar.add(Calendar.DAY_OF_MONTH, -29);
                startDate = sdf.format(calendar.getTime());
                break;
            case RANGE_LAST_MONTH:
                calendar = Calendar.getInstance();
                // Steps back a month before pinning day 1, so from any day of month M the start
                // becomes day 1 of month M-1.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = sdf.format(calendar.getTime());
                // getActualMaximum gives the real length of that month, so the end is day 28, 29,
                // 30 or 31 as that month requires.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = sdf.format(calendar.getTime());
                break;
            // Any unknown type falls through to the 7-day range; going back six days gives today
            // plus six earlier days, seven in all.
            case RANGE_7_DAYS:
            default:
                calendar.add(Calendar.DAY_OF_MONTH, -6);
                startDate = sdf.format(calendar.getTime());
                break;
        }

        // Index 0 is the start date and index 1 the end date, both in yyyy-MM-dd form.
        return new String[]{startDate, endDate};
    }

    /**
     * 加载今天的血压记录
     */

    public final void loadTodayRecords() {
        // Clears the shared list in place so the adapter, which holds the same list, sees the new
        // contents.
        records.clear();

        // Today's date in the same yyyy-MM-dd form used by getDateRange, used as the key for the
        // repository lookup.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // 获取当天记录
        List<BloodPressureRecord> todayRecords = recordDao.getRecordsByDate(todayDate);
        // addAll needs a non-null list from the repository; an empty result leaves records empty
        // and makes tvEmpty visible below.
        records.addAll(todayRecords);

        // A full refresh is used because the whole list content may have changed.
        adapter.notifyDataSetChanged();

        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新今日最新血压卡片
     */
    public final void updateTodayCard() {
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // A null result means today has no record and selects the placeholder branch below.
        com.weltario.pedometer.db.bean.BloodPressureRecord todayRecord = recordDao.getLatestRecordByDate(todayDate);

        if (todayRecord != null) {
            // Shows systolic over diastolic; for example, 120 and 80 display as 120 / 80.
            tvTodayValue.setText(todayRecord.getSystolic() + " / " + todayRecord.getDiastolic());
            tvTodayStatus.setText(todayRecord.getStatus());

            // 设置卡片左侧标记条颜色（根据血压状态）
            setStatusBackground(viewStatusColor, todayRecord.getStatus());
            // 设置状态圆角矩形背景颜色（根据血压状态）
            setStatusTextBackground(tvTodayStatus, todayRecord.getStatus());

            // 显示脉搏
            if (todayRecord.getPulse() > 0) {
                // Only a positive pulse is shown; a value of 0 or less hides the pulse line.
                tvTodayPulse.setText("脉搏: " + todayRecord.getPulse() + " 次/分");
                tvTodayPulse.setVisibility(View.VISIBLE);
            } else {
                tvTodayPulse.setVisibility(View.GONE);
            }
        } else {
            // 没有今日记录
            tvTodayValue.setText("-- / --");
            tvTodayStatus.setText("无记录");
            // In the placeholder branch, setBackgroundColor replaces any status drawable left on
            // these views from an earlier reading, and the text color is forced to white.
            tvTodayStatus.setTextColor(Color.WHITE);
            tvTodayStatus.setBackgroundColor(Color.parseColor("#E0E0E0"));
            viewStatusColor.setBackgroundColor(Color.parseColor("#E0E0E0"));
            tvTodayPulse.setVisibility(View.GONE);
        }
    }

    /**
     * 加载概览数据并更新UI
     * @param type 日期范围类型：0-近7天, 1-近1个月, 2-上个月
     */
    public void loadOverviewData(int type) {
        // The range strings come from getDateRange, so the counts cover the whole days of the
        // chosen window.
        String[] dateRange = getDateRange(type);
        String startDate = dateRange[0];
        String endDate = dateRange[1];

        // This local list hides the records field, so the overview counts never touch the list
        // shown in the RecyclerView.
        java.util.List<com.weltario.pedometer.db.bean.BloodPressureRecord> records = recordDao.getRecordsBetween(startDate, endDate);

        int total = records.size();
        int normal = 0;
        int abnormal = 0;

        for (com.weltario.pedometer.db.bean.BloodPressureRecord record : records) {
            // Only the exact status 正常 counts as normal; every other status, including 正常高值 and a
            // null status, counts as abnormal. For example, statuses 正常, 正常高值 and 低血压 give normal
            // 1, abnormal 2 and total 3.
            if ("正常".equals(record.getStatus())) {
                normal++;
            } else {
                abnormal++;
            }
        }
        // total always equals normal plus abnormal, since each record lands in exactly one branch
        // of the loop.
        tvNormalCount.setText(String.valueOf(normal));
        tvAbnormalCount.setText(String.valueOf(abnormal));
        tvTotalCount.setText(String.valueOf(total));
    }

    /**
     * 设置状态背景（根据血压状态）
     */
    public final void setStatusBackground(View view, String status) {
        // status must not be null, because a switch on a null String throws NullPointerException;
        // any unrecognized status falls through to the normal drawable.
        int drawableId;
        // 将状态值转换为适当的drawable资源ID
        switch (status) {
            case "正常高值":
                drawableId = R.drawable.bg_bp_status_high_normal;
                break;
            case "高血压1级":
                drawableId = R.drawable.bg_bp_status_hypertension_1;
                break;
            case "高血压2级":
                drawableId = R.drawable.bg_bp_status_hypertension_2;
                break;
            case "高血压3级":
                drawableId = R.drawable.bg_bp_status_hypertension_3;
                break;
            case "低血压":
                drawableId = R.drawable.bg_bp_status_low;
                break;
            case "正常":
            default:
                drawableId = R.drawable.bg_bp_status_normal;
                break;
        }
        view.setBackgroundResource(drawableId);
    }

    /**
     * 设置状态文字背景（根据血压状态）
     */
    public final void setStatusTextBackground(android.widget.TextView textView, String status) {
        // Uses the same status-to-drawable mapping as setStatusBackground, so a new status label
        // needs a case in both methods; the same non-null rule and normal fallback apply.
        int drawableId;
        // 根据不同的状态类型，使用不同的背景
        switch (status) {
            case "正常高值":
                drawableId = R.drawable.bg_bp_status_high_normal;
                break;
            case "高血压1级":
                drawableId = R.drawable.bg_bp_status_hypertension_1;
                break;
            case "高血压2级":
                drawableId = R.drawable.bg_bp_status_hypertension_2;
                break;
            case "高血压3级":
                drawableId = R.drawable.bg_bp_status_hypertension_3;
                break;
            case "低血压":
                drawableId = R.drawable.bg_bp_status_low;
                break;
            case "正常":
            default:
                drawableId = R.drawable.bg_bp_status_normal;
                break;
        }
        textView.setBackgroundResource(drawableId);
    }

    /**
     * 显示添加记录对话框
     */
    public final void showAddDialog() {
        // 实现添加记录对话框，提供手动输入和手机测量两个选项
        String[] options = {"手动输入", "手机测量"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择添加方式");
        // which is the index into options, so 0 opens manual entry and any other index opens phone
        // measurement; reordering options changes which screen each choice opens.
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                // 手动输入
                AddBloodPressureActivity.startActivity(this,null);
            } else {
                // 手机测量
                MobileMeasureActivity.startActivity(this);
            }
        });
        builder.show();
    }

    /**
     * 按钮点击事件处理
     * @param view 被点击的视图
     */
    @OnClick({
            // Every id in this list has a matching case in the switch below; adding a button means
            // adding it in both places.
            R.id.act_bp_iv_back,
            R.id.act_bp_iv_calendar_list,
            R.id.act_bp_iv_chart,
            R.id.act_bp_iv_report,
            R.id.act_bp_iv_settings,
            R.id.act_bp_fab_add,
            R.id.act_bp_btn_view_more,
            R.id.act_bp_btn_1month,
            R.id.act_bp_btn_7days,
            R.id.act_bp_btn_last_month
    })
    public void onClick(View view){
        switch(view.getId()){
            case R.id.act_bp_iv_back:
                finish();
                break;

            case R.id.act_bp_iv_chart:
                BloodPressureChartActivity.startActivity(context);
                break;

            case R.id.act_bp_iv_report:
                BloodPressureReportActivity.startActivity(this);
                break;

            case R.id.act_bp_iv_calendar_list:
                Intent calendarIntent = new Intent();
                // Targets the calendar screen by a class-name string, so a renamed class would
                // only fail at runtime, with no compile-time check.
                calendarIntent.setComponent(new android.content.ComponentName(context, "com.weltario.pedometer.act.health.BloodPressureCalendarActivity"));
                startActivity(calendarIntent);
                break;

            case R.id.act_bp_iv_settings:
                startActivity(new Intent(this, BloodPressureImportExportActivity.class));
                break;

            case R.id.act_bp_fab_add:
                showAddDialog();
                break;

            case R.id.act_bp_btn_view_more:
                Intent allRecordsIntent = new Intent();
                allRecordsIntent.setComponent(new android.content.ComponentName(context, "com.weltario.pedometer.act.health.BloodPressureAllRecordsActivity"));
                // Passes the current rangeType under the key rangeType; the receiving screen has
                // to read that same key.
                allRecordsIntent.putExtra("rangeType", rangeType);
                startActivity(allRecordsIntent);
                break;

            case R.id.act_bp_btn_1month:
                // The range buttons go through setRangeType, which ignores a click on the range
                // that is already selected.
                setRangeType(RANGE_1_MONTH);
                break;

            case R.id.act_bp_btn_7days:
                setRangeType(RANGE_7_DAYS);
                break;

            case R.id.act_bp_btn_last_month:
                setRangeType(RANGE_LAST_MONTH);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次恢复时刷新数据
        updateTodayCard();
        // Reloading on every resume picks up records added, edited or deleted in the screens
        // opened from here.
        loadTodayRecords();
        loadOverviewData(rangeType);
    }

    /**
     * 确认删除血压记录
     * @param record 要删除的血压记录
     * @param position 记录在RecyclerView中的位置索引
     */
    public final void confirmDelete(BloodPressureRecord record, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除记录");
        builder.setMessage("确定要删除这条血压记录吗？");
        builder.setPositiveButton("删除", (dialog, which) -> {
            // 从数据库中删除记录
            recordDao.delete(record.getId());
            // position must be the record's current index in records; removing by index keeps the
            // list in step with the row just deleted from the database.
            records.remove(position);
            adapter.notifyDataSetChanged();
            // 更新统计数据
            loadOverviewData(rangeType);
            // The card is refreshed because the deleted record may have been today's latest
            // reading.
            updateTodayCard();
            tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 设置日期范围类型
     * @param type 范围类型：0-近7天, 1-近1个月, 2-上个月
     */
    public final void setRangeType(int type) {
        if (rangeType == type) {
            return; // 如果已经是当前范围类型，无需操作
        }
        rangeType = type; // 更新范围类型
        updateRangeButtons(); // 更新范围按钮状态
        loadOverviewData(type); // 重新加载概览数据
    }

    /**
     * 更新范围选择按钮的状态（选中/未选中）
     * 根据当前rangeType设置不同按钮的背景和文字颜色
     */
    public final void updateRangeButtons() {
        // 近7天按钮状态更新
        btn7Days.setBackgroundResource(rangeType == RANGE_7_DAYS ?
                R.drawable.bg_bp_range_selected : R.drawable.bg_bp_range_unselected);
        // Only the button matching rangeType gets the selected background and white bold text; the
        // other two get the unselected background and gray, non-bold text.
        btn7Days.setTextColor(rangeType == RANGE_7_DAYS ?
                Color.WHITE : Color.parseColor("#666666"));
        btn7Days.getPaint().setFakeBoldText(rangeType == RANGE_7_DAYS);

        // 近1个月按钮状态更新
        btn1Month.setBackgroundResource(rangeType == RANGE_1_MONTH ?
                R.drawable.bg_bp_range_selected : R.drawable.bg_bp_range_unselected);
        btn1Month.setTextColor(rangeType == RANGE_1_MONTH ?
                Color.WHITE : Color.parseColor("#666666"));
        btn1Month.getPaint().setFakeBoldText(rangeType == RANGE_1_MONTH);

        // 上个月按钮状态更新
        btnLastMonth.setBackgroundResource(rangeType == RANGE_LAST_MONTH ?
                R.drawable.bg_bp_range_selected : R.drawable.bg_bp_range_unselected);
        btnLastMonth.setTextColor(rangeType == RANGE_LAST_MONTH ?
                Color.WHITE : Color.parseColor("#666666"));
        btnLastMonth.getPaint().setFakeBoldText(rangeType == RANGE_LAST_MONTH);
    }

    @Override
    public int getLayoutId() {
        // This layout holds every view bound with @BindView in the activity.
        return R.layout.act_blood_pressure;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * RecyclerView适配器，用于显示血压记录列表
     */
    public class BPRecordAdapter extends RecyclerView.Adapter<BPRecordAdapter.ViewHolder> {

        /**
         * 每一项内容的ViewHolder，用于加载和显示列表项数据
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

           /**
            * Filled from the item layout ids by ButterKnife.bind in the constructor below.
            */
           @BindView(R.id.item_bp_status_bar)    public View      viewStatusBar;
           @BindView(R.id.item_bp_systolic)      public TextView  tvSystolic;
           @BindView(R.id.item_bp_diastolic)     public TextView  tvDiastolic;
           @BindView(R.id.item_bp_status)        public TextView  tvStatus;
           @BindView(R.id.item_bp_time)          public TextView  tvTime;
           @BindView(R.id.item_bp_method)        public TextView  tvMethod;
           @BindView(R.id.item_bp_pulse)         public TextView  tvPulse;

           /**
            * 构造函数初始化ViewHolder
            * @param itemView 项的视图
            */
           public ViewHolder(View itemView) {
               super(itemView);
               // ButterKnife finds the matching ViewHolder_ViewBinding class, which fills the
               // seven fields above and throws if any id is missing from itemView.
               ButterKnife.bind(this, itemView);

           }
       }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // 获取当前位置的血压记录
            BloodPressureRecord record = records.get(position);

            // 设置记录项各组件的显示值
            holder.tvSystolic.setText(String.valueOf(record.getSystolic()));
            holder.tvDiastolic.setText(String.valueOf(record.getDiastolic()));
            holder.tvStatus.setText(record.getStatus());
            // The time line is the record's date and time strings joined by a single space.
            holder.tvTime.setText(record.getDate() + " " + record.getTime());
            holder.tvMethod.setText(record.getMeasureMethod());

            // 显示脉搏信息，有有效值时才显示
            if (record.getPulse() > 0) {
                // Same positive-pulse rule as the today card, though this text has no space before
                // 次/分.
                holder.tvPulse.setText("脉搏: " + record.getPulse() + "次/分");
                holder.tvPulse.setVisibility(View.VISIBLE);
            } else {
                holder.tvPulse.setVisibility(View.GONE);
            }

            // 设置状态标记条背景
            setStatusBackground(holder.viewStatusBar, record.getStatus());
            // 设置状态文字背景
            setStatusTextBackground(holder.tvStatus, record.getStatus());

            // 设置点击事件，点击进入记录详情页
            holder.itemView.setOnClickListener(v -> BloodPressureRecordDetailActivity.startActivity(BloodPressureActivity.this, record));

            // 设置长按事件，长按弹出删除确认对话框
            holder.itemView.setOnLongClickListener(v -> {
                // getAdapterPosition is read when the press happens rather than captured at bind
                // time, so it gives the row's index at that moment after any earlier removals.
                confirmDelete(record, holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 加载记录项布局并创建ViewHolder实例
            View view = LayoutInflater.from(BloodPressureActivity.this)
                    .inflate(R.layout.item_blood_pressure_record, parent, false);
            // Each holder looks up its views once here; onBindViewHolder then only sets values and
            // listeners.
            return new ViewHolder(view);
        }

        /**
         * The count comes straight from the shared records list, so it changes as soon as that
         * list is cleared, refilled or shortened.
         */
        @Override
        public int getItemCount() {
            // 返回记录列表中的项目数量
            return records.size();
        }
    }
}
