/*
 * Shows one route's detail screen for a route id passed in the launching Intent, and lets a
 * logged-in user join the route, spend today's steps moving along it, or open the ranking, route
 * list and share screens. initData loads the route's base info from the server and merges in
 * cached coordinates. showRouteInfo and drawRoute then lay out the buttons, mileage, bonus,
 * progress bar and map image according to the route's lockStatus, and showRouteInfo also requests
 * today's step balance and the route's prize status. After a successful Go request, showRunResult
 * reloads everything and, once the route is finished, leads the user through a medal dialog and
 * then a like-or-share dialog. Requests are collected in mSubscriptions, and most failures close
 * the loading dialog and show the message as a toast.
 */
package com.weltario.pedometer.act.active.nroute;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.sport.ShareRouteActivity;
import com.weltario.pedometer.bean.MedaOperationlItem;
import com.weltario.pedometer.bean.MessageItem;
import com.weltario.pedometer.bean.RouteGoResp;
import com.weltario.pedometer.bean.SportRouteItem;
import com.weltario.pedometer.bean.SportRouteUserInfo;
import com.weltario.pedometer.bean.TodayStepInfo;
import com.weltario.pedometer.bean.route.RoutePrizeStatusResp;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.MedalDialogView;
import com.weltario.pedometer.widget.dialog.RRouteRankingDialogView;
import com.weltario.pedometer.widget.dialog.RRouteToLikePeopleDialogView;
import com.weltario.pedometer.widget.dialog.SwitchRouteDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 路线界面
 */
public class RunRouteActivity extends AbsActivity {
    /**
     * Views bound by ButterKnife from act_run_route. tvTitleBack shows "我的路线" for a joined route
     * and the route title otherwise.
     */
    @BindView(R.id.act_run_route_tv_back)
    TextView tvTitleBack;
    @BindView(R.id.act_run_route_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_run_route_iv_share)
    ImageView tvshare;


    @BindView(R.id.act_run_route_tv_route)
    TextView tvRoute;
    @BindView(R.id.act_run_route_tv_partner)
    TextView tvPartner;

    @BindView(R.id.act_run_route_pb_step)
    ZzHorizontalProgressBar pbStep;

    @BindView(R.id.act_run_route_iv_map)
    ImageView ivMap;


    @BindView(R.id.act_run_route_tv_mileage)
    TextView tvMileage;
    @BindView(R.id.item_route_list_tv_prizeCoins)
    TextView tvPrizeCoins;
    @BindView(R.id.act_run_route_tv_progress)
    TextView tvProgress;

    /**
     * ivGo shows the add or Go icon depending on lockStatus. llCanGo holds tvCanGo's step balance
     * and is visible only for a joined route. ivNext takes ivGo's place once the route is
     * finished.
     */
    @BindView(R.id.act_run_route_tv_go)
    ImageView ivGo;
    @BindView(R.id.act_run_route_ll_canGo)
    FrameLayout llCanGo;
    @BindView(R.id.act_run_route_tv_canGo)
    TextView tvCanGo;
    @BindView(R.id.act_run_route_tv_go_next)
    ImageView ivNext;

    /**
     * Intent extra key under which startActivity passes the route id and initData reads it back.
     */
    public static final String ROUTE_ID = "ROUTE_ID";

    private final boolean showDoNext = false;
    /**
     * Route id read in initData. getRouteDetailBase parses it with Integer.parseInt for the
     * coordinate cache, so it must be numeric text by then.
     */
    private String routeId = "";
    private final String title = "";
    /**
     * Last route detail received. It stays null until the first reply, which is why the partner,
     * Go and share clicks return early while it is missing.
     */
    private SportRouteItem sportRouteItem;
    /**
     * The user's own marker data, built after a successful join from cached user info plus the
     * starting coordinates the server returned.
     */
    private SportRouteUserInfo mineSportRouteUserInfo;

    /**
     * A null or empty id returns without launching, so the screen never opens with no route to
     * load.
     */
    public static void startActivity(Context mContext, String routeId) {

        if (TextUtils.isEmpty(routeId))
            return;

        Intent intent = new Intent(mContext, RunRouteActivity.class);
        intent.putExtra(ROUTE_ID, routeId);

        mContext.startActivity(intent);

    }

    /**
     * Every action except back and the next button first checks login through
     * CommonBizUtils.isLogin and stops when that check fails.
     */
    @OnClick({R.id.act_run_route_tv_back,R.id.act_run_route_tv_route, R.id.act_run_route_tv_partner, R.id.act_run_route_tv_go, R.id.act_run_route_tv_go_next,R.id.act_run_route_iv_share})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.act_run_route_tv_route://路线
                if (!CommonBizUtils.isLogin(mContext))
                    return;

                MoreRouteListActivity.startActivity(mContext);

                break;
            case R.id.act_run_route_tv_partner://同路人
                if (!CommonBizUtils.isLogin(mContext))
                    return;

                if (sportRouteItem == null)
                    return;

                RRouteRankingDialogView rRouteRankingDialogView = new RRouteRankingDialogView(mContext, sportRouteItem.title,routeId);
                new XPopup.Builder(mContext).asCustom(rRouteRankingDialogView).show();

                break;
            case R.id.act_run_route_tv_go://去路上
                if (!CommonBizUtils.isLogin(mContext))
                    return;

                if (sportRouteItem == null)
                    return;

                // A non-zero isDelete means the route was removed. Confirming the dialog opens the
                // route list and closes this screen; cancelling leaves the screen as it is.
                if(sportRouteItem.isDelete != 0){//路线已删除，提示切换路线
                    SwitchRouteDialogView switchRouteDialogView = new SwitchRouteDialogView(mContext);
                    switchRouteDialogView.setOnClickSubmitListener(new SwitchRouteDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            MoreRouteListActivity.startActivity(mContext);
                            finish();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                    new XPopup.Builder(mContext).asCustom(switchRouteDialogView).show();

                    return;
                }

                // lockStatus decides the action. A value of 2 (joined) spends steps with
                // doGoRoute, 0 does nothing, and any other value joins the route with doAddRoute.
                if (sportRouteItem.lockStatus == 2) {//跑步

                    if(MApp.getInstance().getTodayStepInfo() != null) {
                        // Go needs at least 100 unspent steps today. For example, 5000 counted and
                        // 4950 consumed leaves 50, so the click returns without a request. When no
                        // step info is cached yet, the click does nothing either.
                        if ((MApp.getInstance().getTodayStepInfo().stepNumber - MApp.getInstance().getTodayStepInfo().consumeStepNumber) < 100) {
                            return;
                        }
                        doGoRoute();
                    }


                } else if (sportRouteItem.lockStatus != 0) {//添加
                    doAddRoute();
                }
                break;
            case R.id.act_run_route_tv_back://返回
                finish();
                break;
            // The next button is bound but triggers no action here.
            case R.id.act_run_route_tv_go_next:
                break;
            case R.id.act_run_route_iv_share://分享
                if (!CommonBizUtils.isLogin(mContext))
                    return;

                if (sportRouteItem != null) {
                    ShareRouteActivity.startActivity(mContext,sportRouteItem);
                }

                break;
        }
    }

    /**
     * Starts two independent loads: the route details, which drive the whole screen, and the
     * user's own avatar bitmap for markers.
     */
    @Override
    public void initData() {
        routeId = getIntent().getStringExtra(ROUTE_ID);
        getRouteDetail();

        getMineHead();
    }

    /**
     * Own avatar bitmap filled by getMineHead. It stays null until Glide delivers it, or for good
     * when loading fails, and getMarkerUserView then falls back to the avatar URL.
     */
    private Bitmap minResource = null;

    private void getMineHead() {

        // Skipped when no user info is cached, as when logged out.
        if (UserDataCacheManager.getInstance().getUserInfo() != null) {
            Glide.with(mContext).asBitmap().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    minResource = resource;
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }
            });

        }
    }

    @Override
    protected int getChildLayoutRes() {

        return R.layout.act_run_route;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        RRStatusBarUtil.setTransparentForImageView(this, null);


        // setCompoundDrawables draws each drawable within its own bounds, so the 20dp square
        // bounds must be set first. With empty bounds the icons would not be drawn.
        Drawable drawableRoute = getResources().getDrawable(R.mipmap.icon_run_route_route);
        drawableRoute.setBounds(0, 0, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f));
        tvRoute.setCompoundDrawables(null, drawableRoute, null, null);

        Drawable drawablePartner = getResources().getDrawable(R.mipmap.icon_run_route_partner);
        drawablePartner.setBounds(0, 0, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f));
        tvPartner.setCompoundDrawables(null, drawablePartner, null, null);

    }


    /**
     * Holds the three views of one barrage item, looked up once from the item view passed in.
     */
    private static class ViewHolder {

        ViewHolder(View view) {
            tvBarrageName = view.findViewById(R.id.tvBarrageName);
            tvBarrageMsg = view.findViewById(R.id.tvBarrageMsg);
            imgBarrageHead = view.findViewById(R.id.imgBarrageHead);
        }

        TextView tvBarrageName;
        TextView tvBarrageMsg;
        ImageView imgBarrageHead;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // One second after each resume, a timer delivers on the main thread and reads the newest
        // cached message. The timer's disposable is added to mSubscriptions.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        mSubscriptions.add(d);

                    }

                    @Override
                    public void onNext(Long value) {
                        MessageItem messageItem = null;

                        // Only a non-null, non-empty list is read, so an empty cache leaves
                        // messageItem null instead of indexing position -1. The newest message is
                        // the last entry.
                        if (UserDataCacheManager.getInstance().getMessages() != null && UserDataCacheManager.getInstance().getMessages().size() > 0)
                            messageItem = (MessageItem) UserDataCacheManager.getInstance().getMessages().get(UserDataCacheManager.getInstance().getMessages().size() - 1);


                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);


    }

    /**
     * Closes the screen directly instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Entry point for loading and reloading. It opens the loading dialog, which the base request's
     * success or error handler closes. showRunResult also calls it after a Go.
     */
    private void getRouteDetail() {

        showLoadDialog();
        getRouteDetailBase();
    }


    /**
     * 获取路线所有详情
     */
    private void getRouteDetailAll() {

        // Loads the full route including coordinates, then renders it the same way as the base
        // load. The coordinates are cached under roadId for later base loads to reuse.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRRouteDetail(routeId)
                .subscribe(new Consumer<SportRouteItem>() {
                    @Override
                    public void accept(SportRouteItem sportRouteItem1) throws Exception {
                        hideLoadDialog();

                        sportRouteItem = sportRouteItem1;

                        UserDataCacheManager.getInstance().saveRouteLatLng(sportRouteItem.roadId,sportRouteItem.latLngList);

                        // roadId is appended without checking for an existing entry, so each call
                        // adds it to the cached list again.
                        List<String> roadIds = UserDataCacheManager.getInstance().getRouteList();
                        roadIds.add(String.valueOf(sportRouteItem.roadId));
                        UserDataCacheManager.getInstance().saveRouteList(roadIds);

                        showRouteInfo(sportRouteItem1);
                        drawRoute();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));

    }

    /**
     * 获取路线基本信息
     */
    private void getRouteDetailBase() {

        // Loads only the base route info. The coordinates come from the local cache written by the
        // full load, keyed by the numeric routeId.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRRouteDetailBase(routeId)
                .subscribe(new Consumer<SportRouteItem>() {
                    @Override
                    public void accept(SportRouteItem sportRouteItem1) throws Exception {
                        hideLoadDialog();

                        // A non-numeric routeId makes parseInt throw here, so the route is neither
                        // stored nor shown.
                        sportRouteItem1.latLngList = (ArrayList) UserDataCacheManager.getInstance().getRouteLatLng(Integer.parseInt(routeId));

                        // Must be assigned before showRouteInfo, which reads mileage, bonus and
                        // roadId from this field.
                        sportRouteItem = sportRouteItem1;

                        showRouteInfo(sportRouteItem1);

                        drawRoute();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        hideLoadDialog();
                        // An APIException carries the server's own message. Any other failure
                        // shows the throwable's message.
                        if (throwable instanceof RRRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));

    }


    /**
     * Lays out the screen for the route's lockStatus. Status 2 (joined) shows the route list,
     * partner and step-balance controls, and other states hide them. Status 3 (finished) also
     * swaps the Go button for the next button. It then fills in title, mileage and bonus and
     * starts the step and prize status requests.
     */
    private void showRouteInfo(SportRouteItem info) {

        if (info.lockStatus == 2) {
            tvRoute.setVisibility(View.VISIBLE);
            tvPartner.setVisibility(View.VISIBLE);
            llCanGo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the two buttons' space in the layout, while the step balance is
            // removed with GONE.
            tvRoute.setVisibility(View.INVISIBLE);
            tvPartner.setVisibility(View.INVISIBLE);
            llCanGo.setVisibility(View.GONE);
        }

        if (info.lockStatus == 3) {
            ivGo.setVisibility(View.GONE);
            llCanGo.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
        }

        ivGo.setImageResource(getGoResource(info));
        tvTitle.setText(info.title);
        // Mileage and bonus come from the sportRouteItem field. Every caller assigns that field to
        // the same object as info before calling.
        tvMileage.setText("全程" + sportRouteItem.mileage + "KM");
        tvPrizeCoins.setText(String.valueOf(sportRouteItem.bonusGold));


        getTodayStepInfo();


        tvTitleBack.setText(info.lockStatus == 2 ? "我的路线" : info.title);

    }

    /**
     * 已加入的路线显示Go按钮，否则显示添加按钮
     */
    private int getGoResource(SportRouteItem info) {

        // For example, lockStatus 0, 1 or 3 gives the add icon and only 2 gives Go. For status 3
        // showRouteInfo hides the button anyway.
        return info.lockStatus != 2 ? R.mipmap.icon_run_route_add : R.mipmap.icon_run_route_go;
    }

    private void drawRoute() {
        if (sportRouteItem == null && sportRouteItem.latLngList == null && sportRouteItem.latLngList.size() > 0)
            return;

        // The progress bar and percentage are shown only for a joined route.
        if(sportRouteItem.lockStatus != 2){
            pbStep.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
        }else {
            tvProgress.setVisibility(View.VISIBLE);
            pbStep.setVisibility(View.VISIBLE);
            pbStep.setMax(100);
            // Rounded percent of the route covered. A 10 km route with 2.5 km left gives (10 −
            // 2.5) / 10 × 100 = 75. Math.round yields a long, which is turned back into an int
            // through its text.
            int setp = Integer.parseInt(String.valueOf(Math.round(((sportRouteItem.mileage - sportRouteItem.surplusMileage) / sportRouteItem.mileage) * 100.0)));

            pbStep.setProgress(setp);
            // Animates the bar view's rotation from 0 to 270 degrees with the animator's default
            // duration, so it comes to rest turned 270 degrees.
            ObjectAnimator.ofFloat(pbStep, "rotation", 0, 270).start();
        }


        // Without a thumbnail, ivMap keeps its current image. With one, map_bg shows while loading
        // and on failure.
        if (!TextUtils.isEmpty(sportRouteItem.thumbnail))
            CommonImageLoader.getInstance().load(sportRouteItem.thumbnail).error(R.mipmap.map_bg).placeholder(R.mipmap.map_bg).into(ivMap);
    }



    /**
     * 添加路线
     */
    private void doAddRoute() {

        showLoadDialog();
        // Joins the route on the server. The reply includes the user's starting coordinates on the
        // route.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doRAddRoute(routeId)
                .subscribe(new Consumer<RouteGoResp>() {
                    @Override
                    public void accept(RouteGoResp routeGoResp) throws Exception {
                        hideLoadDialog();

                        // Marks the route as joined locally instead of reloading it, so the screen
                        // switches to the Go layout right away, its progress bar included (it
                        // used to stay hidden until the screen was opened again).
                        sportRouteItem.lockStatus = 2;

                        // Re-renders with the joined state so the Go icon, step balance and
                        // progress bar appear at once.
                        showRouteInfo(sportRouteItem);
                        drawRoute();


                        // When no user info is cached, mineSportRouteUserInfo keeps its previous
                        // value.
                        if (UserDataCacheManager.getInstance().getUserInfo() != null) {

                            mineSportRouteUserInfo = new SportRouteUserInfo();
                            mineSportRouteUserInfo.customerId = UserDataCacheManager.getInstance().getUserInfo().id;
                            mineSportRouteUserInfo.avatarUrl = UserDataCacheManager.getInstance().getUserInfo().avatarUrl;
                            mineSportRouteUserInfo.gender = UserDataCacheManager.getInstance().getUserInfo().gender;
                            mineSportRouteUserInfo.nickname = UserDataCacheManager.getInstance().getUserInfo().nickname;
                            mineSportRouteUserInfo.nowLatitude = routeGoResp.nowLatitude;
                            mineSportRouteUserInfo.nowLongitude = routeGoResp.nowLongitude;

                            mineSportRouteUserInfo.cumulateDistance = 0;

                        }

                        //更换当前路线
                        RxBus.get().post("UPDATE_CUR_ROUTE","");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    /**
     * 开始跑路线
     */
    private void doGoRoute() {

        showLoadDialog();
        // Spends today's steps on the route. The reply's joinStatus tells showRunResult whether
        // the route is now complete. On failure the stack trace is printed as well as the toast.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().doRGoRoute(routeId)
                .subscribe(new Consumer<RouteGoResp>() {
                    @Override
                    public void accept(RouteGoResp routeGoResp) throws Exception {

                        hideLoadDialog();

                        showRunResult(routeGoResp);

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

                        throwable.printStackTrace();

                    }
                }));
    }


    /**
     * 获取不同语境头像
     *
     * @param userInfo
     * @return
     */
    public View getMarkerUserView(final SportRouteUserInfo userInfo) {

        // Builds the map marker view for one runner. It is inflated without a parent, so the root
        // layout params of layout_user_marker are not applied.
        View markerUserView = getLayoutInflater().inflate(R.layout.layout_user_marker, null);
        CircleImageView layout_user_marker_civ_img = markerUserView.findViewById(R.id.layout_user_marker_civ_img);
        TextView layout_user_marker_tv_userName = markerUserView.findViewById(R.id.layout_user_marker_tv_userName);

        // The cached own avatar bitmap is preferred for the current user's marker when it has
        // loaded. Otherwise userInfo.avatarUrl is used, with the default head as placeholder,
        // error and empty-URL fallback.
        if (minResource != null && UserDataCacheManager.getInstance().getUserInfo() != null && (userInfo.customerId == UserDataCacheManager.getInstance().getUserInfo().id)) {
            layout_user_marker_civ_img.setImageBitmap(minResource);
        } else {
            if (!TextUtils.isEmpty(userInfo.avatarUrl))
                CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(layout_user_marker_civ_img);
            else
                layout_user_marker_civ_img.setImageResource(R.mipmap.icon_defaut_head);
        }

        String nickName = userInfo.nickname;

        // The current user's own marker is labelled "我自己" instead of their nickname.
        if (UserDataCacheManager.getInstance().getUserInfo() != null && (userInfo.customerId == UserDataCacheManager.getInstance().getUserInfo().id)) {
            nickName = "我自己";
        }

        // Names longer than four characters are cut to four plus "...", so "abcdefg" becomes
        // "abcd...". A name of exactly four characters stays whole.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 4) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(nickName.substring(0, 4)).append("...");
            nickName = stringBuffer.toString();
        }

        layout_user_marker_tv_userName.setText(nickName);

        return markerUserView;
    }

    /**
     * 跑步完成以后刷新数据，跑完全程时检查勋章
     */
    private void showRunResult(RouteGoResp routeGoResp) {

        // Refreshes the step balance and route details. getRouteDetail opens the loading dialog
        // again.
        getTodayStepInfo();

        getRouteDetail();

        //路线已跑完
        if (routeGoResp.joinStatus == 3) {

            //更换当前路线
            RxBus.get().post("UPDATE_CUR_ROUTE","");

            // A joinStatus of 3 means finished. The finished-route buttons are set here without
            // waiting for the reload.
            ivGo.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);

            // Asks whether the route's medal has been received. If not, the medal dialog comes
            // first and its get action leads to the like-or-share dialog. If it has been received,
            // or the check fails, the like-or-share dialog opens directly.
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().checkHasReceivedMedal(String.valueOf(sportRouteItem.medalId))
                    .subscribe(new Consumer<MedaOperationlItem>() {
                        @Override
                        public void accept(MedaOperationlItem medaOperationlItem) throws Exception {
                            if (!medaOperationlItem.isReceived) {
                                MedalDialogView medalDialogView = new MedalDialogView(mContext, String.valueOf(sportRouteItem.medalId), routeId, sportRouteItem.bonusGold);
                                medalDialogView.setOnClickListener(new MedalDialogView.ClickListener() {
                                    @Override
                                    public void onGet() {
                                        showLikeOrShare();
                                    }
                                });
                                new XPopup.Builder(mContext).asCustom(medalDialogView).show();
                            } else {
                                showLikeOrShare();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showLikeOrShare();
                        }
                    }));
        }


    }


    /**
     * Opens the dialog for liking fellow runners or sharing, given this route's id and title. It
     * reads sportRouteItem.title, so the route must already be loaded. Closing the dialog triggers
     * nothing further.
     */
    private void showLikeOrShare(){

        RRouteToLikePeopleDialogView rRouteToLikePeopleDialogView = new RRouteToLikePeopleDialogView(mContext, routeId,sportRouteItem.title);
        rRouteToLikePeopleDialogView.setOnClickListener(new RRouteToLikePeopleDialogView.ClickListener() {
            @Override
            public void onClose() {

            }
        });

        new XPopup.Builder(mContext).asCustom(rRouteToLikePeopleDialogView).show();
    }


    /**
     * Latest prize status for the route. It stays null until the first successful reply.
     */
    private RoutePrizeStatusResp routePrizeStatusResp;
    /**
     * 获取今日当前步数
     */
    private void getTodayStepInfo() {
        // Logged-out users get no step or prize requests, so tvCanGo keeps its previous text.
        if(!UserDataCacheManager.getInstance().isLogin()){
            return;
        }
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getTodayStepInfo()
                .subscribe(new Consumer<TodayStepInfo>() {
                    @Override
                    public void accept(TodayStepInfo todayStepInfo) throws Exception {
                        // The reply is cached app-wide in MApp, where the Go click reads it.
                        MApp.getInstance().setTodayStepInfo(todayStepInfo);

                        if(MApp.getInstance().getTodayStepInfo() != null){
                            // The steps not yet spent today, as the Go click counts them (it used
                            // to subtract only this route's steps run today, so after finishing
                            // another route the label promised steps that Go refused).
                            int stepNumber = MApp.getInstance().getTodayStepInfo().stepNumber - MApp.getInstance().getTodayStepInfo().consumeStepNumber;
                            StringBuffer stringBuffer = new StringBuffer();
                            // Below 100 the label shows the shortfall, so 60 unspent steps gives
                            // "还差40步可Go". Otherwise it shows the balance, for example "250步".
                            if((stepNumber) < 100){
                                stringBuffer.append("还差");
                                stringBuffer.append(100 - stepNumber);
                                stringBuffer.append("步可Go");
                            }else{
                                stringBuffer.append(stepNumber);
                                stringBuffer.append("步");
                            }

                            tvCanGo.setText(stringBuffer.toString());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // A failure closes the loading dialog and reports the message the same way
                        // as the route requests do.
                        hideLoadDialog();
                        if (throwable instanceof RRRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));

        // Dereferences sportRouteItem without a check, so this method must only run after
        // sportRouteItem has been assigned. showRouteInfo and showRunResult both meet that. A failed
        // request is ignored and leaves the previous routePrizeStatusResp in place.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRRoutePrizeStatus(String.valueOf(sportRouteItem.roadId))
                .subscribe(new Consumer<RoutePrizeStatusResp>() {
                    @Override
                    public void accept(RoutePrizeStatusResp routePrizeStatusResp) throws Exception {

                        // RunRouteActivity.this is needed because the parameter has the same name
                        // as the field and hides it.
                        RunRouteActivity.this.routePrizeStatusResp = routePrizeStatusResp;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

    }
}
