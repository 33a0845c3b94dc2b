/*
 * Shows two charts of diet records for a chosen span: a line of total calories eaten per day, and
 * bars of the average calories per meal type. initView gets the record store and selects the
 * one-week span. Every span change, whether from start-up or a tap, goes through selectRange,
 * which highlights the chosen tab and calls refreshCharts. refreshCharts filters the stored
 * records once by date and hands the same list to both chart builders. The span is kept in
 * rangeType, which filterRecordsByRange, buildDateLabels and showCaloriesTrend all read, so it
 * must be set before the charts are rebuilt.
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

import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.BarChart;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.BarData;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.DietRecordDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DietChartActivity extends AbsMActivity {
    @BindView(R.id.diet_chart_iv_back) public ImageView ivBack;
    @BindView(R.id.diet_chart_tv_title) public TextView tvTitle;
    @BindView(R.id.diet_chart_tv_week) public TextView tvWeek;
    @BindView(R.id.diet_chart_tv_month) public TextView tvMonth;
    @BindView(R.id.diet_chart_tv_all) public TextView tvAll;
    @BindView(R.id.diet_chart_line_chart) public LineChart lineChart;
    @BindView(R.id.diet_chart_bar_chart) public BarChart barChart;

    /**
     * Assigned in initView, and filterRecordsByRange reads all records from it on each refresh, so
     * no chart work may run before initView.
     */
    public DietRecordDao recordManager;
    public int rangeType = 0; // 0=近一周, 1=近一个月, 2=全部

    @Override
    public int getLayoutId() {
        return R.layout.act_diet_chart;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        recordManager = DietRecordDao.getInstance(this);
        // Selecting here draws both charts immediately with a one-week window.
        selectRange(0);
    }

    @Override
    public void initData() {
    }

    /**
     * Blue marks the tab whose index equals type and grey marks the other two. An index outside 0
     * to 2 leaves all tabs grey, is still stored in rangeType, and then filters like the one-month
     * span.
     */
    public final void selectRange(int type) {
        rangeType = type;
        tvWeek.setTextColor(type == 0 ? Color.parseColor("#1D89E4") : Color.parseColor("#999999"));
        tvMonth.setTextColor(type == 1 ? Color.parseColor("#1D89E4") : Color.parseColor("#999999"));
        tvAll.setTextColor(type == 2 ? Color.parseColor("#1D89E4") : Color.parseColor("#999999"));

        refreshCharts();
    }

    public final void refreshCharts() {
        List<DietRecord> records = filterRecordsByRange();
        showCaloriesTrend(records);
        showMealChart(records);
    }

    /**
     * Dates are compared as yyyy-MM-dd strings, whose text order matches calendar order. A record
     * is kept when its date falls between the start day and today, both included.
     */
    public final List<DietRecord> filterRecordsByRange() {
        List<DietRecord> all = recordManager.getAllRecords();
        // The all span returns the store's list as it is, including records that have no date.
        if (rangeType == 2) return all;

        // The start is moved back days minus one, so the window includes today. For the week span
        // days is 7, the calendar goes back 6 days, and today plus the six days before it make
        // seven dates.
        int days = rangeType == 0 ? 7 : 30;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -days + 1);
        String startDate = DateUtils.dateFormat(cal.getTimeInMillis(), "yyyy-MM-dd");
        String endDate = DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");

        List<DietRecord> filtered = new ArrayList<>();
        for (DietRecord r : all) {
            // Records with a null date are dropped here rather than compared.
            if (r.getDate() != null && r.getDate().compareTo(startDate) >= 0 && r.getDate().compareTo(endDate) <= 0) {
                filtered.add(r);
            }
        }
        return filtered;
    }

    /** ① 热量摄入趋势折线图 */
    public final void showCaloriesTrend(List<DietRecord> records) {
        lineChart.setLineModel(0);
        FontStyle.setDefaultTextSpSize(this, 9);

        // 构建日期列表
        List<String> dateLabels = buildDateLabels();

        // 按日期分组累加
        Map<String, Double> dailyCalories = new HashMap<>();
        // This formatter turns each record's date into the same MM-dd text used for the axis
        // labels, so the sums can be looked up by label.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);

        Calendar startCal = Calendar.getInstance();
        // The window is recomputed from the label count. For the all span, whose labels cover 30
        // days, records older than that are left out of the trend even though filterRecordsByRange
        // kept them.
        startCal.add(Calendar.DAY_OF_YEAR, -dateLabels.size() + 1);
        String startDate = DateUtils.dateFormat(startCal.getTimeInMillis(), "yyyy-MM-dd");
        String endDate = DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");

        // Keys are reformatted to MM-dd so they match buildDateLabels. A null or unparsable date
        // is logged and skipped, and so is a record outside the labelled days.
        for (DietRecord r : records) {
            try {
                java.util.Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(r.getDate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                if (r.getDate().compareTo(startDate) < 0 || r.getDate().compareTo(endDate) > 0) continue;
                String key = sdf.format(cal.getTime());
                // Several records on one day add up: entries of 400 and 250 kcal on the same date
                // give 650 under that day's key.
                dailyCalories.put(key, dailyCalories.getOrDefault(key, 0.0) + r.getCalories());
            } catch (Exception e) { e.printStackTrace(); }
        }

        // Values are built in label order so each point lines up with its date, and a day with no
        // records plots as 0.
        List<Double> values = new ArrayList<>();
        for (String label : dateLabels) {
            values.add(dailyCalories.getOrDefault(label, 0.0));
        }

        List<LineData> seriesList = new ArrayList<>();
        seriesList.add(new LineData("摄入", "kcal", Color.parseColor("#1D89E4"), values));

        ChartData<LineData> chartData = new ChartData<>("摄入趋势", dateLabels, seriesList);

        VerticalAxis leftAxis = lineChart.getLeftVerticalAxis();
        leftAxis.setAxisDirection(3);
        leftAxis.setDrawGrid(true);
        leftAxis.setShowAxisLine(false);
        FontStyle labelStyle = new FontStyle(this, 9, Color.parseColor("#666666"));
        labelStyle.setPadding(DensityUtil.dp2px(6.0F));
        leftAxis.setScaleStyle(labelStyle);

        HorizontalAxis bottomAxis = lineChart.getHorizontalAxis();
        bottomAxis.setAxisDirection(2);
        bottomAxis.setDrawGrid(false);
        bottomAxis.setShowAxisLine(false);
        bottomAxis.setShowFullValue(true);
        bottomAxis.setScaleStyle(new FontStyle(this, 9, Color.parseColor("#666666")));

        lineChart.setShowChartName(false);
        lineChart.getLegend().setDisplay(false);
        lineChart.getProvider().setOpenMark(true);
        lineChart.getProvider().setMarkView(new BubbleMarkView<>(this));
        lineChart.setChartData(chartData);
    }

    /** 构建日期标签列表 */
    public final List<String> buildDateLabels() {
        List<String> labels = new ArrayList<>();
        // Both the month span and the all span get 30 labels, and only the week span gets 7.
        int days = rangeType == 0 ? 7 : (rangeType == 1 ? 30 : 30);
        // Labels carry no year, but within a window of at most 30 days no two dates share the same
        // MM-dd text, so the keys stay unique.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        // Labels run oldest first. Starting days minus one back and stepping one day at a time,
        // the last label added is today's date.
        cal.add(Calendar.DAY_OF_YEAR, -days + 1);
        for (int i = 0; i < days; i++) {
            labels.add(sdf.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return labels;
    }

    /** ② 各餐次平均热量柱状图 */
    public final void showMealChart(List<DietRecord> records) {
        FontStyle.setDefaultTextSpSize(this, 9);

        // 按餐次统计平均热量
        double breakfastSum = 0, lunchSum = 0, dinnerSum = 0, snackSum = 0;
        int bCount = 0, lCount = 0, dCount = 0, sCount = 0;
        // A record whose meal type is null or none of the four names counts toward no bar.
        for (DietRecord r : records) {
            String type = r.getMealType();
            if ("早餐".equals(type)) { breakfastSum += r.getCalories(); bCount++; }
            else if ("午餐".equals(type)) { lunchSum += r.getCalories(); lCount++; }
            else if ("晚餐".equals(type)) { dinnerSum += r.getCalories(); dCount++; }
            else if ("加餐".equals(type)) { snackSum += r.getCalories(); sCount++; }
        }

        List<String> mainTitles = new ArrayList<>();
        mainTitles.add("早餐"); mainTitles.add("午餐"); mainTitles.add("晚餐"); mainTitles.add("加餐");

        // Each bar is a mean, so two breakfasts of 300 and 500 kcal give 400. A meal type with no
        // records shows 0 instead of dividing by zero.
        List<Double> cals = new ArrayList<>();
        cals.add(bCount > 0 ? breakfastSum / bCount : 0.0);
        cals.add(lCount > 0 ? lunchSum / lCount : 0.0);
        cals.add(dCount > 0 ? dinnerSum / dCount : 0.0);
        cals.add(sCount > 0 ? snackSum / sCount : 0.0);

        List<BarData> seriesList = new ArrayList<>();
        seriesList.add(new BarData("平均", "kcal", Color.parseColor("#3AB53C"), cals));

        // The titles list and the averages list share the same order, so the n-th title labels the
        // n-th bar.
        ChartData<BarData> chartData = new ChartData<>("餐次分布", mainTitles, seriesList);
        VerticalAxis leftAxis = barChart.getLeftVerticalAxis();
        leftAxis.setAxisDirection(3);
        leftAxis.setDrawGrid(true);
        leftAxis.setShowAxisLine(false);
        FontStyle barLabelStyle = new FontStyle(this, 9, Color.parseColor("#666666"));
        barLabelStyle.setPadding(DensityUtil.dp2px(6.0F));
        leftAxis.setScaleStyle(barLabelStyle);

        HorizontalAxis bottomAxis = barChart.getHorizontalAxis();
        bottomAxis.setAxisDirection(2);
        bottomAxis.setDrawGrid(false);
        bottomAxis.setShowAxisLine(false);
        bottomAxis.setShowFullValue(true);
        bottomAxis.setScaleStyle(new FontStyle(this, 9, Color.parseColor("#666666")));

        barChart.setShowChartName(false);
        barChart.getLegend().setDisplay(false);
        barChart.setChartData(chartData);
    }

    @OnClick({R.id.diet_chart_iv_back, R.id.diet_chart_tv_week, R.id.diet_chart_tv_month, R.id.diet_chart_tv_all})
    public void onClick(View v) {
        // Each of the three range tabs rebuilds both charts through selectRange, and the back
        // button just closes the screen.
        switch (v.getId()) {
            case R.id.diet_chart_iv_back: finish(); break;
            case R.id.diet_chart_tv_week: selectRange(0); break;
            case R.id.diet_chart_tv_month: selectRange(1); break;
            case R.id.diet_chart_tv_all: selectRange(2); break;
        }
    }

    /**
     * Launches this screen with no extras, and the one-week span is shown first.
     */
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, DietChartActivity.class));
    }
}
