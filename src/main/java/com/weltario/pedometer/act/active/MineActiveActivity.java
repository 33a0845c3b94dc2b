/*
 * Hosts three challenge pages in a ViewPager, with a tab strip whose titles are kept in a parallel
 * list. initView registers with RxBus, fills the fragment list and adapter, then builds the
 * indicator; onDestroy unregisters. Tab index i selects page i, so the fragment list and the title
 * list must keep the same length and order. Back, whether from the key or the back icon, only
 * finishes the activity.
 */
package com.weltario.pedometer.act.active;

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
import com.weltario.pedometer.frag.action.MineKMActiveFragment;
import com.weltario.pedometer.frag.action.MineNRouteActiveFragment;
import com.weltario.pedometer.frag.action.MineRouteActiveFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MineActiveActivity extends AbsActivity {

    /**
     * Pages in display order; index i is paired with the title at index i in mIndicatorList.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles; their count is what the navigator adapter reports as the number of tabs.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    private CommonViewPageAdapter commonViewPageAdapter;
    @BindView(R.id.act_mine_active_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_mine_active_vpIndicator)
    ViewPagerBaseIndicator viewPagerBaseIndicator;
    public static final String ROUTE_ID = "ROUTE_ID";
    private int pagerPosition = 1;

    /**
     * Starts this screen without extras.
     */
    public static void startActivity(Context activity){
        Intent intent = new Intent(activity, MineActiveActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.act_mine_active_iv_back)
    public void onClickedView(View view){
        // Only the back icon is routed here, through the generated binding.
        switch (view.getId()){
            case R.id.act_mine_active_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; the bus keeps a reference to this activity
        // between the two.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(this,null);

        MineRouteActiveFragment mineRouteActiveFragment = new MineRouteActiveFragment();
        mFragmentList.add(mineRouteActiveFragment);
        MineKMActiveFragment mineKMActiveFragment = new MineKMActiveFragment();
        mFragmentList.add(mineKMActiveFragment);
        MineNRouteActiveFragment nRouteActiveFragment = new MineNRouteActiveFragment();
        mFragmentList.add(nRouteActiveFragment);
        // The add calls above set page order: route fragment at 0, km fragment at 1, nRoute
        // fragment at 2.
        commonViewPageAdapter = new CommonViewPageAdapter(getSupportFragmentManager(),mFragmentList);
        mViewPager.setAdapter(commonViewPageAdapter);

        // The indicator is built after the pager has its adapter, since it is bound to that pager
        // at the end.
        initViewPagerIndication();
    }

    private void initViewPagerIndication() {
        // Added in the same order as the fragments, so title 0 labels the route page, 1 the km
        // page and 2 the nRoute page.
        mIndicatorList.add("重走长征");
        mIndicatorList.add("公里挑战");
        mIndicatorList.add("路线挑战");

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
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mIndicatorList.get(index));
                titleView.setTextSize(14);
                // The fixed width is 76 dp converted to pixels for the current screen density.
                titleView.setWidth(DensityUtil.dp2px(76));

                // Titles are drawn grey normally and dark when their page is selected.
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#192126"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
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
        // Links pager scrolling and page changes to the tab strip, so swiping also moves the
        // selected tab.
        ViewPagerBaseHelper.bind(viewPagerBaseIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected int getChildLayoutRes(){
        return R.layout.act_mine_active;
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
        finish();
    }

}
