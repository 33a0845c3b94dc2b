/*
 * Fetches the user's medals once the activity initializes, sorts each medal into one of three
 * category lists by its type code, and shows how many of the sorted medals are received. Control
 * runs initData, then getData, then getMedals. The success callback fills the three lists and then
 * builds each grid's adapter the first time, handing it the matching list. Tapping a medal opens
 * the detail screen with a category label, and the back button finishes the activity.
 */
package com.weltario.pedometer.act.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.RRMedalRvAdapter;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.ItemDecoration;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RRNMineMedalActivity extends AbsActivity {
    /**
     * The generated RRNMineMedalActivity_ViewBinding fills these four fields from the layout and
     * sets them to null on unbind.
     */
    @BindView(R.id.activity_rr_mine_medal_rvSport)
    RecyclerView rvRRSport;
    @BindView(R.id.activity_rr_mine_medal_rvRoute)
    RecyclerView rvRRRoute;
    @BindView(R.id.activity_rr_mine_medal_rvActive)
    RecyclerView rvRRActive;

    @BindView(R.id.activity_rr_mine_medal_tvNumber)
    TextView tvRRNumber;

    private RRMedalRvAdapter rrsportAdapter;
    /**
     * Each category list is filled in the network callback before its adapter is created. The
     * field is final, so the list object handed to the adapter never changes.
     */
    private final ArrayList<MedalItem> rrsportMedals = new ArrayList<>();

    private RRMedalRvAdapter rrrouteAdapter;
    private final ArrayList<MedalItem> rrrouteMedals = new ArrayList<>();

    private RRMedalRvAdapter rractiveAdapter;
    private final ArrayList<MedalItem> rractiveMedals = new ArrayList<>();

    /**
     * Only needs a Context; no extras are put on the Intent.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, RRNMineMedalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_rr_mine_medal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        getMedals();
    }

    private void getMedals() {
        // The subscription is added to mSubscriptions, inherited from AbsActivity. The first
        // consumer handles the medal list and the second handles any error.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getMedals().subscribe(new Consumer<ArrayList<MedalItem>>() {
            @Override
            public void accept(ArrayList<MedalItem> medalItems) throws Exception {
                // A null list returns before the counter text or any grid is set, so the screen
                // keeps its layout defaults.
                if (medalItems == null) return;
                // Counts only received medals that land in one of the three categories, and items
                // of any other type are skipped entirely. Example: types 6 received, 1 not
                // received, 3 received and 5 received give a count of 2.
                int receivedCount = 0;
                for (MedalItem item : medalItems) {
                    if (item.medalType == 6) {
                        rrsportMedals.add(item);
                        // continue skips only the increment for a medal not yet received; the item
                        // stays in its list.
                        if (!item.isReceived) continue;
                        receivedCount++;
                    } else if (item.medalType == 1) {
                        rrrouteMedals.add(item);
                        if (!item.isReceived) continue;
                        receivedCount++;
                    } else if (item.medalType == 4 || item.medalType == 5) {
                        rractiveMedals.add(item);
                        if (!item.isReceived) continue;
                        receivedCount++;
                    }
                }
                tvRRNumber.setText(String.valueOf(receivedCount));
                // Each adapter is built only while it is null, so a later emission appends to the
                // lists but does not rebuild the layout manager, decoration or listener.
                if (rractiveAdapter == null) {
                    // The span count equals the number of medals, so the whole category fits in
                    // one row. An empty list falls back to 1 because a GridLayoutManager needs a
                    // span count of at least 1. Example: 3 active medals give 3 columns and 0 give
                    // 1.
                    GridLayoutManager manager = new GridLayoutManager(mContext, rractiveMedals.size() == 0 ? 1 : rractiveMedals.size(), RecyclerView.VERTICAL, false);
                    rvRRActive.setLayoutManager(manager);
                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                    rvRRActive.addItemDecoration(itemDecoration);
                    rractiveAdapter = new RRMedalRvAdapter(mContext);
                    rractiveAdapter.setOnItemClickListener(new RRMedalRvAdapter.OnItemClickListener<MedalItem>() {
                        @Override
                        public void onClickItem(MedalItem data, int position) {
                            // Opens the detail screen for the tapped medal with this grid's
                            // category label; the position argument is not used.
                            RRMedalDetailActivity.startAct(mContext, data, "活动赛程");
                        }
                    });
                    // The data is set before the adapter is attached to the RecyclerView.
                    rractiveAdapter.setChangedData(rractiveMedals);
                    rvRRActive.setAdapter(rractiveAdapter);
                }
                // Same setup as the active grid, with the route list and its own label.
                if (rrrouteAdapter == null) {
                    GridLayoutManager manager = new GridLayoutManager(mContext, rrrouteMedals.size() == 0 ? 1 : rrrouteMedals.size(), RecyclerView.VERTICAL, false);
                    rvRRRoute.setLayoutManager(manager);
                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                    rvRRRoute.addItemDecoration(itemDecoration);
                    rrrouteAdapter = new RRMedalRvAdapter(mContext);
                    rrrouteAdapter.setOnItemClickListener(new RRMedalRvAdapter.OnItemClickListener<MedalItem>() {
                        @Override
                        public void onClickItem(MedalItem data, int position) {
                            RRMedalDetailActivity.startAct(mContext, data, "虚拟路线");
                        }
                    });
                    rrrouteAdapter.setChangedData(rrrouteMedals);
                    rvRRRoute.setAdapter(rrrouteAdapter);
                }
                // Same setup again, for the sport list.
                if (rrsportAdapter == null) {
                    GridLayoutManager manager = new GridLayoutManager(mContext, rrsportMedals.size() == 0 ? 1 : rrsportMedals.size(), RecyclerView.VERTICAL, false);
                    rvRRSport.setLayoutManager(manager);
                    ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                    rvRRSport.addItemDecoration(itemDecoration);
                    rrsportAdapter = new RRMedalRvAdapter(mContext);
                    rrsportAdapter.setOnItemClickListener(new RRMedalRvAdapter.OnItemClickListener<MedalItem>() {
                        @Override
                        public void onClickItem(MedalItem data, int position) {
                            RRMedalDetailActivity.startAct(mContext, data, "运动");
                        }
                    });
                    rrsportAdapter.setChangedData(rrsportMedals);
                    rvRRSport.setAdapter(rrsportAdapter);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // APIException carries its text in a public field, which is shown instead of
                // getMessage(). Any other error shows the Throwable's own message.
                if (throwable instanceof RRRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The generated view binding calls this through a debouncing listener on the back button.
     */
    @OnClick({R.id.activity_rr_mine_medal_ivBack})
    public void onClick(View view) {
        // The switch handles only the back button id, which closes the screen.
        switch (view.getId()) {
            case R.id.activity_rr_mine_medal_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
