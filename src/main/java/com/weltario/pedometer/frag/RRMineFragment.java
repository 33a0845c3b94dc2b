/*
 * Renders the signed-in user's profile page: avatar, name, ID and location, fan, like and follow
 * counts, a one-row strip of earned medals, a member crown, and entries that open other screens,
 * WeChat mini-programs or popups. When lazyLoad runs with the fragment both initialised and
 * visible, it toggles the ad and feature rows, installs the pull-to-refresh listener, and for a
 * logged-in user paints the cached profile before fetching a fresh profile and the medal list. A
 * successful profile fetch is saved to UserDataCacheManager and the cached copy is shown.
 * USER_DATA_UPDATE events on the RxBus repaint the same views on the main thread, using the bus
 * registration made in initData and dropped in onDestroy.
 */
package com.weltario.pedometer.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.frag.AbsFragment;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.view.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.act.active.MineActiveActivity;
import com.weltario.pedometer.act.medal.RRNMineMedalActivity;
import com.weltario.pedometer.act.sport.TodayQuotationActivity;
import com.weltario.pedometer.act.user.MemberActivity;
import com.weltario.pedometer.act.user.MineFansFocusListlActivity;
import com.weltario.pedometer.act.user.RRAboutActivity;
import com.weltario.pedometer.act.user.RRFeedbackActivity;
import com.weltario.pedometer.act.user.RRUserSetActivity;
import com.weltario.pedometer.act.user.SportDataActivity;
import com.weltario.pedometer.adpt.MineMedalRvAdapter;
import com.weltario.pedometer.adpt.RVAbstractAdapter;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.bean.UserMemberInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.ADCallBackUtils;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.widget.ItemDecoration;
import com.weltario.pedometer.widget.dialog.TipsFocusWxDialogView;
import com.weltario.pedometer.widget.dialog.ZFBRedDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RRMineFragment extends AbsFragment {

    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private final JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    @BindView(R.id.frag_rr_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_mine_iv_huangGuan)
    ImageView ivHuangGuan;
    @BindView(R.id.frag_rr_mine_tv_account)
    TextView tvAccount;
    @BindView(R.id.frag_rr_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_rr_mine_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_rr_mine_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.frag_rr_mine_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.frag_rr_mine_tv_focusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.frag_rr_mine_tv_medal_number)
    TextView tvMedalNumber;
    @BindView(R.id.frag_rr_mine_rv_medal)
    RecyclerView rvMedal;
    /**
     * Stays null until the first successful medal load, so its null check also decides when the
     * RecyclerView's layout manager, decoration and adapter get their one-time setup.
     */
    private MineMedalRvAdapter mineMedalRvAdapter;
    /**
     * Holds only the kept medals from the latest successful load; it is cleared and refilled in
     * place, and the same list object is handed to the adapter.
     */
    private final List<MedalItem> medalItems = new ArrayList<>();
    @BindView(R.id.frag_rr_mine_hsl_medal)
    HorizontalScrollView hslMedal;
    private final boolean isShowAskDialoging = false;
    private String city;
    private String province;
    @BindView(R.id.frag_rr_mine_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_rr_mine_ll_medal)
    LinearLayout llMedal;
    @BindView(R.id.frag_rr_mine_ll_reward)
    LinearLayout llReward;
    @BindView(R.id.frag_rr_mine_ll_fansll)
    LinearLayout llfans;
    @BindView(R.id.frag_rr_mine_ll_zfbred)
    LinearLayout llZfbred;
    @BindView(R.id.frag_mine_minapp)
    LinearLayout llMinapp;

    public RRMineFragment() {

    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_rr_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for the @Subscribe method below; onDestroy undoes it, so the two calls must
        // stay paired.
        RxBus.get().register(this);
    }

    /**
     * Installs only the pull-to-refresh listener; the data itself is fetched from lazyLoad, which
     * calls this until isLoad is set.
     */
    private void loadData() {

        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A logged-out pull has nothing to fetch, so the spinner is stopped at once;
                // otherwise loadUserInfo stops it on success or on error.
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                } else {
                    mSrlView.finishRefresh();
                }
            }
        });
    }

    /**
     * Login-gated entries return silently when CommonBizUtils.isLogin is false; the about,
     * customer-service, quotation, reward and ZFB entries skip that check. The first three
     * mini-program entries are matched by if blocks that return before the switch.
     */
    @OnClick({R.id.frag_mine_music,R.id.frag_mine_jizhang,R.id.frag_mine_yundong,R.id.frag_mine_shixiang,R.id.frag_mine_songzhufu,R.id.frag_rr_mine_tv_a_city, R.id.frag_rr_mine_iv_headImg, R.id.frag_rr_mine_iv_setting, R.id.frag_rr_mine_ll_name, R.id.frag_rr_mine_ll_fansNumber, R.id.frag_rr_mine_ll_focusNumber, R.id.frag_rr_mine_ll_mine_active, R.id.frag_rr_mine_ll_sportRecord, R.id.frag_rr_mine_ll_medal, R.id.frag_rr_mine_ll_feelback, R.id.frag_rr_mine_ll_about, R.id.frag_rr_mine_ll_kefu, R.id.frag_rr_mine_ll_quotation, R.id.frag_rr_mine_ll_reward,R.id.frag_rr_mine_ll_zfbred})
    public void onClickedView(View view) {

        //音乐
        if(view.getId() ==R.id.frag_mine_music){
            // Checked on the app-wide API object before a fresh IWXAPI is built below, so a
            // missing WeChat client only shows the toast.
            if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                ToastUtil.showMidleToast("请先安装微信客户端！");
                return;
            }
            // A new API object is created per click with the app id, and sendReq asks WeChat to
            // open the mini-program named by req.userName.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_MUSIC"; // 填小程序原始ID
            req.path = "";//拉起小程序页面的路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            return;
        }
        //记账
        if(view.getId() ==R.id.frag_mine_jizhang){
            // Same launch sequence as the music entry; only the mini-program userName differs.
            if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                ToastUtil.showMidleToast("请先安装微信客户端！");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_JIZHANG"; // 填小程序原始ID
            req.path = "";//拉起小程序页面的路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            return;
        }
        //跳转运动
        if(view.getId() ==R.id.frag_mine_yundong){
            // Same launch sequence again with the sport mini-program id.
            if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                ToastUtil.showMidleToast("请先安装微信客户端！");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID_YUNDONG"; // 填小程序原始ID
            req.path = "";//拉起小程序页面的路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            return;
        }
        // Remaining entries are told apart by view id; the two mini-program cases inside use
        // break, which ends the method just as return does.
        switch (view.getId()) {

            // The city label and the settings icon both open RRUserSetActivity with a plain
            // Intent, while the avatar and name go through its static starter.
            case R.id.frag_rr_mine_tv_a_city:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, RRUserSetActivity.class));
                break;
            // Mirrors the mini-program blocks above, with locals renamed so the switch cases do
            // not clash.
            case R.id.frag_mine_songzhufu:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI songzhufuApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req songzhufuReq = new WXLaunchMiniProgram.Req();
                songzhufuReq.userName = "YOUR_MINI_PROGRAM_ID_SONGZHUFU"; // 填小程序原始ID
                songzhufuReq.path = "";//拉起小程序页面的路径，不填默认拉起小程序首页
                songzhufuReq.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                songzhufuApi.sendReq(songzhufuReq);
                break;
            case R.id.frag_mine_shixiang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI shixiangApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req shixiangReq = new WXLaunchMiniProgram.Req();
                shixiangReq.userName = "YOUR_MINI_PROGRAM_ID_SHIXIANG"; // 填小程序原始ID
                shixiangReq.path = "";//拉起小程序页面的路径，不填默认拉起小程序首页
                shixiangReq.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                shixiangApi.sendReq(shixiangReq);
                break;
            case R.id.frag_rr_mine_iv_setting:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, RRUserSetActivity.class));
                break;
            // Avatar and name rows share one case and open the same user settings screen.
            case R.id.frag_rr_mine_iv_headImg:
            case R.id.frag_rr_mine_ll_name:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RRUserSetActivity.startActivity(mContext);
                break;
            case R.id.frag_rr_mine_ll_fansNumber:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // The int picks the list mode: 1 from the fans row, 0 from the follow row.
                MineFansFocusListlActivity.startActivity(mContext, 1);
                break;
            case R.id.frag_rr_mine_ll_focusNumber:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                MineFansFocusListlActivity.startActivity(mContext, 0);
                break;
            case R.id.frag_rr_mine_ll_mine_active:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                MineActiveActivity.startActivity(mContext);
                break;
            case R.id.frag_rr_mine_ll_sportRecord:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                SportDataActivity.startAct(mContext);
                break;
            case R.id.frag_rr_mine_ll_medal:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RRNMineMedalActivity.startAct(mContext);
                break;
            case R.id.frag_rr_mine_ll_feelback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RRFeedbackActivity.startActivity(mContext);
                break;
            // Open to logged-out users, like the cases after it.
            case R.id.frag_rr_mine_ll_about:
                RRAboutActivity.startActivity(mContext);
                break;
            case R.id.frag_rr_mine_ll_kefu:
                // Shows the TipsFocusWxDialogView as an XPopup custom popup; nothing is read back
                // from it here.
                TipsFocusWxDialogView dialogView = new TipsFocusWxDialogView(mContext);
                new XPopup.Builder(mContext)
                        .asCustom(dialogView)
                        .show();
                break;
            case R.id.frag_rr_mine_ll_quotation:
                TodayQuotationActivity.startActivity(mContext);
                break;
            case R.id.frag_rr_mine_ll_reward:
                MemberActivity.startAct(mContext);
                break;
            case R.id.frag_rr_mine_ll_zfbred:
                ZFBRedDialogView zfbRedDialogView = new ZFBRedDialogView(mContext);
                // The exit callback is left empty, so closing the popup triggers no extra step in
                // this fragment.
                zfbRedDialogView.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(zfbRedDialogView)
                        .show();
                break;
        }
    }

    /**
     * Returns true when an activity accepted the QQ deep link built from the key, false when
     * startActivity threw, for example when no installed app handles the scheme.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as given, without encoding, to the end of the query-encoded link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the base class has both initialised the views and marked the fragment
        // visible; otherwise the bound views could not be touched.
        if (!isInit || !isVisible) {
            return;
        }
        // isCanAd(true) alone decides whether the ad frame is shown and filled by ADCallBackUtils;
        // when it is false the frame is hidden and no ad is requested.
        if(MApp.getInstance().isCanAd(true)){
            flAd.setVisibility(View.VISIBLE);
            ADCallBackUtils.showInfoCSJAD(mContext, flAd,true, true);
        }else{
            flAd.setVisibility(View.GONE);
        }
        // The ZFB, fans and medal rows move together under isCanAd(false).
        if(MApp.getInstance().isCanAd(false)){
            llZfbred.setVisibility(View.VISIBLE);
            llfans.setVisibility(View.VISIBLE);
            llMedal.setVisibility(View.VISIBLE);
        }else{
            llZfbred.setVisibility(View.GONE);
            llfans.setVisibility(View.GONE);
            llMedal.setVisibility(View.GONE);
        }
        // The mini-program row needs both isCanAd(false) and an installed WeChat client, so hiding
        // either hides the row.
        if(MApp.getInstance().isCanAd(false) && MApp.getInstance().getWxapi().isWXAppInstalled()){
            llMinapp.setVisibility(View.VISIBLE);
        }else{
            llMinapp.setVisibility(View.GONE);
        }
        // isLoad keeps the refresh listener from being installed again on later visible passes.
        if (!isLoad) {
            loadData();
        }
        // Cached data is painted first so the page fills at once, then the two network calls
        // replace it; a logged-out user sees the layout defaults.
        if (UserDataCacheManager.getInstance().isLogin()) {
            showUserData(UserDataCacheManager.getInstance().getUserInfo());
            loadUserInfo();
            loadUserMineMedal();
            //会员标识展示
            showMember();
        }

        // Set even when logged out, so the refresh listener is installed on the first visible pass
        // only.
        isLoad = true;
    }

    /**
     * 会员标识展示
     */
    private void showMember(){
        // A null member record leaves the crown as it was; the same holds for any tag other than
        // the five matched below.
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null){
            return;
        }
        // Each recognised tag string shows the crown with its own image; equals is called on the
        // literal, so a null memberTag just matches nothing.
        if("打赏会员".equals(userMemberInfo.memberTag)){
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        }else if("体验会员".equals(userMemberInfo.memberTag)){
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        }else if("月费会员".equals(userMemberInfo.memberTag)){
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        }else if("年费会员".equals(userMemberInfo.memberTag)){
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        }else if("永久会员".equals(userMemberInfo.memberTag)){
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }
    /**
     * Fetches the profile through RREnpcrypRetrofitWrapper; the Disposable is added to the base
     * class's mSubscriptions.
     */
    private void loadUserInfo() {
        Disposable subscription = RREnpcrypRetrofitWrapper.getInstance().getUserInfo()
                .subscribe(new Consumer<UserInfo>() {

                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Stops the pull-to-refresh spinner first, since this call may have been
                        // started by a pull.
                        mSrlView.finishRefresh();
                        //数据缓存
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        //展示缓存数据
                        showUserData(UserDataCacheManager.getInstance().getUserInfo());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also hides any load dialog and stops the spinner, so a failed fetch
                        // never leaves either spinning.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        // Server errors arrive as APIException and carry their own message; any
                        // other throwable shows its getMessage text.
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the medals the user has received and shows the kept ones in a single grid row inside
     * the horizontal scroll view.
     */
    private void loadUserMineMedal() {
        Disposable subscription = RREnpcrypRetrofitWrapper.getInstance().getMineReceivedMedal()
                .subscribe(new Consumer<ArrayList<MedalItem>>() {
                    @Override
                    public void accept(ArrayList<MedalItem> medalItems) throws Exception {
                        // Cleared before refilling so repeated loads never stack duplicates; the
                        // lambda parameter shadows the field, hence the explicit
                        // RRMineFragment.this.
                        RRMineFragment.this.medalItems.clear();
                        for (MedalItem item : medalItems) {
                            // Only medal types 1, 4, 5 and 6 are kept; for a response with types
                            // 1, 2, 4, 4, 7 three medals remain and the label reads 共3枚.
                            if (item.medalType == 1 || item.medalType == 4 || item.medalType == 5 || item.medalType == 6) {
                                RRMineFragment.this.medalItems.add(item);
                            }
                        }
                        // With the three medals from that example the span count is 3, putting all
                        // three side by side; an empty result gives 1.
                        int spanCount = RRMineFragment.this.medalItems.size() == 0 ? 1 : RRMineFragment.this.medalItems.size();
                        if (mineMedalRvAdapter == null) {
                            // The span count equals the number of kept medals, so they all sit in
                            // one row; with no medals it falls back to 1, because
                            // GridLayoutManager rejects a span count below 1. The span count is
                            // updated again on every later load.
                            GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false);
                            rvMedal.setLayoutManager(layoutManager);
                            ItemDecoration itemDecoration = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                            rvMedal.addItemDecoration(itemDecoration);
                            mineMedalRvAdapter = new MineMedalRvAdapter(mContext);
                            mineMedalRvAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MedalItem>() {
                                @Override
                                public void onItemClick(MedalItem data, int position) {
                                }
                            });
                            mineMedalRvAdapter.setList(RRMineFragment.this.medalItems);
                            rvMedal.setAdapter(mineMedalRvAdapter);
                        }
                        ((GridLayoutManager) rvMedal.getLayoutManager()).setSpanCount(spanCount);
                        // The adapter already holds this same list object via setList; refreshData
                        // is what pushes the new contents to it.
                        mineMedalRvAdapter.refreshData(RRMineFragment.this.medalItems);
                        // An empty result hides the whole scroll view rather than leaving an empty
                        // strip.
                        hslMedal.setVisibility(RRMineFragment.this.medalItems.size() > 0 ? View.VISIBLE : View.GONE);
                        // The count label uses the filtered size, so filtered-out types are never
                        // counted.
                        tvMedalNumber.setText(new StringBuffer().append("共").append(RRMineFragment.this.medalItems.size()).append("枚"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the strip keeps whatever an earlier successful load left,
                        // shown only if that list is non-empty.
                        hslMedal.setVisibility(RRMineFragment.this.medalItems.size() > 0 ? View.VISIBLE : View.GONE);
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 用户数据更新
     */
    @Subscribe(
            tags = {
                    @Tag("USER_DATA_UPDATE")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onUpdateUserInfo(UserInfo userInfo) {
        // Bus events arrive on the main thread because of EventThread.MAIN_THREAD, so the views
        // can be set directly.
        showUserData(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep this fragment registered and go on delivering
        // USER_DATA_UPDATE to it after destruction.
        RxBus.get().unregister(this);
    }

    /**
     * 数据展示
     */
    private void showUserData(UserInfo userInfo) {
        // Stops the refresh spinner here too, so painting cached data from lazyLoad or a bus event
        // also ends any pull in progress.
        mSrlView.finishRefresh();
        // An empty or null avatarUrl shows the default head image directly; otherwise the same
        // image serves as placeholder and error fallback while loading.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance()
                    .load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(String.valueOf(userInfo.nickname));
        // ID, province and city are joined with single spaces in that order, for example ID: 42
        // followed by the province and city names.
        tvAccount.setText("ID: " + userInfo.id + " " + userInfo.province + " " + userInfo.city);
        tvFansNumber.setText(String.valueOf(userInfo.fansCount));
        tvLikeNumber.setText(String.valueOf(userInfo.likeCount));
        tvFocusNumber.setText(String.valueOf(userInfo.focusCount));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
