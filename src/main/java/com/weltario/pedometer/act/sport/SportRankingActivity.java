/*
 * Loads the day's step ranking in pages of 20 into rankingItems and shows them in a
 * pull-to-refresh list; pageNum names the next page to ask for and moves forward only when a page
 * brings rows. Tapping a row likes that user once. likingIds blocks a second request while one is
 * in flight. A success updates the row and, when the liked row is the user's own, the cached user,
 * then posts UPDATE_TODAY_LIKE with the liked id.
 */
package com.weltario.pedometer.act.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.act.AbsActivity;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.SportRankingRvAdapter;
import com.weltario.pedometer.bean.SportRankingItem;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The whole day's step ranking, page by page (pull down to reload, up for more), with likes: a
 * like is given once a day and tells the home tab ("UPDATE_TODAY_LIKE") to reload its top five.
 */
public class SportRankingActivity extends AbsActivity {
    private final int pageSize = 20;
    private final ArrayList<SportRankingItem> rankingItems = new ArrayList<>();
    /**
     * Customer ids with a like request in flight. An id is removed when its request ends either
     * way, so a failed like can be tried again.
     */
    private final HashSet<String> likingIds = new HashSet<>();
    private SportRankingRvAdapter adapter;
    private SmartRefreshLayout srlView;
    private int pageNum = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SportRankingActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_sport_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        findViewById(R.id.act_sport_ranking_tv_back).setOnClickListener(v -> finish());
        srlView = findViewById(R.id.act_sport_ranking_srl);
        srlView.setOnRefreshListener(refreshLayout -> {
            // Pull-down asks for page 1 again; the success handler then clears the list before
            // adding rows.
            pageNum = 1;
            loadRanking();
        });
        // Load-more asks for the current pageNum, the page after the last one that brought rows.
        srlView.setOnLoadMoreListener(refreshLayout -> loadRanking());
        RecyclerView rvRanking = findViewById(R.id.act_sport_ranking_rv);
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SportRankingRvAdapter(this);
        adapter.setOnItemClickListener((bean, position) -> like(bean));
        rvRanking.setAdapter(adapter);
        // The adapter gets the same list that loadRanking fills and passes again after each
        // change.
        adapter.setChangedData(rankingItems);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        loadRanking();
    }

    /** The page pageNum of the day's ranking; the server marks the rows the user liked today. */
    private void loadRanking() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(items -> {
                    hideLoadDialog();
                    // Both are finished because either gesture, or the first load, may have
                    // started this call.
                    srlView.finishRefresh();
                    srlView.finishLoadMore();
                    if (pageNum == 1) {
                        rankingItems.clear();
                    }
                    // An empty page leaves pageNum as it is, so the next load-more asks for that
                    // page again. After pages of 20 and 5 rows pageNum is 3, and an empty page 3
                    // keeps it at 3.
                    if (!items.isEmpty()) {
                        pageNum++;
                    }
                    rankingItems.addAll(items);
                    adapter.setChangedData(rankingItems);
                }, throwable -> {
                    hideLoadDialog();
                    srlView.finishRefresh();
                    srlView.finishLoadMore();
                    CustomerToast.showError(mContext, throwable);
                }));
    }

    private void like(SportRankingItem bean) {
        String customerId = String.valueOf(bean.customerId);
        // Rows already liked, and taps while this user's request is in flight, send nothing, so
        // only unliked rows reach the like call.
        if (bean.isLike == 1 || !likingIds.add(customerId)) {
            return;
        }
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(customerId)
                .subscribe(resp -> {
                    likingIds.remove(customerId);
                    bean.isLike = 1;
                    // The count shown is raised locally instead of reloading the page.
                    bean.likeCount++;
                    adapter.setChangedData(rankingItems);
                    UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                    // When the user likes their own row, the cached todayLikeCount is raised and
                    // saved as well.
                    if (userInfo != null && userInfo.id == bean.customerId) {
                        userInfo.todayLikeCount++;
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                    }
                    RxBus.get().post("UPDATE_TODAY_LIKE", String.valueOf(bean.customerId));
                }, throwable -> {
                    likingIds.remove(customerId);
                    CustomerToast.showError(mContext, throwable);
                }));
    }
}
