/*
 * Shows one step team's details for the team id passed in the launch intent, and lets the
 * signed-in user join, leave, manage or invite depending on how they relate to that team. initView
 * reads the id, builds three ranking pages into a ViewPager with a tab navigator, and registers
 * this activity on RxBus. initData calls getStepTeamInfo, which fetches the user's own team,
 * discards it, then fetches this team, stores it in stepTeam and redraws through showTeamInfo.
 * Join and exit requests post a refresh tag that this same activity subscribes to, so a successful
 * change reloads the screen. The stepTeam field stays null until a load succeeds, and the click
 * handlers read it.
 */
package com.weltario.pedometer.act.stepteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.YLCircleImageView;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseHelper;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.UIUtil;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.bean.stepteam.StepTeamAddUserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.frag.stepteam.TeamPeopleFinishRankingFragment;
import com.weltario.pedometer.frag.stepteam.TeamPeopleStepRankingFragment;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CommonBizUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen layout comes from getChildLayoutRes, and the views below are bound to its ids by
 * ButterKnife.
 */
public class StepTeamDetailActivity extends AbsActivity {
    @BindView(R.id.act_step_team_detail_pager_indicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    @BindView(R.id.act_step_team_detail_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_step_team_detail_tv_member)
    TextView tvMember;
    @BindView(R.id.act_step_team_detail_tv_teamhead)
    TextView tvTeamHead;
    @BindView(R.id.act_step_team_detail_tv_ranking)
    TextView tvRanking;
    @BindView(R.id.act_step_team_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_step_team_detail_iv_img)
    YLCircleImageView tvImg;
    @BindView(R.id.act_step_team_detail_fl_ad)
    FrameLayout flAd;
    /**
     * Shows the size of the list from getStepTeamNoAuditMemberList, which requests page 1 with 100
     * entries, so the count covers only that one page.
     */
    @BindView(R.id.act_step_team_detail_tv_auditNumber)
    TextView tvAuditNumber;
    @BindView(R.id.item_step_team_tv_teamdes)
    TextView tvDes;
    @BindView(R.id.act_step_team_detail_tv_step)
    TextView tvTodayTotalStep;
    @BindView(R.id.act_step_team_detail_tv_man)
    TextView tvMan;
    @BindView(R.id.act_step_team_detail_tv_faleman)
    TextView tvFaleMan;
    @BindView(R.id.act_step_team_detail_tv_target)
    TextView tvTarget;
    @BindView(R.id.act_step_team_detail_tv_todayFinishPeople)
    TextView tvTodayFinishPeople;
    @BindView(R.id.act_step_team_detail_tv_yesterdayFinishPeople)
    TextView tvYesterDayFinishPeople;
    /**
     * Made visible by showTeamInfo only when the current user is the head of this team, and hidden
     * in every other case.
     */
    @BindView(R.id.act_step_team_detail_ll_oprate)
    LinearLayout llOprate;
    @BindView(R.id.act_step_team_detail_tv_addStatus)
    TextView tvAddStatus;
    /**
     * Visible only while the user belongs to this team; set INVISIBLE otherwise, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.act_step_team_detail_iv_invite)
    ImageView ivInvite;

    private CommonViewPageAdapter commonViewPageAdapter;
    /**
     * Pages in the order today, yesterday, finish rate; tab index i in mIndicatorList must name
     * page i here.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Filled by initViewPagerIndication, which appends, so calling it twice would duplicate every
     * title.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    /**
     * Replaced in initView by the intent extra, which is null if the extra is absent; every
     * request and every fragment argument uses this value.
     */
    private String teamId = "";
    /**
     * Reassigned on each successful reload, so the click handlers always act on the latest fetched
     * team.
     */
    private StepTeam stepTeam = null;

    /**
     * Stores the id under the key "teamId", the same key initView reads back.
     */
    public static void startActivity(Context context, String teamId) {
        Intent intent = new Intent(context, StepTeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * One handler for five views; the management and audit-list cases need a login and a loaded
     * team, and otherwise do nothing.
     */
    @OnClick({R.id.act_step_team_detail_iv_back, R.id.act_step_team_detail_tv_addStatus, R.id.act_step_team_detail_fl_management,
            R.id.act_step_team_detail_fl_auditList, R.id.act_step_team_detail_iv_invite})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_step_team_detail_iv_back:
                finish();
                break;
            case R.id.act_step_team_detail_fl_auditList:
                if (!CommonBizUtils.isLogin(mContext)) return;
                if (stepTeam == null) return;
                // Passes the id from the loaded team rather than the intent string, converted to
                // text with String.valueOf.
                StepTeamAuditListlActivity.startActivity(mContext, String.valueOf(stepTeam.teamId));
                break;
            case R.id.act_step_team_detail_fl_management:
                if (!CommonBizUtils.isLogin(mContext)) return;
                if (stepTeam == null) return;
                ManageStepTeamActivity.startActivity(mContext, String.valueOf(stepTeam.teamId));
                break;
            case R.id.act_step_team_detail_tv_addStatus:
                // Team ids are compared with longValue because comparing two boxed values with ==
                // would compare references, not numbers.
                StepTeam mineStepTeam = MApp.getInstance().getMineStepTeam();
                if (mineStepTeam != null && mineStepTeam.teamId.longValue() == stepTeam.teamId.longValue()) {
                    // Both ids go through String.valueOf, so the check works even if the two
                    // fields have different types.
                    if (!String.valueOf(stepTeam.teamHeadUserId).equals(String.valueOf(UserDataCacheManager.getInstance().getUserInfo().id))) {//不是队长，可退出团队
                        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定要退出该团队？");
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                addOrExitTeam(2);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                    } else {
                        // The team head never leaves from here; showTeamInfo already hides this
                        // button for the head.
                        return;
                    }
                } else {
                    // Not a member of this team: a login check first, then a check for membership
                    // of some other team.
                    if (!CommonBizUtils.isLogin(mContext))
                        return;
                    // A user may belong to only one team, so joining is refused while any own team
                    // is cached.
                    if (mineStepTeam != null) {
                        CustomerToast.showToast(mContext, "您已加入了其他团队！", false);
                        return;
                    }

                    // The confirmation only opens while there is room: with maxPeople 50 and
                    // totalPeople 50 the tap does nothing, matching the full label set by
                    // showTeamInfo.
                    if (stepTeam.maxPeople > stepTeam.totalPeople) {//没满员
                        DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定要加入该团队？", "加入");
                        doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                            @Override
                            public void onClickSubmit() {
                                addOrExitTeam(1);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        new XPopup.Builder(mContext).asCustom(doubleTipsDialogView).show();
                    }
                }
                break;
            case R.id.act_step_team_detail_iv_invite:
                // Hands over the loaded team object; the icon is only visible to members.
                TeamShareActivity.startActivity(mContext,stepTeam);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every post of this tag, including the ones this activity sends after a join or exit;
     * the payload is ignored.
     */
    @Subscribe(tags = {@Tag("TO_REFRESH_MINE_STEPTEAM")}, thread = EventThread.MAIN_THREAD)
    public void refreshData(String from) {
        getStepTeamInfo();
    }

    /**
     * Posts the refresh tag so that other subscribers reload their own-team data, then closes this
     * screen.
     */
    @Subscribe(tags = {@Tag("TO_DISSOLUTIONTEAM")}, thread = EventThread.MAIN_THREAD)
    public void dissolutionTeam(String from) {
        RxBus.get().post("TO_REFRESH_MINE_STEPTEAM", "");
        finish();
    }

    /**
     * Type 1 sends a join request and type 2 sends an exit request; success does not redraw
     * directly but relies on refreshData reloading.
     */
    private void addOrExitTeam(int type) {
        showLoadDialog();
        if (type == 1) {
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().addTeam(teamId)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object response) throws Exception {
                            hideLoadDialog();
                            // The screen refreshes through the RxBus round trip rather than by
                            // calling getStepTeamInfo here.
                            RxBus.get().post("TO_REFRESH_MINE_STEPTEAM", "");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoadDialog();
                            // API errors show the server's message field; any other failure shows
                            // the throwable's own message.
                            if (throwable instanceof RRRetrofitUtil.APIException)
                                CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                            else
                                CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }));
        } else if (type == 2) {
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().exitTeam(teamId)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object response) throws Exception {
                            hideLoadDialog();
                            // Clears the cached own team before posting, so code reading MApp
                            // stops seeing this membership even before the reload finishes.
                            MApp.getInstance().setMineStepTeam(null);
                            RxBus.get().post("TO_REFRESH_MINE_STEPTEAM", "");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoadDialog();
                            // Same error display as the join path: the server message for API
                            // errors, otherwise the throwable message.
                            if (throwable instanceof RRRetrofitUtil.APIException)
                                CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                            else
                                CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }));
        }
    }

    @Override
    public void initData() {
        // Each call shows the loading dialog and makes both network requests.
        getStepTeamInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here is paired with the unregister call in onDestroy, so the subscriptions
        // live as long as the activity.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this, null);
        // Read before the fragments are built, because each fragment gets this id in its
        // arguments.
        teamId = getIntent().getStringExtra("teamId");
        // One fragment class serves both daily rankings; only its "type" argument (1 or 2)
        // differs.
        TeamPeopleStepRankingFragment teamPeopleStepRankingFragment = new TeamPeopleStepRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("teamId",teamId);
        teamPeopleStepRankingFragment.setArguments(bundle);
        mFragmentList.add(teamPeopleStepRankingFragment);//今日排名

        TeamPeopleStepRankingFragment yesterdayRankingFragment = new TeamPeopleStepRankingFragment();
        Bundle yesterdayBundle = new Bundle();
        yesterdayBundle.putInt("type", 2);
        yesterdayBundle.putString("teamId",teamId);
        yesterdayRankingFragment.setArguments(yesterdayBundle);
        mFragmentList.add(yesterdayRankingFragment);//昨日排名

        // This page gets only the team id, with no type argument.
        TeamPeopleFinishRankingFragment teamPeopleFinishRankingFragment = new TeamPeopleFinishRankingFragment();
        Bundle finishBundle = new Bundle();
        finishBundle.putString("teamId",teamId);
        teamPeopleFinishRankingFragment.setArguments(finishBundle);
        mFragmentList.add(teamPeopleFinishRankingFragment);//达标率

        // The adapter receives the list in the same order as the tab titles, so page order and tab
        // order must stay in step.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);
        initViewPagerIndication();
    }

    /**
     * Called only from showTeamInfo, for the team head; on failure a toast appears and the old
     * count stays.
     */
    private void getStepTeamNoAuditMemberList(){
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getStepTeamNoAuditMemberList(teamId, 1, 100)
                .subscribe(new Consumer<ArrayList<StepTeamAddUserInfo>>() {
                    @Override
                    public void accept(ArrayList<StepTeamAddUserInfo> list) throws Exception {
                        // The count is the plain list size, so an empty list shows 0.
                        tvAuditNumber.setText(String.valueOf(list.size()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof RRRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    /**
     * Titles are added in the same order as the fragments in initView.
     */
    private void initViewPagerIndication() {
        mIndicatorList.add("今日排名");
        mIndicatorList.add("昨日排名");
        mIndicatorList.add("达标率排名");
        //indicator
        viewPagerBaseIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title switches between the normal and selected colors as its page is
                // chosen.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#192126"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index is the tab position, which equals the page position because both
                        // lists share one order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#10C988"));
                return indicator;
            }
        });
        viewPagerBaseIndicator.setNavigator(commonNavigator);
        // Binding links the pager and the indicator, so a swipe moves the tab line and a tab click
        // moves the pager.
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }

    /**
     * The second request starts only after the first emits; if the first fails, the error consumer
     * runs and stepTeam keeps its old value.
     */
    private void getStepTeamInfo() {
        showLoadDialog();
        // The own team is loaded into MApp first, since showTeamInfo reads it.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getMineStepTeam()
                .flatMap(mine -> RREnpcrypRetrofitWrapper.getInstance().getStepTeamInfo(teamId))
                .subscribe(new Consumer<StepTeam>() {
                    @Override
                    public void accept(StepTeam stepTeam) throws Exception {
                        hideLoadDialog();
                        // The outer reference is needed because the lambda parameter has the same
                        // name as the field.
                        StepTeamDetailActivity.this.stepTeam = stepTeam;
                        showTeamInfo();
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
     * Chooses one of five states: head of this team, member, pending member, and for outsiders
     * full or open.
     */
    public void showTeamInfo() {
        if (stepTeam != null) {
            // An image URL loads with a placeholder and error image; an empty one falls back to
            // the default head icon.
            if (!TextUtils.isEmpty(stepTeam.img)) {
                CommonImageLoader.getInstance().load(stepTeam.img).error(R.mipmap.icon_common_defaut)
                        .placeholder(R.mipmap.icon_common_defaut).into(tvImg);
            } else
                tvImg.setImageResource(R.mipmap.icon_defaut_head);
            StepTeam mineStepTeam = MApp.getInstance().getMineStepTeam();
            // Same boxed-id comparison as in onClickedView, so the click logic and the displayed
            // state agree.
            if (mineStepTeam != null && mineStepTeam.teamId.longValue() == stepTeam.teamId.longValue()) {
                // The add button's text and colors are still set although it is hidden, and the
                // pending count is fetched only in this branch.
                if (String.valueOf(stepTeam.teamHeadUserId).equals(String.valueOf(UserDataCacheManager.getInstance().getUserInfo().id))) {//是队长，显示管理操作
                    tvAddStatus.setVisibility(View.GONE);
                    tvAddStatus.setText("已加入");
                    tvAddStatus.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                    tvAddStatus.setBackgroundResource(R.drawable.bg_rrstep_team_detail_oprate_man);
                    llOprate.setVisibility(View.VISIBLE);
                    getStepTeamNoAuditMemberList();
                }else {
                    // Status 1 shows an exit label; any other status shows a cancel-join label,
                    // and a tap in either case opens the same exit confirmation.
                    if (mineStepTeam.status == 1){
                        tvAddStatus.setVisibility(View.VISIBLE);
                        tvAddStatus.setText("退出团队");
                        tvAddStatus.setTextColor(getResources().getColor(R.color.FF5656));
                        tvAddStatus.setBackgroundResource(R.drawable.bg_rrstep_team_detail_oprate_exit);
                        llOprate.setVisibility(View.GONE);
                    }else{
                        tvAddStatus.setVisibility(View.VISIBLE);
                        tvAddStatus.setText("撤销加入");
                        tvAddStatus.setTextColor(getResources().getColor(R.color.FF5656));
                        tvAddStatus.setBackgroundResource(R.drawable.bg_rrstep_team_detail_oprate_exit);
                        llOprate.setVisibility(View.GONE);
                    }
                }
                ivInvite.setVisibility(View.VISIBLE);
            } else {
                // Outsiders get no invite icon and no management row, but always see the add
                // button.
                ivInvite.setVisibility(View.INVISIBLE);
                llOprate.setVisibility(View.GONE);
                tvAddStatus.setVisibility(View.VISIBLE);
                // Full when maxPeople is less than or equal to totalPeople, e.g. 30 and 30 gives
                // the full label, while 30 and 29 gives the join label.
                if (stepTeam.maxPeople <= stepTeam.totalPeople) {//满员
                    tvAddStatus.setText("满员");
                    tvAddStatus.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                    tvAddStatus.setBackgroundResource(R.drawable.bg_rrstep_team_detail_oprate_man);
                } else {//没满员
                    tvAddStatus.setText("加入");
                    tvAddStatus.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                    tvAddStatus.setBackgroundResource(R.drawable.bg_rrstep_team_detail_oprate_add);
                }
            }
            tvTitle.setText(stepTeam.title);
            // Built as a StringBuffer, which setText accepts as a CharSequence.
            tvMember.setText(new StringBuffer().append("成员：").append(stepTeam.totalPeople).append("人"));
            String teamHeadName = stepTeam.teamHeadName;
            // Names longer than six characters are cut to their first six plus "...": an
            // eight-character name shows six characters and the dots, and a six-character name
            // stays as it is.
            if (!TextUtils.isEmpty(teamHeadName) && teamHeadName.length() > 6) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(teamHeadName.substring(0, 6)).append("...");
                teamHeadName = stringBuffer.toString();
            }
            tvTeamHead.setText(new StringBuffer().append("团长：").append(teamHeadName));
            tvRanking.setText(new StringBuffer().append("排名：").append(stepTeam.todayRankingNumber));
            // Fields go through String.valueOf, so an int is shown as text instead of being taken
            // by setText as a resource id.
            tvDes.setText(String.valueOf(stepTeam.des));
            tvTodayTotalStep.setText(String.valueOf(stepTeam.todayTotalStep));
            tvMan.setText(String.valueOf(stepTeam.maleNumber));
            tvFaleMan.setText(String.valueOf(stepTeam.femaleNumber));
            tvTarget.setText(String.valueOf(stepTeam.targetStep));
            tvTodayFinishPeople.setText(String.valueOf(stepTeam.todayFinishPeople));
            tvYesterDayFinishPeople.setText(String.valueOf(stepTeam.yesterdayFinishPeople));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super keeps the bus from calling refreshData or dissolutionTeam on a
        // destroyed activity.
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        // Only calls the superclass; this screen adds nothing on resume.
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only calls the superclass; nothing is paused here.
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, so teamId is read from the intent again when the activity is
        // recreated.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling the superclass back handling.
        finish();
    }

    @Override
    protected int getChildLayoutRes() {
        // Supplies the layout that the binding of the fields above relies on.
        return R.layout.act_step_team_detail;
    }
}
