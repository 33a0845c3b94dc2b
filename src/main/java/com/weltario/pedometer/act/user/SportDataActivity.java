/*
 * Loads the user's monthly step records from the server and flattens them into a single list of
 * days for a RecyclerView. Each day item carries its month's label and distance and is tagged
 * first, middle or last within that month. The adapter reads the tag to show the month heading
 * only on a month's first day and to hide the divider after its last day. The empty-state view
 * shows whenever the list has no items after a load or a failure.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.act.AbsActivity;

import com.daivd.chart.entity.StepRecordInfo;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.RVAbstractAdapter;
import com.weltario.pedometer.bean.MonthStepRecordInfo;
import com.weltario.pedometer.bean.StatisticalHistoryItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The step history: every day with steps, the latest first, under its month with the month's
 * distance.
 */
public class SportDataActivity extends AbsActivity {

    /**
     * The adapter receives this same list through setList, and each load refills it in place.
     */
    private final ArrayList<StatisticalHistoryItem> items = new ArrayList<>();
    private HistoryRvAdapter adapter;
    /**
     * Empty-state view, visible only while items is empty.
     */
    private View tvNo;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SportDataActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_sport_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        tvNo = findViewById(R.id.act_sport_data_tv_no);
        findViewById(R.id.act_sport_data_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvHistory = findViewById(R.id.act_sport_data_rv);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryRvAdapter(mContext);
        adapter.setList(items);
        rvHistory.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        // Months and days keep the order the server sends; nothing here sorts them.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getCustomerMonthStep().subscribe(new Consumer<ArrayList<MonthStepRecordInfo>>() {
            @Override
            public void accept(ArrayList<MonthStepRecordInfo> months) throws Exception {
                hideLoadDialog();
                // Cleared first so that a repeated load replaces the list instead of adding to it.
                items.clear();
                for (MonthStepRecordInfo month : months) {
                    for (int i = 0; i < month.customerSteps.size(); i++) {
                        StepRecordInfo day = month.customerSteps.get(i);
                        StatisticalHistoryItem item = new StatisticalHistoryItem();
                        item.yearMonth = month.timeString;
                        item.monthKM = month.kilometre;
                        item.day = day.timeString;
                        item.dayStep = day.stepNumber;
                        item.dayTarget = day.dailyGoal;
                        // Index 0 is FIRST, the last index is LAST and any other is MID, so three
                        // days give FIRST, MID, LAST. A one-day month gets FIRST because that test
                        // comes first, so its heading shows and its divider stays.
                        item.isDayPosition = i == 0 ? StatisticalHistoryItem.FIRST
                                : i == month.customerSteps.size() - 1 ? StatisticalHistoryItem.LAST : StatisticalHistoryItem.MID;
                        items.add(item);
                    }
                }
                adapter.refreshData(items);
                tvNo.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                hideLoadDialog();
                // A failure keeps any items already loaded, so the empty view shows only if
                // nothing was loaded before.
                tvNo.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                CustomerToast.showError(mContext, e);
            }
        }));
    }

    /** A day: its month's heading on the month's first day, the date, and steps against the goal. */
    static class HistoryRvAdapter extends RVAbstractAdapter<StatisticalHistoryItem> {

        HistoryRvAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_sport_data;
        }

        @Override
        protected void bindData(ViewHolder holder, StatisticalHistoryItem item, int position) {
            boolean first = item.isDayPosition == StatisticalHistoryItem.FIRST;
            // Every row gets the month texts, but only a month's first day makes the heading block
            // visible.
            holder.getView(R.id.item_sport_data_ll_month).setVisibility(first ? View.VISIBLE : View.GONE);
            ((TextView) holder.getView(R.id.item_sport_data_tv_month)).setText(item.yearMonth);
            ((TextView) holder.getView(R.id.item_sport_data_tv_monthKM)).setText("共" + item.monthKM + "公里");
            ((TextView) holder.getView(R.id.item_sport_data_tv_day)).setText(item.day);
            TextView tvStep = holder.getView(R.id.item_sport_data_tv_step);
            // 8000 steps against a 6000 goal shows 8000 / 6000步 in the goal-met colour; meeting
            // the goal exactly also counts as met.
            tvStep.setText(item.dayStep + " / " + item.dayTarget + "步");
            tvStep.setTextColor(mContext.getResources().getColor(item.dayStep >= item.dayTarget
                    ? R.color.common_color_10C988 : R.color.common_color_333333));
            // The divider is hidden after a month's last day, so the next month's heading follows
            // directly.
            holder.getView(R.id.item_sport_data_v_line).setVisibility(
                    item.isDayPosition == StatisticalHistoryItem.LAST ? View.GONE : View.VISIBLE);
        }
    }
}
