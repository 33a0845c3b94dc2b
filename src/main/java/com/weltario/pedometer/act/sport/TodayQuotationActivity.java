/*
 * Loads today's quotations into a list and lets a signed-in user save one or un-save it, and share
 * one through a popup card; opening the saved list also needs sign-in. The whole list is fetched
 * again in initData and on every onRestart, so returning from another screen replaces the local
 * marks with the server's.
 */
package com.weltario.pedometer.act.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.act.AbsActivity;

import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.user.MineQuotationListActivity;
import com.weltario.pedometer.adpt.quotation.QuotationRvAdapter;
import com.weltario.pedometer.bean.quotation.Quotation;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.ShareQuotationDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's quotations: save (like) or un-save each one, share one as a card, and open the saved
 * list. Coming back from the saved list reloads them, so un-saves made there show here.
 */
public class TodayQuotationActivity extends AbsActivity {
    private QuotationRvAdapter quotationRvAdapter;
    /**
     * The adapter holds this list through setChangedData; initData refills it in place.
     */
    private final List<Quotation> quotations = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TodayQuotationActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_today_quotation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        findViewById(R.id.act_today_quotation_tv_back).setOnClickListener(v -> finish());
        // Each of the three actions first checks CommonBizUtils.isLogin and does nothing when it
        // returns false.
        findViewById(R.id.act_today_quotation_tv_mine).setOnClickListener(v -> {
            if (CommonBizUtils.isLogin(mContext)) {
                MineQuotationListActivity.startActivity(mContext);
            }
        });
        RecyclerView rvQuotation = findViewById(R.id.act_today_quotation_rv);
        rvQuotation.setLayoutManager(new LinearLayoutManager(mContext));
        quotationRvAdapter = new QuotationRvAdapter(mContext);
        quotationRvAdapter.setOnItemClickListener(new QuotationRvAdapter.OnItemClickListener<Quotation>() {
            @Override
            public void onClickShare(Quotation bean, int position, int rl) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                new XPopup.Builder(mContext).asCustom(new ShareQuotationDialogView(mContext, bean, rl)).show();
            }

            @Override
            public void onClickLikeOrCancel(Quotation bean, int position, int rl) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                likeOrCancel(bean, position);
            }
        });
        rvQuotation.setAdapter(quotationRvAdapter);
    }

    @Override
    protected void initData() {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getTodayQuotations()
                .subscribe(list -> {
                    hideLoadDialog();
                    // Clearing first keeps a reload from doubling the rows.
                    quotations.clear();
                    quotations.addAll(list);
                    quotationRvAdapter.setChangedData(quotations);
                }, throwable -> {
                    hideLoadDialog();
                    CustomerToast.showError(mContext, throwable);
                }));
    }

    /**
     * onRestart runs when the activity comes back after being stopped, such as returning from the
     * saved list, but not on first launch, so initData does not run twice at start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /** Saves an unsaved quotation or un-saves a saved one; the row's mark follows the server. */
    private void likeOrCancel(final Quotation bean, final int position) {
        showLoadDialog();
        // The action follows the current flag: false sends a like, true sends a cancel.
        final boolean like = !bean.isLike;
        Observable<Object> call = like ? RREnpcrypRetrofitWrapper.getInstance().likeQuotation(bean.id)
                : RREnpcrypRetrofitWrapper.getInstance().cacelQuotation(bean.id);
        mSubscriptions.add(call.subscribe(o -> {
            hideLoadDialog();
            // The flag changes only on success, and only this row is redrawn. On failure the row
            // keeps its old mark.
            bean.isLike = like;
            quotationRvAdapter.notifyItemChanged(position);
            CustomerToast.showToast(mContext, like ? "收藏成功" : "取消收藏成功", true);
        }, throwable -> {
            hideLoadDialog();
            // Shows the failure text that matches the action attempted.
            CustomerToast.showToast(mContext, like ? "收藏失败" : "取消收藏失败", false);
        }));
    }
}
