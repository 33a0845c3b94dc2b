/*
 * Shows the caller's challenges of one type as a paged list. The type comes from getActiveType, so
 * subclasses reuse the whole flow. Pull-to-refresh restarts at page 1 and load-more asks for the
 * next page; both go through getActiveList. Its success handler merges each page into activeItems
 * and decides whether more pages remain. lazyLoad issues the first request, not view creation.
 */
package com.weltario.pedometer.frag.action;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.weltario.baselib.frag.AbsFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.active.route.RouteActiveDetailActivity;
import com.weltario.pedometer.adpt.active.ActiveRouteRvAdapter;
import com.weltario.pedometer.adpt.active.MineActiveRvAdapter;
import com.weltario.pedometer.bean.active.ActiveItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The "重走长征" tab of MineActiveActivity: the route challenges of its kind, paged, with the
 * caller's state in each; a tap opens the challenge. The other tabs list other kinds the same way.
 */
public class MineRouteActiveFragment extends AbsFragment {
    @BindView(R.id.frag_mine_active_list_srl)
    SmartRefreshLayout rslActive;
    @BindView(R.id.frag_mine_active_list_rv_history)
    RecyclerView rvActive;
    @BindView(R.id.frag_mine_active_list_list_rlNo)
    RelativeLayout rvNo;

    private MineActiveRvAdapter mineActiveRvAdapter;
    private final List<ActiveItem> activeItems = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It advances only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * Both the size of each request and the test for a full page.
     */
    private final int pageSize = 10;

    /**
     * The kind of challenge the tab lists (the challenge's type): 1 重走长征.
     */
    protected int getActiveType() {
        // The distance tab overrides this with 2 and the route tab with 3. The value goes straight
        // to getActiveListByType.
        return 1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rslActive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        rslActive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActiveList();
            }
        });
        rvActive.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mineActiveRvAdapter = new MineActiveRvAdapter(mContext);
        mineActiveRvAdapter.setOnItemClickListener(new ActiveRouteRvAdapter.OnItemClickListener<ActiveItem>() {
            @Override
            public void onClickItem(ActiveItem item, int position) {
                // The detail screen takes the challenge id as a string.
                RouteActiveDetailActivity.startActivity(mContext, String.valueOf(item.activeId));
            }
        });
        rvActive.setAdapter(mineActiveRvAdapter);
        // Hands the adapter the list while it is still empty. Each later page is passed in again
        // the same way.
        mineActiveRvAdapter.setChangedData(activeItems);
    }

    @Override
    protected void lazyLoad() {
        // once, when the tab is first shown
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        // Set before the request so that another visibility callback during loading does not start
        // a second one.
        isLoad = true;
        refreshData();
    }

    private void refreshData() {
        pageNum = 1;
        // Turned back on because a short last page switches load-more off.
        rslActive.setEnableLoadMore(true);
        getActiveList();
    }

    private void getActiveList() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getActiveListByType(getActiveType(), pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<ActiveItem>>() {
                    @Override
                    public void accept(ArrayList<ActiveItem> items) throws Exception {
                        // Both finish calls are made because this one handler serves refresh and
                        // load-more alike.
                        rslActive.finishRefresh();
                        rslActive.finishLoadMore();
                        // Page 1 replaces the list, so a refresh drops the old rows; later pages
                        // append.
                        if (pageNum == 1) {
                            activeItems.clear();
                        }
                        // a short page is the last one
                        if (items.size() == pageSize) {
                            pageNum++;
                        } else {
                            rslActive.setEnableLoadMore(false);
                        }
                        activeItems.addAll(items);
                        // Visibility depends on the whole list, not on the page, so an empty later
                        // page keeps the earlier rows on screen.
                        rvNo.setVisibility(activeItems.isEmpty() ? View.VISIBLE : View.GONE);
                        rvActive.setVisibility(activeItems.isEmpty() ? View.GONE : View.VISIBLE);
                        mineActiveRvAdapter.setChangedData(activeItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure pageNum and the list are kept, so the next try asks for the
                        // same page.
                        rslActive.finishRefresh();
                        rslActive.finishLoadMore();
                        CustomerToast.showError(mContext, throwable);
                    }
                }));
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine_active_list;
    }
}
