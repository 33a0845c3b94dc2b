/*
 * Shows the user's membership and the tip board, and takes payment for a plan or a tip. initView
 * registers on RxBus and builds three lists on one row adapter. initData requests the plans, the
 * tip amounts, the member level (only when logged in), the ranking and the total. Tapping a plan
 * or a tip while logged in creates an order on the backend, remembers it in curOrder and hands its
 * pay request to Billing. The WX_PAY_CALLBACK event is matched against that order, and the
 * backend's order status decides whether it counts as paid; on success the member level and the
 * ranking are reloaded.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.Billing;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.utils.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.adpt.RVAbstractAdapter;
import com.weltario.pedometer.bean.MemberConfignfo;
import com.weltario.pedometer.bean.RewardConfignfo;
import com.weltario.pedometer.bean.RewardRankingInfo;
import com.weltario.pedometer.bean.RewardTotalMoneyInfo;
import com.weltario.pedometer.bean.Rewardinfo;
import com.weltario.pedometer.bean.UserMemberInfo;
import com.weltario.pedometer.bean.WxPayRewardinfo;
import com.weltario.pedometer.common.Constants;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Membership and tips: the user's member level, the member plans and tip amounts on offer, and
 * the tip ranking with its total. A plan or a tip is paid with WeChat Pay (here its stand-in,
 * stubs/billing, which takes no payment); what it bought comes only from the backend, once the
 * payment service has confirmed the order to it.
 */
public class MemberActivity extends AbsActivity {

    private TextView tvLevel;
    private TextView tvExpire;
    private TextView tvTotal;
    private TextView tvNoRanking;
    /**
     * All three lists use RowAdapter. Each gets its own Texts that turns an item into a title, a
     * line and an amount.
     */
    private RowAdapter<MemberConfignfo> planAdapter;
    private RowAdapter<RewardConfignfo> rewardAdapter;
    private RowAdapter<RewardRankingInfo> rankingAdapter;

    /** The order being paid. */
    private Rewardinfo curOrder;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered on the bus so that pay results reach onPayResult. The matching unregister is
        // in onDestroy.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this, null);
        tvLevel = findViewById(R.id.act_member_tv_level);
        tvExpire = findViewById(R.id.act_member_tv_expire);
        tvTotal = findViewById(R.id.act_member_tv_total);
        tvNoRanking = findViewById(R.id.act_member_tv_no_ranking);
        findViewById(R.id.act_member_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        planAdapter = new RowAdapter<>(mContext, new RowAdapter.Texts<MemberConfignfo>() {
            @Override
            public String[] of(MemberConfignfo plan) {
                return new String[]{plan.title, plan.des, money(plan.money)};
            }
        });
        planAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MemberConfignfo>() {
            @Override
            public void onItemClick(MemberConfignfo plan, int position) {
                // The isLogin check comes first, so a tap while logged out creates no order.
                if (CommonBizUtils.isLogin(mContext)) {
                    // The plan is ordered by its title, not by an id.
                    pay(RREnpcrypRetrofitWrapper.getInstance().createMemberOrder(plan.title));
                }
            }
        });
        rewardAdapter = new RowAdapter<>(mContext, new RowAdapter.Texts<RewardConfignfo>() {
            @Override
            public String[] of(RewardConfignfo reward) {
                // Tip rows have no description. The empty middle text makes RowAdapter hide that
                // line.
                return new String[]{"打赏", "", money(reward.money.doubleValue())};
            }
        });
        rewardAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<RewardConfignfo>() {
            @Override
            public void onItemClick(RewardConfignfo reward, int position) {
                if (CommonBizUtils.isLogin(mContext)) {
                    // The tip's own money object is sent with the order, while the row shows it
                    // converted to a double.
                    pay(RREnpcrypRetrofitWrapper.getInstance().createRewardOrder(reward.money));
                }
            }
        });
        rankingAdapter = new RowAdapter<>(mContext, new RowAdapter.Texts<RewardRankingInfo>() {
            @Override
            public String[] of(RewardRankingInfo info) {
                // Ranking money is printed as it is after the ¥ sign, without the two-decimal
                // formatting that money() applies.
                return new String[]{info.name, info.dateTime, "¥" + info.money};
            }
        });
        setList(R.id.act_member_rv_plans, planAdapter);
        setList(R.id.act_member_rv_rewards, rewardAdapter);
        setList(R.id.act_member_rv_ranking, rankingAdapter);
    }

    @Override
    protected void initData() {
        // The plan and tip lists load without a loading dialog. Each failure shows its own toast
        // through onError.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getMemberConfig().subscribe(new Consumer<ArrayList<MemberConfignfo>>() {
            @Override
            public void accept(ArrayList<MemberConfignfo> plans) throws Exception {
                planAdapter.refreshData(plans);
            }
        }, onError()));
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRewardConfig().subscribe(new Consumer<ArrayList<RewardConfignfo>>() {
            @Override
            public void accept(ArrayList<RewardConfignfo> rewards) throws Exception {
                rewardAdapter.refreshData(rewards);
            }
        }, onError()));
        loadMember();
        loadRanking();
    }

    private void setList(int id, RowAdapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always two decimals with Locale.ROOT, so 12.5 becomes ¥12.50 and 3 becomes ¥3.00 on any
     * device.
     */
    private static String money(Double money) {
        return String.format(Locale.ROOT, "¥%.2f", money);
    }

    /** The member level the backend holds, kept in MApp for the crowns elsewhere. */
    private void loadMember() {
        // When logged out, the level line says why, the expiry keeps its layout text, and no
        // request is made.
        if (!UserDataCacheManager.getInstance().isLogin()) {
            tvLevel.setText("登录后查看会员等级");
            return;
        }
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getUserMemberInfo().subscribe(new Consumer<UserMemberInfo>() {
            @Override
            public void accept(UserMemberInfo info) throws Exception {
                MApp.getInstance().setUserMemberInfo(info);
                // An empty tag is shown as an ordinary user. The expiry line is filled only when
                // the backend sends an expiry time.
                tvLevel.setText(TextUtils.isEmpty(info.memberTag) ? "普通用户" : info.memberTag);
                tvExpire.setText(TextUtils.isEmpty(info.expireTime) ? "" : "到期时间：" + info.expireTime);
            }
        }, onError()));
    }

    private void loadRanking() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRewardRanking().subscribe(new Consumer<ArrayList<RewardRankingInfo>>() {
            @Override
            public void accept(ArrayList<RewardRankingInfo> ranking) throws Exception {
                rankingAdapter.refreshData(ranking);
                // The empty-ranking note is visible only when the list comes back empty.
                tvNoRanking.setVisibility(ranking.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, onError()));
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRewardTotalMoney().subscribe(new Consumer<RewardTotalMoneyInfo>() {
            @Override
            public void accept(RewardTotalMoneyInfo total) throws Exception {
                tvTotal.setText("累计打赏 " + money(total.money));
            }
        }, onError()));
    }

    /** Places the order, then hands its WeChat pay request to the payment service. */
    private void pay(Observable<Rewardinfo> order) {
        // The dialog stays up until the order arrives or onError hides it. Billing.pay runs after
        // the dialog has been hidden.
        showLoadDialog();
        mSubscriptions.add(order.subscribe(new Consumer<Rewardinfo>() {
            @Override
            public void accept(Rewardinfo info) throws Exception {
                hideLoadDialog();
                // The order is stored before paying so the later result can be matched to it. A
                // new order replaces it, and results for the older order are then ignored.
                curOrder = info;
                // wxpayinfo is a JSON string inside the order. Its fields are copied one by one
                // into the pay request.
                WxPayRewardinfo wx = JsonUtils.gsonToBean(info.wxpayinfo, WxPayRewardinfo.class);
                PayReq req = new PayReq();
                req.appId = wx.appid;
                req.partnerId = wx.partnerId;
                req.prepayId = wx.prepayId;
                req.packageValue = wx.packageVal;
                req.nonceStr = wx.nonceStr;
                req.timeStamp = wx.timestamp;
                req.sign = wx.sign;
                // extData carries the order number through the payment and comes back on PayResp;
                // onPayResult uses it to find its order.
                req.extData = info.orderNumber;
                Billing.pay(req);
            }
        }, onError()));
    }

    /** The payment service's answer on this screen's order: the backend says whether it was paid. */
    @Subscribe(tags = {@Tag(Constants.WX_PAY_CALLBACK)}, thread = EventThread.MAIN_THREAD)
    public void onPayResult(PayResp resp) {
        // Results for other orders, or results that arrive with no order pending, are ignored. The
        // PayResp's own result code is not read; only the backend status below decides.
        if (curOrder == null || !curOrder.orderNumber.equals(resp.extData)) {
            return;
        }
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRewardOrder(curOrder.orderNumber).subscribe(new Consumer<Rewardinfo>() {
            @Override
            public void accept(Rewardinfo order) throws Exception {
                // Only status 1 counts as paid; null or any other value shows the not-finished
                // toast. The != comparison unboxes status, so the null check must come first.
                if (order.status == null || order.status != 1) {
                    CustomerToast.showToast(mContext, "支付未完成", false);
                    return;
                }
                // Set for every paid order on this screen, whether it was a plan or a tip, because
                // both are checked through getRewardOrder.
                UserDataCacheManager.getInstance().setReward(true);
                CustomerToast.showToast(mContext, "支付成功", true);
                // Reloads so the new level and the updated ranking show without leaving the
                // screen.
                loadMember();
                loadRanking();
            }
        }, onError()));
    }

    /**
     * Returns a new consumer on each call. It also hides the loading dialog, which pay may have
     * shown.
     */
    private Consumer<Throwable> onError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                hideLoadDialog();
                CustomerToast.showError(mContext, e);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the bus stops delivering pay results to this
        // destroyed screen.
        RxBus.get().unregister(this);
    }

    /** Rows of three texts: a title, a line under it, and an amount on the right. */
    static class RowAdapter<T> extends RVAbstractAdapter<T> {
        /**
         * Must return exactly three strings, which bindData reads by index: title, description,
         * amount.
         */
        interface Texts<T> {
            String[] of(T item);
        }

        private final Texts<T> texts;

        RowAdapter(Context context, Texts<T> texts) {
            super(context);
            this.texts = texts;
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_member_row;
        }

        @Override
        protected void bindData(ViewHolder holder, T item, int position) {
            String[] row = texts.of(item);
            ((TextView) holder.getView(R.id.item_member_row_tv_title)).setText(row[0]);
            TextView tvDes = holder.getView(R.id.item_member_row_tv_des);
            tvDes.setText(row[1]);
            // An empty or null description hides its line instead of leaving a blank gap.
            tvDes.setVisibility(TextUtils.isEmpty(row[1]) ? View.GONE : View.VISIBLE);
            ((TextView) holder.getView(R.id.item_member_row_tv_money)).setText(row[2]);
        }
    }
}
