/*
 * Shows a ranking screen holding one ranking page in a ViewPager under a tab indicator. initView
 * builds a QuestionRankingFragment with fixed arguments, gives the fragment list to a
 * CommonViewPageAdapter, and then calls initViewPagerIndication. That method fills mIndicatorList
 * and attaches a CommonNavigator whose adapter reads the list for its tab count and titles.
 * ViewPagerBaseHelper.bind links the indicator and the pager. The activity registers with RxBus in
 * initView and unregisters in onDestroy, and both the back icon and the system back key just
 * finish it.
 */
package com.weltario.pedometer.act.idiom.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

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
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.frag.idiom.QuestionRankingFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class IdiomRankingActivity extends AbsActivity {
    @BindView(R.id.act_idiom_ranking_vpIndicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    @BindView(R.id.act_idiom_ranking_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_idiom_ranking_tv_title)
    TextView tvTitle;
    /**
     * Pages and tab titles are kept in parallel lists, and tab index i selects page i, so both
     * must hold the same number of entries in the same order; today each holds one.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mIndicatorList = new ArrayList<>();
    private CommonViewPageAdapter commonViewPageAdapter;

    /**
     * Sends an Intent with no extras, because the page's arguments are set in initView rather than
     * passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IdiomRankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reached through the view binding class, which wraps this in a debouncing listener; only the
     * back icon is routed here.
     */
    @OnClick({R.id.act_idiom_ranking_iv_back})
    public void onClickedView(View view) {
        int clickedId = view.getId();
        if (clickedId == R.id.act_idiom_ranking_iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // The title is a fixed string and does not depend on the ranking page.
        tvTitle.setText("闯关排行榜");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; keep the two calls paired so the bus does
        // not keep referring to a destroyed activity.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this, null);
        QuestionRankingFragment countryRankingFragment = new QuestionRankingFragment();
        Bundle bundle = new Bundle();
        // The fragment gets these values only through its arguments, so they must be set before
        // the fragment goes to the adapter, and the key names must match what
        // QuestionRankingFragment reads.
        bundle.putString("location", "country");
        bundle.putString("type", "3");
        countryRankingFragment.setArguments(bundle);
        mFragmentList.add(countryRankingFragment);
        // The adapter serves pages in mFragmentList order, so the fragment must be in the list
        // before this line.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);
        // Runs after setAdapter, so the one tab title it adds lines up with the one page already
        // in the pager.
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        // This single title pairs with the single fragment added in initView.
        mIndicatorList.add("想象");
        viewPagerBaseIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the title list, not the fragment list, which is why the
                // two lists must stay the same length.
                return mIndicatorList.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index; it is drawn grey when not selected and
                // dark when selected.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(18);
                // 76 dp is turned into pixels so the tab is the same physical width at any screen
                // density.
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#192126"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per tab, so each tab jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // fixed line width given by setLineWidth
                linePagerIndicator.setMode(2);
                // Height, width and corner radius are given in dp and converted to pixels for the
                // current screen.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 100));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two ends of the line use different interpolators, so one end accelerates and
                // the other decelerates as it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#10C988"));
                return linePagerIndicator;
            }
        });
        viewPagerBaseIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator, so the indicator already has its tabs when it starts following
        // the pager.
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which keeps the RxBus registration made in initView
        // paired.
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
    protected int getChildLayoutRes() {
        return R.layout.act_idiom_ranking;
    }


    @Override
    public void onBackPressed() {
        // Finishes directly, the same as the back icon, instead of going through the default back
        // handling.
        finish();
    }

}
