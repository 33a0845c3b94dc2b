/*
 * Shows blood-pressure readings for a chosen period as a hand-drawn line chart, with summary
 * figures beneath it. A tab tap sets selectedRange, restyles the tabs and calls reloadRecords.
 * That method turns the range into a start and end date, queries the repository into records, then
 * calls refreshChart and updateSummary. A result from the filter screen replaces records and
 * refreshes both views in the same way. refreshChart swaps in a new ChartView that draws records
 * on a fixed 40 to 200 mmHg scale with a shaded band, grid, two lines, points and date labels. The
 * records field is shared state that the chart and the summary both read.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 血压趋势图表页面
 * 自定义Canvas绘制折线图
 * 支持7天/30天/全部视图切换，双折线（收缩压/舒张压）+类参考区间带
 */
public class BloodPressureChartActivity extends AbsMActivity {

    @BindView(R.id.act_bp_chart_iv_back)
    public ImageView ivBack;
    @BindView(R.id.act_bp_chart_iv_filter)
    public ImageView ivFilter;

    @BindView(R.id.act_bp_chart_ll_tab_7)
    public LinearLayout llTab7;
    @BindView(R.id.act_bp_chart_tv_tab_7)
    public TextView tvTab7;
    @BindView(R.id.act_bp_chart_ll_tab_30)
    public LinearLayout llTab30;
    @BindView(R.id.act_bp_chart_tv_tab_30)
    public TextView tvTab30;
    @BindView(R.id.act_bp_chart_ll_tab_all)
    public LinearLayout llTabAll;
    @BindView(R.id.act_bp_chart_tv_tab_all)
    public TextView tvTabAll;

    @BindView(R.id.act_bp_chart_container)
    public LinearLayout chartContainer;

    @BindView(R.id.act_bp_chart_tv_max)
    public TextView tvMax;
    @BindView(R.id.act_bp_chart_tv_min)
    public TextView tvMin;
    @BindView(R.id.act_bp_chart_tv_avg)
    public TextView tvAvg;
    @BindView(R.id.act_bp_chart_tv_abnormal)
    public TextView tvAbnormal;
    @BindView(R.id.act_bp_chart_tv_avg_pulse)
    public TextView tvAvgPulse;

    public BloodPressureRepository repository;
    /**
     * Replaced as a whole on each reload or filter result; refreshChart hands this same list
     * object to the chart view, so the chart and updateSummary describe the same readings.
     */
    public List<BloodPressureRecord> records;
    public int selectedRange = 0; // 0=7天, 1=30天, 2=全部
    /**
     * Request code that onActivityResult matches to recognise the filter screen's reply.
     */
    public static final int REQUEST_FILTER = 1001;

    /**
     * Starts the chart screen with no extras; the range starts at the seven-day tab because
     * selectedRange defaults to 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BloodPressureChartActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blood_pressure_chart;
    }

    @Override
    public void initData() {
        // The repository and a non-null list are set up before the first reload, which reads both.
        repository = BloodPressureRepository.getInstance(this);
        records = new ArrayList<>();
        reloadRecords();
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // Colours the tabs to match the starting selectedRange of 0.
        updateTabStyles();
    }

    @OnClick({R.id.act_bp_chart_iv_back, R.id.act_bp_chart_iv_filter, R.id.act_bp_chart_ll_tab_7, R.id.act_bp_chart_ll_tab_30, R.id.act_bp_chart_ll_tab_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_bp_chart_iv_back:
                finish();
                break;
            case R.id.act_bp_chart_iv_filter:
                // Opened for a result, so that the chosen filter comes back to this chart.
                startActivityForResult(new Intent(this, BloodPressureFilterActivity.class), REQUEST_FILTER);
                break;
            // Each tab case keeps the same order: set the range, restyle the tabs, then reload,
            // because reloadRecords reads selectedRange to pick the start date.
            case R.id.act_bp_chart_ll_tab_7:
                selectedRange = 0;
                updateTabStyles();
                reloadRecords();
                break;
            case R.id.act_bp_chart_ll_tab_30:
                selectedRange = 1;
                updateTabStyles();
                reloadRecords();
                break;
            case R.id.act_bp_chart_ll_tab_all:
                selectedRange = 2;
                updateTabStyles();
                reloadRecords();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply that carries an intent is used, so a cancelled filter leaves the
        // current chart unchanged; any of the four extras that is absent arrives as null.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            records = repository.queryByFilter(data.getStringExtra("startDate"), data.getStringExtra("endDate"),
                    data.getStringExtra("status"), data.getStringExtra("measureMethod"));
            // The filter lists newest first; the chart draws oldest first.
            Collections.reverse(records);
            refreshChart();
            updateSummary();
        }
    }

    /**
     * 重新加载数据并刷新图表
     */
    public final void reloadRecords() {
        // Both ends are formatted as yyyy-MM-dd strings, so the query works at day level whatever
        // the time of day is.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        String endDate = sf.format(cal.getTime());
        String startDate;

        switch (selectedRange) {
            case 0: // 7天
                // Going back 6 days, not 7, gives seven days counting today: if today is day 10,
                // the start is day 4.
                cal.add(Calendar.DAY_OF_YEAR, -6);
                startDate = sf.format(cal.getTime());
                break;
            case 1: // 30天
                // Likewise, 29 days back gives a thirty-day window that includes today.
                cal.add(Calendar.DAY_OF_YEAR, -29);
                startDate = sf.format(cal.getTime());
                break;
            default: // 全部
                // For the full range the start date is taken from the last entry of getAllRecords;
                // with no records at all, the window shrinks to today alone.
                List<BloodPressureRecord> all = repository.getAllRecords();
                if (all.isEmpty()) {
                    startDate = endDate;
                } else {
                    startDate = all.get(all.size() - 1).getDate();
                }
                break;
        }

        // Whatever range was picked, the rows come from one between-dates query, and then the
        // chart and the summary are both rebuilt from the new list.
        records = repository.getRecordsBetween(startDate, endDate);
        refreshChart();
        updateSummary();
    }

    /**
     * 刷新自定义图表视图
     */
    public final void refreshChart() {
        // The old chart view is removed and a fresh one is built each time, so no drawing state
        // carries over between ranges or filters.
        chartContainer.removeAllViews();

        ChartView chartView = new ChartView(this);
        chartView.setRecords(records);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        chartContainer.addView(chartView, params);
    }

    /**
     * 更新底部统计摘要
     */
    public final void updateSummary() {
        // With no readings every figure shows placeholders; returning here also keeps the averages
        // below from dividing by zero.
        if (records.isEmpty()) {
            tvMax.setText("--/-- mmHg");
            tvMin.setText("--/-- mmHg");
            tvAvg.setText("--/-- mmHg");
            tvAbnormal.setText("0 次");
            tvAvgPulse.setText("-- 次/分");
            return;
        }

        // Max starts at 0 and min at Integer.MAX_VALUE, so the first reading replaces both.
        int maxSys = 0, maxDia = 0;
        int minSys = Integer.MAX_VALUE, minDia = Integer.MAX_VALUE;
        long sumSys = 0, sumDia = 0;
        int abnormalCount = 0;
        long totalPulse = 0;
        int pulseCount = 0;

        for (BloodPressureRecord r : records) {
            int sys = r.getSystolic();
            int dia = r.getDiastolic();
            if (sys > maxSys) maxSys = sys;
            if (dia > maxDia) maxDia = dia;
            if (sys < minSys) minSys = sys;
            if (dia < minDia) minDia = dia;
            sumSys += sys;
            sumDia += dia;
            // Any status other than the normal label counts as one abnormal reading.
            if (!r.getStatus().equals("正常")) abnormalCount++;
            // Readings with a pulse of 0 or less are skipped so they do not pull the pulse average
            // down; pulseCount counts only the readings kept.
            if (r.getPulse() > 0) {
                totalPulse += r.getPulse();
                pulseCount++;
            }
        }

        // Integer division truncates: systolic values 121 and 124 sum to 245, and 245 / 2 shows
        // 122.
        int avgSys = (int) (sumSys / records.size());
        int avgDia = (int) (sumDia / records.size());

        tvMax.setText(maxSys + "/" + maxDia + " mmHg");
        tvMin.setText(minSys + "/" + minDia + " mmHg");
        tvAvg.setText(avgSys + "/" + avgDia + " mmHg");
        tvAbnormal.setText(abnormalCount + " 次");
        // If no reading had a pulse, the average shows dashes instead of dividing by zero.
        if (pulseCount > 0) {
            int avgPulse = (int) (totalPulse / pulseCount);
            tvAvgPulse.setText(avgPulse + " 次/分");
        } else {
            tvAvgPulse.setText("-- 次/分");
        }
    }

    /**
     * 更新时间范围标签样式
     */
    public final void updateTabStyles() {
        // The selected tab is drawn green and fake-bold, the other two grey at normal weight;
        // selectedRange values 0, 1 and 2 map to the 7-day, 30-day and all tabs.
        int activeColor = 0xFF52C41A;
        int inactiveColor = 0xFF999999;

        tvTab7.setTextColor(selectedRange == 0 ? activeColor : inactiveColor);
        tvTab7.getPaint().setFakeBoldText(selectedRange == 0);
        tvTab30.setTextColor(selectedRange == 1 ? activeColor : inactiveColor);
        tvTab30.getPaint().setFakeBoldText(selectedRange == 1);
        tvTabAll.setTextColor(selectedRange == 2 ? activeColor : inactiveColor);
        tvTabAll.getPaint().setFakeBoldText(selectedRange == 2);
    }

    /**
     * 自定义Canvas折线图视图
     * 使用Path+Canvas绘制双折线（收缩压/舒张压）+类参考区间带
     */
    public class ChartView extends View {
        public Paint systolicPaint;   // 收缩压线画笔（红色）
        public Paint diastolicPaint;  // 舒张压线画笔（蓝色）
        public Paint bandPaint;       // 类参考区间带画笔（绿色半透明）
        public Paint gridPaint;       // 网格线画笔（浅灰色虚线）
        public Paint labelPaint;      // 标签文字画笔
        public Paint pointPaint;      // 数据点画笔
        /**
         * Set through setRecords; a null or empty list makes onDraw show only the band, the grid
         * and the empty-state text.
         */
        public List<BloodPressureRecord> records;
        /**
         * Rebuilt on every onDraw from the view's current size, and drawEmptyState reads it, so it
         * holds a value only once a draw has started.
         */
        public Rect bounds;

        /**
         * Pixel margins around the plot area: the left one leaves room for the Y labels and the
         * bottom one for the date labels.
         */
        public int paddingTop = 30;
        public int paddingBottom = 40;
        public int paddingLeft = 50;
        public int paddingRight = 20;

        public ChartView(Context context) {
            super(context);
            // Paints are created once here and reused on every draw.
            initPaints();
        }

        /**
         * 初始化所有画笔
         */
        public final void initPaints() {
            // 收缩压线画笔：红色
            systolicPaint = new Paint();
            systolicPaint.setColor(0xFFF5222D);
            systolicPaint.setStrokeWidth(3f);
            systolicPaint.setStyle(Paint.Style.STROKE);
            systolicPaint.setAntiAlias(true);

            // 舒张压线画笔：蓝色
            diastolicPaint = new Paint();
            diastolicPaint.setColor(0xFF1890FF);
            diastolicPaint.setStrokeWidth(3f);
            diastolicPaint.setStyle(Paint.Style.STROKE);
            diastolicPaint.setAntiAlias(true);

            // 类参考区间带画笔：绿色半透明
            bandPaint = new Paint();
            bandPaint.setColor(0x3352C41A);
            bandPaint.setStyle(Paint.Style.FILL);
            bandPaint.setAntiAlias(true);

            // 网格线画笔：浅灰色虚线
            gridPaint = new Paint();
            gridPaint.setColor(0xFFE8E8E8);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            // Dashes of 5 px followed by gaps of 5 px give the grid its dotted look.
            gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

            // 标签文字画笔
            labelPaint = new Paint();
            labelPaint.setColor(0xFF999999);
            labelPaint.setTextSize(18f);
            labelPaint.setAntiAlias(true);

            // 数据点画笔
            pointPaint = new Paint();
            // No colour is fixed here; onDraw switches it between red and blue for each point.
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setAntiAlias(true);
        }

        /**
         * 设置数据并触发重绘
         */
        public void setRecords(List<BloodPressureRecord> records) {
            this.records = records;
            // invalidate schedules onDraw, so the new list is drawn on a later frame.
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // 绘制区域与视图尺寸一致
            bounds = new Rect(0, 0, getWidth(), getHeight());

            // Plot size is the view size minus the margins; for example, a 370 by 270 view gives a
            // 300 by 200 plot.
            int chartWidth = bounds.width() - paddingLeft - paddingRight;
            int chartHeight = bounds.height() - paddingTop - paddingBottom;

            // 血压值范围（Y轴）
            int yMin = 40;
            // The Y scale is fixed at 40 to 200 mmHg whatever the data, so a span of 160 mmHg maps
            // onto chartHeight.
            int yMax = 200;
            int yRange = yMax - yMin;

            // 绘制类参考区间带（绿色半透明区域）
            drawNormalBand(canvas, chartWidth, chartHeight, yMin, yRange);

            // 绘制网格线及Y轴标签
            drawGrid(canvas, chartWidth, chartHeight, yMin, yMax, yRange);

            // 数据为空时绘制空状态提示
            if (records == null || records.isEmpty()) {
                drawEmptyState(canvas);
                return;
            }

            // 绘制双折线+数据点
            int xStep = records.size() > 1 ? chartWidth / (records.size() - 1) : 0;
            Path systolicPath = new Path();
            Path diastolicPath = new Path();

            for (int i = 0; i < records.size(); i++) {
                BloodPressureRecord record = records.get(i);
                // Values map to pixels with yMax at the top: with chartHeight 200, systolic 120
                // gives (120 - 40) * 200 / 160 = 100, so y = 30 + 200 - 100 = 130.
                int x = paddingLeft + i * xStep;

                // 收缩压Y坐标（高值在上）
                int sysY = paddingTop + chartHeight
                        - ((record.getSystolic() - yMin) * chartHeight / yRange);
                // 舒张压Y坐标
                int diaY = paddingTop + chartHeight
                        - ((record.getDiastolic() - yMin) * chartHeight / yRange);

                // 构建路径
                if (i == 0) {
                    // The first point starts each path, and later points join it with straight
                    // segments.
                    systolicPath.moveTo(x, sysY);
                    diastolicPath.moveTo(x, diaY);
                } else {
                    systolicPath.lineTo(x, sysY);
                    diastolicPath.lineTo(x, diaY);
                }

                // 绘制数据点
                pointPaint.setColor(0xFFF5222D);
                canvas.drawCircle(x, sysY, 4f, pointPaint);
                pointPaint.setColor(0xFF1890FF);
                canvas.drawCircle(x, diaY, 4f, pointPaint);

                // 绘制X轴日期标签
                if (i % 3 == 0 || i == records.size() - 1) {
                    String dateStr = record.getDate();
                    if (dateStr != null && dateStr.length() >= 5) {
                        // For a yyyy-MM-dd date, dropping the first five characters leaves MM-dd;
                        // the text is shifted 12 px left and sits 10 px above the bottom edge.
                        String shortDate = dateStr.substring(5);
                        canvas.drawText(shortDate, x - 12, bounds.height() - 10, labelPaint);
                    }
                }
            }

            // 绘制折线路径
            canvas.drawPath(systolicPath, systolicPaint);
            canvas.drawPath(diastolicPath, diastolicPaint);
        }

        /**
         * 绘制类参考区间带（绿色半透明区域，标准值90-139）
         */
        public final void drawNormalBand(Canvas canvas, int chartWidth, int chartHeight, int yMin, int yRange) {
            // The band spans 90 to 139 mmHg on the same scale as the lines; with chartHeight 200,
            // 139 gives bandTop 30 + 200 - 123 = 107 and 90 gives bandBottom 30 + 200 - 62 = 168,
            // with each division truncated.
            int normalMin = 90;
            int normalMax = 139;

            int bandTop = paddingTop + chartHeight
                    - ((normalMax - yMin) * chartHeight / yRange);
            int bandBottom = paddingTop + chartHeight
                    - ((normalMin - yMin) * chartHeight / yRange);

            canvas.drawRect(paddingLeft, bandTop, paddingLeft + chartWidth, bandBottom, bandPaint);
        }

        /**
         * 绘制网格线和Y轴数值标签
         */
        public final void drawGrid(Canvas canvas, int chartWidth, int chartHeight, int yMin, int yMax, int yRange) {
            // Six horizontal lines (i from 0 to 5) split the plot into five equal bands; their
            // labels step down from yMax by 160 / 5 = 32, reading 200, 168, 136, 104, 72 and 40.
            int yLines = 5;
            for (int i = 0; i <= yLines; i++) {
                int y = paddingTop + (i * chartHeight / yLines);
                Path linePath = new Path();
                linePath.moveTo(paddingLeft, y);
                linePath.lineTo(paddingLeft + chartWidth, y);
                canvas.drawPath(linePath, gridPaint);

                int val = yMax - (i * yRange / yLines);
                // Labels sit at x 5 in the left margin, with the baseline 6 px below each line so
                // the text sits about centred on it.
                canvas.drawText(String.valueOf(val), 5, y + 6, labelPaint);
            }

            // X轴网格线
            int xLines = 5;
            for (int i = 0; i <= xLines; i++) {
                int x = paddingLeft + (i * chartWidth / xLines);
                Path linePath = new Path();
                linePath.moveTo(x, paddingTop);
                linePath.lineTo(x, paddingTop + chartHeight);
                canvas.drawPath(linePath, gridPaint);
            }
        }

        /**
         * 绘制空状态提示文字
         */
        public final void drawEmptyState(Canvas canvas) {
            // labelPaint is shared with the axis labels, so its colour and size are set back to
            // 0xFF999999 and 18 after the placeholder is drawn.
            labelPaint.setColor(0xFFCCCCCC);
            labelPaint.setTextSize(24f);
            String emptyText = "暂无数据";
            // The text is placed near the middle by starting 48 px left of centre.
            canvas.drawText(emptyText, bounds.width() / 2 - 48, bounds.height() / 2, labelPaint);
            labelPaint.setColor(0xFF999999);
            labelPaint.setTextSize(18f);
        }
    }
}
