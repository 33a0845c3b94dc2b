/*
 * Runs the home step screen. It binds to the step service while the notify setting is on, reads
 * the step total every ten seconds, shows it with derived calories and kilometres, and uploads the
 * total once it has grown enough. It also shows up to five rows per page of today's step ranking,
 * with likes, the user's own rank row, the current route card, a weekly chart in three switchable
 * units, and ad and mini-program shortcuts. Server calls go through RREnpcrypRetrofitWrapper, are
 * kept in mSubscriptions and apply their results in their consumers. MApp's cached TodayStepInfo
 * is the shared state: the service callbacks read it to detect a day change and set the remote
 * offset, and the uploads and fetches replace it. RxBus ties the fragment to the rest of the app:
 * it registers in initData, unregisters in onDestroy, and handles user, like, route and service
 * events.
 */
package com.weltario.pedometer.frag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.frag.AbsFragment;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.utils.system.TimeUtil;
import cn.weltario.baselib.view.CircleImageView;

import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.ScaleData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.entity.StepRecordInfo;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.component.cross.DoubleDriCross;
import com.daivd.chart.provider.component.mark.BubbleMarkView;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.sport.ShareDailyStepActivity;
import com.weltario.pedometer.act.sport.SportRankingActivity;
import com.weltario.pedometer.act.user.RRUserInfoActivity;
import com.weltario.pedometer.act.user.RRUserSetActivity;
import com.weltario.pedometer.adpt.RouteRankingRvAdapter;
import com.weltario.pedometer.adpt.SportRankingRvAdapter;
import com.weltario.pedometer.adpt.SportRoutePeopleRvAdapter;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.bean.SportRankingItem;
import com.weltario.pedometer.bean.SportRouteItem;
import com.weltario.pedometer.bean.SportRunPeopleItem;
import com.weltario.pedometer.bean.TodayLikeItem;
import com.weltario.pedometer.bean.TodayStepInfo;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.bean.UserMemberInfo;
import com.weltario.pedometer.bean.active.ActiveItem;
import com.weltario.pedometer.common.Constants;
import com.weltario.pedometer.common.UploadStepCallBack;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.resp.ConstantBooleanResp;
import com.weltario.pedometer.step.ISportStepInterface;
import com.weltario.pedometer.step.NPreferencesHelper;
import com.weltario.pedometer.step.TodayStepManager;
import com.weltario.pedometer.step.TodayStepService;
import com.weltario.pedometer.util.ADCallBackUtils;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.CustomerAdUtils;
import com.weltario.pedometer.util.DateUtils;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.dialog.NMedalDialogView;
import com.weltario.pedometer.widget.dialog.TodayTargetDialogView;
import com.weltario.pedometer.widget.dialog.ZFBRedDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;
import com.weltario.pedometer.widget.view.SportProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StepFragment extends AbsFragment {
    /**
     * Set per instance from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The ring's maximum is the daily goal and its value a step total; the event handlers treat a
     * null ring as having no view to update.
     */
    @BindView(R.id.frag_n_step_sp_stepRingBar)
    SportProgress stepRingBar;
    @BindView(R.id.frag_n_step_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_n_step_jibuyiwen)
    TextView tvJibuyiwen;
    /**
     * This view's bobbing animation starts in initData, and its visibility follows isCanAd(true)
     * in resetView and lazyLoad.
     */
    @BindView(R.id.frag_n_step_money_red)
    TextView tvRed;
    /**
     * A pull refresh reloads the ranking; the ranking and route consumers call finishRefresh and
     * finishLoadMore on success and on failure, so the spinner always stops.
     */
    @BindView(R.id.frag_n_step_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_n_step_tv_step)
    TextView tvStep;
    @BindView(R.id.frag_n_step_tv_calories)
    TextView tvCalories;
    @BindView(R.id.frag_n_step_tv_kilometre)
    TextView tvKilometre;

    /**
     * Shows calories with one decimal, written by updateStepCount; onUpdateProgress also uses this
     * view's post queue for its delayed runnable.
     */
    @BindView(R.id.frag_n_step_tv_kaluli)
    TextView tvKaluli;
    /**
     * Shows kilometres with one decimal, written by updateStepCount from the same step total as
     * the calories.
     */
    @BindView(R.id.frag_n_step_tv_gonli)
    TextView tvGongLi;


    /**
     * Pulses in scale from loadData; it is shown only when ads are allowed and the WeChat client
     * is installed, and a click opens a mini program.
     */
    @BindView(R.id.frag_n_step_iv_mubiao)
    TextView iv_mubiao;

    @BindView(R.id.frag_n_step_ranking_civ_headImg)
    CircleImageView civHeadImg;

    @BindView(R.id.frag_n_step_ranking_tv_name)
    TextView tvName;
    @BindView(R.id.frag_n_step_ranking_tv_number)
    TextView tvNumber;
    @BindView(R.id.frag_n_step_ranking_iv_like)
    ImageView ivMineLike;
    @BindView(R.id.frag_n_step_ranking_tv_likeNumber)
    TextView tvMineTodayLike;
    @BindView(R.id.frag_n_step_ranking_iv_huangGuan)
    ImageView ivHuangGuan;


    /**
     * Vertical list that gets at most five rows from each loaded page.
     */
    @BindView(R.id.frag_n_step_rv_ranking)
    RecyclerView rvRanking;
    /**
     * Visible only for a signed-in user; showMineRanking sets it on every call.
     */
    @BindView(R.id.frag_n_step_ranking_rl_mineRanking)
    RelativeLayout rlMineRanking;
    @BindView(R.id.frag_n_step_ranking_tv_step)
    TextView tvMindStep;

    @BindView(R.id.frag_n_step_tv_curRun)
    TextView tvCurRun;
    @BindView(R.id.frag_n_step_tv_goRoute)
    TextView tvGoRoute;
    /**
     * Horizontal list of at most five partner avatars, refilled by showCurRouteInfo.
     */
    @BindView(R.id.frag_n_step_rv_runRoutePeople)
    RecyclerView rvRoutePeople;
    @BindView(R.id.frag_n_step_tv_curRoutePeople)
    TextView tvCurRunPeople;
    /**
     * Loaded once in lazyLoad, and only when ads are allowed and the user is not rewarded.
     */
    @BindView(R.id.ad_banner)
    Banner adBanner;

    @BindView(R.id.frag_n_step_ll_week)
    LinearLayout llWeek;
    /**
     * The same chart instance is reconfigured in full by drawStep, drawCalorie and drawKilometre.
     */
    @BindView(R.id.frag_n_step_lineChart)
    LineChart weekLineChart;
    /**
     * Shown when a ranking page returns more than five items, since only five are listed here.
     */
    @BindView(R.id.frag_n_step_tv_lookAll)
    TextView tvLookAll;
    @BindView(R.id.frag_n_step_minapp)
    LinearLayout minapp;
    /**
     * Holds the count of days over goal; drawStep also sets its visibility.
     */
    @BindView(R.id.frag_n_step_tv_weekFinishTip)
    TextView tvWeekFinishTip;
    @BindView(R.id.frag_n_step_share)
    TextView tvShare;

    /**
     * Created in loadData, and every later update passes the shared sportRankingItems list to it.
     */
    private SportRankingRvAdapter sportRankingRvAdapter;
    /**
     * One list instance shared with the adapter. It is cleared only when page one arrives, so
     * later pages append to it.
     */
    private final List<SportRankingItem> sportRankingItems = new ArrayList<>();
    /**
     * Page size requested from the ranking and active-route endpoints, while each ranking page
     * contributes at most five rows.
     */
    private final int pageSize = 20;
    /**
     * Ids the signed-in user liked today. A logged-in ranking load replaces the list and a
     * logged-out load empties it; it marks rows and the user's own heart.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Avatar entries for the route card, cleared and refilled by showCurRouteInfo in every branch.
     */
    private ArrayList<SportRunPeopleItem> sportRunPeopleItems = new ArrayList<>();

    private SportRoutePeopleRvAdapter sportRoutePeopleRvAdapter;
    /**
     * The loaded week's records from getCustomerStepByTime. It is null until the first load, and
     * drawStepRecord draws nothing while it is null.
     */
    private ArrayList<StepRecordInfo> todayStepInfos;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_n_step;
    }


    /**
     * Anchor date of the week shown. The week buttons move it seven days and derive starDate and
     * endDate from it, and an upload reloads the week only when it equals today's date.
     */
    private String curDate;
    private String starDate = "";
    private String endDate;

    /**
     * Assumes 0.6 m per step, so 10000 steps give 6.0 km. Locale.US keeps a dot as the decimal
     * separator, so Double.parseDouble can read the rounded text back.
     */
    public static double getDistanceByStep(int step) {//根据步数计算距离
        float distance = step * 0.6f / 1000;
        return Double.parseDouble(String.format(Locale.US, "%.2f", distance));//保留两位小数
    }

    /**
     * 10000 steps give 10000 * 0.6 * 60 * 1.036 / 1000 = 372.96, which rounds to 373.0. Locale.US
     * is used for the same parse-back reason as in the distance helper.
     */
    public static double getCalorieByStep(int step) {//根据步数计算消耗卡路里
        //体重暂按60公斤计算
        float calorie = step * 0.6f * 60 * 1.036f / 1000;
        return Double.parseDouble(String.format(Locale.US, "%.1f", calorie));//保留小数1位
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering activates the @Subscribe handlers below; onDestroy unregisters, so the two
        // calls must stay paired.
        RxBus.get().register(this);
        AnimatorSet animatorSet = new AnimatorSet();    //组合动画
        // Moves tvRed down 10 px and back in each cycle; a repeat count of -1 is
        // ValueAnimator.INFINITE, so it loops without end.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvRed, "translationY", 0, 10,0  );//平移
        translationY.setRepeatCount(-1);
        // The set's duration applies to its child animator, giving 2000 ms per down-and-back
        // cycle.
        animatorSet.setDuration(2000);
        animatorSet.play(translationY);
        animatorSet.start();
    }

    /**
     * One-time setup, run from lazyLoad before the first refresh. It wires the refresh layout and
     * both lists, clears the stored remote offset and starts the target pulse.
     */
    private void loadData() {
        // The offset starts at zero here; onServiceConnected and intervalUpdateStep raise it when
        // the server holds more steps than the service reports.
        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, 0);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_sport_cur_run);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first: 17 by
        // 15 dp converted to pixels.
        drawable.setBounds(0, 0, DensityUtil.dp2px(17), DensityUtil.dp2px(15));
        tvCurRun.setCompoundDrawables(drawable, null, null, null);
        // Only pull-to-refresh is enabled, and a refresh restarts the ranking at page one.
        mSrlView.setEnableLoadMore(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreHistoryData();
            }
        });

        // A new avatar list is created and handed to the new adapter, and showCurRouteInfo later
        // mutates this same instance.
        sportRunPeopleItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvRoutePeople.setLayoutManager(layoutManager);
        sportRoutePeopleRvAdapter = new SportRoutePeopleRvAdapter(mContext);
        rvRoutePeople.setAdapter(sportRoutePeopleRvAdapter);
        // The adapter receives the list that showCurRouteInfo clears and refills before passing it
        // back.
        sportRoutePeopleRvAdapter.setChangedData(sportRunPeopleItems);

        // 列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRanking.setLayoutManager(layoutManager1);
        sportRankingRvAdapter = new SportRankingRvAdapter(mContext);
        // A row like goes ahead only when CommonBizUtils.isLogin passes; doLikeOrCancel then skips
        // rows that are already liked.
        sportRankingRvAdapter.setOnItemClickListener(new RouteRankingRvAdapter.OnItemClickListener<SportRankingItem>() {
            @Override
            public void onClickLike(SportRankingItem bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvRanking.setAdapter(sportRankingRvAdapter);
        // The adapter is bound to the shared ranking list before any page has loaded, so it starts
        // empty.
        sportRankingRvAdapter.setChangedData(sportRankingItems);


        AnimatorSet animatorSet = new AnimatorSet();    //组合动画
        // Scales both axes 1.0 to 1.05 and back together, one second per cycle, repeating without
        // end.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(iv_mubiao, "scaleX", 1.0F, 1.05f,1.0F  );//缩放
        ObjectAnimator translationY = ObjectAnimator.ofFloat(iv_mubiao, "scaleY", 1.0F, 1.05f,1.0F  );//缩放
        translationX.setRepeatCount(-1);
        translationY.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(translationX).with(translationY);
        animatorSet.start();
    }


    /**
     * Applies the ad setting to the ad frame, the red packet and the target button with the same
     * rules lazyLoad uses. isCanAd(true) decides all three, and the target button also needs the
     * WeChat client.
     */
    public void resetView(){
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }



        //设置小红包
        if (!MApp.getInstance().isCanAd(true)) {
            tvRed.setVisibility(View.INVISIBLE);
            iv_mubiao.setVisibility(View.GONE);
            iv_mubiao.setVisibility(View.INVISIBLE);
        } else {
            tvRed.setVisibility(View.VISIBLE);
            if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                iv_mubiao.setVisibility(View.INVISIBLE);
            } else {
                iv_mubiao.setVisibility(View.VISIBLE);
            }
        }


    }
    /**
     * One handler for every clickable view in the layout, dispatched on view id. Branches that
     * touch the user's data pass CommonBizUtils.isLogin first and return if it fails.
     */
    @OnClick({R.id.frag_n_step_ranking_civ_headImg, R.id.frag_n_step_tv_todayRanking, R.id.frag_n_step_tv_lookAll,
            R.id.frag_n_step_tv_goRoute, R.id.frag_n_step_tv_step, R.id.frag_n_step_tv_calories,
            R.id.frag_n_step_tv_kilometre, R.id.frag_n_step_jibuyiwen, R.id.frag_n_step_shixiang,
            R.id.frag_n_step_jizhang, R.id.frag_n_step_music, R.id.frag_n_step_tv_upWeek, R.id.frag_n_step_tv_nextWeek
    ,R.id.frag_n_step_toupiao,R.id.frag_n_step_songzhufu,R.id.frag_n_step_money_red,R.id.frag_n_step_share,R.id.frag_n_step_iv_mubiao
    ,R.id.frag_n_step_ranking_tv_likeNumber,R.id.frag_n_step_ranking_iv_like,R.id.frag_n_step_tv_mb_wiget})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.frag_n_step_tv_mb_wiget://点击目标，重新设置
                gomubiao();
                break;
            case R.id.frag_n_step_ranking_tv_likeNumber://点击点赞数目
            case R.id.frag_n_step_ranking_iv_like://点击点赞
                // isLikeMine stops the user liking their own row twice; showMineRanking,
                // doLikeOrCancel and the success path below set it.
                if (this.isLikeMine) {
                    return;
                }
                showLoadDialog();
                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    return;
                }
                // Likes the signed-in user's own id. On success the cached user, the own-row heart
                // and count, and any matching ranking row are updated locally without reloading
                // the list.
                mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(userInfo.id))
                        .subscribe(new Consumer<ConstantBooleanResp>() {
                            @Override
                            public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                                hideLoadDialog();

                                isLikeMine = true;
                                // The count is raised locally and saved to the cache, so it stays
                                // until the cached user is replaced.
                                userInfo.todayLikeCount++;
                                ivMineLike.setSelected(true);
                                tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                // Checks every loaded row, because the user may be among the
                                // listed five; a match is marked liked and its count is raised by
                                // one.
                                for (int i = 0; i < sportRankingItems.size(); i++) {
                                    SportRankingItem sportRankingItem = sportRankingItems.get(i);
                                    if (userInfo.id == sportRankingItem.customerId) {
                                        sportRankingItem.isLike = 1;
                                        sportRankingItem.likeCount++;
                                        sportRankingItems.set(i, sportRankingItem);
                                    }
                                }
                                sportRankingRvAdapter.setChangedData(sportRankingItems);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                // An APIException carries the server's message text; any other
                                // failure shows the throwable's own message.
                                if (throwable instanceof RRRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
                break;
            // Shows the red-packet dialog through XPopup; its exit callback does nothing.
            case R.id.frag_n_step_money_red:
                ZFBRedDialogView redDialogView = new ZFBRedDialogView(mContext);
                //添加事件
                redDialogView.setOnClickListener(new ZFBRedDialogView.ClickListener(){
                    public void exit() {

                    }

                });
                //打开弹窗
                new XPopup.Builder(mContext)
                        .asCustom(redDialogView)
                        .show();

                break;
            case R.id.frag_n_step_share:
            {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Passes curStep, the latest total read from the service, which is 0 until the
                // first read.
                ShareDailyStepActivity.startActivity(mContext, curStep);


            }
            break;
            // Each mini-program branch checks for the WeChat client, then sends a launch request;
            // the branches differ only in the program id they pass.
            case R.id.frag_n_step_iv_mubiao:{
                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }

                // A new IWXAPI is created on each click; miniprogramType 0 selects the release
                // build in the WeChat SDK.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_1"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;

            case R.id.frag_n_step_ranking_civ_headImg:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // The login check comes first, so the cached user is expected to be present when
                // its id is read for the profile screen.
                RRUserInfoActivity.startActivity(mContext, String.valueOf(UserDataCacheManager.getInstance().getUserInfo().id));
                break;
            case R.id.frag_n_step_tv_todayRanking:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // isCanClickRank lets one request through at a time. It is cleared below and set
                // again only in toNext, which customerSynStep calls on every path after its login
                // check, so the ranking opens once the current steps are uploaded or skipped.
                if (!isCanClickRank) {
                    return;
                }
                isCanClickRank = false;
                this.customerSynStep(this.curStep, new UploadStepCallBack() {
                    @Override
                    public void toNext() {
                        isCanClickRank = true;
                        SportRankingActivity.startActivity(mContext);
                    }
                });
                break;
            // Same upload-then-open sequence as the today-ranking entry, with the same gate.
            case R.id.frag_n_step_tv_lookAll:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (!isCanClickRank) {
                    return;
                }
                isCanClickRank = false;
                this.customerSynStep(this.curStep, new UploadStepCallBack() {
                    @Override
                    public void toNext() {
                        isCanClickRank = true;
                        SportRankingActivity.startActivity(mContext);
                    }
                });
                break;
            case R.id.frag_n_step_jibuyiwen: {
                // The tip dialog's confirm button opens the settings screen only for a signed-in
                // user; cancel does nothing.
                final DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "无法计步？请登录前往设置里面开启计步服务（应用将会常驻后台）和计步相关权限",
                        "立即前往");
                doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        if (!CommonBizUtils.isLogin(mContext)) {
                            return;
                        }
                        RRUserSetActivity.startActivity(mContext);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();

            }
            break;
            case R.id.frag_n_step_shixiang: {

                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_4"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;
            case R.id.frag_n_step_jizhang: {

                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }

                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_2"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;
            case R.id.frag_n_step_music: {
                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }


                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_3"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;
            case R.id.frag_n_step_toupiao: {
                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }


                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_6"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;
            case R.id.frag_n_step_songzhufu: {
                //如果没有微信客户端就不启动小程序
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }


                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_5"; // 填小程序的原始id
                req.path = "";                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                api.sendReq(req);

            }
            break;

            // Posts TO_NEW_TAB with "2" for another subscriber to act on; this fragment only sends
            // the event.
            case R.id.frag_n_step_tv_goRoute:
                RxBus.get().post("TO_NEW_TAB", "2");
                break;
            // Tab indices are 0 for steps, 1 for calories and 2 for kilometres, matching
            // mPreSelectedIndex and drawStepRecord.
            case R.id.frag_n_step_tv_step:
                updateTabState(0);
                break;
            case R.id.frag_n_step_tv_calories:
                updateTabState(1);
                break;
            case R.id.frag_n_step_tv_kilometre:
                updateTabState(2);
                break;
            case R.id.frag_n_step_tv_upWeek: {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Moves the anchor back seven days, recomputes the week's start and end through
                // TimeUtil, and fetches that range with a loading dialog.
                curDate = TimeUtil.getBeforeDate(curDate, 7);
                starDate = TimeUtil.getWeekStartTime(curDate);
                endDate = TimeUtil.getWeekEndTime(curDate);
                getCustomerStepByTime(starDate, endDate,true);
                break;
            }
            case R.id.frag_n_step_tv_nextWeek: {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Moves the anchor forward seven days and fetches that week the same way.
                curDate = TimeUtil.getAfterDate(curDate, 7);
                starDate = TimeUtil.getWeekStartTime(curDate);

                endDate = TimeUtil.getWeekEndTime(curDate);
                getCustomerStepByTime(starDate, endDate,true);
                break;
            }
        }
    }

    /**
     * Delivered on the main thread; the start or stop is deferred by 1000 ms through a view's post
     * queue.
     */
    @Subscribe(tags = {@Tag("UPDATE_NOTIFY_SERVICES")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateProgress(String msg) {
        // The message "stop" unbinds and stops the step service, which runs on after an unbind while
        // started. Any other value rebinds without starting it, because startStepService is called
        // with isDelay false.
        tvKaluli.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (msg.equals("stop")) {
                    stopStepService();
                    mContext.stopService(new Intent(mContext.getApplicationContext(), TodayStepService.class));
                } else {
                    startStepService(false);
                }
            }
        }, 1000);
    }

    /**
     * First item of the last active-route page, null until getActiveRouteList receives a non-empty
     * page.
     */
    private ActiveItem activeItem = null;

    /**
     * Each TO_REFRESH_FIND_DATA event sets addStatus to 1 on the cached item; nothing happens
     * before an item is cached.
     */
    @Subscribe(tags = {@Tag("TO_REFRESH_FIND_DATA")}, thread = EventThread.MAIN_THREAD)
    public void refreshActiveRouteList(String msg) {
        if (activeItem != null) {
            activeItem.addStatus = 1L;
        }
    }

    /**
     * Next ranking page to request. refreshRankingData resets it to 1 and it advances only after a
     * non-empty page, so an empty page leaves it in place; getActiveRouteList also reads it.
     */
    private int pageNum = 1;

    /**
     * Requests the active-route page at the current pageNum and keeps only its first entry; an
     * empty or null page leaves activeItem unchanged.
     */
    private void getActiveRouteList() {
        this.mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getActiveRouteList(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<ActiveItem>>() {
                    @Override
                    public void accept(ArrayList<ActiveItem> activeItems) throws Exception {
                        if (activeItems != null && activeItems.size() > 0) {
                            activeItem = activeItems.get(0);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));
    }



    /**
     * Opens the goal dialog with MApp's target and the current goal, which is the user's dailyGoal
     * when signed in and Constants.DEFAUT_TODAY_TARGET otherwise. A submitted value goes to the
     * server.
     */
    private void gomubiao(){


        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }

        TodayTargetDialogView targetDialogView = new TodayTargetDialogView(mContext, "我的目标", MApp.getInstance().getTodayTarget(),
                UserDataCacheManager.getInstance().isLogin() ? String.valueOf(UserDataCacheManager.getInstance().getUserInfo().dailyGoal) : String.valueOf(Constants.DEFAUT_TODAY_TARGET));
        targetDialogView.setOnClickFinishListener(new TodayTargetDialogView.FinishListener() {
            @Override
            public void onFinish(String value) {
                mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().updateDailyGoal(value)
                        .subscribe(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                hideLoadDialog();
                                // Only dailyGoal is copied from the response into the cached user.
                                // It is then saved and broadcast as USER_DATA_UPDATE, which
                                // onUpdateUserInfo uses to reset the ring's maximum.
                                UserInfo info = UserDataCacheManager.getInstance().getUserInfo();
                                info.dailyGoal = userInfo.dailyGoal;
                                UserDataCacheManager.getInstance().saveUserInfo(info);
                                RxBus.get().post("USER_DATA_UPDATE", info);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof RRRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
            }
        });
        new XPopup.Builder(mContext)
                .asCustom(targetDialogView)
                .show();

    }
    /**
     * Fetches the server's record of today's steps, for a signed-in user only. A failure only
     * hides the loading dialog, so the cached record stays as it was.
     */
    private void getTodayStepInfo(){
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }

        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getTodayStepInfo()
                .subscribe(new Consumer<TodayStepInfo>() {
                    @Override
                    public void accept(TodayStepInfo todayStepInfo) throws Exception {

                        // The cached server record feeds the offset and day-change checks in
                        // onServiceConnected and intervalUpdateStep, the upload comparison in
                        // customerSynStep, and the rank and steps of the user's own row.
                        MApp.getInstance().setTodayStepInfo(todayStepInfo);
                        // The new record's rank and steps reach the user's own row here.
                        showMineRanking();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                    }
                }));


    }

    /**
     * Selected chart unit: 0 steps, 1 calories, 2 kilometres. drawStepRecord reads it to choose a
     * drawing method.
     */
    private int mPreSelectedIndex = 0;

    /**
     * Selecting the current tab again does nothing. Otherwise all three tabs are reset to the
     * unselected look, the chosen one is highlighted, and the chart is redrawn from the loaded
     * week without a new request.
     */
    private void updateTabState(int index) {

        if (index == mPreSelectedIndex) {
            return;
        }
        mPreSelectedIndex = index;
        tvStep.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvStep.setBackgroundResource(R.drawable.bg_shape_left_tab_nor_bg);
        tvCalories.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvCalories.setBackgroundResource(R.drawable.bg_shape_mid_tab_nor_bg);
        tvKilometre.setTextColor(getResources().getColor(R.color.color_4393FB));
        tvKilometre.setBackgroundResource(R.drawable.bg_shape_right_tab_nor_bg);
        switch (index) {
            case 0://步数
                tvStep.setTextColor(getResources().getColor(R.color.white));
                tvStep.setBackgroundResource(R.drawable.bg_shape_left_tab_sel_bg);
                break;
            case 1://卡路里
                tvCalories.setTextColor(getResources().getColor(R.color.white));
                tvCalories.setBackgroundResource(R.drawable.bg_shape_mid_tab_sel_bg);
                break;
            case 2://公里

                tvKilometre.setTextColor(getResources().getColor(R.color.white));
                tvKilometre.setBackgroundResource(R.drawable.bg_shape_right_tab_sel_bg);
                break;

        }
        drawStepRecord();
    }


    private boolean isCanClickRoute = true;
    private boolean isCanClickRank = true;

    /**
     * Acts when AbsFragment reports the view as initialised and visible. Ad and shortcut
     * visibility is reapplied on each call; the first data load runs once, guarded by isLoad; the
     * member badge is refreshed on every visible load for a signed-in user.
     */
    @Override
    protected void lazyLoad() {
        if (isInit && isVisible) {
            // The info ad is loaded 300 ms later on the main thread, and the timer's disposable is
            // kept in mSubscriptions.
            mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (MApp.getInstance().isCanAd(true)) {
                                flAd.setVisibility(View.VISIBLE);
                                ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);
                            } else {
                                flAd.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
            //显示分享按钮
            if (MApp.getInstance().isCanAd(false)) {
                // The share and step-help buttons follow isCanAd(false), while the other ad-gated
                // views below follow isCanAd(true).
                tvShare.setVisibility(View.VISIBLE);
                tvJibuyiwen.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.INVISIBLE);
                tvJibuyiwen.setVisibility(View.INVISIBLE);
            }

            //设置小红包
            if (!MApp.getInstance().isCanAd(true)) {
                tvRed.setVisibility(View.INVISIBLE);
                iv_mubiao.setVisibility(View.GONE);
                iv_mubiao.setVisibility(View.INVISIBLE);
            } else {
                tvRed.setVisibility(View.VISIBLE);
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    iv_mubiao.setVisibility(View.INVISIBLE);
                } else {
                    iv_mubiao.setVisibility(View.VISIBLE);
                }
            }


            // 首次加载时初始化数据
            if (!isLoad) {
                // loadData must run first, because it creates the adapters and refresh listeners
                // that refreshData's results are written into.
                this.loadData();
                this.refreshData();
                this.getCurRoute();
                this.checkSportMedal();

                // The banner needs both ads allowed and a user who is not rewarded.
                if (MApp.getInstance().isCanAd(true) && !UserDataCacheManager.getInstance().isReward()) {
                    CustomerAdUtils.loadBanner(adBanner, mContext, mSubscriptions);
                }
                // Set after the calls are made, so this block runs once per fragment instance.
                isLoad = true;
            }
            if (UserDataCacheManager.getInstance().isLogin()) {
                showMember();
            }
        }
    }

    /**
     * Picks the crown image by exact memberTag text across five tiers; any other tag leaves the
     * crown as it was, neither hidden nor changed.
     */
    private void showMember() {
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null) return;
        if ("打赏会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }

    /**
     * Asks the server for a newly earned medal and shows the medal dialog with its id on success;
     * errors are ignored and no dialog appears.
     */
    private void checkSportMedal() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().checkNSportMedal()
                .subscribe(new Consumer<MedalItem>() {
                    @Override
                    public void accept(MedalItem medalItem) throws Exception {
                        NMedalDialogView nMedalDialogView = new NMedalDialogView(mContext, String.valueOf(medalItem.id), "");
                        nMedalDialogView.setOnClickListener(new NMedalDialogView.ClickListener() {
                            @Override
                            public void onGet() {

                            }
                        });
                        new XPopup.Builder(mContext)
                                .asCustom(nMedalDialogView)
                                .show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Likes another user's row, or the user's own row through the list.
     */
    private void doLikeOrCancel(SportRankingItem bean) {
        // A row already liked returns before any request, so calls only start from an unliked row.
        if (bean.isLike == 1) {
            return;
        }
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.customerId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                        // When the liked row is the user's own, the header's count, heart and
                        // isLikeMine are updated as well, keeping the header in step with the
                        // list.
                        if (userInfo != null && userInfo.id == bean.customerId) {
                            userInfo.todayLikeCount++;
                            isLikeMine = true;
                            ivMineLike.setSelected(true);
                            tvMineTodayLike.setSelected(true);
                            tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        }
                        // Each loaded row with the same customerId has its like state flipped and
                        // its count moved by one, then the whole list is passed to the adapter
                        // again.
                        for (int i = 0; i < sportRankingItems.size(); i++) {
                            SportRankingItem sportRankingItem = sportRankingItems.get(i);
                            if (bean.customerId == sportRankingItem.customerId) {
                                if (sportRankingItem.isLike == 1) {
                                    sportRankingItem.isLike = 0;
                                    sportRankingItem.likeCount--;
                                } else {
                                    sportRankingItem.isLike = 1;
                                    sportRankingItem.likeCount++;
                                }
                                sportRankingItems.set(i, sportRankingItem);
                            }
                        }
                        sportRankingRvAdapter.setChangedData(sportRankingItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Reloads the route card whenever UPDATE_CUR_ROUTE is posted.
     */
    @Subscribe(tags = {@Tag("UPDATE_CUR_ROUTE")}, thread = EventThread.MAIN_THREAD)
    public void updateCurRoute(String msg) {
        this.getCurRoute();
    }

    /**
     * Loads the route the user is on and stores it in sportRouteItem, which showCurRouteInfo then
     * renders.
     */
    private void getCurRoute() {
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getCurRoute()
                .subscribe(new Consumer<SportRouteItem>() {
                    @Override
                    public void accept(SportRouteItem sportRouteItem) throws Exception {
                        // A null mSrlView means the response came after the views were gone, so
                        // nothing is touched.
                        if (mSrlView == null) {
                            return;
                        }
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        StepFragment.this.sportRouteItem = sportRouteItem;

                        showCurRouteInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                    }
                }));
    }

    private SportRouteItem sportRouteItem = null;

    /**
     * Chooses among three cases: lockStatus 2 shows the title as in progress with avatars;
     * otherwise a user with past routes sees a generic prompt without avatars; otherwise the title
     * is offered with avatars. All three show nowPartAllRoadCount partners.
     */
    private void showCurRouteInfo() {
        if (sportRouteItem == null) {
            return;
        }

        if (sportRouteItem.lockStatus == 2) {//锁定,正在游历
            StringBuffer ti = new StringBuffer();
            ti.append("正在游历").append(sportRouteItem.title);
            tvCurRun.setText(ti.toString());
            sportRunPeopleItems.clear();
            if (sportRouteItem.sportRouteUserInfos != null) {
                for (int i = 0; i < sportRouteItem.sportRouteUserInfos.size(); i++) {
                    // Stops after index 4, so at most five avatars are added; with seven users,
                    // indices 0 to 4 are kept.
                    if (i > 4) {
                        break;
                    }
                    sportRunPeopleItems.add(new SportRunPeopleItem(sportRouteItem.sportRouteUserInfos.get(i).avatarUrl));
                }
            }

            tvCurRunPeople.setText(sportRouteItem.nowPartAllRoadCount + "位伙伴正在游历");
            sportRoutePeopleRvAdapter.setChangedData(sportRunPeopleItems);

            tvGoRoute.setText("去游历");
        } else {
            // historyPartAllRoadCount above zero switches the button to choosing a route instead
            // of starting one.
            if (sportRouteItem.historyPartAllRoadCount > 0) {
                tvCurRun.setText("各种有趣路线等你来玩");
                sportRunPeopleItems.clear();
                tvCurRunPeople.setText(sportRouteItem.nowPartAllRoadCount + "位伙伴正在游历");
                sportRoutePeopleRvAdapter.setChangedData(sportRunPeopleItems);
                tvGoRoute.setText("选择路线");
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append("游历").append(sportRouteItem.title);
                tvCurRun.setText(sb.toString());
                sportRunPeopleItems.clear();
                if (sportRouteItem.sportRouteUserInfos != null) {
                    for (int i = 0; i < sportRouteItem.sportRouteUserInfos.size(); i++) {
                        if (i > 4) {
                            break;
                        }
                        sportRunPeopleItems.add(new SportRunPeopleItem(sportRouteItem.sportRouteUserInfos.get(i).avatarUrl));
                    }
                }
                tvCurRunPeople.setText(sportRouteItem.nowPartAllRoadCount + "位伙伴正在游历");
                sportRoutePeopleRvAdapter.setChangedData(sportRunPeopleItems);
                tvGoRoute.setText("去游历");
            }


        }
    }

    //对确定了的路线，进行离线数据存贮，进入该路线的时候，不需要再联网请求了
    private void doCacheRoute() {
        // The roadId is compared as a string with each cached id, and a match skips the request.
        boolean isCache = false;
        for (String str :
                UserDataCacheManager.getInstance().getRouteList()) {
            if (str.equals(String.valueOf(sportRouteItem.roadId))) {//已经缓存过就跳过
                isCache = true;
                break;
            }
        }
        if (false == isCache) {
            // Fetches the route's coordinates, saves them under the response's roadId and appends
            // that id to the saved list, so the next call finds it cached; a failed request saves
            // nothing.
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getLatLng(String.valueOf(sportRouteItem.roadId))
                    .subscribe(new Consumer<SportRouteItem>() {
                        @Override
                        public void accept(SportRouteItem sportRouteItem) throws Exception {
                            //保存数据
                            UserDataCacheManager.getInstance().saveRouteLatLng(sportRouteItem.roadId, sportRouteItem.latLngList);
                            List<String> ids = UserDataCacheManager.getInstance().getRouteList();
                            ids.add(String.valueOf(sportRouteItem.roadId));
                            UserDataCacheManager.getInstance().saveRouteList(ids);


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }


    /**
     * Restarts the ranking at page one and hides the weekly section.
     */
    private void refreshData() {
        refreshRankingData();
        llWeek.setVisibility(View.GONE);
    }

    /**
     * Starts and binds the step service, requests today's server record and reads the service
     * once, all 500 ms after resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        llWeek.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The immediate read does nothing until a binder has arrived; onServiceConnected
                // then makes the first read and starts the ten-second poll.
                startStepService(true);
                getTodayStepInfo();
                intervalUpdateStep();
            }
        }, 500);


    }

    /**
     * Unbinding also disposes the poll, so no reads or uploads run while paused; onResume binds
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopStepService();
        Log.i("weatherRefreshNumber", "onPause");
    }

    /**
     * Resetting pageNum to 1 makes the next page clear the list before adding rows.
     */
    private void refreshRankingData() {
        pageNum = 1;
        getTodayStepRank();
    }

    /**
     * Requests the page at the current pageNum without resetting it.
     */
    private void loadMoreHistoryData() {
        getTodayStepRank();

    }

    /**
     * Created once against the application context and reused for both starting and binding.
     */
    private Intent stepServiceIntent = null;

    /**
     * Unregisters from RxBus, pairing the register call in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Does nothing while the notify setting is off. With isDelay true the service is started when
     * TodayStepManager finds it not running, as a foreground service from API 26. Either way it is
     * bound once, and isBind keeps bindService's result, so a failed bind is tried again on the
     * next call.
     */
    private void startStepService(boolean isDelay) {
        if (UserDataCacheManager.getInstance().getNotify()) {
            if (stepServiceIntent == null) {
                stepServiceIntent = new Intent(mContext.getApplicationContext(), TodayStepService.class);
            }
            if (isDelay) {
                if (!TodayStepManager.isServiceRunning(mContext, "com.weltario.pedometer.step.TodayStepService")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mContext.startForegroundService(stepServiceIntent);
                    } else {
                        mContext.startService(stepServiceIntent);
                    }
                }
            }
            if (!isBind) {
                // BIND_AUTO_CREATE creates the service for the binding if it is not running;
                // without a start call it lives only while bound.
                isBind = mContext.bindService(stepServiceIntent, stepServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private void stopStepService() {
        // Unbinding is skipped only when no binding is held. This only unbinds: a started service
        // runs on, and with getNotify off stops itself only when this was its last binding.
        if (!isBind || stepServiceConnection == null) {
            return;
        }
        // Disposing the poll here stops the ten-second reads and uploads along with the binding.
        if (stepPollDisposable != null) {
            stepPollDisposable.dispose();
        }
        mContext.unbindService(stepServiceConnection);
        // Cleared so the next startStepService binds again.
        isBind = false;
    }

    /**
     * Set in onServiceConnected; intervalUpdateStep does nothing while it is null.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Handle to the ten-second poll, disposed on unbind and before a new poll starts.
     */
    private Disposable stepPollDisposable;
    /**
     * Last total passed to the server by customerSynStep, after the 50000 cap. updateStepCount
     * compares each read with it to decide whether there are enough new steps to upload.
     */
    private int mStepSum = 0;
    /**
     * Latest total read from the service, mirrored into MApp and used by the share and ranking
     * entries.
     */
    private int curStep = 0;
    /**
     * True while a binding made by this fragment is held.
     */
    private boolean isBind = false;

    /**
     * Final, so the same instance is passed to bindService and unbindService, which must match.
     */
    private final ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy used by every later read.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            try {
                // First read after connecting, checked against the cached server record below.
                int step = iSportStepInterface.getCurrentTimeSportStep();
                //初始化和重启APP的时候，判断数据是不是错乱了，脏数据过滤逻辑
                if (MApp.getInstance().getTodayStepInfo() != null) {
                    Log.i("stepLog", "mStepSum:" + step + "MApp.getInstance().getTodayStepInfo().stepNumber:" + MApp.getInstance().getTodayStepInfo().stepNumber);
                    Log.i("stepLog", "MApp.getInstance().getTodayStepInfo().stepNumber-step:" + (MApp.getInstance().getTodayStepInfo().stepNumber - step));

                    // A cached record from another day has its rank, consumed steps and steps
                    // zeroed in place and stored back before the comparison, so yesterday's total
                    // never becomes today's offset.
                    TodayStepInfo info = MApp.getInstance().getTodayStepInfo();
                    //跨天时清空今天的数据
                    if (!DateUtils.getCurTodayDateStr().equals(info.dateStr)) {
                        info.rankNum = 0;//清除今天的排名
                        info.consumeStepNumber = 0;
                        info.stepNumber = 0;
                        MApp.getInstance().setTodayStepInfo(info);
                    }

                    // When the server already holds more steps than the service reports, that
                    // server total is stored as the remote offset; server 5200 against service 300
                    // stores 5200. An equal or smaller server total leaves the stored offset
                    // unchanged.
                    if (info.stepNumber > step) {
                        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, info.stepNumber);
                    }


                }


                // A zero read is not shown here; the poll's first tick, which fires at once, reads
                // again.
                if (step != 0) {
                    updateStepCount(step);
                }
            } catch (RemoteException e) {
                // A failed remote call or any other exception is only logged, and the poll below
                // still starts.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any earlier poll is disposed first, so a reconnect never leaves two polls running.
            if (stepPollDisposable != null) {
                stepPollDisposable.dispose();
            }
            // The first tick fires at once and then every 10000 ms; ticks are delivered on the
            // main thread because they update views.
            mSubscriptions.add(stepPollDisposable = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {

                            long curTime = System.currentTimeMillis();
                            String formatDate;
                            // Formats and parses in the default time zone, so newTime is local
                            // midnight of the current day.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                // 零点后20秒内通知清空计步数据
                                formatDate = sdf.format(curTime);
                                long newTime = sdf.parse(formatDate).getTime();
                                // Seconds since local midnight: at 00:00:15 this is 15, so
                                // CLEAN_STEP is broadcast. Ticks fall 10 s apart, so more than one
                                // tick can land in the 20-second window and send it again.
                                long everyTime = (curTime - newTime) / 1000;
                                if (everyTime < 20 ) {
                                    Intent intent = new Intent("CLEAN_STEP");
                                    mContext.sendBroadcast(intent);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The step read runs on every tick, after the midnight check.
                            intervalUpdateStep();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));

        }

        // Leaves isBind and the proxy as they are, so the next stopStepService still unbinds.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Resets the ring's maximum to the current goal and redraws it with mStepSum, the last
     * uploaded total; the next updateStepCount sets the live value again.
     */
    @Subscribe(tags = {@Tag("USER_DATA_UPDATE")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        if (stepRingBar == null) {
            return;
        }
        stepRingBar.setMaxValue(UserDataCacheManager.getInstance().isLogin() ? UserDataCacheManager.getInstance().getUserInfo().dailyGoal : Constants.DEFAUT_TODAY_TARGET);
        stepRingBar.setValue(mStepSum);
    }

    /**
     * Reloads the ranking from page one for a signed-in user; a null ring means there is no view
     * to update.
     */
    @Subscribe(tags = {@Tag("UPDATE_TODAY_LIKE")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateTodayLike(String event) {
        if (stepRingBar == null) {
            return;
        }
        if (UserDataCacheManager.getInstance().isLogin()) {
            refreshRankingData();
        }
    }

    //通过API从后端获取数据
    private void getCustomerStepByTime(String starDate, String endDate,boolean showDialog) {
        // showDialog is true for the week buttons and false for the quiet reload after an upload;
        // hideLoadDialog runs on either outcome.
        if(showDialog){
            showLoadDialog();
        }

        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getCustomerStepByTime(starDate, endDate)
                .subscribe(new Consumer<ArrayList<StepRecordInfo>>() {
                    @Override
                    public void accept(ArrayList<StepRecordInfo> todayStepInfos) throws Exception {
                        hideLoadDialog();
                        // Stores the week and draws it in the selected unit; later tab switches
                        // redraw from this stored list.
                        StepFragment.this.todayStepInfos = todayStepInfos;
                        drawStepRecord();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Dispatches on mPreSelectedIndex; until a week has loaded nothing is drawn.
     */
    private void drawStepRecord() {
        if (todayStepInfos == null) return;
        switch (mPreSelectedIndex) {
            case 0://步数
                drawStep();
                break;
            case 1://卡路里
                drawCalorie();
                break;
            case 2://公里
                drawKilometre();
                break;
        }
    }


    /**
     * Builds the steps chart: one label and value per record, a count of days over goal, and a
     * y-axis top chosen from the week's highest steps. All styling is set again on each draw,
     * because the one chart is reconfigured for all three units.
     */
    private void drawStep() {
        ArrayList<StepRecordInfo> infos = todayStepInfos;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext, 10);

        Resources res = getResources();

        // x轴说明
        List<String> x_week_series = new ArrayList<>();
        // 数据
        List<LineData> lines = new ArrayList<>();
        // 步数数据
        ArrayList<Double> list = new ArrayList<>();

        int maxStepNumber = 0;
        int maxStepNumberWeek = 0;
        for (int i = 0; infos.size() > i; i++) {
            StepRecordInfo info = infos.get(i);
            // Strictly greater, so a day that exactly meets its goal is not counted.
            if (info.stepNumber > info.dailyGoal) {
                maxStepNumberWeek++;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(info.timeString);
            // Labels follow list position, with position 0 labelled Monday and position 6 Sunday;
            // any later position gets no weekday suffix.
            switch (i) {
                case 0:
                    buffer.append("|周一");
                    break;
                case 1:
                    buffer.append("|周二");
                    break;
                case 2:
                    buffer.append("|周三");
                    break;
                case 3:
                    buffer.append("|周四");
                    break;
                case 4:
                    buffer.append("|周五");
                    break;
                case 5:
                    buffer.append("|周六");
                    break;
                case 6:
                    buffer.append("|周日");
                    break;
            }
            x_week_series.add(buffer.toString());
            list.add(Double.valueOf(info.stepNumber));

            if (maxStepNumber < info.stepNumber) {
                maxStepNumber = info.stepNumber;
            }
        }

        StringBuffer weekFinishStr = new StringBuffer();
        weekFinishStr.append("很棒哦！一周").append(maxStepNumberWeek).append("次达成目标");
        tvWeekFinishTip.setText(maxStepNumberWeek > 0 ? weekFinishStr.toString() : "");
        tvWeekFinishTip.setVisibility(maxStepNumberWeek > 0 ? View.VISIBLE : View.GONE);

        // The top is the next even multiple of 2500 above the week's peak, with 10000 as the
        // floor. A peak of 12000 gives 4, then 5, raised to 6, so 15000; 15000 gives 6, 7, 8, so
        // 20000; any peak under 10000 gives 10000.
        int temp = maxStepNumber / 2500;
        int f_step;

        if (temp < 4) {
            f_step = 10000;
        } else {
            temp += 1;
            if (temp % 2 != 0) {
                temp = temp + 1;
            }
            f_step = temp * 2500;
        }

        int finalStep = f_step;
        // The record list is attached to the line along with the plotted values.
        LineData line = new LineData("Humidity", "步", getResources().getColor(R.color.common_color_10C988), list);
        line.setStepRecordInfos(infos);
        lines.add(line);

        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;

        ChartData chartData = new ChartData("Area Chart", x_week_series, lines);
        chartData.setScaleData(scaleData);

        VerticalAxis leftVerticalAxis = weekLineChart.getLeftVerticalAxis();
        leftVerticalAxis.setAxisDirection(3);
        leftVerticalAxis.setDrawGrid(true);
        leftVerticalAxis.setMinValue(0);
        leftVerticalAxis.setMaxValue(finalStep);
        leftVerticalAxis.setShowAxisLine(false);
        FontStyle fontStyle_y = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle_y.setPadding(DensityUtil.dp2px(8));
        leftVerticalAxis.setScaleStyle(fontStyle_y);

        HorizontalAxis horizontalAxis = weekLineChart.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        horizontalAxis.setShowFullValue(true);
        FontStyle fontStyle_x = new FontStyle(mContext, 10, R.color.common_color_777777);
        horizontalAxis.setScaleStyle(fontStyle_x);

        leftVerticalAxis.getAxisStyle().setWidth(mContext, 2);
        // Alternating on and off lengths of 1, 2, 4 and 8 pixels with a phase of 1 give the dashed
        // grid lines.
        DashPathEffect effects = new DashPathEffect(new float[]{1, 2, 4, 8}, 1);
        leftVerticalAxis.getGridStyle().setWidth(mContext, 1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(effects);

        DoubleDriCross cross = new DoubleDriCross();
        LineStyle crossStyle = cross.getCrossStyle();
        crossStyle.setWidth(mContext, 1);
        crossStyle.setColor(res.getColor(R.color.common_color_B8CDFD));

        weekLineChart.getProvider().setCross(cross);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);

        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(0);

        Point point = new Point();
        point.getPointStyle().setShape(3);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);

        weekLineChart.getProvider().setDrawLine(true);
        weekLineChart.getLegend().setPercent(0.2f);

        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);

        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData columnData, int dataIndex) {

            }
        });
    }

    /**
     * Same chart as drawStep but plotting getCalorieByStep for each day. The y-axis top is set in
     * steps of 250 with 1000 as the floor, and only the tip's text is changed here, not its
     * visibility.
     */
    private void drawCalorie() {
        ArrayList<StepRecordInfo> infos = todayStepInfos;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext, 10);

        Resources res = getResources();

        // x轴说明
        List<String> x_week_series = new ArrayList<>();
        // 数据
        List<LineData> lines = new ArrayList<>();
        // 卡路里数据
        ArrayList<Double> list = new ArrayList<>();

        int maxStepNumber = 0;
        int maxStepNumberWeek = 0;
        for (int i = 0; infos.size() > i; i++) {
            StepRecordInfo info = infos.get(i);
            if (info.stepNumber > info.dailyGoal) {
                maxStepNumberWeek++;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(info.timeString);
            switch (i) {
                case 0:
                    buffer.append("|周一");
                    break;
                case 1:
                    buffer.append("|周二");
                    break;
                case 2:
                    buffer.append("|周三");
                    break;
                case 3:
                    buffer.append("|周四");
                    break;
                case 4:
                    buffer.append("|周五");
                    break;
                case 5:
                    buffer.append("|周六");
                    break;
                case 6:
                    buffer.append("|周日");
                    break;
            }
            x_week_series.add(buffer.toString());
            // Uses the static int overload, which returns a double rounded to one decimal.
            list.add(getCalorieByStep(info.stepNumber));

            if (maxStepNumber < info.stepNumber) {
                maxStepNumber = info.stepNumber;
            }
        }
        StringBuffer weekFinishStr = new StringBuffer();
        weekFinishStr.append("很棒哦！一周").append(maxStepNumberWeek).append("次达成目标");
        tvWeekFinishTip.setText(maxStepNumberWeek > 0 ? weekFinishStr.toString() : "");

        // The peak day's calories are truncated and divided by 250. A peak of 30000 steps gives
        // 1118.9, then 1118 / 250 = 4, raised to 5 and then 6, so the top is 1500; a peak of 12000
        // gives 447 / 250 = 1, so 1000.
        int temp = ((int) getCalorieByStep(maxStepNumber)) / 250;
        int f_step;

        if (temp < 4) {
            f_step = 1000;
        } else {
            temp += 1;
            if (temp % 2 != 0) {
                temp = temp + 1;
            }
            f_step = temp * 250;
        }

        int finalStep = f_step;
        LineData line = new LineData("Humidity", "卡路里", getResources().getColor(R.color.common_color_10C988), list);
        line.setStepRecordInfos(infos);
        lines.add(line);

        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;

        ChartData chartData = new ChartData("Area Chart", x_week_series, lines);
        chartData.setScaleData(scaleData);

        VerticalAxis leftVerticalAxis = weekLineChart.getLeftVerticalAxis();
        leftVerticalAxis.setAxisDirection(3);
        leftVerticalAxis.setDrawGrid(true);
        leftVerticalAxis.setMinValue(0);
        leftVerticalAxis.setMaxValue(finalStep);
        leftVerticalAxis.setShowAxisLine(false);
        FontStyle fontStyle_y = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle_y.setPadding(DensityUtil.dp2px(8));
        leftVerticalAxis.setScaleStyle(fontStyle_y);

        HorizontalAxis horizontalAxis = weekLineChart.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        horizontalAxis.setShowFullValue(true);
        FontStyle fontStyle_x = new FontStyle(mContext, 10, R.color.common_color_777777);
        horizontalAxis.setScaleStyle(fontStyle_x);

        leftVerticalAxis.getAxisStyle().setWidth(mContext, 2);
        DashPathEffect effects = new DashPathEffect(new float[]{1, 2, 4, 8}, 1);
        leftVerticalAxis.getGridStyle().setWidth(mContext, 1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(effects);

        DoubleDriCross cross = new DoubleDriCross();
        LineStyle crossStyle = cross.getCrossStyle();
        crossStyle.setWidth(mContext, 1);
        crossStyle.setColor(res.getColor(R.color.common_color_B8CDFD));

        weekLineChart.getProvider().setCross(cross);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);

        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(0);

        Point point = new Point();
        point.getPointStyle().setShape(3);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);

        weekLineChart.getProvider().setDrawLine(true);
        weekLineChart.getLegend().setPercent(0.2f);

        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);

        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData columnData, int dataIndex) {

            }
        });
    }

    /**
     * Same chart again, plotting kilometres from getDistanceByStep, with the y-axis top set in
     * steps of 25 and 100 as the floor.
     */
    private void drawKilometre() {
        ArrayList<StepRecordInfo> infos = todayStepInfos;
        weekLineChart.setLineModel(1);
        FontStyle.setDefaultTextSpSize(mContext, 10);

        Resources res = getResources();


        // x轴说明
        List<String> x_week_series = new ArrayList<>();
        // 数据
        List<LineData> lines = new ArrayList<>();
        // 公里数据
        ArrayList<Double> list = new ArrayList<>();


        int maxStepNumber = 0;
        int maxStepNumberWeek = 0;
        for (int i = 0; infos.size() > i; i++) {
            StepRecordInfo info = infos.get(i);
            if (info.stepNumber > info.dailyGoal) {
                maxStepNumberWeek++;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(info.timeString);
            switch (i) {
                case 0:
                    buffer.append("|周一");
                    break;
                case 1:
                    buffer.append("|周二");
                    break;
                case 2:
                    buffer.append("|周三");
                    break;
                case 3:
                    buffer.append("|周四");
                    break;
                case 4:
                    buffer.append("|周五");
                    break;
                case 5:
                    buffer.append("|周六");
                    break;
                case 6:
                    buffer.append("|周日");
                    break;
            }
            x_week_series.add(buffer.toString());
            // The static int overload gives kilometres rounded to two decimals.
            list.add(getDistanceByStep(info.stepNumber));

            if (maxStepNumber < info.stepNumber) {
                maxStepNumber = info.stepNumber;
            }
        }
        StringBuffer weekFinishStr = new StringBuffer();
        weekFinishStr.append("很棒哦！一周").append(maxStepNumberWeek).append("次达成目标");
        tvWeekFinishTip.setText(maxStepNumberWeek > 0 ? weekFinishStr.toString() : "");

        // Kilometres are truncated and divided by 25: a peak of 12000 steps is 7.2 km, and 7 / 25
        // = 0, so the top stays 100. It changes only from 100 km, about 166667 steps, where 100 /
        // 25 = 4, then 5, then 6, giving 150.
        int temp = ((int) getDistanceByStep(maxStepNumber)) / 25;
        int f_step;

        if (temp < 4) {
            f_step = 100;
        } else {
            temp += 1;
            if (temp % 2 != 0) {
                temp = temp + 1;
            }
            f_step = temp * 25;
        }

        int finalStep = f_step;
        LineData line = new LineData("Humidity", "公里", getResources().getColor(R.color.common_color_10C988), list);
        line.setStepRecordInfos(infos);
        lines.add(line);

        ScaleData scaleData = new ScaleData();
        scaleData.totalScale = 3;

        ChartData chartData = new ChartData("Area Chart", x_week_series, lines);
        chartData.setScaleData(scaleData);

        VerticalAxis leftVerticalAxis = weekLineChart.getLeftVerticalAxis();
        leftVerticalAxis.setAxisDirection(3);
        leftVerticalAxis.setDrawGrid(true);
        leftVerticalAxis.setMinValue(0);
        leftVerticalAxis.setMaxValue(finalStep);
        leftVerticalAxis.setShowAxisLine(false);
        FontStyle fontStyle_y = new FontStyle(mContext, 10, R.color.common_color_777777);
        fontStyle_y.setPadding(DensityUtil.dp2px(8));
        leftVerticalAxis.setScaleStyle(fontStyle_y);

        HorizontalAxis horizontalAxis = weekLineChart.getHorizontalAxis();
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        horizontalAxis.setShowAxisLine(false);
        horizontalAxis.setShowFullValue(true);
        FontStyle fontStyle_x = new FontStyle(mContext, 10, R.color.common_color_777777);
        horizontalAxis.setScaleStyle(fontStyle_x);

        leftVerticalAxis.getAxisStyle().setWidth(mContext, 2);
        DashPathEffect effects = new DashPathEffect(new float[]{1, 2, 4, 8}, 1);
        leftVerticalAxis.getGridStyle().setWidth(mContext, 1).setColor(res.getColor(R.color.common_color_D9D9D9)).setEffect(effects);

        DoubleDriCross cross = new DoubleDriCross();
        LineStyle crossStyle = cross.getCrossStyle();
        crossStyle.setWidth(mContext, 1);
        crossStyle.setColor(res.getColor(R.color.common_color_B8CDFD));

        weekLineChart.getProvider().setCross(cross);
        weekLineChart.setZoom(false);
        weekLineChart.getProvider().setOpenCross(true);

        weekLineChart.getProvider().setOpenMark(true);
        weekLineChart.getProvider().setMarkView(new BubbleMarkView<>(mContext));

        weekLineChart.setShowChartName(false);
        weekLineChart.getProvider().setAreaAlpha(150);

        weekLineChart.getLegend().setDisplay(false);
        LegendPoint legendPoint = (LegendPoint) weekLineChart.getLegend().getPoint();
        legendPoint.getPointStyle().setShape(0);

        Point point = new Point();
        point.getPointStyle().setShape(3);
        PointStyle.setDefaultPointSize(DensityUtil.dp2px(5));
        point.setContext(mContext);
        weekLineChart.getProvider().setPoint(point);

        weekLineChart.getProvider().setDrawLine(true);
        weekLineChart.getLegend().setPercent(0.2f);

        weekLineChart.getProvider().setArea(true);
        weekLineChart.setChartData(chartData);

        weekLineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData columnData, int dataIndex) {

            }
        });
    }

    /**
     * Reads the live total from the bound service, applies the same day-change and remote-offset
     * rules as onServiceConnected, then passes the read to updateStepCount.
     */
    private void intervalUpdateStep() {
        if (iSportStepInterface != null) {
            int nowStep = 0;
            try {
                nowStep = iSportStepInterface.getCurrentTimeSportStep();
                //初始化和重启APP的时候，判断数据是不是错乱了，脏数据过滤逻辑
                if (MApp.getInstance().getTodayStepInfo() != null) {
                    Log.i("stepLog", "step:" + nowStep + "MApp.getInstance().getTodayStepInfo().stepNumber:" + MApp.getInstance().getTodayStepInfo().stepNumber);
                    // Logs a difference only when the server is more than 200 steps ahead of the
                    // service; the offset rule below does not use this threshold.
                    if (MApp.getInstance().getTodayStepInfo().stepNumber - nowStep > 200) {
                        Log.i("stepLog", "MApp.getInstance().getTodayStepInfo().stepNumber-step:" + (MApp.getInstance().getTodayStepInfo().stepNumber - nowStep));
                    }



                    // The same day-change reset as the connect path: a record from another day is
                    // zeroed and stored back before the offset comparison.
                    TodayStepInfo info = MApp.getInstance().getTodayStepInfo();
                    //跨天时清空今天的数据
                    if (!DateUtils.getCurTodayDateStr().equals(info.dateStr)) {
                        info.rankNum = 0;//清除今天的排名
                        info.consumeStepNumber = 0;
                        info.stepNumber = 0;
                        MApp.getInstance().setTodayStepInfo(info);
                    }

                    if (info.stepNumber > nowStep) {
                        NPreferencesHelper.setRemoteTodayOffsetStep(mContext, info.stepNumber);
                    }
                }
            } catch (RemoteException e) {
                // A failed remote read returns before updateStepCount, so the display stays
                // unchanged for this tick.
                e.printStackTrace();
                return;
            }

            try {
                // Unlike the connect path, a zero read is passed on here and shown.
                updateStepCount(nowStep);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Time of the last upload attempt that passed the throttle; starting at 0 lets the first
     * qualifying read upload at once.
     */
    private long lastUpdateTime = 0;

    /**
     * Shows the total and records it as curStep here and in MApp. It then uploads only when the
     * total is at least 50 above mStepSum and 150 s have passed since the last attempt: with
     * mStepSum 1000 a read of 1040 stops at the 50-step check, while 1060 uploads once 150 s have
     * elapsed.
     */
    private void updateStepCount(int stepSum) {


        if (stepRingBar != null) {
            // 5000 steps show 186.5 kcal (5000 * 0.6 * 60 * 1.036 / 1000 = 186.48) and 3.0 km,
            // using the default locale's number format.
            tvKaluli.setText(String.format("%.1f", (stepSum * 0.6f) * 60 * 1.036f / 1000));
            tvGongLi.setText(String.format("%.1f", (stepSum * 0.6f) / 1000));
            stepRingBar.setMaxValue(UserDataCacheManager.getInstance().isLogin() ? UserDataCacheManager.getInstance().getUserInfo().dailyGoal : Constants.DEFAUT_TODAY_TARGET);
            stepRingBar.setValue(stepSum);

        }
        this.curStep = stepSum;
        MApp.getInstance().setCurStep(this.curStep);
        if (this.mStepSum == this.curStep) {
            return;
        }

        // A read below mStepSum gives a negative difference and also stops here, so only growth of
        // at least 50 steps is uploaded.
        if (this.curStep - this.mStepSum < 50) {
            return;
        }

        long curTime = System.currentTimeMillis();
        if ((curTime - lastUpdateTime) < 150 * 1000) {
            return;
        }
        // The time is recorded before customerSynStep, so an attempt that it skips or that fails
        // still starts the 150-second wait.
        lastUpdateTime = curTime;

        customerSynStep(stepSum, new UploadStepCallBack() {
            @Override
            public void toNext() {
            }
        });
    }

    /**
     * Long overload of the distance helper that returns text with two decimals in the default
     * locale: 1234 steps give "0.74".
     */
    public String getDistanceByStep(long step) {//根据步数计算距离
        float distance = step * 0.6f / 1000;
        return String.format("%.2f", distance);//保留两位小数
    }

    /**
     * Long overload returning text with one decimal: 1000 steps give 37.296, shown as "37.3".
     */
    public String getCalorieByStep(long step) {//根据步数计算消耗卡路里
        //体重暂按60公斤计算
        float calorie = step * 0.6f * 60 * 1.036f / 1000;
        return String.format("%.1f", calorie);//保留小数1位
    }

    /**
     * When signed out, returns without calling callBack; the click paths check login before
     * getting here. Otherwise callBack runs at once if no server record is cached, the record
     * already holds at least totalStep, or it has reached 50000. Only then are mStepSum set and
     * the request sent, and both outcomes call callBack.
     */
    private void customerSynStep(int totalStep, UploadStepCallBack callBack) {
        // Caps the total before any comparison, so 62000 is compared and sent as 50000.
        if (totalStep >= 50000) {
            totalStep = 50000;
        }
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        if (MApp.getInstance().getTodayStepInfo() == null) {
            callBack.toNext();
            return;
        }
        if (MApp.getInstance().getTodayStepInfo().stepNumber >= totalStep) {
            callBack.toNext();
            return;
        }
        if (MApp.getInstance().getTodayStepInfo().stepNumber >= 50000) {
            callBack.toNext();
            return;
        }

        // Set before the request, so even a failed upload counts as the last uploaded total for
        // updateStepCount's 50-step check.
        mStepSum = totalStep;
        this.mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().updateTodayStep(String.valueOf(totalStep))
                .subscribe(new Consumer<TodayStepInfo>() {
                    @Override
                    public void accept(TodayStepInfo todayStepInfo) throws Exception {

                        // The response replaces the cached record, which keeps this method's
                        // comparison and the service offset checks current.
                        MApp.getInstance().setTodayStepInfo(todayStepInfo);
                        String nowDate = TimeUtil.getCurDate();
                        // The week is reloaded quietly only when the chart's anchor date is today.
                        if (nowDate.equals(curDate)) {
                            curDate = nowDate;
                            starDate = TimeUtil.getWeekStartTime(curDate);
                            endDate = TimeUtil.getWeekEndTime(curDate);
                            getCustomerStepByTime(starDate, endDate,false);
                        }

                        showMineRanking();
                        callBack.toNext();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error whose message is exactly this text also broadcasts CLEAN_STEP
                        // before the callback runs.
                        if ("当天数据存在异常".equals(throwable.getMessage())){
                            Intent intent = new Intent("CLEAN_STEP");
                            mContext.sendBroadcast(intent);
                        }
                        hideLoadDialog();
                        callBack.toNext();
                    }
                }));
    }

    /**
     * Fills the user's own row from the cached user and cached step record, and hides the row when
     * signed out.
     */
    private void showMineRanking() {
        rlMineRanking.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        if (!UserDataCacheManager.getInstance().isLogin()) return;
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        String nickName = userInfo.nickname;
        // Names longer than six characters keep their first six plus "...", so an eight-character
        // name loses its last two.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(nickName.substring(0, 6));
            buffer.append("...");
            nickName = buffer.toString();
        }
        tvName.setText(nickName);
        tvMineTodayLike.setText(String.valueOf(userInfo.todayLikeCount));
        // The heart is reset first and set again only if today's like list holds the user's own
        // id; isLikeMine is never cleared here.
        ivMineLike.setSelected(false);

        for (TodayLikeItem todayLikeItem : todayLikeItems) {
            if (todayLikeItem.targetId == userInfo.id) {
                ivMineLike.setSelected(true);
                isLikeMine = true;
                break;
            }
        }

        // Rank and steps come from the cached server record and are left as they were when none is
        // cached.
        if (MApp.getInstance().getTodayStepInfo() != null) {
            tvNumber.setText("NO. " + MApp.getInstance().getTodayStepInfo().rankNum);
            tvMindStep.setText(MApp.getInstance().getTodayStepInfo().stepNumber + "步");
        }
    }

    /**
     * Set once the user's own row is known to be liked today; it blocks the own-row like click.
     */
    private boolean isLikeMine = false;

    /**
     * Shows the loading dialog and picks the signed-in or signed-out loader; both hide it on
     * either outcome.
     */
    private void getTodayStepRank() {
        showLoadDialog();
        if (UserDataCacheManager.getInstance().isLogin()) {
            loadLoginRank();
        } else {
            loadNoLoginRank();
        }
    }

    /**
     * Signed-out load: today's like list is emptied, so no row is marked liked and the own row
     * stays hidden.
     */
    private void loadNoLoginRank() {
        this.mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize))
                .subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> gameRankingItems) throws Exception {
                        hideLoadDialog();
                        todayLikeItems.clear();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // More than five items in the page reveals the look-all entry, since only
                        // five are listed.
                        if (gameRankingItems.size() > 5) {
                            tvLookAll.setVisibility(View.VISIBLE);
                        } else {
                            tvLookAll.setVisibility(View.GONE);
                        }
                        if (gameRankingItems != null && gameRankingItems.size() != 0) {
                            // Page one replaces the list; any later page appends to it.
                            if (pageNum == 1) {
                                sportRankingItems.clear();
                            }
                            // pageNum advances before the rows are added, and only indices 0 to 4
                            // are kept, so with pageSize 20 up to 15 items of each page are not
                            // listed.
                            pageNum++;
                            for (int i = 0; i < gameRankingItems.size(); i++) {
                                if (i > 4) {
                                    break;
                                }
                                SportRankingItem item = gameRankingItems.get(i);
                                // A row is marked liked when its customerId is in today's like
                                // list.
                                for (TodayLikeItem likeItem : todayLikeItems) {
                                    if (likeItem.targetId == item.customerId) {
                                        item.isLike = 1;
                                        break;
                                    }
                                }
                                sportRankingItems.add(item);
                            }
                            sportRankingRvAdapter.setChangedData(sportRankingItems);
                            showMineRanking();
                        } else {
                            showMineRanking();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                    }
                }));
    }

    /**
     * Sends the like-list and ranking requests together and pairs their first results with zip, so
     * the rows are handled only after both arrive. If either request fails, the error consumer
     * runs and no rows change.
     */
    private void loadLoginRank() {
        this.mSubscriptions.add(Observable.zip(RREnpcrypRetrofitWrapper.getInstance().getMineTodayLikeList(),
                RREnpcrypRetrofitWrapper.getInstance().getTodayStepRankLike(String.valueOf(pageNum), String.valueOf(pageSize)),
                new BiFunction<ArrayList<TodayLikeItem>, ArrayList<SportRankingItem>, ArrayList<SportRankingItem>>() {
                    @Override
                    public ArrayList<SportRankingItem> apply(ArrayList<TodayLikeItem> likeItems, ArrayList<SportRankingItem> list) throws Exception {
                        // The like list is replaced inside the combiner, before the consumer marks
                        // rows against it.
                        todayLikeItems.clear();
                        todayLikeItems.addAll(likeItems);
                        return list;
                    }
                }).subscribe(new Consumer<ArrayList<SportRankingItem>>() {
                    @Override
                    public void accept(ArrayList<SportRankingItem> gameRankingItems) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        if (gameRankingItems.size() > 5) {
                            tvLookAll.setVisibility(View.VISIBLE);
                        } else {
                            tvLookAll.setVisibility(View.GONE);
                        }

                        if (gameRankingItems != null && gameRankingItems.size() != 0) {
                            if (pageNum == 1) {
                                sportRankingItems.clear();
                            }
                            pageNum++;
                            for (int i = 0; i < gameRankingItems.size(); i++) {
                                if (i > 4) {
                                    break;
                                }
                                SportRankingItem item = gameRankingItems.get(i);
                                for (TodayLikeItem likeItem : todayLikeItems) {
                                    if (likeItem.targetId == item.customerId) {
                                        item.isLike = 1;
                                        break;
                                    }
                                }
                                sportRankingItems.add(item);
                            }
                            sportRankingRvAdapter.setChangedData(sportRankingItems);
                            showMineRanking();
                        } else {
                            showMineRanking();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                    }
                }));
    }

    /**
     * 传感器监听类
     */
    public class MySensorEventListener implements SensorEventListener {

        /**
         * A counter event sets mStepCounter to the total since boot, truncated to int; a detector
         * event adds one when its value is 1.0. Both values are only logged here.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            System.out.println("step@@@:" + event.sensor.getType() + "--" + Sensor.TYPE_STEP_DETECTOR + "--" + Sensor.TYPE_STEP_COUNTER );
            // 传感器信息改变时执行该方法
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                //返回自开机以来的总步数
                float steps = event.values[0];
                mStepCounter = (int) steps;
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                //每检测到一步加一
                if (event.values[0] == 1.0f) {
                    mStepDetector++;
                }
            }
            Log.i("nStepFragment", String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 传感器的精度发生变化时执行该方法
        }
    }

    /**
     * Counters fed by MySensorEventListener: steps detected since this fragment was created, and
     * the device's step count since boot.
     */
    private int mStepDetector = 0;  // 当前步数
    private int mStepCounter = 0;   // 自开机以来的总步数
}
