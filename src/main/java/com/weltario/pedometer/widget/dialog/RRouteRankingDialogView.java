/*
 * Shows a bottom popup whose RecyclerView is filled from getRRouteRankingList for one route id,
 * with an empty-list notice set by the result. Like taps go from RouteRankingRvAdapter to doLike.
 * doLike asks the backend to toggle the like, then patches the tapped item in place and redraws,
 * without reloading the ranking. The close button goes through the protected close method, which a
 * subclass overrides to add a step after dismissing. A failure in either request only shows a
 * toast and leaves the list as it was.
 */
package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.RouteRankingRvAdapter;
import com.weltario.pedometer.bean.RouteRankingItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.resp.ConstantBooleanResp;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The walkers of a virtual route ranked by the steps they walked on it, each with today's likes;
 * a tap on a like gives or takes back the caller's like.
 */
public class RRouteRankingDialogView extends BottomPopupView {
    private final String title;
    private final String routeId;
    /**
     * Created in onCreate and read by doLike. Likes come only from this adapter's own rows, so the
     * field is always set by then.
     */
    private RouteRankingRvAdapter routeRankingRvAdapter;

    public RRouteRankingDialogView(Context context, String title, String routeId) {
        super(context);
        this.title = title;
        this.routeId = routeId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_route_ranking;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.dialog_route_ranking_tv_title)).setText(title);
        findViewById(R.id.dialog_route_ranking_tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        RecyclerView rvRanking = findViewById(R.id.dialog_route_ranking_rv);
        rvRanking.setLayoutManager(new LinearLayoutManager(getContext()));
        routeRankingRvAdapter = new RouteRankingRvAdapter(getContext());
        routeRankingRvAdapter.setOnItemClickListener(new RouteRankingRvAdapter.OnItemClickListener<RouteRankingItem>() {
            @Override
            public void onClickLike(RouteRankingItem bean, int position) {
                doLike(bean);
            }
        });
        rvRanking.setAdapter(routeRankingRvAdapter);
        // The request starts after the adapter is attached, so its callback always finds one. The
        // list stays empty until the answer arrives.
        RREnpcrypRetrofitWrapper.getInstance().getRRouteRankingList(routeId).subscribe(new Consumer<ArrayList<RouteRankingItem>>() {
            @Override
            public void accept(ArrayList<RouteRankingItem> routeRankingItems) throws Exception {
                // The notice shows only for a successful but empty list; on failure neither the
                // notice nor the list changes.
                findViewById(R.id.dialog_route_ranking_tv_no).setVisibility(routeRankingItems.isEmpty() ? VISIBLE : GONE);
                routeRankingRvAdapter.setChangedData(routeRankingItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                CustomerToast.showError(getContext(), throwable);
            }
        });
    }

    private void doLike(final RouteRankingItem bean) {
        // One endpoint both gives and takes back a like, keyed by the walker's customer id; its
        // boolean answer is the like state afterwards.
        RREnpcrypRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.customerId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp resp) throws Exception {
                        // The item takes its state from the answer rather than flipping its own.
                        // True sets the like and adds one, and false clears it and subtracts one,
                        // so 12 likes with true becomes 13.
                        bean.isLike = resp.value;
                        bean.likeNumber += resp.value ? 1 : -1;
                        // The whole list is redrawn though only one row changed.
                        routeRankingRvAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomerToast.showError(getContext(), throwable);
                    }
                });
    }

    /**
     * The close button: the dialog goes away.
     */
    protected void close() {
        dismiss();
    }
}
