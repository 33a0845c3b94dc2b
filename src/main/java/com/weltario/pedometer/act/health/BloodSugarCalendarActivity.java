/*
 * Shows one month of blood sugar records as a 42-cell calendar grid, with a dot on each day that
 * has a record, plus a status card and a list for the selected day. The activity holds the shared
 * state: currentMonth picks the grid's month, and selectedDate, a "yyyy-MM-dd" string, picks the
 * day. refreshCalendar rebuilds the DayAdapter grid from BloodSugarDao. refreshRecords reloads the
 * list for selectedDate and then calls refreshStatusCard. Tapping a cell changes selectedDate, the
 * arrow buttons move currentMonth, and a confirmed long-press delete refreshes the list, the grid
 * and the card.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import java.util.List;
import java.util.Locale;

/**
 * 血糖日历展示页
 * 展示血糖记录日历和每日血糖记录列表
 */
public class BloodSugarCalendarActivity extends AbsMActivity {

    @BindView(R.id.act_bs_cal_iv_back)
    public ImageView ivBack;

    @BindView(R.id.act_bs_cal_iv_report)
    public ImageView ivReport;

    @BindView(R.id.act_bs_cal_tv_title)
    public TextView tvTitle;

    @BindView(R.id.act_bs_cal_iv_prev)
    public ImageView ivPrev;

    @BindView(R.id.act_bs_cal_tv_month)
    public TextView tvMonth;

    @BindView(R.id.act_bs_cal_iv_next)
    public ImageView ivNext;

    @BindView(R.id.act_bs_cal_gv)
    public GridView gvCalendar;

    @BindView(R.id.act_bs_cal_ll_status_card)
    public LinearLayout llStatusCard;

    @BindView(R.id.act_bs_cal_view_status_color)
    public View viewStatusColor;

    @BindView(R.id.act_bs_cal_tv_sugar_value)
    public TextView tvSugarValue;

    @BindView(R.id.act_bs_cal_tv_status)
    public TextView tvStatus;

    @BindView(R.id.act_bs_cal_rv)
    public RecyclerView rvRecords;

    @BindView(R.id.act_bs_cal_tv_empty)
    public TextView tvEmpty;

    /**
     * Obtained from BloodSugarDao.getInstance in both initData and initView, so it is set
     * whichever of them runs first.
     */
    public BloodSugarDao repository;
    /**
     * Backing list read directly by RecordAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same list object.
     */
    public List<BloodSugarRecord> records = new ArrayList<>();
    public RecordAdapter recordAdapter;
    public DayAdapter calendarAdapter;
    /**
     * Month shown by the grid. Only its year and month are read by DayAdapter.setMonth, and the
     * prev/next buttons mutate this instance in place.
     */
    public Calendar currentMonth = Calendar.getInstance();
    public Calendar todayCalendar = Calendar.getInstance();
    /**
     * Compared as plain text with CalendarDay.date and passed to the DAO queries, so it must stay
     * in the same "yyyy-MM-dd" form that formatDate produces.
     */
    public String selectedDate = "";
    /**
     * Read by DayAdapter.getView to colour today's cell. It is a string compare, so it needs the
     * same pattern as the grid dates.
     */
    public String todayDate = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodSugarCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bs_calendar_page;
    }

    @Override
    public void initData() {
        // The same null and empty guards appear in initView and refreshCalendar, so each method
        // works whichever lifecycle hook runs first.
        if (repository == null) {
            repository = BloodSugarDao.getInstance(this);
        }
        if (records == null) {
            records = new ArrayList<>();
        }
        if (currentMonth == null) {
            currentMonth = Calendar.getInstance();
        }
        if (todayCalendar == null) {
            todayCalendar = Calendar.getInstance();
        }
        if (android.text.TextUtils.isEmpty(selectedDate)) {
            selectedDate = formatDate(new java.util.Date());
        }
        if (android.text.TextUtils.isEmpty(todayDate)) {
            todayDate = formatDate(new java.util.Date());
        }
        // refreshRecords touches recordAdapter and tvEmpty, so it only works once initView and
        // view binding have run.
        refreshRecords();
    }

    @Override
    public void initView() {
        if (repository == null) {
            repository = BloodSugarDao.getInstance(this);
        }
        if (currentMonth == null) {
            currentMonth = Calendar.getInstance();
        }
        if (todayCalendar == null) {
            todayCalendar = Calendar.getInstance();
        }
        if (todayDate == null) {
            todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        if (records == null) {
            records = new ArrayList<>();
        }
        if (android.text.TextUtils.isEmpty(selectedDate)) {
            selectedDate = formatDate(new java.util.Date());
        }
        RRStatusBarUtil.setTransparentForImageView(this, null);

        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter();
        rvRecords.setAdapter(recordAdapter);

        // The adapter must be assigned before refreshCalendar runs, because refreshCalendar skips
        // building the grid while calendarAdapter is null.
        calendarAdapter = new DayAdapter();
        gvCalendar.setAdapter(calendarAdapter);
        refreshCalendar();

        gvCalendar.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
                // getItem is days.get(position). The check skips any cell without a date string.
                CalendarDay day = calendarAdapter.getItem(position);
                if (day == null || android.text.TextUtils.isEmpty(day.date)) {
                    return;
                }
                selectedDate = day.date;
                // The selection is stored both here and in the adapter, because getView reads the
                // adapter's own copy.
                calendarAdapter.setSelectedDate(selectedDate);
                calendarAdapter.notifyDataSetChanged();
                refreshRecords();
                refreshStatusCard();
            }
        });
    }

    @OnClick({R.id.act_bs_cal_iv_back, R.id.act_bs_cal_iv_report, R.id.act_bs_cal_iv_prev, R.id.act_bs_cal_iv_next})
    public void onClick(View view) {
        // Prev/next only move the grid and the month label. selectedDate is untouched, so the list
        // and card keep showing the earlier day even if it is no longer in view.
        switch (view.getId()) {
            case R.id.act_bs_cal_iv_back:
                finish();
                break;
            case R.id.act_bs_cal_iv_report:
                BloodSugarReportActivity.startActivity(this);
                break;
            case R.id.act_bs_cal_iv_prev:
                // Calendar rolls the year over, so January minus one month becomes December of the
                // previous year. A clamped day of month does not matter because setMonth resets it
                // to 1.
                currentMonth.add(Calendar.MONTH, -1);
                refreshCalendar();
                break;
            case R.id.act_bs_cal_iv_next:
                currentMonth.add(Calendar.MONTH, 1);
                refreshCalendar();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes re-query the DAO, so database changes made while another screen was in
        // front appear when this one returns.
        refreshCalendar();
        refreshRecords();
    }

    /**
     * The list is reloaded from queryByDate for the selected day. The empty label shows exactly
     * when the query returned nothing, and the card is refreshed afterwards.
     */
    public final void refreshRecords() {
        records.clear();
        records.addAll(repository.queryByDate(selectedDate));
        recordAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        refreshStatusCard();
    }

    /**
     * Fills in any missing state, writes the month label, and rebuilds the grid's 42 cells with
     * their record dots.
     */
    public final void refreshCalendar() {
        if (currentMonth == null) {
            currentMonth = Calendar.getInstance();
        }
        if (todayCalendar == null) {
            todayCalendar = Calendar.getInstance();
        }
        if (android.text.TextUtils.isEmpty(todayDate)) {
            todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        if (android.text.TextUtils.isEmpty(selectedDate)) {
            selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        // With pattern "yyyy年M月", M is one-based and unpadded, so Calendar month index 2 prints as
        // "3月".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
        tvMonth.setText(sdf.format(currentMonth.getTime()));
        // Null until initView creates the adapter. In that case only the label is updated.
        if (calendarAdapter != null) {
            calendarAdapter.setMonth(currentMonth);
            calendarAdapter.setSelectedDate(selectedDate);
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the single record getRecordByDate returns for the selected day. Which record that is,
     * when a day has several, is decided by the DAO.
     */
    public final void refreshStatusCard() {
        BloodSugarRecord record = repository.getRecordByDate(selectedDate);
        if (record != null) {
            // Locale.CHINA keeps '.' as the decimal separator, and "%.1f" gives one decimal, for
            // example 5.63 shows as "5.6".
            tvSugarValue.setText(String.format(Locale.CHINA, "%.1f", record.getValue()));
            tvStatus.setText(record.getStatus());
            setStatusBackground(viewStatusColor, record.getStatus());
            applyStatusStyle(tvStatus, record.getStatus());
        } else {
            // With no record, later calls override earlier ones. The final look is "无记录" in white
            // text on a flat #E0E0E0 background, and the colour strip uses the normal drawable.
            tvSugarValue.setText("--");
            tvStatus.setText("无记录");
            tvStatus.setTextColor(android.graphics.Color.parseColor("#999999"));
            tvStatus.setBackgroundResource(R.drawable.bg_blood_sugar_status_normal);
            setStatusBackground(viewStatusColor, "正常");
            tvStatus.setBackgroundColor(android.graphics.Color.parseColor("#E0E0E0"));
            tvStatus.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
            tvStatus.setText("无记录");
        }
    }

    public final void setStatusBackground(View view, String status) {
        view.setBackgroundResource(getStatusDrawable(status));
    }

    /**
     * Uses the same drawable as the colour strip, so the strip and the label match, with white
     * text on top.
     */
    public final void applyStatusStyle(TextView textView, String status) {
        int drawable = getStatusDrawable(status);
        textView.setBackgroundResource(drawable);
        textView.setTextColor(android.graphics.Color.WHITE);
    }

    /**
     * Maps the three status strings to their drawables. Any other value, including null, falls
     * through to the normal drawable, because "x".equals(null) is false.
     */
    public final int getStatusDrawable(String status) {
        if ("糖尿病".equals(status)) {
            return R.drawable.bg_blood_sugar_status_danger;
        }
        if ("偏高".equals(status)) {
            return R.drawable.bg_blood_sugar_status_high;
        }
        if ("低血糖".equals(status)) {
            return R.drawable.bg_blood_sugar_status_low;
        }
        return R.drawable.bg_blood_sugar_status_normal;
    }

    /**
     * A new SimpleDateFormat is created on each call. The grid's record dots depend on stored
     * record dates being text in this same pattern.
     */
    public final String formatDate(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Binds one row per entry of the activity's records list and reads that list at bind time.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BloodSugarCalendarActivity.this)
                    .inflate(R.layout.item_blood_sugar_record, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            // The record is final so the click listeners created below capture the record bound
            // here.
            final BloodSugarRecord record = records.get(position);
            holder.valueView.setText(String.format(Locale.CHINA, "%.1f", record.getValue()));
            holder.typeView.setText(record.getSugarType());
            holder.statusView.setText(record.getStatus());
            // Row colours come from BloodSugarRecord's static helpers, whereas the status card
            // uses getStatusDrawable.
            holder.statusView.setTextColor(BloodSugarRecord.getStatusColor(record.getStatus()));
            holder.timeView.setText(record.getDate() + " " + record.getTime());
            if (!android.text.TextUtils.isEmpty(record.getBodyCondition())) {
                // Comma-separated conditions are shown with the Chinese enumeration comma, so
                // "a,b" becomes "a、b". The view is hidden when the text is empty.
                holder.conditionView.setText(record.getBodyCondition().replace(",", "、"));
                holder.conditionView.setVisibility(View.VISIBLE);
            } else {
                holder.conditionView.setVisibility(View.GONE);
            }
            int statusBgRes = BloodSugarRecord.getStatusBgRes(record.getStatus());
            holder.statusLayout.setBackgroundResource(statusBgRes);
            if (!android.text.TextUtils.isEmpty(record.getNote())) {
                holder.noteView.setText(record.getNote());
                holder.noteView.setVisibility(View.VISIBLE);
            } else {
                holder.noteView.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind because holders are recycled. Each one refers
            // to the record of the latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodSugarRecordDetailActivity.startActivity(BloodSugarCalendarActivity.this, record);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the long press happens, not at bind time, so it
                    // reflects where the holder currently sits. Returning true consumes the press,
                    // so no click follows.
                    showDeleteDialog(record, holder.getAdapterPosition());
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout statusLayout;
            public TextView valueView;
            public TextView typeView;
            public TextView statusView;
            public TextView timeView;
            public TextView conditionView;
            public TextView noteView;

            public RecordViewHolder(View itemView) {
                super(itemView);
                statusLayout = (LinearLayout) itemView.findViewById(R.id.item_bs_status_layout);
                valueView = (TextView) itemView.findViewById(R.id.item_bs_value);
                typeView = (TextView) itemView.findViewById(R.id.item_bs_type);
                statusView = (TextView) itemView.findViewById(R.id.item_bs_status_text);
                timeView = (TextView) itemView.findViewById(R.id.item_bs_time);
                conditionView = (TextView) itemView.findViewById(R.id.item_bs_condition);
                noteView = (TextView) itemView.findViewById(R.id.item_bs_note);
            }
        }
    }

    /**
     * On confirm, the record is deleted from the DAO by id and the same index is removed from
     * records, so position must still point at that record. Then the empty label, the grid dots
     * (rebuilt from the DAO) and the status card are updated.
     */
    public final void showDeleteDialog(final BloodSugarRecord record, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除记录");
        builder.setMessage("确定要删除这条血糖记录吗？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repository.delete(record.getId());
                records.remove(position);
                recordAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                refreshCalendar();
                refreshStatusCard();
            }
        });
        // A null listener means the cancel button only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * One grid cell. date is "yyyy-MM-dd", day is the day of month, inMonth is false for filler
     * days from the neighbouring months, and hasRecord controls the dot.
     */
    public class CalendarDay {
        public String date;
        public int day;
        public boolean inMonth;
        public boolean hasRecord;

        public CalendarDay(String date, int day, boolean inMonth, boolean hasRecord) {
            this.date = date;
            this.day = day;
            this.inMonth = inMonth;
            this.hasRecord = hasRecord;
        }
    }

    public class DayAdapter extends BaseAdapter {
        /**
         * Rebuilt by each setMonth call. It always holds 42 cells after that call.
         */
        public java.util.List<CalendarDay> days = new java.util.ArrayList<CalendarDay>();
        /**
         * Replaced with a new set on each setMonth call. It holds the record dates in the visible
         * 42-day span.
         */
        public java.util.Set<String> recordDates = new java.util.HashSet<String>();
        public String selectedDate;

        /**
         * Collects each distinct non-empty date among the records in the range. dates.contains is
         * a linear scan, so duplicates are dropped at quadratic cost. Whether the ends are
         * inclusive is up to getRecordsBetween.
         */
        public final java.util.List<String> queryRecordDates(String start, String end) {
            java.util.List<String> dates = new java.util.ArrayList<String>();
            java.util.List<BloodSugarRecord> list = repository.getRecordsBetween(start, end);
            for (BloodSugarRecord item : list) {
                if (!android.text.TextUtils.isEmpty(item.getDate()) && !dates.contains(item.getDate())) {
                    dates.add(item.getDate());
                }
            }
            return dates;
        }

        public void setMonth(java.util.Calendar month) {
            days.clear();
            // The clone keeps the activity's currentMonth from being moved while the grid start
            // and end are walked.
            java.util.Calendar cal = (java.util.Calendar) month.clone();
            int currentYear = cal.get(java.util.Calendar.YEAR);
            int currentMonth = cal.get(java.util.Calendar.MONTH);
            cal.set(currentYear, currentMonth, 1);
            // 42 格（6 周）日历，从当月 1 日所在周的周日开始
            int firstDayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            cal.add(java.util.Calendar.DAY_OF_MONTH, -firstDayOfWeek);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String gridStart = sdf.format(cal.getTime());
            // Adding 41 days reaches the 42nd cell, so the query covers the whole grid, including
            // filler days.
            cal.add(java.util.Calendar.DAY_OF_MONTH, 41);
            String gridEnd = sdf.format(cal.getTime());
            java.util.List<String> queryDates = queryRecordDates(gridStart, gridEnd);
            recordDates = new java.util.HashSet<String>(queryDates);

            // cal now sits at the grid's last day, so it is reset to the grid start before the
            // cells are filled.
            cal.set(currentYear, currentMonth, 1);
            cal.add(java.util.Calendar.DAY_OF_MONTH, -firstDayOfWeek);

            // 42 cells cover any month. The worst case is 6 leading days plus 31 days, which is 37
            // cells.
            for (int i = 0; i < 42; i++) {
                String dateStr = sdf.format(cal.getTime());
                int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
                // Comparing only the month index is enough. A 42-day span cannot contain the same
                // month index from a different year.
                boolean inMonth = cal.get(java.util.Calendar.MONTH) == currentMonth;
                boolean hasRecord = recordDates.contains(dateStr);
                days.add(new CalendarDay(dateStr, day, inMonth, hasRecord));
                cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }

        public void setSelectedDate(String selectedDate) {
            this.selectedDate = selectedDate;
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public CalendarDay getItem(int i) {
            return days.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled cell's holder from the view tag, so every visual property must be
         * set explicitly on each call.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DayViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(BloodSugarCalendarActivity.this).inflate(R.layout.item_calendar_day, viewGroup, false);
                holder = new DayViewHolder();
                holder.container = (LinearLayout) view.findViewById(R.id.ll_day);
                holder.dayText = (TextView) view.findViewById(R.id.tv_day);
                holder.dotView = view.findViewById(R.id.view_dot);
                view.setTag(holder);
            } else {
                holder = (DayViewHolder) view.getTag();
            }

            CalendarDay day = days.get(i);
            holder.dayText.setText(String.valueOf(day.day));
            // Text colour priority is grey for filler days, blue for today, and dark otherwise.
            // The selection check below then forces white, so a selected today shows white.
            if (!day.inMonth) {
                holder.dayText.setTextColor(0xFFCCCCCC);
            } else if (day.date.equals(todayDate)) {
                holder.dayText.setTextColor(android.graphics.Color.parseColor("#1D89E4"));
            } else {
                holder.dayText.setTextColor(0xFF333333);
            }

            if (day.date.equals(selectedDate)) {
                holder.container.setBackgroundResource(R.drawable.bg_circle_date);
                holder.dayText.setTextColor(0xFFFFFFFF);
            } else {
                // A transparent background is set explicitly so a recycled cell does not keep the
                // selected circle.
                holder.container.setBackgroundColor(0x00000000);
            }

            if (day.hasRecord) {
                holder.dotView.setVisibility(View.VISIBLE);
            } else {
                holder.dotView.setVisibility(View.GONE);
            }

            return view;
        }

        public class DayViewHolder {
            public LinearLayout container;
            public TextView dayText;
            public View dotView;
        }
    }
}
