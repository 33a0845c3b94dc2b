/*
 * Shows one ranking list, fetched once with the "location" and "type" arguments, with no refresh
 * or paging. The adapter shares rankingItems, so a result replaces the list's contents in place
 * and then tells the adapter to redraw.
 */
package com.weltario.pedometer.frag.idiom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.weltario.baselib.frag.AbsFragment;

import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.idiom.QuestionRankingRvAdapter;
import com.weltario.pedometer.bean.idiom.QuestionRankingItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The question game's ranking of one region ("location", e.g. "country") by one counter ("type",
 * "3" = imagination), loaded once when the page is first shown.
 */
public class QuestionRankingFragment extends AbsFragment {

    private RecyclerView rvRanking;
    private TextView tvNo;
    /**
     * Handed to the adapter by reference, and only this fragment changes it.
     */
    private final List<QuestionRankingItem> rankingItems = new ArrayList<>();
    private QuestionRankingRvAdapter rankingRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_question_ranking;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        rvRanking = mRootView.findViewById(R.id.frag_question_ranking_rv);
        tvNo = mRootView.findViewById(R.id.frag_question_ranking_tvNo);
        rvRanking.setLayoutManager(new LinearLayoutManager(mContext));
        // Gets the empty list at first, so the page shows no rows until the fetch returns.
        rankingRvAdapter = new QuestionRankingRvAdapter(mContext, rankingItems);
        rvRanking.setAdapter(rankingRvAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Runs once: the flags must say the views exist and the page is visible, and once isLoad
        // is set it stops later calls.
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        isLoad = true;
        showLoadDialog();
        // Both arguments are read as strings; a missing key passes null.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance()
                .getQuestionRankingList(getArguments().getString("location"), getArguments().getString("type"))
                .subscribe(new Consumer<ArrayList<QuestionRankingItem>>() {
                    @Override
                    public void accept(ArrayList<QuestionRankingItem> items) throws Exception {
                        hideLoadDialog();
                        // Cleared and refilled instead of replaced, because the adapter holds this
                        // same list object.
                        rankingItems.clear();
                        rankingItems.addAll(items);
                        // Redraws every row, since any row may change and the place numbers come
                        // from positions.
                        rankingRvAdapter.notifyDataSetChanged();
                        // The empty text shows only when the result had no entries.
                        tvNo.setVisibility(rankingItems.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list stays empty and isLoad stays set, so the page does
                        // not retry by itself.
                        hideLoadDialog();
                        CustomerToast.showError(mContext, throwable);
                    }
                }));
    }
}
