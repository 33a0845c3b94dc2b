/*
 * Builds a read-only diet report screen from stored meal records. Once the layout is bound,
 * initData fetches the DietRecordDao instance and fills four sections. These are today's total
 * with a colored intake status, the seven-day average and peak plus the all-time record count,
 * each meal type's share of calories as bar widths and percentages, and a text suggestion. Today's
 * status and the suggestion both rank calories against DAILY_CALORIE_GOAL, using classifyIntake or
 * its 0.8 and 1.2 ratio cut-offs. Each section queries the DAO on its own and shares only the
 * dietRepository field, which must be set before any of them runs.
 */
package com.weltario.pedometer.act.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsMActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.db.bean.DietRecord;
import com.weltario.pedometer.util.RRStatusBarUtil;

import dao.DietRecordDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 饮食报告页面
 */
public class DietReportActivity extends AbsMActivity {
    /** 每日热量参考值（kcal），用于判定摄入状态 */
    public static final int DAILY_CALORIE_GOAL = 2000;
    @BindView(R.id.diet_report_iv_back) public ImageView ivBack;
    @BindView(R.id.diet_report_view_status_color) public View viewStatusColor;
    @BindView(R.id.diet_report_tv_total) public TextView tvTotal;
    @BindView(R.id.diet_report_tv_status) public TextView tvStatus;
    @BindView(R.id.diet_report_tv_7d_avg) public TextView tv7dAvg;
    @BindView(R.id.diet_report_tv_7d_high) public TextView tv7dHigh;
    @BindView(R.id.diet_report_tv_total_records) public TextView tvTotalRecords;
    // ===== 餐食占比进度条与百分比 =====
    @BindView(R.id.diet_report_v_breakfast) public View vBreakfast;
    @BindView(R.id.diet_report_v_lunch) public View vLunch;
    @BindView(R.id.diet_report_v_dinner) public View vDinner;
    @BindView(R.id.diet_report_v_snack) public View vSnack;
    @BindView(R.id.diet_report_tv_breakfast) public TextView tvBreakfast;
    @BindView(R.id.diet_report_tv_lunch) public TextView tvLunch;
    @BindView(R.id.diet_report_tv_dinner) public TextView tvDinner;
    @BindView(R.id.diet_report_tv_snack) public TextView tvSnack;
    @BindView(R.id.diet_report_tv_suggestion) public TextView tvSuggestion;

    // ===== 数据访问 =====
    public DietRecordDao dietRepository;

    // =========================================================================
    //  界面初始化
    // =========================================================================

    @Override
    public int getLayoutId() {
        return R.layout.act_diet_report;
    }

    @Override
    public void initView() {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        // The DAO is fetched before the four show calls because each of them reads dietRepository,
        // and moving this line after them would leave it null. The calls don't depend on each
        // other, so their order only sets the order of the queries.
        dietRepository = DietRecordDao.getInstance(this);
        showTodayTotal();
        show7DayStats();
        showMealProportions();
        showSuggestion();
    }

    // =========================================================================
    //  今日摄入总量 & 状态判定
    // =========================================================================

    /** 显示今日摄入总量与状态（正常/偏低/偏高/过高） */
    public final void showTodayTotal() {
        // Daily totals are looked up by this yyyy-MM-dd string, the same pattern every query in
        // this class passes to the DAO.
        String todayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        double todayCalories = dietRepository.getTotalCaloriesByDate(todayKey);
        // Only a positive total counts as having a record; a sum of 0 or below takes the
        // placeholder branch. For example, 1800 kcal shows "1800" and classifies as 正常, since 1800
        // / 2000 = 0.9.
        if (todayCalories > 0) {
                // The cast drops the fraction, so 1850.7 kcal shows as 1850.
                tvTotal.setText(String.valueOf((int) todayCalories));
            String status = classifyIntake(todayCalories);
            tvStatus.setText(status);
            // 根据状态设置状态颜色和文字样式
            setStatusColor(viewStatusColor, status);
            setStatusTextStyle(tvStatus, status);
        } else {
            // The label and the color bar both get the same light grey, so the placeholder state
            // uses none of the four status colors.
            tvTotal.setText("--");
            tvStatus.setText("无记录");
            tvStatus.setTextColor(Color.WHITE);
            tvStatus.setBackgroundColor(0xFFE0E0E0);
            viewStatusColor.setBackgroundColor(0xFFE0E0E0);
        }
    }

    // =========================================================================
    //  7 天统计 & 总记录数
    // =========================================================================

    /** 显示最近 7 天平均摄入、最高摄入、历史总记录条数 */
    public final void show7DayStats() {
        // endDate is today and startDate is six days earlier, a seven-day window that includes
        // today. Afterwards calendar stays at startDate, and the day loop below starts from there.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());
        List<DietRecord> records = dietRepository.getRecordsBetween(startDate, endDate);
        // The range query only decides whether the window has any data; its list is never summed.
        // When it is empty, the average and high views keep whatever text the layout gave them.
        if (!records.isEmpty()) {
            double totalAvg = 0, totalHigh = 0;
            int days = 0;
            // Each pass moves calendar forward one day, so the seven passes cover startDate
            // through today.
            for (int i = 0; i < 7; i++) {
                // The average is taken per day with intake, not per record. Three records of 500,
                // 700 and 900 on one day give 2100 for that day.
                double dayTotal = dietRepository.getTotalCaloriesByDate(sdf.format(calendar.getTime()));
                if (dayTotal > 0) { totalAvg += dayTotal; days++; }
                // The high starts at 0, so it is the largest daily total; a day at or below 0
                // never raises it.
                if (dayTotal > totalHigh) totalHigh = dayTotal;
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Only days with intake count toward the divisor. Totals of 1800, 2100 and 2400 on
            // three days give 6300 / 3 = 2100, not 6300 / 7. Math.max keeps the divisor at 1 when
            // the window has records but every daily total is 0, which shows 0.
            tv7dAvg.setText(String.valueOf((int) (totalAvg / Math.max(1, days))));
            tv7dHigh.setText(String.valueOf((int) totalHigh));
        }
        // 历史总记录条数
        List<DietRecord> allRecords = dietRepository.getAllRecords();
        // The all-time count is shown whether or not the seven-day window had data.
        tvTotalRecords.setText(String.valueOf(allRecords.size()));
    }

    // =========================================================================
    //  餐食类型占比分析
    // =========================================================================

    /** 统计各餐食类型的热量占比，以进度条宽度 + 百分比文字展示 */
    public final void showMealProportions() {
        // This reads every stored record, not just the seven-day window, so the shares describe
        // the whole history.
        List<DietRecord> allRecords = dietRepository.getAllRecords();
        if (allRecords.isEmpty()) return;
        // 将热量按餐食类型分桶求和
        double breakfast = 0, lunch = 0, dinner = 0, snack = 0;
        for (DietRecord r : allRecords) {
            // A record whose meal type matches none of the four labels is skipped and left out of
            // the total, so the shares are split among the known meal types only.
            String meal = r.getMealType();
            if ("早餐".equals(meal)) breakfast += r.getCalories();
            else if ("午餐".equals(meal)) lunch += r.getCalories();
            else if ("晚餐".equals(meal)) dinner += r.getCalories();
            else if ("加餐".equals(meal)) snack += r.getCalories();
        }
        double total = breakfast + lunch + dinner + snack;
        // A total of 0 (records exist but the known types add up to 0 kcal) returns before
        // dividing, and bars and labels stay as laid out.
        if (total == 0) return;
        // 转为百分比
        int bp = (int) (breakfast / total * 100);
        int lp = (int) (lunch / total * 100);
        int dp = (int) (dinner / total * 100);
        int sp = (int) (snack / total * 100);
        // 设置进度条宽度（进度条宽度 = 屏幕宽度 * 70% * 占比）
        setMealBarWidth(vBreakfast, bp);
        setMealBarWidth(vLunch, lp);
        setMealBarWidth(vDinner, dp);
        setMealBarWidth(vSnack, sp);
        // 显示百分比标签
        tvBreakfast.setText(bp + "%");
        tvLunch.setText(lp + "%");
        tvDinner.setText(dp + "%");
        tvSnack.setText(sp + "%");
    }

    // =========================================================================
    //  智能建议生成
    // =========================================================================

    /** 根据今日热量 + 近 7 天平均热量生成个性化饮食建议 */
    public final void showSuggestion() {
        // Today's total is read again instead of being taken from showTodayTotal, so this method
        // can run by itself.
        String todayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        double todayCalories = dietRepository.getTotalCaloriesByDate(todayKey);
        // 查询近 7 天
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDate = sdf.format(calendar.getTime());
        List<DietRecord> records = dietRepository.getRecordsBetween(startDate, endDate);
        // The empty-data message appears only when today has no calories and the window has no
        // records. If either has data, the sentences are built below.
        if (todayCalories == 0 && records.isEmpty()) {
            tvSuggestion.setText("您还没有记录饮食数据，建议您开始记录每日饮食，了解自己的热量摄入情况。");
            return;
        }
        StringBuilder suggestion = new StringBuilder();
        // 根据今日摄入状态给出建议
        if (todayCalories > 0) {
            String status = classifyIntake(todayCalories);
            if ("正常".equals(status)) {
                suggestion.append("今日热量摄入在正常范围内，继续保持健康的饮食习惯。");
            } else if ("偏低".equals(status)) {
                suggestion.append("今日热量摄入偏低，请注意保证营养均衡，适当增加食物摄入。");
            } else if ("偏高".equals(status)) {
                suggestion.append("今日热量摄入偏高，建议适当减少高热量食物，增加运动量。");
            } else {
                suggestion.append("今日热量摄入过高，请减少油炸食品和甜品的摄入，控制饮食量。");
            }
        }
        // 基于近 7 天平均热量给出进一步建议
        if (!records.isEmpty()) {
            // A blank line separates the 7-day part from today's sentence.
            if (suggestion.length() > 0) suggestion.append("\n\n");
            // This uses the same per-day averaging as show7DayStats. calendar is still at
            // startDate from above, and only days with a positive total are counted.
            double avg = 0;
            int days = 0;
            for (int i = 0; i < 7; i++) {
                double dayTotal = dietRepository.getTotalCaloriesByDate(sdf.format(calendar.getTime()));
                if (dayTotal > 0) { avg += dayTotal; days++; }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            avg = avg / Math.max(1, days);
            // The seven-day average uses the same 0.8 and 1.2 ratios as classifyIntake but has
            // only three levels: anything above 1.2 gets the 偏高 sentence, and there is no 过高 case.
            // For example, an average of 2600 gives 1.3, which takes the last branch.
            double av = avg / DAILY_CALORIE_GOAL;
            if (av < 0.8) {
                suggestion.append("近7天平均热量摄入偏低，建议规律进餐，保证每日营养需求。");
            } else if (av <= 1.2) {
                suggestion.append("近7天平均热量摄入正常，继续保持当前的饮食节奏。");
            } else {
                suggestion.append("近7天平均热量摄入偏高，建议调整饮食结构，增加蔬菜水果的比例。");
            }
        }
        // If today is 0 but the window has records, only the seven-day sentence appears, without
        // the leading blank line.
        tvSuggestion.setText(suggestion.toString());
    }

    // =========================================================================
    //  工具方法
    // =========================================================================

    /**
     * 根据热量值判定摄入状态等级。
     * 划分标准（相对于 DAILY_CALORIE_GOAL=2000 kcal）：
     *   < 1600 → 偏低    1600~2400 → 正常    2400~3000 → 偏高    > 3000 → 过高
     * @param calories 当日热量总摄入（kcal）
     * @return 状态文字："过高"/"偏高"/"正常"/"偏低"
     */
    public final String classifyIntake(double calories) {
        // With the goal at 2000, 1500 gives 0.75 and returns 偏低, and exactly 2400 gives 1.2 and
        // returns 正常. Exactly 3000 gives 1.5 and returns 偏高, because both upper bounds are
        // inclusive. 3001 returns 过高.
        double r = calories / DAILY_CALORIE_GOAL;
        if (r < 0.8) return "偏低";
        if (r <= 1.2) return "正常";
        if (r <= 1.5) return "偏高";
        return "过高";
    }

    /** 根据状态字符串设置状态颜色 View 的背景色 */
    public final void setStatusColor(View view, String status) {
        int color;
        // The four colors match those in setStatusTextStyle, so a status's bar and label agree.
        // The grey default covers any other string; classifyIntake only returns these four.
        switch (status) {
            case "正常": color = Color.parseColor("#3AB53C"); break;
            case "偏低": color = Color.parseColor("#1D89E4"); break;
            case "偏高": color = Color.parseColor("#FFB800"); break;
            case "过高": color = Color.parseColor("#FF5656"); break;
            default:     color = Color.parseColor("#999999"); break;
        }
        view.setBackgroundColor(color);
    }

    /** 根据状态字符串设置文字标签的背景色与白色文字 */
    public final void setStatusTextStyle(TextView tv, String status) {
        int color;
        // This is the same status-to-color table as setStatusColor. A change to one must be copied
        // to the other or the bar and label will differ.
        switch (status) {
            case "正常": color = Color.parseColor("#3AB53C"); break;
            case "偏低": color = Color.parseColor("#1D89E4"); break;
            case "偏高": color = Color.parseColor("#FFB800"); break;
            case "过高": color = Color.parseColor("#FF5656"); break;
            default:     color = Color.parseColor("#999999"); break;
        }
        tv.setBackgroundColor(color);
        tv.setTextColor(Color.WHITE);
    }

    /**
     * 动态设置餐食比例条的宽度。
     * 进度条是一个带背景色的 View，通过改变 width 的像素值实现百分比效果。
     * 逻辑：先设置 width=MATCH_PARENT 并设置背景色，
     *       然后按屏幕宽度 * 70% * percent/100 计算像素宽度。
     * @param view 进度条 View
     * @param percent 占比百分比 (0-100)
     */
    public final void setMealBarWidth(View view, int percent) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#1D89E4"));
        // 进度条最大宽度为屏幕宽度的 70%
        view.getLayoutParams().width = (int) (view.getResources().getDisplayMetrics().widthPixels * 0.7 * percent / 100.0);
    }

    @OnClick({R.id.diet_report_iv_back})
    public void onClick(View view) {
        // The id check is kept even though the generated binding attaches onClick only to the back
        // icon.
        if (view.getId() == R.id.diet_report_iv_back) {
            finish();
        }
    }

    public static void startActivity(Context context) {
        // The helper puts no extras in the intent; the screen takes all its data from the DAO.
        Intent intent = new Intent(context, DietReportActivity.class);
        context.startActivity(intent);
    }
}
