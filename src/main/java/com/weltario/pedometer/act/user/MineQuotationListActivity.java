/*
 * Shows the user's own quotations in a paged list with pull-to-refresh and load-more, and lets the
 * user share an entry or toggle its like. refreshData resets to page 1, and getActiveKMList
 * fetches pageSize items per page through RREnpcrypRetrofitWrapper; a full page moves pageNum on,
 * while a short or empty page turns load-more off. Each fetched item is marked liked, so the like
 * button here cancels the like and removes the row. activeItems is the one list that the fetch and
 * like callbacks both change, each change is pushed to the adapter with setChangedData, and rvNo
 * shows whenever the list is empty.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.quotation.MineQuotationRvAdapter;
import com.weltario.pedometer.bean.quotation.Quotation;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.ShareQuotationDialogView;
import com.weltario.pedometer.widget.recy.GridItemDecoration;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MineQuotationListActivity extends AbsActivity {
    @BindView(R.id.act_mine_quotation_list_srl)
    SmartRefreshLayout rslActive;
    @BindView(R.id.act_mine_quotation_list_rv_history)
    RecyclerView rvActive;

    /**
     * 无数据ui
     */
    @BindView(R.id.act_mine_quotation_list_list_rlNo)
    RelativeLayout rvNo;

    private MineQuotationRvAdapter activeRvAdapter;
    /**
     * Cleared only when page 1 returns, appended to by later pages, and edited in place by the
     * like callbacks.
     */
    private List<Quotation> activeItems = new ArrayList<>();

    /**
     * Next page to request; it starts at 1 and moves on only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * A reply of exactly 10 items means another page may follow.
     */
    private int pageSize = 10;

    @OnClick({R.id.act_mine_quotation_list_tv_back})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_mine_quotation_list_tv_back:
                finish();
                break;
        }
    }

    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, MineQuotationListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void initData() {
        // The first load takes the same path as pull-to-refresh.
        refreshData();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_mine_quotation_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // Pulling down starts again from page 1.
        rslActive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Load-more asks for the current pageNum without resetting it.
        rslActive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvActive.setLayoutManager(linearLayoutManager);
        GridItemDecoration decoration = new GridItemDecoration(mContext, 1);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_rractive_line));
        rvActive.addItemDecoration(decoration);
        activeRvAdapter = new MineQuotationRvAdapter(mContext);
        // Both callbacks return at once when CommonBizUtils.isLogin reports no login.
        activeRvAdapter.setOnItemClickListener(new MineQuotationRvAdapter.OnItemClickListener<Quotation>() {
            @Override
            public void onClickShare(final Quotation bean, int p, int position) {
                boolean isLogin = CommonBizUtils.isLogin(mContext);
                if (!isLogin)
                    return;
                // The share dialog gets position, while the like path below uses p as the index
                // into activeItems.
                ShareQuotationDialogView customDrawerPopupView = new ShareQuotationDialogView(mContext, bean, position);
                customDrawerPopupView.setOnClickListener(new ShareQuotationDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                new XPopup.Builder(mContext).asCustom(customDrawerPopupView).show();
            }

            @Override
            public void onClickLikeOrCancel(Quotation bean, int p, int position) {
                boolean isLogin = CommonBizUtils.isLogin(mContext);
                if (!isLogin)
                    return;
                // p must be a valid index into activeItems, because both success callbacks use it
                // directly.
                likeQuotationOrCancel(bean, p);
            }
        });
        rvActive.setAdapter(activeRvAdapter);
        activeRvAdapter.setChangedData(activeItems);

    }

    public void likeQuotationOrCancel(final Quotation bean, final int position) {
        // The loading dialog opens before the request and is hidden in every success and failure
        // callback.
        showLoadDialog();
        if (bean.isLike) {
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().cacelQuotation(bean.id)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {//成功
                            hideLoadDialog();
                            // Removing shifts later rows up: in a list of three, removing index 1
                            // moves the old index 2 to index 1, and the adapter is refreshed
                            // straight after.
                            activeItems.remove(position);
                            activeRvAdapter.setChangedData(activeItems);
                            // Removing the last row brings up the empty view.
                            rvNo.setVisibility(activeItems.size() > 0 ? View.GONE : View.VISIBLE);
                            CustomerToast.showToast(mContext, "取消收藏成功", true);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {//失败
                            hideLoadDialog();
                            CustomerToast.showToast(mContext, "取消收藏失败", false);
                        }
                    }));
        } else {
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().likeQuotation(bean.id)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {//成功
                            hideLoadDialog();
                            // The flag is changed on the same object and stored back at its index
                            // before the adapter is refreshed.
                            bean.isLike = true;
                            activeItems.set(position, bean);
                            activeRvAdapter.setChangedData(activeItems);
                            CustomerToast.showToast(mContext, "收藏成功", true);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {//失败
                            hideLoadDialog();
                            CustomerToast.showToast(mContext, "收藏失败", false);
                        }
                    }));
        }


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
        // Load-more is turned back on because an earlier short or empty page may have turned it
        // off.
        pageNum = 1;
        rslActive.setEnableLoadMore(true);
        getActiveKMList();
    }

    /**
     * Reuses pageNum as the last full page left it.
     */
    private void loadMoreHistoryData() {
        getActiveKMList();
    }

    private void getActiveKMList() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getMineQuotations(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<Quotation>>() {
                    @Override
                    public void accept(ArrayList<Quotation> quotations) throws Exception {//成功
                        hideLoadDialog();
                        // Both are called whichever gesture started the request, so the active
                        // indicator always stops; the failure callback does the same.
                        rslActive.finishRefresh();
                        rslActive.finishLoadMore();
                        // An empty or null page stops load-more. On page 1 it clears the list
                        // first, and the empty view shows only when no items are loaded at all.
                        if (quotations == null || quotations.size() == 0) {
                            if (pageNum == 1) {
                                activeItems.clear();
                                activeRvAdapter.setChangedData(activeItems);
                            }
                            rvNo.setVisibility(activeItems.size() > 0 ? View.GONE : View.VISIBLE);
                            rslActive.setEnableLoadMore(false);
                            return;
                        }
                        // The old rows are dropped only once page 1 has data, so they stay visible
                        // until the reply arrives.
                        if (pageNum == 1) {
                            activeItems.clear();
                        }

                        // With pageSize 10, a reply of 10 items moves pageNum from 1 to 2, and a
                        // reply of 7 turns load-more off and leaves pageNum as it was.
                        if (quotations.size() == pageSize) {
                            pageNum += 1;

                        } else {
                            rslActive.setEnableLoadMore(false);
                        }

                        for (int i = 0; i < quotations.size(); i++) {
                            Quotation quotation = quotations.get(i);
                            // Every row is marked liked, which sends the next tap on its like
                            // button down the cancel path.
                            quotation.isLike = true;
                            activeItems.add(quotation);
                        }

                        rvNo.setVisibility(activeItems.size() > 0 ? View.GONE : View.VISIBLE);
                        activeRvAdapter.setChangedData(activeItems);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {//失败
                        hideLoadDialog();
                        rslActive.finishRefresh();
                        rslActive.finishLoadMore();

                        // An APIException shows its own message field; any other error shows
                        // getMessage(), and the list is left unchanged.
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            RRRetrofitUtil.APIException apiException = (RRRetrofitUtil.APIException) throwable;
                            CustomerToast.showToast(mContext, apiException.message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

}
