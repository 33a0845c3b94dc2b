/*
 * Binds RouteActiveRankingDetailActivity's six view fields to its layout and sends taps on the
 * back icon, through a debounced listener, to target.onClickedView. The single-argument
 * constructor searches the window decor view. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.weltario.pedometer.act.active.route;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.CircleImageView;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class RouteActiveRankingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks a binding that is already
     * cleared.
     */
    private RouteActiveRankingDetailActivity target;

    /**
     * The back icon, held only so unbind can detach its listener; the activity has no field for
     * it.
     */
    private View view7f0900cd;

    public RouteActiveRankingDetailActivity_ViewBinding(RouteActiveRankingDetailActivity target) {
        // Searches the decor view, so the activity's content layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public RouteActiveRankingDetailActivity_ViewBinding(final RouteActiveRankingDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws here, with the field named in the message.
        target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_vpIndicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_vp, "field 'mViewPager'", ViewPager.class);
        target.tvMineNumber = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_tvMineNumber, "field 'tvMineNumber'", TextView.class);
        target.ivMineImg = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_ivMineImg, "field 'ivMineImg'", CircleImageView.class);
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_tvMineName, "field 'tvMineName'", TextView.class);
        target.tvMineStatus = Utils.findRequiredViewAsType(source, R.id.act_route_active_ranking_tvMineStatus, "field 'tvMineStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_route_active_ranking_iv_back, "method 'onClickedView'");
        view7f0900cd = view;
        // The listener passes the back icon itself, which onClickedView identifies by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RouteActiveRankingDetailActivity target = this.target;
        // A second call fails fast because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerBaseIndicator = null;
        target.mViewPager = null;
        target.tvMineNumber = null;
        target.ivMineImg = null;
        target.tvMineName = null;
        target.tvMineStatus = null;

        // Detaching the listener drops its captured reference to target.
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
    }
}
