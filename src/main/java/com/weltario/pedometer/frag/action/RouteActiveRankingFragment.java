/*
 * Shows a paged, pull-to-refresh ranking list for one activity, identified by the "activeId" and
 * "type" arguments. initData wires the refresh layout and adapter, and lazyLoad fetches the first
 * page once the fragment is both initialised and visible. Every request goes through
 * getRankingList, whose success path, updateData, merges the page into sportRankingItems, advances
 * pageNum and switches load-more on or off. refreshRankingData resets pageNum to 1 so the next
 * result replaces the rows instead of extending them.
 */
package com.weltario.pedometer.frag.action;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.frag.AbsFragment;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.active.RouteActiveRankingRvAdapter;
import com.weltario.pedometer.bean.active.route.RouteActiveRankingItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RouteActiveRankingFragment extends AbsFragment {


    @BindView(R.id.fragment_route_active_ranking_list_srl)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.fragment_route_active_ranking_list_rv)
    RecyclerView rvRanking;

    @BindView(R.id.fragment_route_active_ranking_list_rlNo)
    RelativeLayout rlNo;

    private String activeId;

    private int type;
    /**
     * One-based page index sent with the next request; it advances only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * A result shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * All rows loaded so far across pages; the adapter is given this same list after every change.
     */
    private List<RouteActiveRankingItem> sportRankingItems = new ArrayList<>();
    private RouteActiveRankingRvAdapter routeActiveRankingRvAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        activeId = getArguments().getString("activeId");
        type = getArguments().getInt("type");
        mSrlView.setEnableRefresh(true); // 是否允许下拉刷新
        mSrlView.setEnableLoadMore(true); // 是否允许上拉加载更多
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshRankingData();
                // Turned back on because an earlier short page may have switched load-more off.
                mSrlView.setEnableLoadMore(true);
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRankingList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRanking.setHasFixedSize(true);
        rvRanking.setNestedScrollingEnabled(false);
        rvRanking.setLayoutManager(linearLayoutManager);
        // The adapter receives the ranking type so it can render rows for that type.
        routeActiveRankingRvAdapter = new RouteActiveRankingRvAdapter(mContext, type);
        rvRanking.setAdapter(routeActiveRankingRvAdapter);
        // The list is still empty here, so the adapter starts with no rows until the first page
        // arrives.
        routeActiveRankingRvAdapter.setChangedData(sportRankingItems);
    }


    @OnClick({})
    public void onClickedView(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (isLoad) {
            return;
        }
        // Marked before the request so later visibility changes do not start another first-page
        // fetch.
        isLoad = true;
        refreshRankingData();
    }

    /**
     * 刷新活动排名数据
     */
    private void refreshRankingData() {
        pageNum = 1;
        getRankingList();
    }

    /**
     * 获取活动排名数据列表
     */
    private void getRankingList() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getActiveRouteRankingList(pageNum, pageSize, activeId, String.valueOf(type))
                .subscribe(new Consumer<ArrayList<RouteActiveRankingItem>>() {


                    @Override
                    public void accept(ArrayList<RouteActiveRankingItem> sportActiveRankingItems) throws Exception {
                        updateData(sportActiveRankingItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both finish calls are made because the failed request may have come from
                        // either the refresh or the load-more gesture; pageNum is left unchanged,
                        // so a retry asks for the same page.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // An APIException carries its own message field, shown as-is; any other
                        // error shows getMessage().
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * 刷新数据
     *
     * @param datas 该次获取数据
     */
    private void updateData(ArrayList<RouteActiveRankingItem> datas) {
        hideLoadDialog();
        mSrlView.finishRefresh();
        mSrlView.finishLoadMore();
        // A null or empty result leaves the current rows untouched and only updates which of list
        // or placeholder is visible.
        if (datas == null || datas.size() == 0) {
            showEmpty();
            return;
        }
        // Page 1 means a refresh, so previous rows are dropped before the new ones are added.
        if (pageNum == 1) {
            sportRankingItems.clear();
        }
        // Example with pageSize 10: page 1 returning 10 rows sets pageNum to 2 and keeps load-more
        // on; page 2 returning 4 rows leaves pageNum at 2, turns load-more off, and the list then
        // holds 14 rows.
        if (datas.size() == pageSize) {
            pageNum += 1;
            mSrlView.setEnableLoadMore(true);
        } else {
            mSrlView.setEnableLoadMore(false);
        }
        sportRankingItems.addAll(datas);
        routeActiveRankingRvAdapter.setChangedData(sportRankingItems);
        showEmpty();
    }

    /**
     * The placeholder shows exactly when no rows are held, and the list shows otherwise.
     */
    private void showEmpty() {
        rlNo.setVisibility(sportRankingItems.size() > 0 ? View.GONE : View.VISIBLE);
        rvRanking.setVisibility(sportRankingItems.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_route_active_ranking_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
