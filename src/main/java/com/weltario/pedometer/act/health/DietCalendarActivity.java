/*
 * Draws a month grid of dates, marks days that have diet records with a dot, and lists the records
 * and calorie total of the selected day. monthCalendar picks the month drawn, selectedCalendar the
 * highlighted day, dayCells the grid cells as yyyy-MM-dd strings or blanks, recordDates the days
 * that have records, and dayRecords the selected day's records. Tapping a cell moves the selection
 * and reloads the day's records; the arrows shift only the month; tapping a record opens
 * AddDietRecordActivity with its id. onResume reloads the dates, the grid and the day's records,
 * so edits made there show on return.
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
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.DietRecordDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DietCalendarActivity extends AbsMActivity {

    @BindView(R.id.diet_cal_iv_back)
    public ImageView ivBack;

    @BindView(R.id.diet_cal_iv_prev)
    public ImageView ivPrev;

    @BindView(R.id.diet_cal_iv_next)
    public ImageView ivNext;

    @BindView(R.id.diet_cal_tv_title)
    public TextView tvTitle;

    @BindView(R.id.diet_cal_tv_month)
    public TextView tvMonth;

    @BindView(R.id.diet_cal_iv_report)
    public ImageView ivReport;

    @BindView(R.id.diet_cal_tv_total_calories)
    public TextView tvTotalCalories;

    @BindView(R.id.diet_cal_gv_calendar)
    public GridView gvCalendar;

    @BindView(R.id.diet_cal_rv_records)
    public RecyclerView rvRecords;

    @BindView(R.id.diet_cal_tv_empty)
    public TextView tvEmpty;

    public DietRecordDao dietDao;
    /**
     * Only its YEAR and MONTH fields are read, so the day it holds does not matter.
     */
    public Calendar monthCalendar = Calendar.getInstance();
    /**
     * Both the grid highlight and loadDayRecords take their date from this calendar.
     */
    public Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Compared against each cell to colour today's date.
     */
    public String todayString = "";
    /**
     * After each refreshCalendarGrid it holds exactly 42 entries, one per grid cell, with "" for
     * cells outside the month.
     */
    public List<String> dayCells = new ArrayList<>();
    public Set<String> recordDates = new HashSet<>();
    /**
     * Filled in place by loadDayRecords; DietRecordAdapter reads this list directly and keeps none
     * of its own.
     */
    public List<DietRecord> dayRecords = new ArrayList<>();

    public DayCellAdapter dayAdapter;
    public DietRecordAdapter recordAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DietCalendarActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_diet_calendar;
    }

    /**
     * Uses dayAdapter, recordAdapter and the bound views, which initView sets up, so it depends on
     * initView having run first.
     */
    @Override
    public void initData() {
        dietDao = DietRecordDao.getInstance(this);
        if (monthCalendar == null) {
            monthCalendar = Calendar.getInstance();
        }
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
        }
        if (TextUtils.isEmpty(todayString)) {
            // Stored once; because the field is no longer empty afterwards, later calls keep the
            // first value.
            todayString = formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        loadRecordDates();
        refreshCalendarGrid();
        loadDayRecords();
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        setupCalendarGrid();
        // dayAdapter is created in setupCalendarGrid just above; both adapters must exist before
        // any refresh runs.
        recordAdapter = new DietRecordAdapter();
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.setAdapter(recordAdapter);
    }

    public final String formatDate(long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    public final void setupCalendarGrid() {
        dayAdapter = new DayCellAdapter();
        gvCalendar.setAdapter(dayAdapter);
        gvCalendar.setOnItemClickListener((parent, view, position, id) -> {
            String date = dayCells.get(position);
            // Blank padding cells hold "" and are ignored, so taps on them change nothing.
            if (TextUtils.isEmpty(date)) return;
            try {
                Date parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                if (parsedDate != null) {
                    selectedCalendar.setTime(parsedDate);
                    int selectedYear = selectedCalendar.get(Calendar.YEAR);
                    int selectedMonth = selectedCalendar.get(Calendar.MONTH);
                    int currentYear = monthCalendar.get(Calendar.YEAR);
                    int currentMonth = monthCalendar.get(Calendar.MONTH);
                    // Switch the shown month only when the picked day lies outside it
                    if (selectedYear != currentYear || selectedMonth != currentMonth) {
                        monthCalendar.setTime(parsedDate);
                        refreshCalendarGrid();
                    } else {
                        // Same month: only the highlight moves, so redrawing the existing cells is
                        // enough.
                        dayAdapter.notifyDataSetChanged();
                    }
                    loadDayRecords();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public final void loadDayRecords() {
        String selectedDate = formatDate(selectedCalendar.getTimeInMillis(), "yyyy-MM-dd");
        double totalCalories = dietDao.getTotalCaloriesByDate(selectedDate);
        // The cast truncates, so 812.9 kcal shows as 812.
        tvTotalCalories.setText(String.valueOf((int) totalCalories));

        // Cleared and refilled rather than replaced; on a day with no records the list empties and
        // the hint shows.
        dayRecords.clear();
        dayRecords.addAll(dietDao.getRecordsByDate(selectedDate));
        recordAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(dayRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.diet_cal_iv_back, R.id.diet_cal_iv_prev, R.id.diet_cal_iv_next, R.id.diet_cal_iv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diet_cal_iv_back:
                finish();
                break;
            case R.id.diet_cal_iv_prev:
                // Calendar.add rolls the year over, so January minus one month becomes December of
                // the previous year; the selected day and its records stay as they were.
                monthCalendar.add(Calendar.MONTH, -1);
                refreshCalendarGrid();
                break;
            case R.id.diet_cal_iv_next:
                monthCalendar.add(Calendar.MONTH, 1);
                refreshCalendarGrid();
                break;
            case R.id.diet_cal_iv_report:
                DietReportActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecordDates();
        refreshCalendarGrid();
        loadDayRecords();
    }

    public final void refreshCalendarGrid() {
        dayCells.clear();
        int year = monthCalendar.get(Calendar.YEAR);
        int month = monthCalendar.get(Calendar.MONTH);
        // MONTH is zero-based, hence the +1; the label is the year, the 年 character, the month
        // number and the 月 character.
        tvMonth.setText(year + "年" + (month + 1) + "月");

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6 leading
        // blanks with Sunday first; a month starting on a Wednesday (4) gets 3 blanks.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum follows month length and leap years, giving 29 for February in a leap
        // year.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Blank cells before the first day so it falls under its weekday
        for (int i = 0; i < firstDayOfWeek; i++) {
            dayCells.add("");
        }
        for (int day = 1; day <= daysInMonth; day++) {
            // Each cell gets the full yyyy-MM-dd string, the form the tap handler parses and the
            // DAO lookups receive.
            calendar.set(year, month, day);
            dayCells.add(format.format(calendar.getTime()));
        }
        // Pad to a fixed grid of six weeks
        while (dayCells.size() < 42) {
            dayCells.add("");
        }
        // At most 6 blanks plus 31 days fill 37 cells, so the padding above always adds at least 5
        // blanks and ends at exactly 42.
        dayAdapter.notifyDataSetChanged();
    }

    public final void loadRecordDates() {
        recordDates.clear();
        // Scans every stored record; the set drops duplicates when one day has several records,
        // and records without a date are skipped.
        for (DietRecord record : dietDao.getAllRecords()) {
            if (!TextUtils.isEmpty(record.getDate())) {
                recordDates.add(record.getDate());
            }
        }
    }

    /**
     * Grid adapter over dayCells; getView builds a new cell every time and ignores convertView, so
     * no reused cell carries an old colour or dot.
     */
    public class DayCellAdapter extends BaseAdapter {

        public final View buildDayView(int position) {
            LinearLayout container = new LinearLayout(DietCalendarActivity.this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            // Sizes are dp turned into pixels: at a density of 2.0 the padding is 12 px, the dot
            // 10 px and its top margin 6 px.
            int padding = (int) (getResources().getDisplayMetrics().density * 6.0F);
            container.setPadding(padding, padding, padding, padding);

            TextView dayText = new TextView(DietCalendarActivity.this);
            dayText.setGravity(Gravity.CENTER);
            dayText.setTextSize(14.0F);

            View indicatorView = new View(DietCalendarActivity.this);
            int dotSize = (int) (getResources().getDisplayMetrics().density * 5.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.topMargin = (int) (getResources().getDisplayMetrics().density * 3.0F);
            indicatorView.setLayoutParams(params);

            String date = dayCells.get(position);
            if (!TextUtils.isEmpty(date)) {
                String[] parts = date.split("-");
                // yyyy-MM-dd keeps the leading zero, so the fifth shows as "05".
                dayText.setText(parts[2]);
                String selectedDate = formatDate(selectedCalendar.getTimeInMillis(), "yyyy-MM-dd");
                // The selected day wins over today, so when today is selected it is drawn white on
                // the circle background.
                if (date.equals(selectedDate)) {
                    dayText.setTextColor(Color.WHITE);
                    dayText.setBackgroundResource(R.drawable.bg_circle_date);
                } else if (date.equals(todayString)) {
                    dayText.setTextColor(Color.parseColor("#1D89E4"));
                } else {
                    dayText.setTextColor(Color.parseColor("#333333"));
                }
                // Dot marks days that have records
                if (recordDates.contains(date)) {
                    indicatorView.setBackgroundColor(Color.parseColor("#1D89E4"));
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the dot's space, so cells with and without
                    // a dot keep the same height.
                    indicatorView.setVisibility(View.INVISIBLE);
                }
            } else {
                dayText.setText("");
                indicatorView.setVisibility(View.INVISIBLE);
            }
            container.addView(dayText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(indicatorView);
            return container;
        }

        @Override
        public int getCount() {
            return dayCells.size();
        }

        @Override
        public Object getItem(int position) {
            return dayCells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return buildDayView(position);
        }
    }

    /**
     * Lists the selected day's records straight from dayRecords; loadDayRecords notifies it after
     * each refill.
     */
    public class DietRecordAdapter extends RecyclerView.Adapter<DietRecordAdapter.DietRecordViewHolder> {

        @NonNull
        @Override
        public DietRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(DietCalendarActivity.this)
                    .inflate(R.layout.item_diet_record, parent, false);
            return new DietRecordViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DietRecordViewHolder holder, int position) {
            DietRecord record = dayRecords.get(position);
            holder.foodNameView.setText(record.getFoodName());
            holder.caloriesView.setText(record.getCalories() + " kcal");
            holder.quantityView.setText(record.getQuantity() + record.getUnit());
            holder.mealTypeView.setText(record.getMealType());
            holder.timeView.setText(record.getTime());

            // The listener is set on every bind, so a recycled row always opens the record it
            // currently shows.
            holder.itemView.setOnClickListener(v -> openRecord(record, v));
        }

        private void openRecord(DietRecord record, View view) {
            // Passes the stored record id, where DietActivity's add button passes -1L.
            AddDietRecordActivity.startActivity(DietCalendarActivity.this, record.getId());
        }

        @Override
        public int getItemCount() {
            return dayRecords.size();
        }

        /**
         * Caches the five row TextViews at inflation so each bind reuses them.
         */
        public class DietRecordViewHolder extends RecyclerView.ViewHolder {

            public TextView foodNameView;
            public TextView caloriesView;
            public TextView quantityView;
            public TextView mealTypeView;
            public TextView timeView;

            public DietRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                foodNameView = itemView.findViewById(R.id.item_diet_tv_food_name);
                caloriesView = itemView.findViewById(R.id.item_diet_tv_calories);
                quantityView = itemView.findViewById(R.id.item_diet_tv_quantity);
                mealTypeView = itemView.findViewById(R.id.item_diet_tv_meal_type);
                timeView = itemView.findViewById(R.id.item_diet_tv_time);
            }
        }
    }
}
