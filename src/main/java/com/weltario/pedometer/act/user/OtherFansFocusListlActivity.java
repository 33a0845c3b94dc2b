/*
 * Shows a user's following and fans lists as two swipeable pages under a tab strip. A caller opens
 * it through startActivity with a starting page index and a user id. initView reads both extras
 * and builds one fragment per page, each carrying the id in its arguments. It hands the fragments
 * to a ViewPager adapter, builds the tab strip, and then jumps to the requested page. The fragment
 * list and the title list are filled in the same order, so tab index i always maps to page i. The
 * activity registers with RxBus in initView and unregisters in onDestroy.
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
import com.weltario.pedometer.frag.fansfocus.OtherFansFragment;
import com.weltario.pedometer.frag.fansfocus.OtherFocusFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherFansFocusListlActivity extends AbsActivity {

    @BindView(R.id.act_step_team_audit_list_pager_indicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;

    @BindView(R.id.act_step_team_audit_list_vp)
    ViewPager mViewPager;


    private CommonViewPageAdapter commonViewPageAdapter;

    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private final List<String> mIndicatorList = new ArrayList<String>();

    /**
     * Initial page index taken from the intent; 0 is the OtherFocusFragment page and 1 the
     * OtherFansFragment page, matching the order in which the fragments are added.
     */
    private int position = 0;
    /**
     * Id of the user whose lists are shown; it stays 0 when the extra is absent.
     */
    private long userId = 0;

    /**
     * Packs the start page and user id as extras under the "position" and "userId" keys that
     * initView reads back, so the keys must stay identical on both sides.
     */
    public static void startActivity(Context context, int position, Long userId) {
        Intent intent = new Intent(context, OtherFansFocusListlActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Only the back icon is bound here; any other id falls through the switch and does nothing.
     */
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

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this, null);

        // Missing extras fall back to the first page and user id 0.
        position = this.getIntent().getIntExtra("position", 0);
        userId = this.getIntent().getLongExtra("userId", 0);

        // Each fragment gets its own Bundle with the same user id, so both pages query the same
        // user.
        final OtherFocusFragment otherFocusFragment = new OtherFocusFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putLong("userId", userId);
        otherFocusFragment.setArguments(bundle1);
        mFragmentList.add(otherFocusFragment);

        final OtherFansFragment otherFansFragment = new OtherFansFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("userId", userId);
        otherFansFragment.setArguments(bundle2);
        mFragmentList.add(otherFansFragment);

        // The adapter keeps mFragmentList order: index 0 is OtherFocusFragment and index 1 is
        // OtherFansFragment.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);

        // Tabs are built after the adapter is set, so the indicator is bound to a pager that
        // already has its pages.
        initViewPagerIndication();

        // The page is selected last so the already bound indicator follows it; ViewPager clamps
        // out-of-range values, so a position of 5 would land on page 1.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_other_fans_focus_list;
    }

    /**
     * Appends the two tab titles and wires a CommonNavigator to the indicator view. Because it
     * appends to mIndicatorList, a second call would double the tabs, so it must run only once per
     * instance.
     */
    private void initViewPagerIndication() {
        // Titles are added in the same order as the fragments, so tab index and page index line
        // up.
        mIndicatorList.add("关注");
        mIndicatorList.add("粉丝");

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
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76));

                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#192126"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }


    public void showTeamInfo() {

    }

    /**
     * Unregisters from RxBus after the base teardown, balancing the register call in initView.
     */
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
     * Finishes directly instead of calling super, which gives the same result as tapping the back
     * icon.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
