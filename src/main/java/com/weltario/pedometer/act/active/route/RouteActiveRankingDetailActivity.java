/*
 * Shows a route challenge's rankings in two swipeable pages, overall and today, with a header
 * holding the current user's name, avatar, challenge status and rank. initData reads the
 * RouteActiveDetailItem passed by startActivity and builds two RouteActiveRankingFragment
 * instances that differ only in their type argument, 1 and 2. It hands them to the pager, then
 * initViewPagerIndication builds the tab strip and keeps the header rank in step with the visible
 * page. The item is the shared state: the header and both page listeners read its curTotalRanking
 * and curTodayRanking. The activity registers with RxBus in initView and unregisters in onDestroy.
 */
package com.weltario.pedometer.act.active.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.view.CircleImageView;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.frag.action.RouteActiveRankingFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RouteActiveRankingDetailActivity extends AbsActivity {
    @BindView(R.id.act_route_active_ranking_vpIndicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    @BindView(R.id.act_route_active_ranking_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_route_active_ranking_tvMineNumber)
    TextView tvMineNumber;
    @BindView(R.id.act_route_active_ranking_ivMineImg)
    CircleImageView ivMineImg;
    @BindView(R.id.act_route_active_ranking_tvMineName)
    TextView tvMineName;
    @BindView(R.id.act_route_active_ranking_tvMineStatus)
    TextView tvMineStatus;
    /**
     * Read from the intent in initData; every rank and the status shown in the header come from
     * it.
     */
    private RouteActiveDetailItem routeActiveDetailItem;
    /**
     * Pager pages in tab order: index 0 is the type 1 page, index 1 the type 2 page.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private CommonViewPageAdapter commonViewPageAdapter;
    /**
     * Tab titles, filled in initViewPagerIndication in the same order as mFragmentList, so title i
     * labels page i.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    /**
     * Intent extra key. Despite its value, it carries the whole RouteActiveDetailItem, not just an
     * id.
     */
    public static final String ACTIVE = "ACTIVE_ID";
    private String activeId = "";

    /**
     * Callers pass the full detail item. initData reads it back with getSerializableExtra and a
     * cast, so the item travels as a Serializable.
     */
    public static void startActivity(Context context, RouteActiveDetailItem activeId) {
        Intent intent = new Intent(context, RouteActiveRankingDetailActivity.class);
        intent.putExtra(ACTIVE, activeId);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_route_active_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus stops referencing this activity when
        // it is destroyed.
        RxBus.get().register(this);
        // 沉浸式状态栏
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void initData() {
        // Requires the ACTIVE extra. If it is missing, the item is null and reading its id just
        // below throws.
        routeActiveDetailItem = (RouteActiveDetailItem) getIntent().getSerializableExtra(ACTIVE);

        RouteActiveRankingFragment routeActiveRankingFragment = new RouteActiveRankingFragment();
        Bundle bundle = new Bundle();
        // The fragment takes the id as a string, so String.valueOf turns, for example, id 42 into
        // "42".
        bundle.putString("activeId", String.valueOf(routeActiveDetailItem.id));
        // type 1 sits under the first tab, whose header rank is curTotalRanking; the type 2 page
        // below sits under the second, whose rank is curTodayRanking.
        bundle.putInt("type", 1);
        routeActiveRankingFragment.setArguments(bundle);

        RouteActiveRankingFragment todayRankingFragment = new RouteActiveRankingFragment();
        Bundle todayBundle = new Bundle();
        todayBundle.putString("activeId", String.valueOf(routeActiveDetailItem.id));
        todayBundle.putInt("type", 2);
        todayRankingFragment.setArguments(todayBundle);

        mFragmentList.add(routeActiveRankingFragment);
        mFragmentList.add(todayRankingFragment);

        // The adapter gets the list as built, so both pages are added before this point.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);

        initViewPagerIndication();

        tvMineName.setText(String.valueOf(UserDataCacheManager.getInstance().getUserInfo()
                                                              .nickname));

        // A null or empty avatar URL skips the loader and shows the default head directly.
        // Otherwise the same image serves as placeholder while loading and as fallback on error.
        if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo()
                                                   .avatarUrl)) {
            CommonImageLoader.getInstance()
                             .load(UserDataCacheManager.getInstance().getUserInfo()
                                                       .avatarUrl)
                             .error(R.mipmap.icon_defaut_head)
                             .placeholder(R.mipmap.icon_defaut_head)
                             .into(ivMineImg);
        } else {
            ivMineImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        // finishStatus 0 picks the first label; any other value, not only 1, picks the second.
        tvMineStatus.setText((routeActiveDetailItem.finishStatus == 0) ?
                "挑战中" : "完成挑战");
        // The header starts on the overall rank because the pager opens on page 0.
        tvMineNumber.setText(String.valueOf(routeActiveDetailItem.curTotalRanking));
    }


    /**
     * Builds the tab strip over mViewPager and keeps tvMineNumber matched to the selected page.
     * initData calls it after the pager's adapter is set.
     */
    private void initViewPagerIndication() {
        // Titles are appended rather than replaced, so the list holds two entries only as long as
        // this runs once.
        mIndicatorList.add("总排行榜");
        mIndicatorList.add("今日排行榜");
        viewPagerBaseIndicator.setBackgroundResource(R.color.common_color_FFFFFF);

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14);
                // Each title is 76 dp wide, converted to pixels for the current screen density.
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76));
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F75455"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the rank here as well as in onPageSelected, because ViewPager does
                        // not report a selection when the tapped tab is already the current page.
                        mViewPager.setCurrentItem(index);
                        // Any index other than 0 shows today's rank, so the choice is 0 versus
                        // everything else.
                        if (index == 0) {
                            tvMineNumber.setText(String.valueOf(routeActiveDetailItem.curTotalRanking));
                        } else {
                            tvMineNumber.setText(String.valueOf(routeActiveDetailItem.curTodayRanking));
                        }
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
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(Color.parseColor("#F75455"));
                return indicator;
            }
        });
        // Only onPageSelected does work. Swipes update the header rank here with the same
        // 0-versus-other rule as a tab tap.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvMineNumber.setText(String.valueOf(routeActiveDetailItem.curTotalRanking));
                } else {
                    tvMineNumber.setText(String.valueOf(routeActiveDetailItem.curTodayRanking));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerBaseIndicator.setNavigator(navigator);
        // Binding happens after setNavigator, so the helper connects the pager to a navigator that
        // already has its adapter.
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call in initView.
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
        // Back only finishes the activity, the same as the back icon, without calling super.
        finish();
    }

    @OnClick({R.id.act_route_active_ranking_iv_back})
    public void onClickedView(View v) {
        // The annotation lists one id, so this is the only branch that can match.
        if (v.getId() == R.id.act_route_active_ranking_iv_back) {
            finish();
        }
    }
}
