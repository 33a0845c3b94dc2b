/*
 * Shows a month calendar of blood pressure readings, with a summary card and a record list for the
 * selected day. Three shared states drive it: displayCalendar picks the month the grid shows,
 * selectedCalendar picks the day whose summary and records load, and recordDates holds each date
 * string that has a stored record, so the grid can draw a red dot. Data flows from
 * BloodPressureRepository into these fields and collections, and then DayGridAdapter and
 * RecordAdapter render them. initView must create both adapters before initData or onResume run
 * the refresh methods, because those methods call notifyDataSetChanged on them.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BloodPressureCalendarActivity extends AbsMActivity {

    @BindView(R.id.act_bp_cal_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bp_cal_iv_report)
    public ImageView ivReport;
    @BindView(R.id.act_bp_cal_tv_title)
    public TextView tvTitle;
    @BindView(R.id.act_bp_cal_iv_prev)
    public ImageView ivPrev;
    @BindView(R.id.act_bp_cal_tv_month)
    public TextView tvMonth;
    @BindView(R.id.act_bp_cal_iv_next)
    public ImageView ivNext;
    @BindView(R.id.act_bp_cal_gv_calendar)
    public GridView gvCalendar;
    @BindView(R.id.act_bp_cal_ll_status_card)
    public LinearLayout llStatusCard;
    @BindView(R.id.act_bp_cal_view_status_color)
    public View viewStatusColor;
    @BindView(R.id.act_bp_cal_tv_bp_value)
    public TextView tvBpValue;
    @BindView(R.id.act_bp_cal_tv_status)
    public TextView tvStatus;
    @BindView(R.id.act_bp_cal_tv_pulse)
    public TextView tvPulse;
    @BindView(R.id.act_bp_cal_rv_day_records)
    public RecyclerView rvDayRecords;
    @BindView(R.id.act_bp_cal_tv_empty)
    public TextView tvEmpty;

    /**
     * Set in initData; every load and refresh method reads from it, so it must be set before any
     * of them runs.
     */
    public BloodPressureRepository repository;

    /**
     * Month shown by the grid. Only its year and month are read, so any day-of-month change caused
     * by add(MONTH) has no effect.
     */
    public Calendar displayCalendar = Calendar.getInstance();
    /**
     * Day whose summary card and record list are shown; the grid draws this day with the filled
     * circle.
     */
    public Calendar selectedCalendar = Calendar.getInstance();

    /**
     * initData fills this with today's yyyy-MM-dd text when it is empty; the grid tints a matching
     * cell blue when that cell is not also the selected day.
     */
    public String selectedDate = "";
    /**
     * One entry per grid cell, in grid order: a yyyy-MM-dd string for each day of the month and an
     * empty string for each padding cell. Grid positions index straight into this list.
     */
    public List<String> dayCells = new ArrayList<>();
    /**
     * Date strings that have at least one record. Cells are matched against it by exact string
     * equality, so a record's date must use the same yyyy-MM-dd text to get a dot.
     */
    public Set<String> recordDates = new HashSet<>();
    /**
     * Records for the selected day, which back RecordAdapter; the list is cleared and refilled in
     * place so the adapter keeps reading the same list object.
     */
    public List<BloodPressureRecord> dayRecords = new ArrayList<>();

    public DayGridAdapter calendarAdapter;
    public RecordAdapter recordAdapter;

    /**
     * 启动血压日历页
     *
     * @param context 上下文
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodPressureCalendarActivity.class);
        context.startActivity(intent);
    }

    /**
     * 绑定布局资源
     *
     * @return 布局资源 ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_bp_calendar_page;
    }

    /**
     * 初始化数据来源与日历/当日列表
     */
    @Override
    public void initData() {
        repository = BloodPressureRepository.getInstance(this);

        if (displayCalendar == null) {
            displayCalendar = Calendar.getInstance();
        }
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
        }
        // selectedDate is filled only when empty, so later calls keep the value already set.
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }

        //预加载有血压记录的日期集合
        loadRecordDates();
        // Record dates load before the grid is built so the first draw already knows which cells
        // get a dot.
        refreshCalendarGrid();
        refreshDaySummary();
        reloadDayRecords();
    }

    /**
     * 初始化视图、日历网格与当日记录列表
     */
    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        //初始化日历网格
        setupCalendarGrid();

        // reloadDayRecords notifies this adapter and shows or hides tvEmpty, so the adapter must
        // exist before any reload runs.
        recordAdapter = new RecordAdapter();
        rvDayRecords.setLayoutManager(new LinearLayoutManager(this));
        rvDayRecords.setAdapter(recordAdapter);
    }

    /**
     * 处理返回、报告跳转或上/下月切换
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.act_bp_cal_iv_back, R.id.act_bp_cal_iv_report, R.id.act_bp_cal_iv_prev, R.id.act_bp_cal_iv_next})
    public void onClick(View view) {
        // The month arrows only rebuild the grid; the selected day, summary card and list stay
        // unchanged, so the selected day can lie outside the month shown.
        switch (view.getId()) {
            case R.id.act_bp_cal_iv_back:
                finish();
                break;
            case R.id.act_bp_cal_iv_report:
                BloodPressureReportActivity.startActivity(this);
                break;
            case R.id.act_bp_cal_iv_prev: {
                // Calendar.add rolls the year when needed: stepping back from January gives
                // December of the year before.
                displayCalendar.add(Calendar.MONTH, -1);
                refreshCalendarGrid();
                break;
            }
            case R.id.act_bp_cal_iv_next: {
                displayCalendar.add(Calendar.MONTH, 1);
                refreshCalendarGrid();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 页面恢复时刷新日历与当日记录
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads everything from the repository each time the screen comes back, so changes made
        // while another screen was in front show up. The four steps match initData and run in the
        // same order.
        loadRecordDates();
        refreshCalendarGrid();
        refreshDaySummary();
        reloadDayRecords();
    }

    /**
     * 按指定格式将时间戳格式化为日期字符串
     *
     * @param timestamp 毫秒时间戳
     * @param pattern   日期格式模板
     * @return 格式化后的日期字符串
     */
    public final String formatDate(long timestamp, String pattern) {
        // Builds a new formatter on every call, using the device default locale; the pattern
        // follows SimpleDateFormat letters.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * 根据血压状态返回对应的状态背景资源
     *
     * @param status 血压状态文字
     * @return 背景资源 ID
     */
    public final int getStatusBackground(String status) {
        // Matches the exact status text. Any other value, including null, falls through to the
        // normal background.
        if ("低血压".equals(status)) {
            return R.drawable.bg_bp_status_low;
        }
        if ("正常高值".equals(status)) {
            return R.drawable.bg_bp_status_high_normal;
        }
        if ("高血压1级".equals(status)) {
            return R.drawable.bg_bp_status_hypertension_1;
        }
        if ("高血压2级".equals(status)) {
            return R.drawable.bg_bp_status_hypertension_2;
        }
        if ("高血压3级".equals(status)) {
            return R.drawable.bg_bp_status_hypertension_3;
        }
        return R.drawable.bg_bp_status_normal;
    }

    /**
     * 配置日历网格点击事件与日期选中逻辑。
     */
    public final void setupCalendarGrid() {
        calendarAdapter = new DayGridAdapter();
        gvCalendar.setAdapter(calendarAdapter);

        gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String dateStr = dayCells.get(position);
                // Padding cells hold empty strings, so taps on them do nothing.
                if (TextUtils.isEmpty(dateStr)) {
                    return;
                }

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // If the cell text cannot be parsed, the exception is caught below and only
                    // printed, and the selection stays as it was.
                    Date date = sdf.parse(dateStr);
                    if (date != null) {
                        selectedCalendar.setTime(date);

                        int selectedYear = selectedCalendar.get(Calendar.YEAR);
                        int selectedMonth = selectedCalendar.get(Calendar.MONTH);

                        int displayYear = displayCalendar.get(Calendar.YEAR);
                        int displayMonth = displayCalendar.get(Calendar.MONTH);

                        // If the tapped day lies in a different month from the one shown, the grid
                        // moves to that month. Otherwise a redraw is enough to move the selection
                        // circle.
                        if (selectedYear != displayYear || selectedMonth != displayMonth) {
                            displayCalendar.setTime(date);
                            refreshCalendarGrid();
                        } else {
                            calendarAdapter.notifyDataSetChanged();
                        }

                        refreshDaySummary();
                        reloadDayRecords();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重新加载当前选中日期的血压记录和列表。
     */
    public final void reloadDayRecords() {
        dayRecords.clear();
        String date = formatDate(selectedCalendar.getTimeInMillis(), "yyyy-MM-dd");
        // The day key is selectedCalendar formatted as yyyy-MM-dd, the same text form used for
        // grid cells and recordDates.
        dayRecords.addAll(repository.getRecordsByDate(date));
        recordAdapter.notifyDataSetChanged();
        // The empty-state text shows only when the selected day has no records.
        tvEmpty.setVisibility(dayRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新选中日期的血压汇总卡片。
     */
    public final void refreshDaySummary() {
        //按日期读取一条记录用于汇总展示
        String date = formatDate(selectedCalendar.getTimeInMillis(), "yyyy-MM-dd");
        // Only one record feeds the card, the one the repository returns as the latest for that
        // date; null means the day has no record.
        BloodPressureRecord record = repository.getLatestRecordByDate(date);

        if (record != null) {
            tvBpValue.setText(record.getSystolic() + " / " + record.getDiastolic());
            tvStatus.setText(record.getStatus());
            setStatusBackground(viewStatusColor, record.getStatus());
            setStatusTextStyle(tvStatus, record.getStatus());
            // A pulse of zero or less is treated as absent, and the pulse line is hidden.
            if (record.getPulse() > 0) {
                tvPulse.setText("脉搏: " + record.getPulse() + " 次/分");
                tvPulse.setVisibility(View.VISIBLE);
            } else {
                tvPulse.setVisibility(View.GONE);
            }
        } else {
            // With no record, later calls override earlier ones: the label ends as white text on a
            // light grey fill, and the colour block takes the normal status background.
            tvBpValue.setText("-- / --");
            tvStatus.setText("无记录");
            tvStatus.setTextColor(Color.parseColor("#999999"));
            tvStatus.setBackgroundResource(R.drawable.bg_bp_status_normal);
            setStatusBackground(viewStatusColor, "正常");
            tvStatus.setBackgroundColor(Color.parseColor("#E0E0E0"));
            tvStatus.setTextColor(Color.parseColor("#FFFFFF"));
            tvStatus.setText("无记录");
            tvPulse.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新当前显示月份的日历网格。
     */
    public final void refreshCalendarGrid() {
        dayCells.clear();
        int year = displayCalendar.get(Calendar.YEAR);
        int month = displayCalendar.get(Calendar.MONTH);
        // MONTH is zero-based, so 1 is added for display; January shows as 1.
        tvMonth.setText(year + "年" + (month + 1) + "月");

        Calendar monthCal = Calendar.getInstance();
        monthCal.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstDayOfWeek - 1 blank cells
        // place day 1 under its weekday in a Sunday-first grid. A month that starts on a Wednesday
        // (4) gets 3 blanks.
        int firstDayOfWeek = monthCal.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            dayCells.add("");
        }

        for (int day = 1; day <= daysInMonth; day++) {
            // monthCal is reused for each day. Only the date part is formatted, so the time of day
            // it carries does not matter.
            monthCal.set(year, month, day);
            dayCells.add(sdf.format(monthCal.getTime()));
        }

        // Pads the grid to 42 cells, six rows of seven. The most cells the month can fill is 6
        // blanks plus 31 days, which is 37, so the list always ends at exactly 42. For example, 3
        // blanks plus 31 days is 34, followed by 8 trailing blanks.
        while (dayCells.size() < 42) {
            dayCells.add("");
        }

        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * 加载历史记录日期以显示日历标记点。
     */
    public final void loadRecordDates() {
        // Scans every record in the repository. Records with an empty date are skipped, and
        // repeated dates collapse into one entry in the set.
        recordDates.clear();
        List<BloodPressureRecord> all = repository.getAllRecords();
        for (BloodPressureRecord record : all) {
            if (!TextUtils.isEmpty(record.getDate())) {
                recordDates.add(record.getDate());
            }
        }
    }

    /**
     * 根据状态设置状态色块背景。
     */
    public final void setStatusBackground(View view, String status) {
        int drawableId = getStatusBackground(status);
        view.setBackgroundResource(drawableId);
    }

    /**
     * 根据状态设置状态文字样式。
     */
    public final void setStatusTextStyle(TextView textView, String status) {
        // Uses the same drawable as the colour block, with white text laid over it.
        int backgroundId = getStatusBackground(status);
        textView.setBackgroundResource(backgroundId);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * 日历网格数据适配器，负责日期格子的渲染和记录标记点显示
     */
    public class DayGridAdapter extends BaseAdapter {

        /**
         * 返回日历网格总项数
         *
         * @return 日历格子数量（固定 42 格：6 行 × 7 列）
         */
        @Override
        public int getCount() {
            // This is 42 once refreshCalendarGrid has run, because that method pads dayCells to
            // six full rows.
            return dayCells.size();
        }

        /**
         * 按位置返回对应的日期字符串
         *
         * @param position 格子下标
         * @return 日期字符串，空字符串表示补位格子
         */
        @Override
        public Object getItem(int position) {
            return dayCells.get(position);
        }

        /**
         * 返回项目 ID（与下标一致）
         *
         * @param position 格子下标
         * @return 项目 ID
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 构建日历格子视图，根据是否有记录显示红点标记
         *
         * @param position    格子下标
         * @param convertView 可复用的缓存视图
         * @param parent      父容器
         * @return 返回单个日历格子视图
         */
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Each call builds a new cell from the current dayCells, selection and recordDates.
            return createDayCell(position);
        }

        public final View createDayCell(int position) {
            LinearLayout container = new LinearLayout(BloodPressureCalendarActivity.this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            // Sizes are given in dp and converted to pixels with the screen density, and the int
            // cast truncates. At a density of 2.0, 6 dp of padding becomes 12 px.
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            container.setPadding(padding, padding, padding, padding);

            TextView dayTv = new TextView(BloodPressureCalendarActivity.this);
            dayTv.setGravity(Gravity.CENTER);
            dayTv.setTextSize(14);

            View mark = new View(BloodPressureCalendarActivity.this);
            // The dot is a 5 dp square with a 3 dp gap above it; at a density of 3.0 these are 15
            // px and 9 px.
            int markSize = (int) (5 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(markSize, markSize);
            markParams.topMargin = (int) (3 * getResources().getDisplayMetrics().density);
            mark.setLayoutParams(markParams);

            String dateStr = dayCells.get(position);
            if (!TextUtils.isEmpty(dateStr)) {
                String[] parts = dateStr.split("-");
                // The third part of yyyy-MM-dd is the two-digit day, so the fifth of a month shows
                // as 05.
                dayTv.setText(parts[2]);

                // The selected-day check runs first, so a cell that matches both selectedCalendar
                // and selectedDate gets the white-on-circle style.
                if (dateStr.equals(formatDate(selectedCalendar.getTimeInMillis(), "yyyy-MM-dd"))) {
                    dayTv.setTextColor(Color.WHITE);
                    dayTv.setBackgroundResource(R.drawable.bg_circle_date);
                } else if (dateStr.equals(selectedDate)) {
                    dayTv.setTextColor(Color.parseColor("#1D89E4"));
                } else {
                    dayTv.setTextColor(Color.parseColor("#333333"));
                }

                // The red dot shows only when the exact date string is in recordDates. INVISIBLE,
                // rather than GONE, keeps the dot's space so day numbers line up across cells.
                if (recordDates.contains(dateStr)) {
                    mark.setBackgroundColor(Color.parseColor("#F5222D"));
                    mark.setVisibility(View.VISIBLE);
                } else {
                    mark.setVisibility(View.INVISIBLE);
                }
            } else {
                dayTv.setText("");
                mark.setVisibility(View.INVISIBLE);
            }

            container.addView(dayTv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(mark);
            return container;
        }
    }

    /**
     * 当日血压记录列表适配器，展示所选日期的血压详情
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        /**
         * 创建 RecyclerView ViewHolder，关联血压记录列表项布局
         *
         * @param parent   父容器
         * @param viewType 视图类型
         * @return RecordViewHolder 实例
         */
        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BloodPressureCalendarActivity.this)
                    .inflate(R.layout.item_blood_pressure_record, parent, false);
            return new RecordViewHolder(view);
        }

        /**
         * 绑定血压记录数据，设置收缩压/舒张压/状态颜色，同时设置点击跳转详情
         *
         * @param holder   ViewHolder 实例
         * @param position 列表项下标
         */
        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            // Reads from dayRecords, which reloadDayRecords fills before it calls
            // notifyDataSetChanged.
            BloodPressureRecord record = dayRecords.get(position);

            holder.systolicView.setText(String.valueOf(record.getSystolic()));
            holder.diastolicView.setText(String.valueOf(record.getDiastolic()));
            holder.statusView.setText(record.getStatus());
            // The time line joins the record's date and time text with a space.
            holder.timeView.setText(record.getDate() + " " + record.getTime());
            holder.methodView.setText(record.getMeasureMethod());

            // As on the summary card, a pulse of zero or less hides the pulse line.
            if (record.getPulse() > 0) {
                holder.pulseView.setText("脉搏: " + record.getPulse() + "次/分");
                holder.pulseView.setVisibility(View.VISIBLE);
            } else {
                holder.pulseView.setVisibility(View.GONE);
            }

            setStatusBackground(holder.statusBar, record.getStatus());
            setStatusTextStyle(holder.statusView, record.getStatus());

            // The listener is set again on every bind, so a recycled row opens the record it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodPressureRecordDetailActivity.startActivity(BloodPressureCalendarActivity.this, record);
                }
            });
        }

        /**
         * 返回当日记录列表总条数
         *
         * @return 当日血压记录数量
         */
        @Override
        public int getItemCount() {
            return dayRecords.size();
        }

        /**
         * 缓存 item_blood_pressure_record 布局中的各视图控件引用
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public View statusBar;
            public TextView systolicView;
            public TextView diastolicView;
            public TextView statusView;
            public TextView timeView;
            public TextView methodView;
            public TextView pulseView;

            /**
             * Looks up each child view once per holder so that binding a row needs no further
             * lookups.
             */
            public RecordViewHolder(View view) {
                super(view);
                statusBar = view.findViewById(R.id.item_bp_status_bar);
                systolicView = view.findViewById(R.id.item_bp_systolic);
                diastolicView = view.findViewById(R.id.item_bp_diastolic);
                statusView = view.findViewById(R.id.item_bp_status);
                timeView = view.findViewById(R.id.item_bp_time);
                methodView = view.findViewById(R.id.item_bp_method);
                pulseView = view.findViewById(R.id.item_bp_pulse);
            }
        }
    }
}
