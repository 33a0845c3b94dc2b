/*
 * Shows the audit list for one step team inside a single-page ViewPager with a title indicator.
 * The team id arrives as the "teamId" intent extra and is read in initView, which puts it in a
 * TeamPeopleAuditFragment's arguments. initView also builds the pager adapter and the indicator.
 * initData sends the same teamId field to getStepTeamInfo, so it relies on initView having read
 * the extra. The response is stored in stepTeam before showTeamInfo is called. The activity
 * registers with RxBus in initView and unregisters in onDestroy.
 */
package com.weltario.pedometer.act.stepteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseHelper;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.UIUtil;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.frag.stepteam.TeamPeopleAuditFragment;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StepTeamAuditListlActivity extends AbsActivity {
    @BindView(R.id.act_step_team_audit_list_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_step_team_audit_list_pager_indicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mIndicatorList = new ArrayList<>();
    private CommonViewPageAdapter commonViewPageAdapter;
    /**
     * Holds "" until initView reads the extra; getStringExtra returns null if the activity was
     * started without it.
     */
    private String teamId = "";
    /**
     * Remains null until getStepTeamInfo succeeds.
     */
    private StepTeam stepTeam = null;


    /**
     * The "teamId" key must match the one read in initView and the one passed to the fragment.
     */
    public static void startActivity(Context context, String teamId) {
        Intent intent = new Intent(context, StepTeamAuditListlActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_step_team_audit_list;
    }

    @OnClick({R.id.act_step_team_audit_list_iv_back})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.act_step_team_audit_list_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        getStepTeamInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This registration is paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this, null);

        teamId = getIntent().getStringExtra("teamId");


        // The fragment reads the team id from its arguments bundle under the same "teamId" key.
        TeamPeopleAuditFragment teamPeopleAuditFragment = new TeamPeopleAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        teamPeopleAuditFragment.setArguments(bundle);
        // Positions in mFragmentList are pager pages and must line up with the titles in
        // mIndicatorList. Both hold exactly one entry at index 0.
        mFragmentList.add(teamPeopleAuditFragment);


        // The adapter is given mFragmentList, so the pager has as many pages as there are
        // fragments, here one.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);
        initViewPagerIndication();

    }

    /**
     * 初始化 ViewPagerIndicator
     * 和 ViewPager 切换联动
     */
    private void initViewPagerIndication() {
        // The navigator's getCount reads this list, so each title added here needs a matching
        // fragment.
        mIndicatorList.add("审核列表");


        viewPagerBaseIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                // Each title is 14 sp text, 76 dp wide, black when not selected and #10C988 when
                // selected.
                colorFlipPagerTitleView.setText(mIndicatorList.get(index));
                colorFlipPagerTitleView.setTextSize(14f);
                colorFlipPagerTitleView.setWidth(DensityUtil.dp2px(76));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#10C988"));

                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title index i switches the pager to page i, for example the
                        // single title switches to page 0.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // fixed line width mode
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The underline uses the same #10C988 as the selected title text.
                indicator.setColors(Color.parseColor("#10C988"));
                return indicator;
            }
        });
        viewPagerBaseIndicator.setNavigator(commonNavigator);
        // The bind links the indicator to the pager so page changes move the underline and title
        // colours.
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);

    }



    private void getStepTeamInfo() {
        // This request does not open the dialog itself, and it hides the dialog on both the
        // success and error paths.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getStepTeamInfo(teamId)
                .subscribe(new Consumer<StepTeam>() {
                    @Override
                    public void accept(StepTeam response) throws Exception {
                        hideLoadDialog();
                        stepTeam = response;
                        showTeamInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException shows its own message field; any other error shows
                        // getMessage.
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    public void showTeamInfo() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the destroyed activity from receiving further RxBus events.
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The back key finishes the activity directly and does not call super.onBackPressed.
        finish();
    }
}
