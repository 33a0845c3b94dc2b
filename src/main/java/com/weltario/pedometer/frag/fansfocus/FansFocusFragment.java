/*
 * Runs one paged list of follow records for a subclass. The subclass supplies the request through
 * getList and the direction through isFans. Refresh and load-more both call loadList, which owns
 * the paging state: refresh resets pageNum to 1, a failure keeps it, and a full page advances it.
 * The same isFans answer picks which side of a record the inner adapter draws and whose profile a
 * tap opens, so the row shown and the profile opened come from the same side.
 */
package com.weltario.pedometer.frag.fansfocus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.frag.AbsFragment;
import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.user.RRUserInfoActivity;
import com.weltario.pedometer.adpt.RVAbstractAdapter;
import com.weltario.pedometer.bean.UserFocusRecord;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of follow records, with pull-to-refresh and load-more, loaded the first time the
 * page is shown. A fans list shows who follows (the record's from side), a follows list who is
 * followed (the to side); a tap opens that user's profile.
 */
public abstract class FansFocusFragment extends AbsFragment {

    private SmartRefreshLayout mSrlView;
    private RecyclerView rvUsers;
    private View rlNo;

    /**
     * The next page to ask for, starting at 1.
     */
    private int pageNum = 1;
    /**
     * 20 records per page. A page of exactly this size means more may follow.
     */
    private final int pageSize = 20;
    /**
     * Every loaded page, in order. The adapter gets this same list at setup and again after each
     * page.
     */
    private final List<UserFocusRecord> records = new ArrayList<>();
    private FansFocusRvAdapter adapter;

    /** One page of the list, from pageNum 1. */
    protected abstract Observable<ArrayList<UserFocusRecord>> getList(int pageNum, int pageSize);

    /** True for a list of fans, false for a list of follows. */
    protected abstract boolean isFans();

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_fans_focus_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are found by hand here, not bound by annotation.
        mSrlView = mRootView.findViewById(R.id.frag_fans_focus_list_srl);
        rvUsers = mRootView.findViewById(R.id.frag_fans_focus_list_rv);
        rlNo = mRootView.findViewById(R.id.frag_fans_focus_list_rlNo);
        mSrlView.setEnableRefresh(true);
        mSrlView.setEnableLoadMore(true);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Turned back on because a short page disables it.
                mSrlView.setEnableLoadMore(true);
                loadList();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList();
            }
        });
        rvUsers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FansFocusRvAdapter(mContext, isFans());
        // The adapter starts with the still-empty list, so nothing shows until the first page
        // arrives.
        adapter.setList(records);
        adapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<UserFocusRecord>() {
            @Override
            public void onItemClick(UserFocusRecord record, int position) {
                // A fans list opens the follower (fromUserId) and a follows list opens the
                // followed user (toUserId). The id is passed as a string.
                RRUserInfoActivity.startActivity(mContext,
                        String.valueOf(isFans() ? record.fromUserId : record.toUserId));
            }
        });
        rvUsers.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        isLoad = true;
        // Only this first load shows the dialog; refresh and load-more use the layout's own
        // indicators. Both outcome handlers hide the dialog.
        showLoadDialog();
        loadList();
    }

    private void loadList() {
        // getList builds the request from pageNum as it stands when loadList runs.
        mSubscriptions.add(getList(pageNum, pageSize).subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
            @Override
            public void accept(ArrayList<UserFocusRecord> page) throws Exception {
                hideLoadDialog();
                mSrlView.finishRefresh();
                mSrlView.finishLoadMore();
                // The list is cleared only when the answer is for page 1, that is, the first load
                // or a refresh.
                if (pageNum == 1) {
                    records.clear();
                }
                records.addAll(page);
                // A page of 20 records moves pageNum from 1 to 2. A page of 13 leaves pageNum as
                // it is and turns load-more off.
                if (page.size() == pageSize) {
                    pageNum += 1;
                } else {
                    mSrlView.setEnableLoadMore(false);
                }
                // The whole list goes to the adapter each time, not just the new page.
                adapter.refreshData(records);
                rlNo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                hideLoadDialog();
                mSrlView.finishRefresh();
                mSrlView.finishLoadMore();
                // Also set on failure, so a first load that fails shows the empty view instead of
                // a blank list. Rows loaded earlier stay.
                rlNo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                CustomerToast.showError(mContext, e);
            }
        }));
    }

    /** A user of a follow record: avatar and nickname. */
    static class FansFocusRvAdapter extends RVAbstractAdapter<UserFocusRecord> {
        /**
         * Fixed at construction from isFans. It decides for every row whether the from side or the
         * to side is drawn.
         */
        private final boolean fans;

        FansFocusRvAdapter(Context context, boolean fans) {
            super(context);
            this.fans = fans;
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_fans_focus;
        }

        @Override
        protected void bindData(ViewHolder holder, UserFocusRecord record, int position) {
            // A missing avatar shows the default head at once. A present one shows the default
            // head while loading and if loading fails.
            String headImg = fans ? record.fromHeadImg : record.toHeadImg;
            ImageView civHead = holder.getView(R.id.item_fans_focus_civ_head);
            if (!TextUtils.isEmpty(headImg)) {
                CommonImageLoader.getInstance().load(headImg).error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head).into(civHead);
            } else {
                civHead.setImageResource(R.mipmap.icon_defaut_head);
            }
            ((TextView) holder.getView(R.id.item_fans_focus_tv_name)).setText(fans ? record.fromName : record.toName);
        }
    }
}
