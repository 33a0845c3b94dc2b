/*
 * Hosts a two-page swipeable screen with a focus-list fragment at page 0 and a fans-list fragment
 * at page 1, and a tab strip of titles above them. Callers choose the starting page through the
 * "position" extra that startActivity puts on the intent. initView builds the fragment list and
 * attaches it to the pager, then builds the tab strip through initViewPagerIndication, and selects
 * the starting page last. The fragment order and the title order must match, because a tab's index
 * is used directly as the page index. The activity registers with RxBus in initView and
 * unregisters in onDestroy.
 */
package com.weltario.pedometer.act.user;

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
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.pedometer.R;
import com.weltario.pedometer.frag.fansfocus.MineFansFragment;
import com.weltario.pedometer.frag.fansfocus.MineFocusFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 我的数据-粉丝和关注
 */

public class MineFansFocusListlActivity extends AbsActivity {

    /**
     * Filled in by the generated binding class from the layout, and set back to null when it
     * unbinds.
     */
    @BindView(R.id.act_step_team_audit_list_pager_indicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    @BindView(R.id.act_step_team_audit_list_vp)
    ViewPager mViewPager;
    private CommonViewPageAdapter commonViewPageAdapter;
    /**
     * Index 0 holds the focus fragment and index 1 the fans fragment, the same order as the titles
     * in mIndicatorList.
     */
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private final List<String> mIndicatorList = new ArrayList<>();

    /**
     * Index of the page shown first, taken from the launching intent.
     */
    private int position = 0;

    /**
     * Pass 0 to open on the focus page or 1 to open on the fans page; this method does not check
     * the value.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MineFansFocusListlActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_step_team_audit_list_iv_back})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_step_team_audit_list_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so each registration is released when the
        // screen is destroyed.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(MineFansFocusListlActivity.this, null);

        // With no "position" extra, the screen opens on page 0.
        position = getIntent().getIntExtra("position", 0);

        MineFocusFragment mineFocusFragment = new MineFocusFragment();
        mFragmentList.add(mineFocusFragment);
        MineFansFragment mineFansFragment = new MineFansFragment();
        mFragmentList.add(mineFansFragment);

        // Built after both fragments are added, so the adapter starts with two pages.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);

        initViewPagerIndication();

        // Runs after the adapter and the tab strip are both set up, so the chosen page and its tab
        // are selected together.
        mViewPager.setCurrentItem(position);

    }

    /**
     * Called once, from initView; it appends the titles in the same order as the fragments before
     * the navigator reads them.
     */
    private void initViewPagerIndication() {
        mIndicatorList.add("关注");
        mIndicatorList.add("粉丝");

        viewPagerBaseIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, giving two tabs.
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is shown in the normal colour #666666 and the selected colour
                // #192126, at 14sp and 76dp wide.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14f);
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76f));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#192126"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so tapping the second title opens
                        // page 1, the fans list.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline beneath the selected title is 20dp wide and 2dp tall with 2dp
                // rounded ends, drawn in #10C988.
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

        // The navigator is set on the indicator before ViewPagerBaseHelper ties the indicator to
        // the pager.
        viewPagerBaseIndicator.setNavigator(commonNavigator);
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }


    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_mine_fans_focus_list;
    }

    @Override
    public void initData() {
    }

    public void showTeamInfo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    /**
     * Closes the screen with finish() instead of calling super, the same action as the back icon.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
