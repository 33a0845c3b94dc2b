/*
 * Shows a vertical list of sport routes fetched from the server, with pull-to-refresh and a
 * placeholder view when there is nothing to show. initView wires the refresh layout, RecyclerView
 * and adapter to the shared activeRouteItems list, and initData starts the first fetch through
 * refreshData. getActiveKMList subscribes to the route request. On success it merges the result
 * into activeRouteItems, switches between list and placeholder, and pushes the list to the
 * adapter; on failure it shows a toast. Tapping a route opens RunRouteActivity with that route's
 * roadId, but only for a logged-in user.
 */
package com.weltario.pedometer.act.active.nroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.active.ActiveRouteRvAdapter;
import com.weltario.pedometer.bean.SportRouteItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.recy.GridItemDecoration;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreRouteListActivity extends AbsActivity {
    @BindView(R.id.act_mine_active_list_srl)
    SmartRefreshLayout rslActive;
    @BindView(R.id.act_mine_active_list_rv_history)
    RecyclerView rvActive;
    @BindView(R.id.act_mine_active_list_list_rlNo)
    RelativeLayout rvNo;

    private ActiveRouteRvAdapter activeRouteRvAdapter;
    /**
     * The single list this activity owns and hands to the adapter; a first-page result clears it,
     * and any other result appends to it.
     */
    private List<SportRouteItem> activeRouteItems = new ArrayList<>();
    /**
     * The next page number; refreshData resets it to 1 and a success raises it only when a full
     * page arrives.
     */
    private int pageNum = 1;
    /**
     * A response with exactly this many items counts as a full page, so more may follow.
     */
    private int pageSize = 10;

    /**
     * Starts the screen with no extras, since the list needs no input to load.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MoreRouteListActivity.class));
    }

    @OnClick({R.id.act_mine_active_list_tv_back})
    public void onClickedView(View view) {
        // Only the back control is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.act_mine_active_list_tv_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The first load goes through refreshData, so it starts from page 1 like a pull-down.
        refreshData();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_more_n_route_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        rslActive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down resets to page 1, so the fetched items replace the old ones instead
                // of being appended.
                refreshData();
            }
        });
        rslActive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more gesture only closes the footer; no request is made from this
                // listener.
                rslActive.finishLoadMore();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvActive.setLayoutManager(manager);
        // A span count of 1 matches the single-column linear layout, and bg_rractive_line supplies
        // the divider drawable.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rractive_line));
        rvActive.addItemDecoration(gridItemDecoration);
        activeRouteRvAdapter = new ActiveRouteRvAdapter(mContext);
        activeRouteRvAdapter.setOnItemClickListener(new ActiveRouteRvAdapter.OnItemClickListener<SportRouteItem>() {
            @Override
            public void onClickItem(SportRouteItem item, int position) {
                // A tap from a logged-out user is ignored and no route screen opens.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RunRouteActivity.startActivity(mContext, String.valueOf(item.roadId));
            }
        });
        rvActive.setAdapter(activeRouteRvAdapter);
        // The adapter starts with the still-empty shared list; each successful fetch fills that
        // same list and calls setChangedData again.
        activeRouteRvAdapter.setChangedData(activeRouteItems);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void refreshData() {
        // Resetting pageNum makes the next successful response clear activeRouteItems before
        // adding to it.
        pageNum = 1;
        getActiveKMList();
    }

    private void loadMoreHistoryData() {
        getActiveKMList();
    }


    private void getActiveKMList() {
        // The request takes no page arguments; the subscription is kept in mSubscriptions from the
        // base activity.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRRouteList()
                .subscribe(new Consumer<ArrayList<SportRouteItem>>() {
                               @Override
                               public void accept(ArrayList<SportRouteItem> sportRouteItems) throws Exception {
                                   // Both the refresh and load-more indicators are closed,
                                   // whichever gesture started the fetch.
                                   hideLoadDialog();
                                   rslActive.finishRefresh();
                                   rslActive.finishLoadMore();
                                   // An empty response turns off load-more and shows the
                                   // placeholder, then returns before activeRouteItems is cleared
                                   // or changed.
                                   if (sportRouteItems == null || sportRouteItems.size() == 0) {
                                       rslActive.setEnableLoadMore(false);
                                       rvNo.setVisibility(sportRouteItems.size() > 0 ? View.GONE : View.VISIBLE);
                                       rvActive.setVisibility(sportRouteItems.size() > 0 ? View.VISIBLE : View.GONE);
                                       return;
                                   }
                                   // Only a first-page result replaces the list; any other page is
                                   // appended.
                                   if (pageNum == 1) {
                                       activeRouteItems.clear();
                                   }
                                   // With pageSize 10, a response of 10 items moves pageNum from 1
                                   // to 2, while a response of 7 items turns load-more off.
                                   if (sportRouteItems.size() == pageSize) {
                                       pageNum++;
                                   } else {
                                       rslActive.setEnableLoadMore(false);
                                   }
                                   activeRouteItems.addAll(sportRouteItems);
                                   // Visibility follows the merged list rather than this response
                                   // alone, so earlier pages keep the list showing.
                                   rvNo.setVisibility(activeRouteItems.size() > 0 ? View.GONE : View.VISIBLE);
                                   rvActive.setVisibility(activeRouteItems.size() > 0 ? View.VISIBLE : View.GONE);
                                   activeRouteRvAdapter.setChangedData(activeRouteItems);
                               }

                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   hideLoadDialog();
                                   rslActive.finishRefresh();
                                   rslActive.finishLoadMore();
                                   // API errors carry their own message field; any other throwable
                                   // falls back to getMessage().
                                   if (throwable instanceof RRRetrofitUtil.APIException) {
                                       CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                                   } else {
                                       CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                   }
                               }
                           }
                )
        );
    }


}
