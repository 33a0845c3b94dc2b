/*
 * Shows today's diet: a calorie summary (eaten, burned, balance) and a list of today's food
 * records read from DietRecordDao, with buttons that open the add, search, calendar, chart, report
 * and settings screens. initView gets the DAO and fills both parts, and onResume refills them with
 * the same two calls, so records saved on screens opened from here appear when the user comes
 * back. Food search is started for a result under request code 100, and the Intent it returns is
 * forwarded to the add screen. The record list lives in DietRecordAdapter, which is created on the
 * first non-empty load and reused after that.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DietActivity extends AbsMActivity {

    @BindView(R.id.act_diet_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_diet_iv_settings)
    public ImageView ivSettings;
    @BindView(R.id.act_diet_tv_today_calories)
    public TextView tvTodayCalories;
    @BindView(R.id.act_diet_tv_burned)
    public TextView tvBurned;
    @BindView(R.id.act_diet_tv_balance)
    public TextView tvBalance;
    @BindView(R.id.act_diet_ll_add_record)
    public LinearLayout llAddRecord;
    @BindView(R.id.act_diet_ll_food_search)
    public LinearLayout llFoodSearch;
    @BindView(R.id.act_diet_ll_calendar)
    public LinearLayout llCalendar;
    @BindView(R.id.act_diet_ll_chart)
    public LinearLayout llChart;
    @BindView(R.id.act_diet_ll_report)
    public LinearLayout llReport;
    @BindView(R.id.act_diet_ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.act_diet_rv_records)
    public RecyclerView rvRecords;

    /**
     * Set in initView; updateCalorieSummary and loadRecords both read it, so neither may run
     * before initView.
     */
    public DietRecordDao dietDao;
    /**
     * Stays null until a day with at least one record is loaded; after that only its list is
     * swapped.
     */
    public DietRecordAdapter recordAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DietActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_diet;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        dietDao = DietRecordDao.getInstance(this);
        updateCalorieSummary();
        loadRecords();
    }

    @OnClick({R.id.act_diet_iv_back, R.id.act_diet_iv_settings, R.id.act_diet_ll_add_record,
              R.id.act_diet_ll_food_search, R.id.act_diet_ll_calendar, R.id.act_diet_ll_chart, R.id.act_diet_ll_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_diet_iv_back:
                finish();
                break;
            case R.id.act_diet_iv_settings:
                DietImportExportActivity.startActivity(this);
                break;
            case R.id.act_diet_ll_add_record:
                // Passes -1L as the record id, while the calendar screen passes a stored record's
                // id when one of its rows is tapped.
                AddDietRecordActivity.startActivity(this, -1L);
                break;
            case R.id.act_diet_ll_food_search:
                // The picked food comes back to onActivityResult, which opens the add screen with it.
                startActivityForResult(new Intent(this, FoodSearchActivity.class), 100);
                break;
            case R.id.act_diet_ll_calendar:
                DietCalendarActivity.startActivity(this);
                break;
            case R.id.act_diet_ll_chart:
                DietChartActivity.startActivity(this);
                break;
            case R.id.act_diet_ll_report:
                DietReportActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FOOD_NAME, CALORIES and UNIT are the launch extras AddDietRecordActivity reads.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // setClass retargets the Intent the search screen returned, so every extra it carries
            // reaches AddDietRecordActivity unchanged.
            startActivity(data.setClass(this, AddDietRecordActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCalorieSummary();
        loadRecords();
    }

    public final void updateCalorieSummary() {
        // Today's key is rebuilt on each call as yyyy-MM-dd in the default locale, the same
        // pattern loadRecords uses, so a screen resumed after midnight reads the new day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        double totalCalories = dietDao.getTotalCaloriesByDate(today);
        // Burned calories are fixed at 0 here, so the balance is just the goal minus what was
        // eaten.
        double burnedCalories = 0;
        // Balance against a fixed daily budget of 2000 kcal
        double balance = DietReportActivity.DAILY_CALORIE_GOAL - totalCalories + burnedCalories;

        // The int casts truncate toward zero: with a goal of 2000 and 2120.8 eaten, the balance is
        // -120.8 and shows as -120, and the intake shows as 2120.
        tvTodayCalories.setText(String.valueOf((int) totalCalories));
        tvBurned.setText(String.valueOf((int) burnedCalories));
        tvBalance.setText(String.valueOf((int) balance));
    }

    public final void loadRecords() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<DietRecord> records = dietDao.getRecordsByDate(today);

        // With no records the empty view replaces the list; an existing adapter keeps its previous
        // list but stays hidden.
        if (records.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            rvRecords.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvRecords.setVisibility(View.VISIBLE);
            // The layout manager and adapter are attached once; later loads only hand the adapter
            // the new list.
            if (recordAdapter == null) {
                recordAdapter = new DietRecordAdapter(records);
                rvRecords.setLayoutManager(new LinearLayoutManager(this));
                rvRecords.setAdapter(recordAdapter);
            } else {
                recordAdapter.updateRecords(records);
            }
        }
    }

    /**
     * Binds DietRecord rows to item_diet_record; it keeps a reference to the list it is given
     * rather than a copy.
     */
    public class DietRecordAdapter extends RecyclerView.Adapter<DietRecordAdapter.DietRecordViewHolder> {

        public List<DietRecord> records;

        public DietRecordAdapter(List<DietRecord> records) {
            this.records = records;
        }

        @NonNull
        @Override
        public DietRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_diet_record, parent, false);
            return new DietRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DietRecordViewHolder holder, int position) {
            DietRecord record = records.get(position);
            holder.foodNameView.setText(record.getFoodName());
            holder.caloriesView.setText(record.getCalories() + " kcal");
            // Quantity and unit are joined with no separator between them.
            holder.quantityView.setText(record.getQuantity() + record.getUnit());
            holder.mealTypeView.setText(record.getMealType());
            holder.timeView.setText(record.getTime());
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        /**
         * Replaces the list reference and redraws every row, since notifyDataSetChanged gives no
         * finer change detail.
         */
        public void updateRecords(List<DietRecord> newRecords) {
            this.records = newRecords;
            notifyDataSetChanged();
        }

        /**
         * Looks up the five TextViews once per inflated row, so binding a recycled row needs no
         * further findViewById calls.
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
