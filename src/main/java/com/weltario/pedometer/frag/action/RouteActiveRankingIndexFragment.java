/*
 * Shows a short ranking preview for one activity: up to five rows from the same ranking endpoint,
 * with no refresh or load-more controls. initData reads "activeId" and "type" from the arguments
 * and sets up the list and adapter. lazyLoad fetches once when the fragment is initialised and
 * visible, and updateData stores the returned rows in sportRankingItems and toggles the
 * placeholder.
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
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.active.RouteActiveRankingRvAdapter;
import com.weltario.pedometer.bean.active.route.RouteActiveRankingItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RouteActiveRankingIndexFragment extends AbsFragment {


    @BindView(R.id.fragment_route_active_ranking_list_index_rv)
    RecyclerView rvRanking;

    @BindView(R.id.fragment_route_active_ranking_list_index_rlNo)
    RelativeLayout rlNo;

    private String activeId;

    private int type;
    /**
     * Reset to 1 by refreshRankingData before each fetch.
     */
    private int pageNum = 1;
    /**
     * Each request asks for at most five rows.
     */
    private int pageSize = 5;
    /**
     * Rows currently shown; the adapter is handed this same list after each change.
     */
    private List<RouteActiveRankingItem> sportRankingItems = new ArrayList<>();
    private RouteActiveRankingRvAdapter routeActiveRankingRvAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        activeId = getArguments().getString("activeId");
        type = getArguments().getInt("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRanking.setHasFixedSize(true);
        rvRanking.setNestedScrollingEnabled(false);
        rvRanking.setLayoutManager(linearLayoutManager);
        routeActiveRankingRvAdapter = new RouteActiveRankingRvAdapter(mContext, type);
        rvRanking.setAdapter(routeActiveRankingRvAdapter);
        // The list is still empty here, so the adapter starts with no rows until the fetch
        // completes.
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
        // Marked before the request so later visibility changes do not trigger a second fetch.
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
                        // With no refresh layout in this screen, only the dialog is hidden before
                        // the error message is shown.
                        hideLoadDialog();
                        // An APIException's own message field is shown; any other error shows
                        // getMessage().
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
        // A null or empty result keeps the current rows and only updates the placeholder.
        if (datas == null || datas.size() == 0) {
            showEmpty();
            return;
        }
        // The first page replaces any rows already held.
        if (pageNum == 1) {
            sportRankingItems.clear();
        }
        // Advances after every non-empty result regardless of its size; for example, 3 rows on
        // page 1 still move pageNum to 2.
        pageNum += 1;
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
        return R.layout.frag_route_active_ranking_list_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
