/*
 * Shows blood sugar readings as summary figures and a line chart with three series, over a range
 * picked from three tabs. selectTab stores the range in chartRange, recolors the tabs and calls
 * refreshData. refreshData loads the records once through loadRecords and passes the same list to
 * updateStats and renderChart. chartRange is the shared state: loadRecords uses it to filter by
 * date, and buildDateLabels uses it to size the X axis. recordManager must be assigned before the
 * first selectTab call, and initView does these in that order.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.ScaleData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.Point;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.BloodSugarRecord;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.BloodSugarDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BloodSugarChartActivity extends AbsMActivity {

    @BindView(R.id.chart_bs_ivBack)
    public ImageView ivBack;
    @BindView(R.id.chart_bs_tvTitle)
    public TextView tvTitle;
    @BindView(R.id.chart_bs_line)
    public LineChart lineChart;
    @BindView(R.id.chart_bs_tab_7d)
    public TextView tab7d;
    @BindView(R.id.chart_bs_tab_30d)
    public TextView tab30d;
    @BindView(R.id.chart_bs_tab_all)
    public TextView tabAll;
    @BindView(R.id.chart_bs_tv_max)
    public TextView tvMax;
    @BindView(R.id.chart_bs_tv_min)
    public TextView tvMin;
    @BindView(R.id.chart_bs_tv_avg)
    public TextView tvAvg;
    @BindView(R.id.chart_bs_tv_abnormal)
    public TextView tvAbnormal;

    /**
     * Assigned in initView, before selectTab(0). loadRecords reads every record through it on each
     * tab change.
     */
    public BloodSugarDao recordManager;
    /**
     * Written only by selectTab. Read by loadRecords and buildDateLabels, so the statistics and
     * the chart follow the same tab.
     */
    public int chartRange = 0; // 0=7天, 1=30天, 2=全部

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodSugarChartActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_sugar_chart;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // This must come before selectTab(0), because that call reaches loadRecords, which
        // dereferences recordManager.
        recordManager = BloodSugarDao.getInstance(this);
        // Opens on the 7-day tab. This also does the first load, since initData is empty.
        selectTab(0);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.chart_bs_ivBack, R.id.chart_bs_tab_7d, R.id.chart_bs_tab_30d, R.id.chart_bs_tab_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chart_bs_ivBack:
                finish();
                break;
            case R.id.chart_bs_tab_7d:
                selectTab(0);
                break;
            case R.id.chart_bs_tab_30d:
                selectTab(1);
                break;
            case R.id.chart_bs_tab_all:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Every tab click, including a click on the tab already selected, re-reads the DAO and redraws
     * the whole screen. The selected tab is shown in blue and the other two in gray.
     */
    public final void selectTab(int index) {
        chartRange = index;
        tab7d.setTextColor(index == 0 ? Color.parseColor("#1D89E4") : Color.parseColor("#666666"));
        tab30d.setTextColor(index == 1 ? Color.parseColor("#1D89E4") : Color.parseColor("#666666"));
        tabAll.setTextColor(index == 2 ? Color.parseColor("#1D89E4") : Color.parseColor("#666666"));
        refreshData();
    }

    /**
     * Loads the records once so that the summary figures and the chart come from the same list.
     */
    public final void refreshData() {
        List<BloodSugarRecord> records = loadRecords();
        updateStats(records);
        renderChart(records);
    }

    /**
     * For range 2, returns every record unfiltered. Otherwise it keeps records whose date string
     * falls between the window start and today, with both ends included.
     */
    public final List<BloodSugarRecord> loadRecords() {
        List<BloodSugarRecord> allRecords = recordManager.getAll();
        if (chartRange == 2) {
            return allRecords;
        }
        int days = chartRange == 0 ? 7 : 30;
        Calendar cal = Calendar.getInstance();
        // Moving back days minus one keeps today inside the window. For 7 days the shift is -6, so
        // the window holds today and the six days before it: 7 calendar dates.
        cal.add(Calendar.DAY_OF_YEAR, -days + 1);
        String startDate = DateUtils.dateFormat(cal.getTimeInMillis(), "yyyy-MM-dd");
        String endDate = DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd");
        List<BloodSugarRecord> filter = new ArrayList<>();
        for (BloodSugarRecord r : allRecords) {
            // Plain string comparison orders dates correctly only because both sides use the
            // zero-padded yyyy-MM-dd form. Records with a null date are dropped.
            if (r.getDate() != null && r.getDate().compareTo(startDate) >= 0 && r.getDate().compareTo(endDate) <= 0) {
                filter.add(r);
            }
        }
        return filter;
    }

    /**
     * Fills the max, min, average and abnormal-count labels. A null or empty list shows "--" in
     * all four.
     */
    public final void updateStats(List<BloodSugarRecord> records) {
        if (records == null || records.isEmpty()) {
            tvMax.setText("--");
            tvMin.setText("--");
            tvAvg.setText("--");
            tvAbnormal.setText("--");
            return;
        }

        double max = Double.MIN_VALUE;
        double min = Double.MAX_VALUE;
        double sum = 0;
        int abnormal = 0;

        for (BloodSugarRecord r : records) {
            double v = r.getValue();
            if (v > max) max = v;
            if (v < min) min = v;
            sum += v;
            // Any status that is not exactly 正常 counts as abnormal, including a null status.
            if (!"正常".equals(r.getStatus())) {
                abnormal++;
            }
        }

        // records.size() is at least 1 here because of the early return, so the division is never
        // by zero.
        double avg = sum / records.size();

        // Each value is rounded to one decimal place. For example, an average of 6.666 is shown as
        // 6.7.
        tvMax.setText(String.format(Locale.CHINA, "%.1f", max));
        tvMin.setText(String.format(Locale.CHINA, "%.1f", min));
        tvAvg.setText(String.format(Locale.CHINA, "%.1f", avg));
        tvAbnormal.setText(String.valueOf(abnormal));
    }

    /**
     * Rebuilds and styles the whole chart on every refresh. It groups the records by day, averages
     * each series per day, and sets fixed axes before handing the data to lineChart.
     */
    public final void renderChart(List<BloodSugarRecord> records) {
        lineChart.setLineModel(0);

        FontStyle.setDefaultTextSpSize(this, 9);

        // 构建X轴日期标签
        List<String> xAxisData = buildDateLabels();
        // Gives 7 or 30 columns. In the all-records mode the chart still covers only the last 30
        // days, while updateStats covers every record.
        int dataCount = xAxisData.size();

        // 按日期分组记录
        Map<String, List<BloodSugarRecord>> dateMap = new HashMap<>();
        java.text.SimpleDateFormat recordSdf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        java.text.SimpleDateFormat labelSdf = new java.text.SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar startCal = Calendar.getInstance();
        // Rebuilds the same window that buildDateLabels used, so only records whose day has an
        // X-axis label get grouped.
        startCal.add(Calendar.DAY_OF_YEAR, -dataCount + 1);
        String startDay = recordSdf.format(startCal.getTime());
        String endDay = recordSdf.format(Calendar.getInstance().getTime());

        for (BloodSugarRecord r : records) {
            try {
                Calendar recordCal = Calendar.getInstance();
                // A date that is null or cannot be parsed throws here. The catch prints the error
                // and skips only that record.
                recordCal.setTime(recordSdf.parse(r.getDate()));
                // Reformatting the parsed date gives the canonical zero-padded string, so the
                // range comparison below works even if the stored text is written differently.
                String day = recordSdf.format(recordCal.getTime());
                if (day.compareTo(startDay) < 0 || day.compareTo(endDay) > 0) {
                    continue;
                }
                // The MM-dd key matches the label format from buildDateLabels, so dateMap lookups
                // line up with the X-axis columns. The window is at most 30 days, so two days in
                // it cannot share an MM-dd key.
                String label = labelSdf.format(recordCal.getTime());
                if (!dateMap.containsKey(label)) {
                    dateMap.put(label, new ArrayList<BloodSugarRecord>());
                }
                dateMap.get(label).add(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 构建折线数据
        ArrayList<Double> fastingData = new ArrayList<>();  // 空腹
        ArrayList<Double> afterMealData = new ArrayList<>(); // 餐后
        ArrayList<Double> avgData = new ArrayList<>();      // 平均值

        // Walks the labels oldest first, so each list gets exactly dataCount values, in the same
        // order as xAxisData.
        for (int i = 0; i < dataCount; i++) {
            String dateLabel = xAxisData.get(i);
            List<BloodSugarRecord> dayRecords = dateMap.get(dateLabel);
            double fastingSum = 0, afterMealSum = 0, totalSum = 0;
            int fastingCount = 0, afterMealCount = 0, totalCount = 0;
            if (dayRecords != null) {
                for (BloodSugarRecord r : dayRecords) {
                    totalSum += r.getValue();
                    totalCount++;
                    // Only two types get their own series, and every record counts toward the
                    // average. Example: fasting readings 5.0 and 6.0 plus a bedtime reading of 9.0
                    // give fasting 5.5, after-meal 0.0 and average 6.67.
                    if ("空腹".equals(r.getSugarType())) {
                        fastingSum += r.getValue();
                        fastingCount++;
                    } else if ("餐后2小时".equals(r.getSugarType())) {
                        afterMealSum += r.getValue();
                        afterMealCount++;
                    }
                }
            }
            // A day without matching readings is plotted as 0.0 rather than left out, so every
            // series keeps one point per label.
            fastingData.add(fastingCount > 0 ? fastingSum / fastingCount : 0.0);
            afterMealData.add(afterMealCount > 0 ? afterMealSum / afterMealCount : 0.0);
            avgData.add(totalCount > 0 ? totalSum / totalCount : 0.0);
        }

        List<LineData> allSeries = new ArrayList<>();
        allSeries.add(new LineData("空腹", "mmol/L", Color.parseColor("#FF5656"), fastingData));
        allSeries.add(new LineData("餐后", "mmol/L", Color.parseColor("#4A90E2"), afterMealData));
        allSeries.add(new LineData("平均值", "mmol/L", Color.parseColor("#3AB53C"), avgData));

        ScaleData chartStyle = new ScaleData();
        chartStyle.totalScale = 5;
        ChartData<LineData> lineChartData = new ChartData<>("血糖趋势", xAxisData, allSeries);
        lineChartData.setScaleData(chartStyle);

        // Y轴设置
        final VerticalAxis verticalAxis = lineChart.getLeftVerticalAxis();
        verticalAxis.setAxisDirection(3);
        verticalAxis.setDrawGrid(true);
        // The Y range is fixed at 0 to 16 whatever the data is, so the scale stays the same across
        // tabs.
        verticalAxis.setMinValue(0.0);
        verticalAxis.setMaxValue(16.0);
        verticalAxis.setShowAxisLine(false);

        FontStyle verticalTextStyle = new FontStyle(this, 9, Color.parseColor("#666666"));
        verticalTextStyle.setPadding(DensityUtil.dp2px(6.0F));
        verticalAxis.setScaleStyle(verticalTextStyle);

        // X轴设置
        final HorizontalAxis horizontalAxis = lineChart.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        horizontalAxis.setShowFullValue(true);

        FontStyle horizontalTextStyle = new FontStyle(this, 9, Color.parseColor("#666666"));
        horizontalAxis.setScaleStyle(horizontalTextStyle);

        verticalAxis.getAxisStyle().setWidth(this, 1);

        // Dash pattern: 1 on, 2 off, 4 on, 8 off, with a phase of 1. It is used for the horizontal
        // grid lines.
        final DashPathEffect effects = new DashPathEffect(new float[]{1, 2, 4, 8}, 1);
        verticalAxis.getGridStyle().setWidth(this, 1).setColor(Color.parseColor("#D9D9D9")).setEffect(effects);

        final DoubleDriCross lineChartStyle = new DoubleDriCross();
        final LineStyle lineStyle = lineChartStyle.getCrossStyle();
        lineStyle.setWidth(this, 1);
        lineStyle.setColor(Color.parseColor("#B8CDFD"));
        lineChart.getProvider().setCross(lineChartStyle);

        lineChart.setZoom(false);

        // The crosshair and bubble marker together show the values at a touched column.
        lineChart.getProvider().setOpenCross(true);
        lineChart.getProvider().setOpenMark(true);

        lineChart.getProvider().setMarkView(new BubbleMarkView<>(this));

        lineChart.setShowChartName(false);

        lineChart.getProvider().setAreaAlpha(80);
        lineChart.getLegend().setDisplay(true);
        lineChart.getLegend().setPercent(0.15f);

        Point chartThemeStyle = new Point();
        chartThemeStyle.getPointStyle();
        // The point size is converted from 3dp to pixels here, before the point provider is
        // attached below.
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(3.0F));
        chartThemeStyle.setContext(this);

        lineChart.getProvider().setPoint(chartThemeStyle);

        lineChart.getProvider().setDrawLine(true);
        lineChart.getProvider().setArea(false);

        // The chart data is set only after all the axis and provider styling, so one call applies
        // everything.
        lineChart.setChartData(lineChartData);
        lineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData upChartSeries, int currentPos) {

            }
        });
    }

    /**
     * Returns consecutive MM-dd labels, oldest first and ending today. For range 0 that is 7
     * labels: today minus 6 through today.
     */
    public final List<String> buildDateLabels() {
        List<String> labels = new ArrayList<>();
        // Any chartRange other than 0 gives 30 days.
        int days = chartRange == 0 ? 7 : (chartRange == 1 ? 30 : 30);
        if (chartRange == 2) {
            // 全部模式，取最近30天用于图表展示
            days = 30;
        }
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -days + 1);
        // Each step moves the calendar forward one day. Calendar.add rolls over month and year
        // ends, so a window that crosses a month still gets consecutive labels.
        for (int i = 0; i < days; i++) {
            labels.add(sdf.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return labels;
    }
}
